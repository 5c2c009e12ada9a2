/*
 * Gives every chart renderer a shared check that the chosen indicator can be drawn. A supported
 * PatchProxy result decides it outright. Otherwise the answer is true only when the renderer has
 * visible data and StockChartUtils finds data for that indicator, so subclasses can stop early
 * when it is false.
 */
package app.stockchart.render;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart.layout.PlotRect;
import app.chart2.IndicatorType;
import app.chartutil.StockChartUtils;
import chart.ChartRenderer;

public abstract class BaseChartRenderer extends ChartRenderer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseChartRenderer(PlotRect plotRect) {
        super(plotRect);
    }

    public final boolean isTechSupported(IndicatorType type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, "721c6c3c20de735aec59a8c9740272d6", new Class[]{IndicatorType.class}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        if (hasVisibleData())
            return StockChartUtils.hasIndicatorData(type, data);
        return false;
    }
}
