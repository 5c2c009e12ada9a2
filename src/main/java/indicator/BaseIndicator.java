/*
 * Abstract base that the indicator classes extend; it holds the chart data they compute into and
 * the settings around it, and forwards loader outcomes to the result and exception setters of
 * ChartLoader.
 */
package indicator;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;

import app.chart2.ChartLoader;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;

import task.NetworkTask;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

public abstract class BaseIndicator extends ChartLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public KlinePeriod chartConfig;
    /**
     * Subclasses read prices from this data and write their indicator values back onto its items.
     */
    public SFStockChartData chartData;
    public boolean hasFlag;
    public int period;
    public IndicatorType renderer;
    public Map<String, Object> extras;

    public BaseIndicator(Context context) {
        super(context);
    }

    public NetworkTask getLoader() {
        return loader;
    }

    /**
     * A loader's result or failure goes to its listener through these.
     */
    public void handleResult(Object result) {
        setResult(result);
    }

    public void handleError(Exception exception) {
        setException(exception);
    }
}
