/*
 * Draws one moving-average line per configured period, with paths cached in emaPaths under the
 * Integer period. draw resets every cached path and adds an empty one for each period in
 * getEmaTechConfig that has none yet. appendPoint adds each item's values from getEma_value to the
 * matching paths, and drawLines strokes the paths of the slots switched on in cached settings.
 * Entries are never removed from the map, so a path for a period dropped from the configuration
 * stays cached and empty.
 */
package chart.indicator;

import app.chartutil.MmkvCache;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.chart.layout.PlotRect;
import chart.ChartRenderer;
import app.chart3.YAxis;
import app.stockchart.api.StockChartSource;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class EmaLineRenderer extends ChartRenderer implements IndicatorRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A raw HashMap from Integer period to Path, so values are cast back to Path when read.
     */
    public final HashMap emaPaths;
    public final Paint linePaint;

    public EmaLineRenderer(PlotRect plotRect) {
        super(plotRect);
        this.emaPaths = new HashMap();
        // All lines share one paint, and drawLines sets its colour before each stroke.
        this.linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.linePaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        this.linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public final void draw(Canvas canvas, StockChartSource source) {
        if (PatchProxy.proxy(new Object[]{canvas, source}, this, changeQuickRedirect, false, "d51db2d7276f85183ae9faf6a9a5de1b", new Class[]{Canvas.class, StockChartSource.class}, Void.TYPE).isSupported) {
            return;
        }
        // Existing paths are reset before new ones are added, so every path begins the pass empty.
        Iterator it = this.emaPaths.values().iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            Path path = (Path) obj;
            path.reset();
        }
        List<Integer> periods = this.data.getEmaTechConfig();
        if (periods != null) {
            for (int i = 0; i < periods.size(); i++) {
                Integer num = periods.get(i);
                // A period listed twice in the configuration gets a single path.
                if (!this.emaPaths.containsKey(num)) {
                    this.emaPaths.put(num, new Path());
                }
            }
        }
    }

    @Override
    public final void appendPoint(StockChartSource source, SFStockChartKLineItemProperty data, int index, float x) {
        if (PatchProxy.proxy(new Object[]{source, data, new Integer(index), new Float(x)}, this, changeQuickRedirect, false, "49173d5ea9e4b82b348a8a8a677a7703", new Class[]{StockChartSource.class, SFStockChartKLineItemProperty.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        double offset = source.getPriceMaximum(YAxis.AxisPosition.LEFT);
        double scale = source.getPriceMinimum(YAxis.AxisPosition.LEFT);
        Map<Integer, Double> emas = data.getEma_value();
        // An item without an EMA map adds no points.
        if (emas == null) {
            return;
        }
        Set<Integer> emaKeys = emas.keySet();
        Iterator it = emaKeys.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            Integer period = (Integer) obj;
            Double d = emas.get(period);
            Path path = (Path) this.emaPaths.get(period);
            // A period with no cached path, or a null value, is skipped for this item; the value
            // itself gets no further check before valueToY.
            if (path != null && d != null) {
                double ema = d.doubleValue();
                float y = valueToY(offset, scale, ema);
                // A new subpath starts at index 0 or when the path is still empty. Otherwise the
                // point is joined to the previous one.
                if (index == 0 || path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
        }
    }

    @Override
    public final void drawPoint(Canvas canvas, StockChartSource source, SFStockChartKLineItemProperty data, int index, float x) {
    }

    @Override
    public final void setData(SFStockChartData sFStockChartData) {
        this.data = sFStockChartData;
    }

    @Override
    public final void drawLines(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "9d75d068ed5c28a27e16fcddeb19bb19", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        List<Integer> periods = this.data.getEmaTechConfig();
        // Shown EMA lines take the configured periods in order; the slot index picks the colour
        int shownEmaCount = 0;
        // Eight slots are checked, and a slot's stored flag defaults to true for i below 4.
        // Example with three periods and slot i=1 turned off: i=0 draws periods[0] in colour 0,
        // i=1 is skipped, i=2 draws periods[1] in colour 2 and i=3 draws periods[2] in colour 3,
        // after which every period is used and nothing more is drawn.
        for (int i = 0; i < 8; i++) {
            // The key uses the 1-based slot number, so i=0 reads key_show_ema1_8.0.
            String sb = String.format("key_show_ema%d_8.0", i + 1);
            boolean shown = MmkvCache.getBoolean(sb, i < 4);
            if (shown && periods != null && shownEmaCount < periods.size()) {
                Integer period = periods.get(shownEmaCount);
                int shownEmaCount2 = shownEmaCount + 1;
                this.linePaint.setColor(StockChartConfig.getLineColor(i));
                Path path = (Path) this.emaPaths.get(period);
                canvas.drawPath(path, this.linePaint);
                shownEmaCount = shownEmaCount2;
            }
        }
    }
}
