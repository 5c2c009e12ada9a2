/*
 * Base for chart renderers: it holds the stock data set through setData and a fixed PlotRect
 * viewport given at construction, and leaves draw to subclasses. Subclasses turn prices into pixel
 * rows with valueToY, which scales the value range onto the viewport's content rectangle, and can
 * call hasVisibleData before drawing. Each non-abstract method first offers the call to PatchProxy
 * and returns the patched result when a patch handles it.
 */
package chart;

import android.graphics.Canvas;

import androidx.annotation.NonNull;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart.layout.PlotRect;
import app.stockchart.api.StockChartSource;

public abstract class ChartRenderer {

    /**
     * Null until setData is called; hasVisibleData checks for that.
     */
    public SFStockChartData data;

    public ChartRenderer(@NonNull final PlotRect rect) {
        this.viewport = rect;
    }

    public void setData(SFStockChartData data) {
        this.data = data;
    }

    public abstract void draw(@NonNull final Canvas canvas, @NonNull final StockChartSource source);

    /**
     * Maps value linearly so that max lands on the content top and min on the content bottom,
     * measuring down from max. Example: top 0, height 200, max 110, min 100 and value 105 give 0 +
     * (200 / 10) * 5 = 100. Values outside [min, max] give rows outside the content rectangle,
     * since nothing clamps them.
     */
    public final float valueToY(final double max, final double min, final double value) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(max), new Double(min), new Double(value)}, this, changeQuickRedirect, false, "3747937cd2d0089ae8b54baa97551401", new Class[]{Double.TYPE, Double.TYPE, Double.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        final double height = max - min;
        // A flat value range is drawn in the vertical middle of the plot area
        if (height < 1.0E-7f) {
            return this.viewport.getContentRect().centerY();
        }

        return (float) (this.viewport.getContentRect().top + (this.viewport.getContentRect().height() / height) * (max - value));
    }

    public final boolean hasVisibleData() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4a57de34588e784554ca268a3d973247", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True even when the visible list is empty; only null data or a null list count as nothing
        // to show.
        return this.data != null && this.data.getVisibleDataItems() != null;
    }

    /**
     * Set once in the constructor; valueToY reads its content rectangle on each call.
     */
    public final PlotRect viewport;

    public static ChangeQuickRedirect changeQuickRedirect;
}
