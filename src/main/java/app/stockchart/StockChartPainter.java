/*
 * Holds the paints, reusable rectangles and date format used for drawing chart overlays, and works
 * out where a chart's drawing area lies on screen. updateRect writes its result into rectMain, so
 * callers read that field after the call, and each call overwrites it. findActiveView picks the
 * first single-layer view, which updateRect uses as the main chart. isRzrq tests a view's
 * indicator type.
 */
package app.stockchart;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.IndicatorType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 绘制工具类
 */
public final class StockChartPainter {
    public final Paint labelPaint;
    public final Paint fillPaint;
    public final Paint linePaint,axisPaint;
    /**
     * A single instance is reused, so its values change with the next updateRect call.
     */
    public final RectF rectMain;
    public final RectF rectA;
    public final RectF rectB;
    public final SimpleDateFormat dateFormat;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * rectMain is left unchanged when chartView is null, or when the view is not single-layer and
     * the list holds no single-layer view.
     */
    public final void updateRect(ArrayList<StockChartView> chartViews, StockChartView chartView, float borderTopMargin) {
        if (PatchProxy.proxy(new Object[]{chartViews, chartView, new Float(borderTopMargin)}, this, changeQuickRedirect, false, "ed954cd8522d3884c2ed7d803f07a1ef", new Class[]{List.class, StockChartView.class, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (chartView == null) {
            return;
        }
        //计算各区域高度
        float min = chartView.getStockViewPort().sourceRect.height();
        // The tag must be an Integer giving the view's panel position; a missing tag throws when
        // unboxed.
        int viewPosition = (int) chartView.getTag();
        //计算绘图区域
        RectF dataArea = chartView.getStockViewPort().getContentRect();
        RectF rect = rectMain;
        if (chartView.singleLayerMode) {
            // The main chart is inset by the border at top and bottom and by the x-axis offset
            // plus granularity at the bottom, all shifted down by borderTopMargin.
            rect.set(
                    dataArea.left,
                    dataArea.top + borderTopMargin + StockChartConfig.BORDER_WIDTH,
                    dataArea.right,
                    dataArea.bottom + borderTopMargin - (chartView.getXAxis().yOffset + chartView.getXAxis().granularity) - StockChartConfig.BORDER_WIDTH);
        } else {
            //当前显示的绘图区域
            StockChartView onlyChartView = findActiveView(chartViews);
            if (onlyChartView != null) {
                float infoHeight = chartView.getStockChartInfoView().getVisibility() == View.GONE ? 0 : chartView.getStockChartInfoView().getHeight();
                //计算Y坐标
                float top;
                // Example: main height 400, margin 10, min 120, position 2 and info height 30 give
                // top = 410 + 120 + 60 = 590.
                top = (onlyChartView.getStockViewPort().sourceRect.height() + borderTopMargin) +  //主绘图区域
                        min * (viewPosition - 1) + //技术绘图区域
                        infoHeight * viewPosition;//信息区域

                float offset;
                // Focus type 1 uses the single-layer view's content rect, shifted only by the
                // margin; otherwise this view's own rect is shifted down to top.
                if (StockChartConfig.getFingerFocusType() == 1) {
                    //使用当前显示绘图区域的范围
                    dataArea = onlyChartView.getStockViewPort().getContentRect();
                    offset = borderTopMargin;
                } else {
                    offset = top;
                }

                rect.set(dataArea.left,
                        dataArea.top + offset + StockChartConfig.BORDER_WIDTH,
                        dataArea.right,
                        dataArea.bottom + offset - StockChartConfig.BORDER_WIDTH);
            }
        }
    }

    /**
     * Returns the first single-layer view in list order, or null if there is none; a null list
     * throws.
     */
    public final StockChartView findActiveView(ArrayList<StockChartView> chartViews) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chartViews}, this, changeQuickRedirect, false, "a4d48c7d24cdd126d679664349b454ab", new Class[]{List.class}, StockChartView.class);
        if (result.isSupported) {
            return (StockChartView) result.result;
        }

        for (StockChartView view : chartViews) {
            if (view.singleLayerMode) {
                return view;
            }
        }
        return null;
    }


    public StockChartPainter() {
        this.axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);  //抗锯齿


        axisPaint.setColor(Color.parseColor("#7A7A7A"));
        axisPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        axisPaint.setStyle(Paint.Style.FILL);
        this.labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        this.labelPaint.setColor(Color.WHITE);
        this.labelPaint.setTextAlign(Paint.Align.CENTER);
        this.labelPaint.setTextSize(StockChartConfig.AXIS_LABEL_SIZE);
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//抗锯齿
        this.fillPaint.setColor(Color.BLACK);
        this.fillPaint.setStyle(Paint.Style.FILL);


        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);  //抗锯齿
        this.linePaint.setStrokeWidth(2.0F);
        this.linePaint.setStyle(Paint.Style.FILL);
        this.rectMain = new RectF();
        this.rectA = new RectF();
        this.rectB = new RectF();
        // Formats dates as year-month-day. SimpleDateFormat keeps mutable state, so one instance
        // serves one thread at a time.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    }


    /**
     * 是否为融资融券指标
     */
    public final boolean isRzrq(StockChartView chartView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chartView}, this, changeQuickRedirect, false, "43b61ce9c61b45fc0da9781f44e61276", new Class[]{StockChartView.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Returns false for a null view.
        return chartView != null
                && chartView.getStockChartTechType() == IndicatorType.RZRQ;
    }
}
