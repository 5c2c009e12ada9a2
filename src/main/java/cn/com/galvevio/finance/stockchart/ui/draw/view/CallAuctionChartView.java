/*
 * Draws a stock chart in one of two modes, picked once at construction from a boolean XML
 * attribute. In callAuctionMode, applyChartSettings sets up the axes for chartType and hands the
 * data to one cached ChartRenderer. Otherwise, when techType is Volume, it builds two
 * TechBarRenderer instances for the callauction_mat and callauction_unmat price fields, both
 * bounded by the left axis. applyChartSettings needs initChart to have created chartBuilder and
 * chartRenderer, and data to be set; onDraw then draws the grid, the renderers and the axis labels
 * in that order. Many methods first ask PatchProxy whether an installed patch handles the call,
 * and return the patch result when it does.
 */
package cn.com.galvevio.finance.stockchart.ui.draw.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.stockchart.ui.component.info.StockChartInfoView;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;

import app.chart.axis.IndicatorAxisHelper;
import app.chart3.YAxis;
import app.chart.cache.ModelCache;
import app.chart.layout.PlotRect;
import app.stockchart.render.TechBarRenderer;
import chart.ChartRenderer;
import finance.stock.MarketType;
import indicator.IndicatorMath;
import stockchart2.BaseStockChartView;
import config.AppConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CallAuctionChartView extends BaseStockChartView {
    /**
     * Static handle passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction. It selects the draw path, whether x-axis labels show, the
     * isChartReady result and how the height is measured.
     */
    public final boolean callAuctionMode;
    /**
     * Created in initChart. It hands out renderers cached by viewport and by type, so repeated
     * applyChartSettings calls reuse them.
     */
    public ModelCache chartBuilder;
    /**
     * Despite the field name, this is an IndicatorAxisHelper: it configures the axes and draws
     * nothing.
     */
    public IndicatorAxisHelper chartRenderer;
    public StockChartConfig chartConfig;
    public KlinePeriod chartType;
    /**
     * Read only in onMeasure, where its size multiplies the height outside callAuctionMode.
     */
    public List<IndicatorType> techTypes = new ArrayList();
    /**
     * Outside callAuctionMode, renderers are built only when this equals IndicatorType.Volume.
     */
    public IndicatorType techType;
    /**
     * Assigned only by applyChartSettings in callAuctionMode, so it stays null until that first
     * run.
     */
    public ChartRenderer callAuctionDrawer;
    /**
     * Rebuilt by each applyChartSettings call outside callAuctionMode; onDraw iterates it in
     * insertion order.
     */
    public final ArrayList renderers;
    public MarketType stockType;
    public String symbol;

    @Override
    public final double getPriceMinimum(YAxis.AxisPosition axisPosition) {
        // Ignores axisPosition and returns the left axis minimum, as getPriceMaximum does with the
        // maximum.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{axisPosition}, this, changeQuickRedirect, false, "04e88277d812836be6afb3f927ef50dc", new Class[]{YAxis.AxisPosition.class}, Double.TYPE);
        return proxy.isSupported ? ((Double) proxy.result).doubleValue() : getLeftAxis().minimum;
    }

    @Override
    public final double getPriceMaximum(YAxis.AxisPosition axisPosition) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{axisPosition}, this, changeQuickRedirect, false, "bc66b0ab8c73e98bd4ab9b8283b47ef0", new Class[]{YAxis.AxisPosition.class}, Double.TYPE);
        // Returns the left axis maximum whatever axisPosition is passed. The setRange calls below
        // pass this value before getPriceMinimum.
        return proxy.isSupported ? ((Double) proxy.result).doubleValue() : getLeftAxis().maximum;
    }

    @Override
    public final void initChart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "841c6f0e2cb8de41ad1373bdd442c591", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base initChart runs first, then the axis helper and renderer cache are created. The
        // x-axis labels are drawn only in callAuctionMode.
        super.initChart();
        this.chartBuilder = new ModelCache();
        this.chartRenderer = new IndicatorAxisHelper();
        getXAxis().drawLabels = this.callAuctionMode;
    }

    @Override
    public final void applyChartSettings() {
        // Does nothing, not even invalidate, while stockChartData is null, so data must be set
        // before this has any effect.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "52197f1aaa805e8fee4a75c858091f78", new Class[0], Void.TYPE).isSupported && this.stockChartData != null) {
            if (this.callAuctionMode) {
                PlotRect plotRect = this.viewPort;
                // Axes are configured for the current chartType before the cached drawer for this
                // viewport and chartType receives the data.
                this.chartRenderer.setupAxes(this, this.stockChartData, this.chartType);
                this.callAuctionDrawer = this.chartBuilder.getCachedByType(plotRect, this.chartType);
                this.callAuctionDrawer.setData(this.stockChartData);
            } else {
                // Cleared first so that repeated calls do not stack duplicate renderers.
                this.renderers.clear();
                // For any techType other than Volume the list stays empty, and onDraw draws only
                // the grid and labels.
                if (this.techType == IndicatorType.Volume) {
                    IndicatorAxisHelper indicatorAxisHelper = this.chartRenderer;
                    SFStockChartData sFStockChartData = this.stockChartData;
                    IndicatorType indicatorType = IndicatorType.CallAuction_Realtime;
                    // Axes must be applied first: the setRange calls below read the left axis
                    // bounds through getPriceMaximum and getPriceMinimum.
                    indicatorAxisHelper.applyIndicatorAxes(this, sFStockChartData, indicatorType);
                    // If a patch handles this block, no renderer is added and the list stays
                    // empty.
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6dc90033f91d6586cae628a9e923380b", new Class[0], Void.TYPE).isSupported) {
                        // The first bar renderer comes from the cache keyed by viewport and
                        // CallAuction_Realtime. The second is created fresh on every call.
                        TechBarRenderer cachedRenderer = this.chartBuilder.getBarRenderer(this.viewPort, indicatorType);
                        cachedRenderer.data = this.stockChartData;
                        cachedRenderer.setRange(this, IndicatorMath.PriceField.callauction_mat, getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT), false);
                        this.renderers.add(cachedRenderer);
                        TechBarRenderer techBarRenderer = new TechBarRenderer(this.viewPort);
                        techBarRenderer.data = this.stockChartData;
                        techBarRenderer.setRange(this, IndicatorMath.PriceField.callauction_unmat, getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT), false);
                        this.renderers.add(techBarRenderer);
                    }
                }
            }
            // The base settings apply after the renderers are prepared, and invalidate schedules
            // onDraw with the new state.
            super.applyChartSettings();
            invalidate();
        }
    }

    @Override
    public final boolean isChartReady() {
        // Readiness here is just the mode flag, so a view outside callAuctionMode always reports
        // false.
        return this.callAuctionMode;
    }

    @Override
    public StockChartConfig getStockChartConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f82ef0f2dc180bc29b9ff3641a03b523", new Class[0], StockChartConfig.class);
        if (proxy.isSupported) {
            return (StockChartConfig) proxy.result;
        }
        // A default config is created lazily on first use, unless setStockChartConfig supplied one
        // earlier.
        if (this.chartConfig == null) {
            this.chartConfig = new StockChartConfig();
        }
        return this.chartConfig;
    }

    @Override
    public IndicatorType getStockChartTechType() {
        // Returns CallAuction_Realtime whatever techType holds.
        return IndicatorType.CallAuction_Realtime;
    }

    @Override
    public KlinePeriod getStockChartType() {
        return this.chartType;
    }

    @Override
    public MarketType getStockType() {
        return this.stockType;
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
    public final void onDraw(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "e58e234a82f4556d5cc3b7dc451e8b0a", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            super.onDraw(canvas);
            // Without data nothing is drawn beyond the base onDraw. With data, the labels are
            // drawn last so they sit on top of the grid and bars.
            if (this.stockChartData != null) {
                drawGridAndMarkers(canvas);
                if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "bf99870a42ccfb5e519e76bf37dc2910", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                    if (this.callAuctionMode) {
                        ChartRenderer chartRenderer2 = this.callAuctionDrawer;
                        // Null until applyChartSettings has run in this mode, so an early draw
                        // skips the renderer.
                        if (chartRenderer2 != null) {
                            chartRenderer2.draw(canvas, this);
                        }
                    } else {
                        Iterator it = this.renderers.iterator();
                        while (it.hasNext()) {
                            ChartRenderer chartRenderer3 = (ChartRenderer) it.next();
                            chartRenderer3.draw(canvas, this);
                        }
                    }
                }
                drawAxisLabels(canvas);
            }
        }
    }

    public CallAuctionChartView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.renderers = new ArrayList();
        // Reads the styleable attributes declared by AppConfig.callAuctionChart from the XML
        // attribute set.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, AppConfig.callAuctionChart);
        // Attribute index 0 of AppConfig.callAuctionChart, false when absent. The array is
        // recycled right after the read.
        this.callAuctionMode = obtainStyledAttributes.getBoolean(0, false);
        obtainStyledAttributes.recycle();
    }

    public void setStockChartConfig(StockChartConfig stockChartConfig) {
        this.chartConfig = stockChartConfig;
    }

    public void setStockChartData(SFStockChartData sFStockChartData) {
        if (!PatchProxy.proxy(new Object[]{sFStockChartData}, this, changeQuickRedirect, false, "b0d92db758adcf18112096234a606a9b", new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            setData(sFStockChartData);
        }
    }

    public void setStockChartType(KlinePeriod klinePeriod) {
        this.chartType = klinePeriod;
    }

    public void setStockType(MarketType marketType) {
        this.stockType = marketType;
    }

    public void setSymbol(String str) {
        this.symbol = str;
    }

    @Override
    public final void onMeasure(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<?>[] clsArr = new Class[2];
        clsArr[0] = Integer.TYPE;
        clsArr[1] = Integer.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "796348d6c8599b5c5bc233f269bb5ffa", clsArr, Void.TYPE).isSupported) {
            super.onMeasure(i, i2);
            StockChartConfig stockChartConfig = getStockChartConfig();
            Context context = getContext();
            // Width is taken from the measure spec and height from the config. Outside
            // callAuctionMode, largeTextSize is added and the sum multiplied by the number of
            // techTypes. Example: base 200 and largeTextSize 40 give 240, so two types give 480
            // and an empty list gives 0.
            int chartHeight = stockChartConfig.calculateStockChartHeight(context, this.callAuctionMode, this.stockChartOrientation);
            if (!this.callAuctionMode) {
                chartHeight = (int) (chartHeight + StockChartInfoView.largeTextSize);
            }
            if (!this.callAuctionMode) {
                chartHeight *= this.techTypes.size();
            }
            setMeasuredDimension(View.MeasureSpec.getSize(i), chartHeight);
        }
    }
}
