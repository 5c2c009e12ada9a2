/*
 * Chart view built on BaseStockChartView. Its owner supplies the symbol, market type, K-line
 * period and config through setters, and the overridden getters hand these values back to the base
 * class. The price range for either axis position is read from the left axis. Drawing happens only
 * after data arrives through setStockChartData: the grid and markers are drawn first, then the
 * axis labels. Most methods first give an installed patch the chance to take over the call and
 * return its result.
 */
package cn.com.galvevio.finance.stockchart.ui.component.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;

import app.chart3.YAxis;

import app.chart.layout.PlotRect;

import chartconfig.PredictChartConfig;

import finance.stock.MarketType;

import skin.SkinChangeListener;

import stockchart2.BaseStockChartView;

public class PredictChartView extends BaseStockChartView implements SkinChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getStockChartConfig when nothing has been set, so that getter never
     * returns null, while setStockChartConfig can replace it, including with null.
     */
    public PredictChartConfig chartConfig;
    /**
     * These three fields stay null until their setters are called, and the getters return them as
     * they are.
     */
    public KlinePeriod stockChartType;
    public MarketType stockType;
    public String symbol;

    public void setAnalyzePeriod(int i11) {
    }

    public void setForecastPeriod(int i11) {
    }

    public PredictChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final double getPriceMinimum(YAxis.AxisPosition axisPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{axisPosition}, this, changeQuickRedirect, false, "5e3c45a70128cc9d8125f6481c62b8d9", new Class[]{YAxis.AxisPosition.class}, Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        // The axisPosition argument is not used: both positions report the left axis minimum, and
        // getPriceMaximum likewise reads the left axis maximum.
        return getLeftAxis().minimum;
    }

    @Override
    public final double getPriceMaximum(YAxis.AxisPosition axisPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{axisPosition}, this, changeQuickRedirect, false, "592f99e101b17eddbde2f0bc4ef3ac91", new Class[]{YAxis.AxisPosition.class}, Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        return getLeftAxis().maximum;
    }

    @Override
    public PredictChartConfig getStockChartConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "769ec60eaa4b6ecb416099fa0d4f69c0", new Class[0], PredictChartConfig.class);
        if (proxy.isSupported) {
            return (PredictChartConfig) proxy.result;
        }
        // The first call with no config creates a default PredictChartConfig and keeps it, so
        // later calls return the same instance.
        if (this.chartConfig == null) {
            this.chartConfig = new PredictChartConfig();
        }
        return this.chartConfig;
    }

    @Override
    public KlinePeriod getStockChartType() {
        return this.stockChartType;
    }

    @Override
    public MarketType getStockType() {
        return this.stockType;
    }

    @Override
    public final void initChart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "75ee194d8de98bd81b1eb1da31b768ef", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initChart();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "127dfa05ca8902addf4afd2dd566f334", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        // stockChartData comes from the base class. While it is null, only the base drawing runs,
        // and no grid, markers or labels are drawn.
        if (this.stockChartData == null) {
            return;
        }
        // The grid and markers are drawn before the labels, so the labels are painted on top of
        // them.
        drawGridAndMarkers(canvas);
        // The patch hook runs here, but its result does not skip the axis labels
        PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "52cad3e50da4f757ff6e992cc5056db7", new Class[]{Canvas.class}, Void.TYPE);
        drawAxisLabels(canvas);
    }

    @Override
    public final void resetState() {
    }

    public void setStockChartConfig(PredictChartConfig predictChartConfig) {
        this.chartConfig = predictChartConfig;
    }

    public void setStockChartData(SFStockChartData sFStockChartData) {
        if (PatchProxy.proxy(new Object[]{sFStockChartData}, this, changeQuickRedirect, false, "994f1a12cdcb66e62d48e35692a9838d", new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        // The data is handed to the base class setData, which is where stockChartData comes from.
        setData(sFStockChartData);
    }

    public void setStockChartType(KlinePeriod stockChartType) {
        this.stockChartType = stockChartType;
    }

    public void setStockType(MarketType marketType) {
        this.stockType = marketType;
    }

    public void setSymbol(String str) {
        this.symbol = str;
    }

    @Override
    public IndicatorType getStockChartTechType() {
        // Reports no technical indicator type to the base class.
        return IndicatorType.None;
    }

    @Override
    public PlotRect getStockViewPort() {
        return this.viewPort;
    }

    @Override
    public String getSymbol() {
        return this.symbol;
    }

    @Override
    public final boolean isChartReady() {
        // Always returns false, whatever data or config has been set.
        return false;
    }
}
