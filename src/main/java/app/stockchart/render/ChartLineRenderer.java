/*
 * Draws one polyline per selected price field across the visible chart items. setRenderParams
 * stores the value range, colors and field list in params, and draw reads them. For each item,
 * draw lays out a slot, turns each field's value into a y with valueToY, and extends that field's
 * cached Path at the slot's center. Afterwards it strokes each cached path whose field is still
 * selected. Paints and paths live in seriesPaints across calls, and each path is reset at the
 * first item of a draw.
 */
package app.stockchart.render;

import app.chart.layout.PlotRect;
import app.chart2.ChartDataHelper;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chartutil.ChartGeometry;
import app.chartutil.StockChartUtils;
import app.stockchart.api.StockChartSource;
import finance.stock.MarketType;
import indicator.IndicatorMath;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

final public class ChartLineRenderer extends BaseChartRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One Paint and Path per field. Insertion order sets the drawing order. Entries stay here
     * after a field leaves techItems, so the final loop has to filter them.
     */
    public final LinkedHashMap<IndicatorMath.PriceField, SeriesPaint> seriesPaints = new LinkedHashMap<>();
    /**
     * Scratch rectangle, reused for each item's slot so that no RectF is allocated per item.
     */
    public final RectF bounds = new RectF();
    public final RenderParams params = new RenderParams();

    public ChartLineRenderer(PlotRect plotRect) {
        super(plotRect);
    }

    /**
     * Only stores values; source is not read. colors is indexed in step with techItems, so it
     * needs at least as many entries as techItems. It needs at least four entries when the Volume
     * or Amount branch recolors the lines.
     */
    public final void setRenderParams(StockChartSource source, ArrayList<IndicatorMath.PriceField> techItems, int[] colors, double minValue, double maxValue) {
        if (PatchProxy.proxy(new Object[]{source, techItems, colors, new Double(minValue), new Double(maxValue)}, this, changeQuickRedirect, false, "d3340dd45348057c1bed6748b3220679", new Class[]{StockChartSource.class, List.class, int[].class, Double.TYPE, Double.TYPE}, Void.TYPE).isSupported)
            return;
        params.minValue = minValue;
        params.maxValue = maxValue;
        params.colors = colors;
        params.techItems = techItems;
    }

    @Override
    public final void draw(Canvas canvas, StockChartSource source) {
        if (PatchProxy.proxy(new Object[]{canvas, source}, this, changeQuickRedirect, false, "924f8e884d6e2593e8c08bd0dae049ac", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported)
            return;
        RectF rect;
        // Returns without drawing and without resetting any path when the indicator has no data or
        // nothing is visible.
        if (!isTechSupported(source.getStockChartTechType())) return;
        SFStockChartData data = source.getStockChartData();
        List<SFStockChartItemProperty> items = data.getVisibleDataItems();
        int dataLength = data.getLength();

        for (int i = 0; i < items.size(); i++) {
            // For a Realtime chart of MarketType.wh with fewer than 400 points, the slot layout is
            // given 400 as its count instead of the data length. For example, dataLength 120
            // passes 400, while dataLength 450 passes 450.
            final boolean useFixedRange = (source.getStockChartType() == KlinePeriod.Realtime
                    && source.getStockType() == MarketType.wh
                    && dataLength < 400);
            RectF rectF = viewport.getContentRect();
            rect = bounds;
            ChartGeometry.calcRangeBarRect(rectF, rect, i, 0, 0, useFixedRange ? 400 : dataLength);
            SFStockChartItemProperty item = items.get(i);
            // Each point sits at the horizontal center of its item's slot, so every field's line
            // shares the same x positions.
            final float x = rect.centerX();
            for (int cnt = 0; cnt < params.techItems.size(); cnt++) {
                IndicatorMath.PriceField priceField = params.techItems.get(cnt);
                SeriesPaint seriesPaint = seriesPaints.get(priceField);
                // Creates the paint and path the first time a field is seen; later draws reuse
                // them.
                if (seriesPaint == null) {
                    seriesPaint = new SeriesPaint();
                    seriesPaints.put(priceField, seriesPaint);
                }
                seriesPaint.paint.setColor(params.colors[cnt]);
                Path path = seriesPaint.path;
                // The path is cleared only at the first item, so it collects points across the
                // whole item loop.
                if (i == 0) {
                    path.reset();
                }
                // A missing value comes back as ChartDataHelper.invalidValue, which the validity
                // check below rejects.
                double fieldValue = IndicatorMath.getFieldValue(item, priceField, ChartDataHelper.invalidValue);
                PatchProxyResult valueResult = PatchProxy.proxy(new Object[]{source, data, item, cnt, priceField, seriesPaint, new Double(fieldValue)}, this, changeQuickRedirect, false, "9d4b7aa5c1ec3cd0c4cdea845c62dbd3", new Class[]{StockChartSource.class, SFStockChartData.class, SFStockChartItemProperty.class, Integer.TYPE, IndicatorMath.PriceField.class, SeriesPaint.class, Double.TYPE}, Double.TYPE);
                if (valueResult.isSupported) {
                    fieldValue = (Double) valueResult.result;
                } else {
                    // For Volume, the field's own value is discarded. The color comes from its MA
                    // slot: ma5, ma10, ma20 and ma30 take colors 0 to 3. The value is recomputed
                    // as a volume moving average whose period is the config entry at the same
                    // index cnt, so the config list runs in step with techItems. With no config or
                    // a null entry, the value stays invalid and the point is skipped.
                    if (source.getStockChartTechType() == IndicatorType.Volume) {
                        Paint paint = seriesPaint.paint;
                        if (priceField == IndicatorMath.PriceField.volume_ma5) {
                            paint.setColor(params.colors[0]);
                        } else if (priceField == IndicatorMath.PriceField.volume_ma10) {
                            paint.setColor(params.colors[1]);
                        } else if (priceField == IndicatorMath.PriceField.volume_ma20) {
                            paint.setColor(params.colors[2]);
                        } else if (priceField == IndicatorMath.PriceField.volume_ma30) {
                            paint.setColor(params.colors[3]);
                        }
                        fieldValue = ChartDataHelper.invalidValue;
                        List<Integer> volumeMAConfig = data.getVolumeMATechConfig();
                        if (volumeMAConfig != null) {
                            Integer integer = volumeMAConfig.get(cnt);
                            if (integer != null) {
                                fieldValue = IndicatorMath.getMaValue(item, IndicatorMath.MaType.volume_ma, integer, ChartDataHelper.invalidValue);
                            }
                        }
                    }
                    // Same scheme as the Volume branch, using the amount fields,
                    // getAmountMATechConfig and MaType.amount_ma.
                    if (source.getStockChartTechType() == IndicatorType.Amount) {
                        Paint paint = seriesPaint.paint;
                        if (priceField == IndicatorMath.PriceField.amount_ma5) {
                            paint.setColor(params.colors[0]);
                        } else if (priceField == IndicatorMath.PriceField.amount_ma10) {
                            paint.setColor(params.colors[1]);
                        } else if (priceField == IndicatorMath.PriceField.amount_ma20) {
                            paint.setColor(params.colors[2]);
                        } else if (priceField == IndicatorMath.PriceField.amount_ma30) {
                            paint.setColor(params.colors[3]);
                        }
                        fieldValue = ChartDataHelper.invalidValue;
                        List<Integer> amountMAConfig = data.getAmountMATechConfig();
                        if (amountMAConfig != null) {
                            Integer integer = amountMAConfig.get(cnt);
                            if (integer != null) {
                                fieldValue = IndicatorMath.getMaValue(item, IndicatorMath.MaType.amount_ma, integer, ChartDataHelper.invalidValue);
                            }
                        }
                    }
                }
                PatchProxyResult validResult = PatchProxy.proxy(new Object[]{source, new Double(fieldValue)}, this, changeQuickRedirect, false, "b4f48c61b95180c24de6776e4fd68db4", new Class[]{StockChartSource.class, Double.TYPE}, Boolean.TYPE);
                boolean isValid;
                if (validResult.isSupported) {
                    isValid = (Boolean) validResult.result;
                } else {
                    // two tech types use the chart's own invalid-value check
                    int ordinal = source.getStockChartTechType().ordinal();
                    isValid = ordinal != 2 && ordinal != 22 ? StockChartUtils.isValidNumber(fieldValue) : ChartDataHelper.isValidValue(fieldValue);
                }
                // A point is added only when the value is valid and the item has a valid price. A
                // skipped item leaves no break in the line: the next valid point uses lineTo,
                // which draws a straight segment across the gap.
                if (isValid && StockChartUtils.hasValidPrice(item)) {
                    float y = valueToY(params.minValue, params.maxValue, fieldValue);
                    // The first valid point starts the path with moveTo; every later point joins
                    // it with lineTo.
                    if (path.isEmpty())
                        path.moveTo(x, y);
                    else path.lineTo(x, y);
                }
            }
        }

        // Paths are stroked in insertion order, and fields no longer in techItems are skipped so
        // that stale paths from an earlier field list are not drawn.
        for (IndicatorMath.PriceField type : seriesPaints.keySet()) {
            SeriesPaint seriesPaint = seriesPaints.get(type);
            if (seriesPaint != null && params.techItems.contains(type))
                canvas.drawPath(seriesPaint.path, seriesPaint.paint);
        }
    }

}
