/*
 * Draws one bar per visible chart item for the current indicator type. setRange stores the value
 * field and the two scale bounds in range. draw then reads each item's value, drops invalid ones,
 * asks getColor for a color that falls back on the previous bar's, turns the value into a ratio of
 * the scale, and lets one of three geometry routines fill the shared bounds rect before painting
 * it as a filled rect or a centered vertical line. paint and bounds are reused for every bar, and
 * draw depends on setRange having run first. Each method first offers PatchProxy a chance to
 * replace its body.
 */
package app.stockchart.render;

import app.stockchart.api.StockChartSource;
import app.chart2.ChartDataHelper;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chartutil.ChartColors;
import app.chartutil.ChartGeometry;
import app.chartutil.KLineTypeChecks;
import app.chartutil.StockChartUtils;
import app.chart.layout.PlotRect;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import indicator.IndicatorMath;

import finance.stock.MarketType;

import java.util.List;

public final class TechBarRenderer extends BaseChartRenderer {

    /**
     * Passed to PatchProxy by draw, isValueValid and setRange.
     */
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    /**
     * Value field, scale bounds and mode chosen by setRange; draw reads them on every call.
     */
    public final RenderParams range = new RenderParams();
    /**
     * Shared by all bars; draw resets its color and style for each bar.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Output rect of the geometry routines, overwritten for each bar.
     */
    public final RectF bounds = new RectF();

    @Override
    public final void draw(Canvas canvas, StockChartSource source) {
        // When PatchProxy reports isSupported, a patch has handled the call and the normal drawing
        // is skipped.
        if (PatchProxy.proxy(new Object[]{canvas, source}, this, changeQuickRedirect, false, "be508a2201f8a389b705e86272feea60", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }

        IndicatorType techType = source.getStockChartTechType();
        if (!isTechSupported(techType)) return;

        SFStockChartData chartData = source.getStockChartData();
        List<SFStockChartItemProperty> items = chartData.getVisibleDataItems();
        // actualLength, rather than items.size(), is passed as the slot count to the geometry
        // routines, so bars divide the width by it.
        int actualLength = chartData.getLength();
        // Example: minValue 100 and maxValue 0 give step 100; equal bounds give step 0, so every
        // ratio below becomes infinite or NaN.
        double step = range.minValue - range.maxValue;

        // the last computed color is the fallback for the next bar
        int color = 0;

        // itemIndex is the position in the visible list; it picks the horizontal slot and lets
        // getColor look at the previous visible item.
        for (int itemIndex = 0; itemIndex < items.size(); itemIndex++) {
            SFStockChartItemProperty item = items.get(itemIndex);
            double value = IndicatorMath.getValue(item, range.type, ChartDataHelper.invalidValue.intValue());

            boolean isValid = isValueValid(source, value) && StockChartUtils.hasValidPrice(item);
            // Skipped items leave color untouched, so the next drawn bar falls back on the last
            // drawn bar's color.
            if (!isValid) continue;

            color = getColor(source, itemIndex, color);
            paint.setColor(color);
            // Style is reset per bar because the volume branch below may switch the shared paint
            // to STROKE.
            paint.setStyle(Paint.Style.FILL_AND_STROKE);

            // Example with step 100 and minValue 100: value 25 gives ratio 0.25 when enabled, else
            // (100 - 25) / 100 = 0.75, which the non-centered branch of calcCenteredBarRect turns
            // into a bar covering the lower quarter of the height.
            double ratio = range.enabled ? (value) / step : (range.minValue - value) / step;

            KlinePeriod chartType = source.getStockChartType();
            // ordinal 2 draws bars around the vertical center, ordinal 20 uses the MAT layout
            switch (techType.ordinal()) {
                case 2: {
                    // realtime forex charts with fewer than 400 points keep 400 slots
                    int count = source.getStockChartType() == KlinePeriod.Realtime
                            && source.getStockType() == MarketType.wh && actualLength < 400 ? 400 : actualLength;
                    // Example: 250 points give count 400, so each slot is width / 400 and the bars
                    // fill only the left 250/400 of the width.
                    calcCenteredBarRect(viewport.getContentRect(), bounds, itemIndex, ratio, count, range.enabled);
                    break;
                }
                case 20: {
                    // The absolute value makes the MAT bar length ignore the sign; its direction
                    // instead comes from whether the field is callauction_mat.
                    double length = range.enabled ? Math.abs(value) / step :
                            (range.minValue - Math.abs(value)) / step;
                    calcMatRect(viewport.getContentRect(), bounds, itemIndex,
                            length, actualLength, range.type == IndicatorMath.PriceField.callauction_mat);
                    break;
                }
                default: {
                    if (techType == IndicatorType.Volume || techType == IndicatorType.Amount) {
                        // When isKShapeStroke is set and the chart type is visible, volume or
                        // amount bars whose color equals the rise color are outlined rather than
                        // filled.
                        if (source.getStockChartConfig().isKShapeStroke() && KLineTypeChecks.isVisibleType(chartType)) {
                            paint.setStyle(color == ChartColors.getRiseColor() ?
                                    Paint.Style.STROKE : Paint.Style.FILL_AND_STROKE);
                        }
                    }
                    ChartGeometry.calcBarRect(viewport.getContentRect(), bounds,
                            itemIndex, ratio, actualLength, range.enabled);
                    break;
                }
            }

            if (StockChartUtils.hasValidPrice(item)) {
                // Line and time chart types fill the whole rect; every other type gets a single
                // vertical stroke through the rect's center, its width set by the constructor.
                if (KLineTypeChecks.isLineType(chartType) || KLineTypeChecks.isTimeType(chartType)) {
                    canvas.drawRect(bounds, paint);
                } else {
                    float outMidX = bounds.centerX();
                    canvas.drawLine(outMidX, bounds.top, outMidX, bounds.bottom, paint);
                }
            }
        }
    }

    /**
     * Stroke width is set once here; draw only changes the paint's color and style.
     */
    public TechBarRenderer(PlotRect viewport) {
        super(viewport);
        paint.setStrokeWidth(StockChartConfig.K_LINE_WIDTH);
    }

    /**
     * Ordinal 2 values are checked with ChartDataHelper.isValidValue, all other types with
     * StockChartUtils.isValidNumber; a supported patch result replaces both.
     */
    private boolean isValueValid(StockChartSource source, double value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Double(value)}, this, changeQuickRedirect, false, "d2906cf37f48d852451bd5d92c9f4fc9", new Class[]{StockChartSource.class, Double.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return source.getStockChartTechType().ordinal() != 2 ? StockChartUtils.isValidNumber(value) : ChartDataHelper.isValidValue(value);
    }

    /**
     * defaultColor is the previous drawn bar's color; it is handed to getColorByOrder for K-line
     * items and returned for realtime points whose price did not change.
     */
    private int getColor(StockChartSource source, int itemIndex, int defaultColor) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Integer(itemIndex), new Integer(defaultColor)}, this, BaseChartRenderer.changeQuickRedirect, false, "1422c10cbeb2d976c95ccda9f410c14a", new Class[]{StockChartSource.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }

        SFStockChartData chartData = source.getStockChartData();
        IndicatorType techType = source.getStockChartTechType();
        List<SFStockChartItemProperty> items = chartData.getVisibleDataItems();
        // itemIndex must be valid in the same visible list that draw iterates.
        SFStockChartItemProperty currentItem = items.get(itemIndex);

        // price based types follow the price change, indicator types the sign of their value
        switch (techType.ordinal()) {
            case 1:
            case 45: {
                // K-line items are colored from open, close and the previous close looked up for
                // this index.
                if (currentItem instanceof SFStockChartKLineItemProperty) {
                    double preClose = StockChartUtils.getPrevClosePrice(source.getStockType(), source.getSymbol(), chartData, itemIndex);
                    return ChartColors.getColorByOrder(currentItem.getOpen(), currentItem.getClose(), preClose, defaultColor);
                } else if (currentItem instanceof SFStockChartRealtimeItemProperty) {
                    SFStockChartRealtimeItemProperty realtimeItem = (SFStockChartRealtimeItemProperty) currentItem;
                    // The first realtime point compares against the chart's previous value, and a
                    // neutral result there becomes the positive color instead.
                    if (itemIndex == 0) {
                        int color = ChartColors.getConfigColorForChange(realtimeItem.getPrice() - chartData.getPreValue());
                        return color == ChartColors.getNeutralConfigColor() ? ChartColors.getPositiveConfigColor() : color;
                    } else {
                        // Later points compare with the previous visible item, cast to a realtime
                        // item, which may be one draw skipped as invalid. Example: 10.2 after 10.2
                        // is neutral, so the last drawn bar's color repeats.
                        SFStockChartRealtimeItemProperty prevItem = (SFStockChartRealtimeItemProperty) items.get(itemIndex - 1);
                        int color = ChartColors.getConfigColorForChange(realtimeItem.getPrice() - prevItem.getPrice());
                        return color == ChartColors.getNeutralConfigColor() ? defaultColor : color;
                    }
                } else {
                    return Color.BLACK;
                }
            }
            case 2: {
                SFStockChartTechModel.TechSextEValues macd = currentItem.getMacd();
                // Ordinal 2 bars take getColorForChange of macd.c; a missing macd value yields
                // black.
                return macd != null ? ChartColors.getColorForChange(macd.c) : Color.BLACK;
            }
            case 20: {
                // The casts here and in ordinals 24 and 25 require realtime and K-line items
                // respectively; any other item type throws ClassCastException.
                SFStockChartTechModel.TechPairCValues value = ((SFStockChartRealtimeItemProperty) currentItem).getMat();
                return value != null ? ChartColors.getColorForChange(value.mat) : Color.BLACK;
            }
            case 21: {
                SFStockChartTechModel.TechSingleCValue value = currentItem.getLargeNetVol();
                return value != null ? ChartColors.getColorForChange(value.value) : Color.BLACK;
            }
            case 24: {
                SFStockChartTechModel.TechTripleFValues value = ((SFStockChartKLineItemProperty) currentItem).getShareHolding();
                return value != null ? ChartColors.getColorForChange(value.a) : Color.BLACK;
            }
            case 25: {
                SFStockChartTechModel.TechTripleEValues value = ((SFStockChartKLineItemProperty) currentItem).getRzrq();
                return value != null ? ChartColors.getColorForChange(value.a) : Color.BLACK;
            }
        }

        // Types without a case above draw black bars.
        return Color.BLACK;
    }

    /**
     * Splits the width into count slots and trims K_COLUMN_RATIO of a slot from each side.
     * Call-auction bars stand on the bottom edge with their top moved down by height * ratio; the
     * others hang from the top edge with their bottom moved up by the same amount, truncated to
     * whole pixels. Example: height 200 and ratio 0.3 leave a 140-pixel bar. Unlike the centered
     * variant, there is no one-pixel minimum.
     */
    private static void calcMatRect(RectF outRect, RectF rect, int index, double ratio, int count, boolean isCallAuction) {
        if (PatchProxy.proxy(new Object[]{outRect, rect, new Integer(index), new Double(ratio), new Integer(count), new Byte(isCallAuction ? (byte) 1 : (byte) 0)}, null, ChartGeometry.changeQuickRedirect, true, "8b31268304b2bce75eefa083c810a974", new Class[]{RectF.class, RectF.class, Integer.TYPE, Double.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        rect.setEmpty();
        float left = outRect.left;
        float width = outRect.width();
        float barLeft = (index + StockChartConfig.K_COLUMN_RATIO) * width;
        float slots = count;
        rect.left = barLeft / slots + left;
        rect.right = (index + 1 - StockChartConfig.K_COLUMN_RATIO) * outRect.width() / slots + outRect.left;
        if (isCallAuction) {
            rect.top = outRect.top + (int) (outRect.height() * ratio);
            rect.bottom = outRect.bottom;
        } else {
            rect.bottom = outRect.bottom - (int) (outRect.height() * ratio);
            rect.top = outRect.top;
        }
    }

    /**
     * Each bar keeps the middle 15% of its slot, since 0.425 of the slot is trimmed on each side.
     * Example: width 800, count 100 and index 3 give an 8-pixel slot and a bar from 27.4 to 28.6
     * past outRect.left.
     */
    private static void calcCenteredBarRect(RectF outRect, RectF rect, int index, double ratio, int count, boolean centered) {
        if (PatchProxy.proxy(new Object[]{outRect, rect, new Integer(index), new Double(ratio), new Integer(count), new Byte(centered ? (byte) 1 : (byte) 0)}, null, ChartGeometry.changeQuickRedirect, true, "9c7a6630004b559fa19cc77ebbfd28e3", new Class[]{RectF.class, RectF.class, Integer.TYPE, Double.TYPE, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        rect.setEmpty();
        float left = outRect.left;
        float barLeft = (index + 0.425F) * outRect.width();
        float slots = count;
        rect.left = barLeft / slots + left;
        rect.right = (index + 1 - 0.425F) * outRect.width() / slots + outRect.left;
        if (centered) {
            // positive values grow up from the center line, negative ones down
            double centerY = outRect.centerY();
            if (ratio > 0.0) {
                rect.top = (float) (centerY - outRect.height() * ratio);
                rect.bottom = outRect.centerY();
            } else {
                // A negative ratio puts bottom below the center, e.g. height 200 and ratio -0.1
                // put it 20 pixels under centerY; ratio 0 also lands here with top equal to
                // bottom.
                rect.bottom = (float) (centerY - outRect.height() * ratio);
                rect.top = outRect.centerY();
            }
            // A zero ratio would leave no height, so the bar is stretched one pixel downward.
            if (rect.top == rect.bottom) {
                rect.bottom = rect.bottom + 1.0F;
            }
        } else {
            // Non-centered bars stand on the bottom with their top pushed down by height * ratio,
            // truncated to whole pixels; ratio 1 with a whole-pixel height leaves zero height,
            // which the check below catches.
            rect.top = outRect.top + (int) (outRect.height() * ratio);
            rect.bottom = outRect.bottom;
        }
        // keep at least one pixel of height
        if (rect.top == rect.bottom) {
            rect.bottom = rect.bottom + 1.0F;
        }
    }

    /**
     * Must run before draw, which reads range on every call. enabled chooses between signed ratios
     * and ratios measured from minValue, and for ordinal 2 it also centers the bars.
     */
    public final void setRange(final StockChartSource source, final IndicatorMath.PriceField type, final double minValue, final double maxValue, final boolean enabled) {
        if (PatchProxy.proxy(new Object[]{source, type, new Double(minValue), new Double(maxValue), new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e5be03d49febb09131e65e4f7bd2ab65", new Class[]{StockChartSource.class, IndicatorMath.PriceField.class, Double.TYPE, Double.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        range.type = type;
        range.minValue = minValue;
        range.maxValue = maxValue;
        range.enabled = enabled;
    }
}
