/*
 * Draws the price layer of realtime (intraday) and kline charts onto a Canvas: the price polyline,
 * a filled area under it or an average/lead line, lead-index volume bars, a comparison trend line,
 * NTS badges, simulated trade icons and a dashed newest-price line. draw() refreshes the colours
 * that depend on config and skin, then hands off to drawPriceLine. drawPriceLine walks the visible
 * items once to build the paths and paint them in a fixed order, then walks them again to place
 * per-point markers. The helpers share the inherited data and viewport, the reused Path and RectF
 * fields and a bitmap cache keyed by resource id, so state from one frame carries into the next.
 * Each method first asks the Robust PatchProxy whether a patch handles the call and, if so,
 * returns that result instead of running its body.
 */
package app.chart.kline2;

import app.chartutil.ChartColors;
import app.chartutil.ChartGeometry;
import app.chartutil.MmkvCache;
import app.chartutil.UnitUtils;
import app.chart.layout.PlotRect;
import app.chart2.ChartDataHelper;
import app.chart2.KlinePeriod;
import app.chart3.YAxis;
import app.stockchart.api.StockChartSource;
import chart.ChartRenderer;

import skin.SkinManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;
import geom.pool.PooledPointF;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用于分时图和k线图的价格线渲染
 */
public final class PriceLineDrawer extends ChartRenderer {
    /**
     * Static hook that the Robust PatchProxy checks in each method here; when a patch reports
     * isSupported, the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Decoded bitmaps keyed by drawable resource id, shared by the NTS badges and the trade icons
     * so each resource is decoded once; nothing in this class evicts or recycles the entries.
     */
    public final HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    /**
     * The paths are reset and rebuilt on every drawPriceLine call, so no Path is allocated per
     * frame.
     */
    public final Path pricePath;
    public final Paint pricePaint;
    /**
     * Follows the same points as pricePath, then is closed down to the content bottom to form the
     * filled region.
     */
    public final Path areaPath;
    public final Paint areaPaint;
    /**
     * Line through the average price, or through the lead-index price when the data has a lead
     * index; points whose value is invalid are left out.
     */
    public final Path leadPath;
    public final Paint leadPaint;
    // 重用的临时 BarRect
    public final RectF tempRect;
    public final TextPaint ntsTextPaint;
    /**
     * Y component of the measured size of "9" at 9sp, used to push the NTS count baseline down
     * inside a badge drawn above the price point.
     */
    public final float ntsTextOffset; // 文字偏移量
    /**
     * Passed to drawBitmap for trade icons; no colour or size is set on it.
     */
    public final TextPaint tradeTextPaint;
    // 实际使用的bitmap w和 h
    public int tradeIconWidth, tradeIconHeight;
    /**
     * Stroke paint for the comparison trend line; draw() resets its colour on each call to match
     * the skin.
     */
    public final Paint pridaRenPaint;
    public final Path pridaRenPath;
    // 分时图画副图
    public final Paint volumeBarPaint;
    /**
     * volumeRect is the band the bars are drawn in and volumeBarRect is the bar for the current
     * point; drawVolume clears both at the start of each call.
     */
    public final RectF volumeRect, volumeBarRect;
    // 最新价画笔
    public final Paint newestPricePaint;

    /**
     * remark: 分时图
     */
    public PriceLineDrawer(PlotRect plotRect) {
        super(plotRect);
        pricePath = new Path();
        pricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pricePaint.setStrokeWidth(StockChartConfig.REAL_TIME_LINE_WIDTH);
        pricePaint.setStyle(Paint.Style.STROKE);
        areaPath = new Path();
        areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        areaPaint.setColor(Color.GRAY);
        areaPaint.setStyle(Paint.Style.FILL);
        leadPath = new Path();
        leadPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leadPaint.setColor(StockChartConfig.AVG_LINE_COLOR);
        leadPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        leadPaint.setStyle(Paint.Style.STROKE);
        tempRect = new RectF();

        ntsTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        ntsTextPaint.setTextSize(UnitUtils.spToPx(9));
        // Only the height of a digit is needed here; the pooled point is recycled right after its
        // y value is copied.
        PooledPointF ntsPointF = UnitUtils.measureTextSize(ntsTextPaint, "9");
        ntsTextOffset = ntsPointF.pointY;
        PooledPointF.recycle(ntsPointF);
        ntsTextPaint.setColor(Color.parseColor("#508CEE"));
        ntsTextPaint.setTextAlign(Paint.Align.CENTER);
        tradeTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // 走势对比线
        pridaRenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pridaRenPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        pridaRenPaint.setColor(Color.parseColor("#808595"));
        pridaRenPaint.setStyle(Paint.Style.STROKE);
        pridaRenPath = new Path();

        volumeBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        volumeBarPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        volumeRect = new RectF();
        volumeBarRect = new RectF();

        newestPricePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        newestPricePaint.setColor(Color.parseColor("#508CEE"));
        newestPricePaint.setStyle(Paint.Style.FILL);
        // The style is FILL, but Canvas.drawLine always strokes, so this 1dp stroke width sets the
        // thickness of the dashed line.
        newestPricePaint.setStrokeWidth(UnitUtils.dpToPx(1));
    }

    /**
     * Picks the up badge for ntsType 1 and the down badge for any other value, decodes it on first
     * use and serves it from bitmapCache afterwards; the Context is needed only for that first
     * decode.
     */
    public final Bitmap getNtsBitmap(Context context, int ntsType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(ntsType)}, this, changeQuickRedirect, false, "ce649013a1ac850c6a10ba8ac3a5983e", new Class[]{Context.class, Integer.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        int resId;
        if (ntsType == 1) {
            resId = R.drawable.icon_nts_bg_up;
        } else {
            resId = R.drawable.icon_nts_bg_down;
        }
        Bitmap bitmap = bitmapCache.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmapCache.put(resId, bitmap);
        }
        return bitmap;
    }

    /**
     * 防止 NTS 标签超出画布
     *
     * @return 计算后的实际 xPos, 不需要调整时返回 -1
     */

    public final float clampNtsX(Context context, StockChartSource stockChartView, Bitmap bitmap, int resId, float xPos) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, stockChartView, bitmap, new Integer(resId), new Float(xPos)}, this, changeQuickRedirect, false, "8a7078236f8618ea11e52a65a3d82e93", new Class[]{Context.class, StockChartSource.class, Bitmap.class, Integer.TYPE, Float.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        // Checks whether a badge centred on xPos would reach the right edge of the content rect.
        // Example: right 1000, bitmap width 40, xPos 985 gives 985 + 20 = 1005 ≥ 1000, so the
        // border variant is fetched and the result is 1000 minus its width, e.g. 952 for a 48 px
        // border. With xPos 900 the method returns -1, which callers read as keeping the centred
        // x.
        if (xPos + (bitmap.getWidth() >> 1) >= stockChartView.getStockViewPort().getContentRect().right) {
            // The border bitmap is put into bitmapCache here, and drawNts relies on this when it
            // reads bitmapCache.get(borderResId) right after a result other than -1.
            Bitmap cacheBitmap = bitmapCache.get(resId);
            if (cacheBitmap == null) {
                cacheBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
                bitmapCache.put(resId, cacheBitmap);
            }
            return stockChartView.getStockViewPort().getContentRect().right - cacheBitmap.getWidth();
        } else return -1;
    }

    @Override
    public final void draw(Canvas canvas, StockChartSource stockChartView) {
        if (PatchProxy.proxy(new Object[]{canvas, stockChartView}, this, changeQuickRedirect, false, "248038c3358428268b9095e4455e2b6b", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is drawn without data or its item list, and the code past this point relies on
        // data being non-null.
        if (data == null || data.getDataItems() == null) return;
        // Colours are set on every draw, so a change of config or skin shows on the next frame.
        pricePaint.setColor(StockChartConfig.PRICE_LINE_COLOR);

        int color;
        // The trend line colour follows the current skin: one grey for the black skin and a
        // lighter grey otherwise.
        if (SkinManager.isBlackSkin()) {
            color = Color.parseColor("#808595");
        } else {
            color = Color.parseColor("#B0B4C5");
        }
        pridaRenPaint.setColor(color);

        drawPriceLine(canvas, stockChartView);
    }

    // 分时图/分钟K线等价格线
    private void drawPriceLine(Canvas canvas, StockChartSource stockChartView) {
        if (PatchProxy.proxy(new Object[]{canvas, stockChartView}, this, changeQuickRedirect, false, "cadaeae99dcb964754f0d28db25bd64f", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // Outlives the loop and keeps the x of the last drawn point, which is where the area path
        // is closed.
        float xPosition = 0;
        final List<SFStockChartItemProperty> dataItems = data.getVisibleDataItems();
        pricePath.reset();
        areaPath.reset();
        leadPath.reset();
        float pricePosY;
        float averagePosY;

        // ptCount is the full data length and sets the number of x slots, while the loop also
        // stops at the end of the visible list, so the shorter of the two bounds the walk.
        int ptCount = data.getLength();
        // The axis maximum is passed to valueToY as its first argument and the minimum as its
        // second; drawNewestPriceLine gets the same pair in the same order, so its line matches
        // the scale of the price line.
        double minValue = stockChartView.getPriceMaximum(YAxis.AxisPosition.LEFT);
        double maxValue = stockChartView.getPriceMinimum(YAxis.AxisPosition.LEFT);
        double priceValue;
        double avgValue;
        // Comparison items are collected in step with each drawn price point and are drawn by
        // drawTrend after the price line.
        List<SFStockChartItemProperty> trendDataItems = new ArrayList<>();
        for (int i = 0; i < ptCount && i <= dataItems.size() - 1; i++) {
            SFStockChartItemProperty dataItem = dataItems.get(i);
            // Realtime items supply a price plus either the lead-index price (when the data has a
            // lead index) or the average price; kline items supply the close and an average of 0.
            if (dataItem instanceof SFStockChartRealtimeItemProperty) {
                priceValue = ((SFStockChartRealtimeItemProperty) dataItem).getPrice();
                avgValue = data.hasLeadIndex() ? ((SFStockChartRealtimeItemProperty) dataItem).getLeadIndex_price() : ((SFStockChartRealtimeItemProperty) dataItem).getAvg_price();
            } else {
                priceValue = dataItem.getClose();
                avgValue = 0;
            }

            // An invalid price skips the point for every path, so lineTo joins the next valid
            // point straight to the previous one.
            if (ChartDataHelper.isInvalidValue(priceValue)) {
                continue;
            }

            int index = dataItem.getPridaRenDataIndex();
            if (data.hasPridaRen()) {
                SFStockChartItemProperty trendDataItem;
                // A non-negative index looks up the matching comparison item; a negative index
                // adds a fresh item of the same kind, so the list keeps one entry per drawn point.
                if (index >= 0) {
                    trendDataItem = data.getPridaRenData().getDataItems().get(dataItem.getPridaRenDataIndex());
                } else {
                    if (dataItem instanceof SFStockChartRealtimeItemProperty) {
                        trendDataItem = new SFStockChartRealtimeItemProperty();
                    } else {
                        trendDataItem = new SFStockChartKLineItemProperty();
                    }
                }
                trendDataItems.add(trendDataItem);
            }

            pricePosY = valueToY(minValue, maxValue, priceValue);
            averagePosY = valueToY(minValue, maxValue, avgValue);

            // Realtime charts of type wh with fewer than 400 points lay out x slots as if there
            // were 400. The NTS/trade loop below uses the same slot count.
            boolean isWestGold = stockChartView.getStockChartType() == KlinePeriod.Realtime && (stockChartView.getStockType() == MarketType.wh && ptCount < 400);
            RectF contentRect = viewport.getContentRect();
            ChartGeometry.calcRangeBarRect(contentRect, tempRect, i, pricePosY, pricePosY, isWestGold ? 400 : ptCount);
            xPosition = tempRect.centerX();
            // The lead/average line gets a point only when its own value is valid, independently
            // of the price path, and its first valid point starts it with moveTo.
            if (ChartDataHelper.isValidValue(avgValue)) {
                if (leadPath.isEmpty()) {
                    leadPath.moveTo(xPosition, averagePosY);
                } else {
                    leadPath.lineTo(xPosition, averagePosY);
                }
            }
            // The first point uses moveTo and the rest use lineTo; the area path copies these
            // points so the edge of the fill follows the line exactly.
            if (pricePath.isEmpty()) {
                pricePath.moveTo(xPosition, pricePosY);
            } else {
                pricePath.lineTo(xPosition, pricePosY);
            }
            if (areaPath.isEmpty()) {
                areaPath.moveTo(xPosition, pricePosY);
            } else {
                areaPath.lineTo(xPosition, pricePosY);
            }
        }

        // Draw order matters: the area fill goes first, then the lead line, and the volume bars
        // and the price line paint over both. The area fill is drawn only without a lead index.
        // It is closed down to the content bottom at the last x and then back to x = 0.
        if (!data.hasLeadIndex()) {
            areaPath.lineTo(xPosition, viewport.getContentRect().bottom);
            areaPath.lineTo(0, viewport.getContentRect().bottom);

            // The gradient shader is available only from StockChartView; otherwise, or when it
            // returns null, areaPaint keeps its previous shader or the plain gray set in the
            // constructor.
            if (stockChartView instanceof StockChartView) {
                LinearGradient shader = ((StockChartView) stockChartView).getPriceLineShader();
                if (shader != null) {
                    areaPaint.setShader(shader);
                }
            }
            canvas.drawPath(areaPath, areaPaint);
        }

        // When no point had a valid lead or average value the path is empty and nothing is drawn.
        canvas.drawPath(leadPath, leadPaint);

        // With a lead index, a volume bar is drawn for each realtime item with a valid price,
        // after the lead line and before the price line, so the price line stays on top.
        if (data.hasLeadIndex()) {
            for (int i = 0; i < ptCount; i++) {
                if (i > dataItems.size() - 1) {
                    break;
                }
                SFStockChartItemProperty dataItem = dataItems.get(i);
                if (!(dataItem instanceof SFStockChartRealtimeItemProperty)) {
                    continue;
                }
                SFStockChartRealtimeItemProperty realtimeItem = (SFStockChartRealtimeItemProperty) dataItem;
                if (ChartDataHelper.isInvalidValue(realtimeItem.getPrice())) {
                    continue;
                }
                drawVolume(canvas, stockChartView, realtimeItem, i);
            }
        }

        canvas.drawPath(pricePath, pricePaint);

        // 走势对比
        if (!trendDataItems.isEmpty() && stockChartView.getStockChartConfig().isEnableShowPridaRen()) {
            drawTrend(canvas, trendDataItems, ptCount);
        }

        // NTS 和买卖点标记
        for (int i = 0; i < ptCount && i <= dataItems.size() - 1; i++) {
            SFStockChartItemProperty dataItem = dataItems.get(i);
            if (dataItem instanceof SFStockChartRealtimeItemProperty) {
                priceValue = ((SFStockChartRealtimeItemProperty) dataItem).getPrice();
            } else {
                continue;
            }

            if (ChartDataHelper.isInvalidValue(priceValue)) {
                continue;
            }

            pricePosY = valueToY(minValue, maxValue, priceValue);
            boolean isWestGold = stockChartView.getStockChartType() == KlinePeriod.Realtime && (stockChartView.getStockType() == MarketType.wh && ptCount < 400);
            ChartGeometry.calcRangeBarRect(viewport.getContentRect(), tempRect, i, pricePosY, pricePosY, isWestGold ? 400 : ptCount);
            xPosition = tempRect.centerX();
            // NTS badges are drawn before trade icons, so a trade icon at the same point paints
            // over the badge.
            drawNts(canvas, stockChartView, dataItems, i, xPosition, pricePosY);
            drawTrade(canvas, stockChartView, dataItems, i, xPosition, pricePosY);
        }

        // 画最新价
        drawNewestPriceLine(stockChartView, canvas, minValue, maxValue);
    }

    /**
     * 动态计算 NTS 的 x 轴, 防止画出屏幕
     *
     * @param canvas          画布
     * @param stockChartView  source of stockChart
     * @param dataItems       数据源
     * @param index           当前画到第 index 个点
     * @param baseX           基线位置
     * @param basePricePointY 基准 y 轴, 也就是实时分时线的 y 轴坐标
     */

    private void drawNts(Canvas canvas, StockChartSource stockChartView, List<SFStockChartItemProperty> dataItems, int index, float baseX, float basePricePointY) {
        if (PatchProxy.proxy(new Object[]{canvas, stockChartView, dataItems, new Integer(index), new Float(baseX), new Float(basePricePointY)}, this, changeQuickRedirect, false, "e29aa8d55954b63f820ad102e752ea7b", new Class[]{Canvas.class, StockChartSource.class, List.class, Integer.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Badges appear only on realtime charts whose data carries NTS values.
        if (stockChartView.getStockChartType() != KlinePeriod.Realtime || !data.hasNTS()) return;

        SFStockChartTechModel.TechQuintValues pointWithNTS = dataItems.get(index).getNts();
        if (pointWithNTS == null) {
            return;
        }
        // up holds the badge type and down holds the count, and both must be at least 1, so type 0
        // or count 0 draws nothing. Types other than 1 or 2 pass this check but match neither
        // branch below.
        if (pointWithNTS.getUp() < 1 || pointWithNTS.getDown() < 1) {
            return;
        }
        int nts_type = (int) pointWithNTS.getUp();
        int nts_count = (int) pointWithNTS.getDown();
        Context context = ((View) stockChartView).getContext();
        Bitmap bitmap = getNtsBitmap(context, nts_type);
        // A 1dp nudge to the text baseline: it is added once for a badge above the point and
        // subtracted twice for a badge below it.
        int offset = UnitUtils.dpToPx(1);
        int borderResId;
        if (nts_type == 1) {
            borderResId = R.drawable.icon_nts_bg_up_border;
        } else {
            borderResId = R.drawable.icon_nts_bg_down_border;
        }
        Paint paint = ntsTextPaint;
        float offs = ntsTextOffset;
        if (nts_type == 1) {
            // A count below 9 is drawn in blue, and 9 or more uses the configured negative colour;
            // the type-2 branch uses the positive colour instead.
            paint.setColor(nts_count < 9 ? Color.parseColor("#508CEE") : ChartColors.getNegativeConfigColor());
            // baseX  - (bitmap.width() >> 1) 表示 NTS 以 baseX 居中
            float drawX = baseX - (bitmap.getWidth() >> 1), drawRealX;
            // When clampNtsX returns a value, the badge is pinned to the right edge and drawn with
            // the border bitmap that clampNtsX has just cached.
            if ((drawRealX = clampNtsX(context, stockChartView, bitmap, borderResId, baseX)) != -1) {
                drawX = drawRealX;
                bitmap = bitmapCache.get(borderResId);
            }
            // A type-1 badge sits above the point with its bottom at the price y. Example: price y
            // 10 and bitmap height 30 give a top of -20, which is above a content top of 0, so the
            // down badge is drawn below the point instead at the same drawX.
            float ntsDrawPosY = basePricePointY - bitmap.getHeight();
            if (ntsDrawPosY >= viewport.getContentRect().top) {
                canvas.drawBitmap(bitmap, drawX, ntsDrawPosY, paint);
                canvas.drawText(String.valueOf(nts_count), drawX + (bitmap.getWidth() >> 1),
                        ntsDrawPosY + offs + offset, paint);
            } else {
                Bitmap bitmap_copy = getNtsBitmap(context, 2);
                canvas.drawBitmap(bitmap_copy, drawX, basePricePointY, paint);
                canvas.drawText(String.valueOf(nts_count), drawX + (bitmap_copy.getWidth() >> 1),
                        basePricePointY + bitmap_copy.getHeight() - (offset << 1), paint);
            }

        } else if (nts_type == 2) {
            paint.setColor(nts_count < 9 ? Color.parseColor("#508CEE") : ChartColors.getPositiveConfigColor());
            float drawX = baseX - (bitmap.getWidth() >> 1), drawRealX;
            if ((drawRealX = clampNtsX(context, stockChartView, bitmap, borderResId, baseX)) != -1) {
                drawX = drawRealX;
                bitmap = bitmapCache.get(borderResId);
            }
            // A type-2 badge hangs below the point with its top at the price y. Example: price y
            // 380, height 30 and content bottom 400 give 410 > 400, so it flips to the up badge
            // above the point.
            float ntsDrawPosY = basePricePointY + bitmap.getHeight();
            if (ntsDrawPosY <= viewport.getContentRect().bottom) {
                canvas.drawBitmap(bitmap, drawX, basePricePointY, paint);
                canvas.drawText(String.valueOf(nts_count), drawX + (bitmap.getWidth() >> 1),
                        basePricePointY + bitmap.getHeight() - (offset << 1), paint);
            } else {
                Bitmap bitmap_copy = getNtsBitmap(context, 1);
                canvas.drawBitmap(bitmap_copy, drawX, basePricePointY - bitmap_copy.getHeight(), paint);
                canvas.drawText(String.valueOf(nts_count), drawX + (bitmap_copy.getWidth() >> 1),
                        basePricePointY - bitmap_copy.getHeight() + offs + (offset), paint);
            }
        }
    }

    /**
     * 绘制买卖点
     *
     * @param canvas          画布
     * @param stockChartView  stockChartView
     * @param dataItems       数据源
     * @param index           当前画到第 index 个点
     * @param baseX           x 轴位置
     * @param basePricePointY y 轴位置
     */

    private void drawTrade(Canvas canvas, StockChartSource stockChartView, List<SFStockChartItemProperty> dataItems, int index, float baseX, float basePricePointY) {
        if (PatchProxy.proxy(new Object[]{canvas, stockChartView, dataItems, new Integer(index), new Float(baseX), new Float(basePricePointY)}, this, changeQuickRedirect, false, "08a0c2751f7b566f23d39eb3e01f9ca8", new Class[]{Canvas.class, StockChartSource.class, List.class, Integer.TYPE, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Proceeds only when the data carries simulated buy/sell points.
        if (!data.hasSimulateBS() && (stockChartView.getStockChartType() != KlinePeriod.Realtime || stockChartView.getStockChartType() != KlinePeriod.HistoryRealtime)) {
            return;
        }
        SFStockChartTechModel.TechPointWithExtras pointWithBS = dataItems.get(index).getSimulateBS();
        if (pointWithBS == null) {
            return;
        }
        View view = (View) stockChartView;
        Context context = view.getContext();
        // The sizes come from a single icon that is decoded once and recycled straight away; every
        // trade icon is laid out with that width and height.
        if (tradeIconWidth == 0 || tradeIconHeight == 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_simulate_trade_b_left_down_black);
            tradeIconWidth = bitmap.getWidth();
            tradeIconHeight = bitmap.getHeight();
            bitmap.recycle();
        }

        int height = tradeIconHeight;
        // bidType picks the vertical side: 1 puts the icon above the point and 2 below it. An icon
        // that would cross the content top flips to below, and a point that is already below the
        // content bottom flips the icon to above.
        double type = pointWithBS.bidType;

        if (type == 1) {
            // 上帽
            if (basePricePointY - height < viewport.getContentRect().top) {
                type = 2;
            }
        } else if (type == 2) {
            // 下帽
            if (basePricePointY > viewport.getContentRect().bottom) {
                type = 1;
            }
        }

        // bsType picks the b, s or t resource variant for the values 1, 2 and 3.
        double tagType = pointWithBS.bsType;
        Bitmap bitmap;
        int resId = 0;
        // A centred icon that would cross the left edge starts at baseX and uses a _left_
        // resource, one that would cross the right edge ends at baseX and uses a _right_ resource,
        // and any other is centred. Example: left 0, icon width 40 and baseX 12 give drawX -8 < 0,
        // so drawX becomes 12.
        float drawX = baseX - (tradeIconWidth >> 1);
        if (drawX < viewport.getContentRect().left) {
            drawX = baseX;
            // Each placement picks the _black resource set under the black skin and the plain set
            // otherwise.
            if (SkinManager.isBlackSkin()) {
                if (type == 1) {
                    if (tagType == 1) {
                        resId = R.drawable.icon_simulate_trade_b_left_up_black;
                    } else if (tagType == 2) {
                        resId = R.drawable.icon_simulate_trade_s_left_up_black;
                    } else if (tagType == 3) {
                        resId = R.drawable.icon_simulate_trade_t_left_up_black;
                    }
                } else {
                    if (tagType == 1) {
                        resId = R.drawable.icon_simulate_trade_b_left_down_black;
                    } else if (tagType == 2) {
                        resId = R.drawable.icon_simulate_trade_s_left_down_black;
                    } else if (tagType == 3) {
                        resId = R.drawable.icon_simulate_trade_t_left_down_black;
                    }
                }
            } else {
                if (type == 1) {
                    if (tagType == 1) {
                        resId = R.drawable.icon_simulate_trade_b_left_up;
                    } else if (tagType == 2) {
                        resId = R.drawable.icon_simulate_trade_s_left_up;
                    } else if (tagType == 3) {
                        resId = R.drawable.icon_simulate_trade_t_left_up;
                    }
                } else {
                    if (tagType == 1) {
                        resId = R.drawable.icon_simulate_trade_b_left_down;
                    } else if (tagType == 2) {
                        resId = R.drawable.icon_simulate_trade_s_left_down;
                    } else if (tagType == 3) {
                        resId = R.drawable.icon_simulate_trade_t_left_down;
                    }
                }
            }
        } else if (baseX + (tradeIconWidth >> 1) > viewport.getContentRect().right) {
            drawX = baseX - tradeIconWidth;
            if (SkinManager.isBlackSkin()) {
                if (type == 1) {
                    if (tagType == 1) {
                        resId = R.drawable.icon_simulate_trade_b_right_up_black;
                    } else if (tagType == 2) {
                        resId = R.drawable.icon_simulate_trade_s_right_up_black;
                    } else if (tagType == 3) {
                        resId = R.drawable.icon_simulate_trade_t_right_up_black;
                    }
                } else {
                    if (tagType == 1) {
                        resId = R.drawable.icon_simulate_trade_b_right_down_black;
                    } else if (tagType == 2) {
                        resId = R.drawable.icon_simulate_trade_s_right_down_black;
                    } else if (tagType == 3) {
                        resId = R.drawable.icon_simulate_trade_t_right_down_black;
                    }
                }
            } else {
                if (type == 1) {
                    if (tagType == 1) {
                        resId = R.drawable.icon_simulate_trade_b_right_up;
                    } else if (tagType == 2) {
                        resId = R.drawable.icon_simulate_trade_s_right_up;
                    } else if (tagType == 3) {
                        resId = R.drawable.icon_simulate_trade_t_right_up;
                    }
                } else {
                    if (tagType == 1) {
                        resId = R.drawable.icon_simulate_trade_b_right_down;
                    } else if (tagType == 2) {
                        resId = R.drawable.icon_simulate_trade_s_right_down;
                    } else if (tagType == 3) {
                        resId = R.drawable.icon_simulate_trade_t_right_down;
                    }
                }
            }
        } else {
            if (SkinManager.isBlackSkin()) {
                if (type == 1) {
                    if (tagType == 1) {
                        resId = R.drawable.icon_simulate_trade_b_up_black;
                    } else if (tagType == 2) {
                        resId = R.drawable.icon_simulate_trade_s_up_black;
                    } else if (tagType == 3) {
                        resId = R.drawable.icon_simulate_trade_t_up_black;
                    }
                } else {
                    if (tagType == 1) {
                        resId = R.drawable.icon_simulate_trade_b_down_black;
                    } else if (tagType == 2) {
                        resId = R.drawable.icon_simulate_trade_s_down_black;
                    } else if (tagType == 3) {
                        resId = R.drawable.icon_simulate_trade_t_down_black;
                    }
                }
            } else {
                if (type == 1) {
                    if (tagType == 1) {
                        resId = R.drawable.icon_simulate_trade_b_up;
                    } else if (tagType == 2) {
                        resId = R.drawable.icon_simulate_trade_s_up;
                    } else if (tagType == 3) {
                        resId = R.drawable.icon_simulate_trade_t_up;
                    }
                } else {
                    if (tagType == 1) {
                        resId = R.drawable.icon_simulate_trade_b_down;
                    } else if (tagType == 2) {
                        resId = R.drawable.icon_simulate_trade_s_down;
                    } else if (tagType == 3) {
                        resId = R.drawable.icon_simulate_trade_t_down;
                    }
                }
            }
        }
        // Decoded once per resource id and reused from bitmapCache on later frames.
        bitmap = bitmapCache.get(resId) == null ? null : bitmapCache.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            bitmapCache.put(resId, bitmap);
        }
        Paint paint = tradeTextPaint;
        // Type 1 moves y up by the icon height so the bottom of the icon meets the price point,
        // type 2 draws with its top at the point, and any other type returns without drawing.
        if (type == 1) {
            basePricePointY -= bitmap.getHeight();
        } else if (type != 2) {
            return;
        }
        canvas.drawBitmap(bitmap, drawX, basePricePointY, paint);
    }

    private void drawTrend(Canvas canvas, List<SFStockChartItemProperty> trendDataItems, int ptCount) {
        if (PatchProxy.proxy(new Object[]{canvas, trendDataItems, new Integer(ptCount)}, this, changeQuickRedirect, false, "6f1782d164710ada319e43de3fa72641", new Class[]{Canvas.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        pridaRenPath.reset();

        // The comparison line is scaled to its own series' range rather than to the price axis,
        // with the maximum passed first as the price line does.
        double maxValue = data.getPridaRenData().getMax();
        double minValue = data.getPridaRenData().getMin();

        double value;
        float osY = 0;
        // Each entry uses its list position as its x slot out of ptCount; entries with an invalid
        // value are skipped and bridged by lineTo.
        for (int i = 0; i < ptCount && i <= trendDataItems.size() - 1; i++) {
            SFStockChartItemProperty dataItem = trendDataItems.get(i);
            if (dataItem instanceof SFStockChartRealtimeItemProperty) {
                value = ((SFStockChartRealtimeItemProperty) dataItem).getPrice();
            } else {
                value = dataItem.getClose();
            }

            if (ChartDataHelper.isInvalidValue(value)) {
                continue;
            }

            osY = valueToY(maxValue, minValue, value);
            RectF contentRect = viewport.getContentRect();
            ChartGeometry.calcRangeBarRect(contentRect, tempRect, i, osY, osY, ptCount);
            float xPosition = tempRect.centerX();

            if (pridaRenPath.isEmpty()) {
                pridaRenPath.moveTo(xPosition, osY);
            } else {
                pridaRenPath.lineTo(xPosition, osY);
            }
        }

        canvas.drawPath(pridaRenPath, pridaRenPaint);
    }


    /**
     * Draws one lead-index volume bar in a band made of the middle 40% of the content height; the
     * bar grows up from the band's centre for a positive volume and down for a negative one.
     */
    private void drawVolume(Canvas canvas, StockChartSource stockChartView, SFStockChartRealtimeItemProperty dataItem, int index) {
        if (PatchProxy.proxy(new Object[]{canvas, stockChartView, dataItem, new Integer(index)}, this, changeQuickRedirect, false, "c2e922b0e4c1e417509d0e30b97515a7", new Class[]{Canvas.class, StockChartSource.class, SFStockChartRealtimeItemProperty.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        volumeRect.setEmpty();
        volumeBarRect.setEmpty();

        // An invalid volume leaves both rects empty and draws nothing.
        double volume = dataItem.getLeadIndex_volume();
        if (ChartDataHelper.isInvalidValue(volume))
            return;

        double minValue = data.getMin_leadIndexVolume();
        double maxValue = data.getMax_leadIndexVolume();

        // The range is made symmetric about zero using the larger magnitude. Example: min -200 and
        // max 500 give -500..500, a width of 1000, so volume 250 has heightRatio 0.25 and volume
        // -100 has -0.1.
        double absMaxValue = Math.abs(maxValue);
        double absMinValue = Math.abs(minValue);
        if (absMaxValue > absMinValue) {
            minValue = -absMaxValue;
        } else {
            maxValue = absMinValue;
        }

        double heightRatio = volume / (maxValue - minValue);


        RectF contentArea = stockChartView.getStockViewPort().getContentRect();
        float top, bottom;
        // The band extends 0.4 of the half height on each side of the centre. Example: content
        // height 500 gives a band 200 tall, ratio 0.25 lifts the bar top 50 px above the centre,
        // and the largest magnitude (ratio 0.5) reaches the band edge exactly.
        top = contentArea.centerY() - contentArea.height() / 2f * 0.4f;
        bottom = contentArea.centerY() + contentArea.height() / 2f * 0.4f;
        volumeRect.set(contentArea.left, top, contentArea.right, bottom);
        int count = data.getLength();
        // The bar geometry below runs unless the patch proxy for this ChartGeometry helper reports
        // support; in that case volumeBarRect stays as it was cleared above.
        if (!PatchProxy.proxy(new Object[]{volumeRect, volumeBarRect, new Integer(index), new Double(heightRatio), new Integer(count)}, null, ChartGeometry.changeQuickRedirect, true, "203cb6ee1ff240896bdc6a03f3ce4774", new Class[]{RectF.class, RectF.class, Integer.TYPE, Double.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            // 两侧各留 0.28 柱宽的间隙, 以中线为基准, 正值向上、负值向下画量柱
            volumeBarRect.setEmpty();
            // Example: index 3, count 10 and a band 1000 wide starting at x = 0 give left 328 and
            // right 372.
            volumeBarRect.left = (index + 0.28f) * volumeRect.width() / count + volumeRect.left;
            volumeBarRect.right = (index + 1 - 0.28f) * volumeRect.width() / count + volumeRect.left;
            if (heightRatio > 0) {
                volumeBarRect.top = (float) (volumeRect.centerY() - volumeRect.height() * heightRatio);
                volumeBarRect.bottom = volumeRect.centerY();
            } else {
                volumeBarRect.bottom = (float) (volumeRect.centerY() - volumeRect.height() * heightRatio);
                volumeBarRect.top = volumeRect.centerY();
            }
            // A zero-height bar, as for volume 0, is given 1 px so it still shows.
            if (volumeBarRect.top == volumeBarRect.bottom) {
                volumeBarRect.bottom = volumeBarRect.bottom + 1f;
            }
        }
        // The colour follows the sign of the volume through the configured change colours.
        volumeBarPaint.setColor(ChartColors.getConfigColorForChange(volume));
        canvas.drawRect(volumeBarRect, volumeBarPaint);
    }

    /**
     * 画最新价
     */
    private void drawNewestPriceLine(StockChartSource stockChartView, Canvas canvas, double minValue, double maxValue) {
        if (PatchProxy.proxy(new Object[]{stockChartView, canvas, new Double(minValue), new Double(maxValue)}, this, changeQuickRedirect, false, "1d085e2aa1dd09563b96b6a3073a6cec", new Class[]{StockChartSource.class, Canvas.class, Double.TYPE, Double.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The line is drawn only when the main technical overlay is not hidden, the cached key is
        // present and the chart config enables it.
        Boolean isMatchMainTechConstraints = !(data.isHideMainTech());
        Boolean isEnableConfig = MmkvCache.containsKey("key_show_newest_price_line_8.0") && stockChartView.getStockChartConfig().isEnableNewestPriceLine();
        if(!(isEnableConfig && isMatchMainTechConstraints)) {
            return;
        }


        // The same axis pair as the price line is used, so the dashed line sits at the y where
        // that price would appear.
        double newestPrice = data.getNewestPrice();
        float y = valueToY(minValue, maxValue, newestPrice);

        // A new effect with a 4dp dash and a 2dp gap is created on each draw and set on the shared
        // paint.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{ UnitUtils.dpToPx(4), UnitUtils.dpToPx(2)}, 0);
        newestPricePaint.setPathEffect(dashPathEffect);
        canvas.drawLine(viewport.getContentRect().left, y, viewport.getContentRect().right, y, newestPricePaint);

    }
}
