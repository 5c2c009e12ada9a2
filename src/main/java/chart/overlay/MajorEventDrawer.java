/*
 * Draws a box listing the "desc" texts of the major event attached to the K-line item under the
 * cross line, one text per line. draw checks hasMajorEvent, resets the paint colors for the skin
 * and resolves the item from the cross-line tag. It then draws a bordered rect with a wrapped
 * StaticLayout at layoutCursor.offsetY and moves the cursor below it. The chain continues through
 * super.draw whether or not anything was drawn.
 */
package chart.overlay;

import androidx.annotation.NonNull;

import app.chartutil.StockChartUtils;
import app.chartutil.UnitUtils;
import skin.SkinManager;
import app.stockchart.StockChartProvider;
import app.util2.ObjectPathUtils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import geom.pool.PooledPoint;
import geom.pool.PooledPointF;

import java.util.List;
import java.util.Map;

/**
 * 微热点绘制
 */
public final class MajorEventDrawer extends DrawHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * Captured in the constructor at the 10dp text size; only bottom is used, to nudge the text
     * down inside the box.
     */
    public final Paint.FontMetrics fontMetrics;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(@NonNull Canvas canvas, @NonNull StockChartProvider chartProvider, @NonNull LayoutCursor layoutCursor, @NonNull DrawChain chain) {
        if (PatchProxy.proxy(new Object[]{canvas, chartProvider, layoutCursor, chain}, this, changeQuickRedirect, false, "fdf9579dffcdbd7bf60d31d075be6e77", new Class[]{Canvas.class, StockChartProvider.class, LayoutCursor.class, DrawChain.class}, Void.TYPE).isSupported) {
            return;
        }
        final SFStockChartData stockChartData = chartProvider.getStockChartData();
        // Without a major event nothing is drawn and the cursor is not moved.
        if (stockChartData.hasMajorEvent()) {
            updateColor();
            final PooledPoint crossLinePoint = chartProvider.getCrossLineFPointF();
            final List<SFStockChartItemProperty> visibleDataItems = stockChartData.getVisibleDataItems();
            // Looks up the visible item at the cross-line tag; any result that is not a K-line
            // item is dropped by the instanceof check in onDrawMajorEvent.
            final SFStockChartItemProperty item = StockChartUtils.getItemOrNew((List) visibleDataItems, SFStockChartKLineItemProperty.class, crossLinePoint.tag);
            onDrawMajorEvent(canvas, item, layoutCursor, chartProvider.getMainChartView());
        }
        super.draw(canvas, chartProvider, layoutCursor, chain);
    }

    private void updateColor() {
        final boolean isNightMode = SkinManager.isNightMode();
        textPaint.setColor(Color.parseColor(isNightMode ? "#9a9ead" : "#333333"));
        fillPaint.setColor(Color.parseColor(isNightMode ? "#232529" : "#f5f7fb"));
        strokePaint.setColor(Color.parseColor(isNightMode ? "#2F323A" : "#e5e6f2"));

    }

    private void onDrawMajorEvent(Canvas canvas, SFStockChartItemProperty item, LayoutCursor layoutCursor, StockChartView stockChartView) {
        if (PatchProxy.proxy(new Object[]{canvas, item, layoutCursor, stockChartView}, this, changeQuickRedirect, false, "51fa9067ec0599933300392b5c3f58d3", new Class[]{Canvas.class, SFStockChartItemProperty.class, LayoutCursor.class, StockChartView.class}, Void.TYPE).isSupported) {
            return;
        }
        // instanceof is also false for null, so a missing item returns here; none of the early
        // returns move the cursor.
        if (!(item instanceof SFStockChartKLineItemProperty)) return;

        final Map<String, Object> majorEvent = ((SFStockChartKLineItemProperty) item).getMajorEvent();
        if (majorEvent == null) return;

        final List list = ObjectPathUtils.getList(majorEvent, "data");
        if (!ObjectPathUtils.isListNotEmpty(list)) return;

        final StringBuilder builder = new StringBuilder();

        float maxWidth = 0;
        // Empty descriptions are skipped, and the widest remaining line decides the box width.
        for (int i = 0; i < list.size(); i++) {
            final Object dataItem = list.get(i);
            final String des = ObjectPathUtils.getString(dataItem, "desc");
            if (TextUtils.isEmpty(des)) continue;

            final PooledPointF textSize = UnitUtils.measureTextSize(textPaint, des);
            if (maxWidth < textSize.pointX) maxWidth = textSize.pointX;
            // The pooled point goes back to the pool once pointX has been read, so it must not be
            // used after this line.
            PooledPointF.recycle(textSize);

            builder.append(des);
            // Lines are joined with newlines so that StaticLayout places each description on its
            // own line.
            if (i != list.size() - 1) builder.append("\n");
        }

        final String fromHtml = builder.toString();

        final int horizontalMargin = UnitUtils.dpToPx(7);
        final int verticalMargin = UnitUtils.dpToPx(3);
        final float margin = 2 * horizontalMargin;

        // The same width rule as the stats box applies: the widest text plus one horizontal
        // margin, capped so that width + 2 margins fits the content rect. Text longer than the cap
        // wraps in the layout.
        final float width = Math.min(maxWidth + horizontalMargin, stockChartView.getStockViewPort().getContentRect().width() - margin);

        final float left = stockChartView.getStockViewPort().getContentRect().left;
        final float top = layoutCursor.offsetY;

        // Line spacing is multiplier 1 with no extra and no font padding; the width is truncated
        // to an int for the layout.
        final StaticLayout layout = new StaticLayout(fromHtml, textPaint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1f, 0, false);
        // The box height follows the wrapped layout's height plus a vertical margin above and
        // below.
        final float fillBottom = top + layout.getHeight() + 2 * verticalMargin;
        final float fillRight = left + width + margin;
        canvas.drawRect(left, top, fillRight, fillBottom, fillPaint);
        //draw a border
        canvas.drawRect(left, top, fillRight, fillBottom, strokePaint);

        // The translation is saved and restored so the layout draws from its own origin without
        // changing the canvas for later handlers.
        canvas.save();
        canvas.translate(left + horizontalMargin, top + verticalMargin + fontMetrics.bottom / 2);
        layout.draw(canvas);
        canvas.restore();
        // Moves the cursor below this box plus the standard gap.
        layoutCursor.offsetY = fillBottom + LayoutCursor.GAP;
    }

    /**
     * The text size is set before the font metrics are read, so the metrics match the drawn text.
     */
    public MajorEventDrawer() {
        textPaint.setTextSize(UnitUtils.dpToPx(10));
        fontMetrics = textPaint.getFontMetrics();
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1);
    }
}
