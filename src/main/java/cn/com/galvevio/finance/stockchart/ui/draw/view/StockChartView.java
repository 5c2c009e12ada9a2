/*
 * Draws the indicator panel of a stock chart and answers crosshair queries against it. Setters
 * store the symbol, market, period, indicator type and chart data, and applyChartSettings turns
 * them into axes (through IndicatorAxisHelper) and renderers (from ModelCache). In single-layer
 * mode it builds one renderer keyed by the period; otherwise it fills the layers list and attaches
 * overlay views for unsupported indicators or the large-net-volume cover. onDraw then paints grid
 * and markers, the renderers in list order, and axis labels, while the crosshair methods convert
 * between pixel positions, left-axis values and candle indices. Most methods first ask
 * PatchProxy.proxy and, when it reports isSupported, return its result instead of running their
 * own body.
 */
package cn.com.galvevio.finance.stockchart.ui.draw.view;

import app.chart3.YAxis;
import app.chart.axis.IndicatorAxisHelper;
import stockchart2.BaseStockChartView;
import app.chartutil.ChartGeometry;
import app.chartutil.DateFormatUtils;
import app.chartutil.KLineTypeChecks;
import app.support.KvStore;
import app.chartutil.StockChartUtils;
import app.chartutil.UnitUtils;
import app.chart2.AdjustMode;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import geom.pool.PooledPoint;
import indicator.IndicatorMath;
import app.log.LogHelper;
import finance.stock.MarketType;
import chart.ChartRenderer;
import app.chart.cache.ModelCache;
import app.stockchart.render.ChartLineRenderer;
import app.stockchart.render.TechBarRenderer;
import app.stock.pridaren.PridaRenData;
import app.chart.layout.PlotRect;

import skin.SkinManager;

import skin.SkinChangeListener;

import config.AppConfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.stockchart.ui.component.chart.StockChartLayout;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;
import cn.com.galvevio.finance.stockchart.ui.component.info.StockChartInfoView;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * StockChartView - 行情图核心View
 * <p>
 * 按所选指标类型创建对应的图层并绘制，支持十字线坐标查询。
 */
public class StockChartView
        extends BaseStockChartView
        implements SkinChangeListener {

    /**
     * Static, so one value is shared by every instance; it is passed to each PatchProxy.proxy call
     * below and decides whether those calls report isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only read back through getStockChartInfoView; nothing in this class assigns it, so it stays
     * null unless set from outside.
     */
    public StockChartInfoView stockChartInfoView;
    /**
     * Created in initChart and used by applyChartSettings to set the axis ranges (setupAxes in
     * single-layer mode, applyIndicatorAxes otherwise) before any renderer reads getPriceMaximum
     * or getPriceMinimum.
     */
    public IndicatorAxisHelper layerManager;

    /**
     * Created in initChart; supplies the bar, line, attach and period-keyed renderers, each
     * requested with the current viewPort and the indicator or period type.
     */
    public ModelCache rendererFactory;

    /**
     * Rebuilt by every successful multi-layer applyChartSettings and drawn front to back by
     * drawLayers, so a renderer added later paints over earlier ones; bars are always added before
     * their lines.
     */
    public final ArrayList layers = new ArrayList<>();

    /**
     * When true, applyChartSettings removes the large-net-volume cover instead of attaching it; a
     * change takes effect only on the next applyChartSettings.
     */
    public boolean isLevel2;

    /**
     * Inflated at most once, the first time the large-net-volume indicator is applied, and then
     * reattached or detached on later calls.
     */
    public ConstraintLayout largeNetVolCoverView;

    /**
     * Read once in the constructor from styled attribute index 0, defaulting to false; it picks
     * singleLayer over layers and also feeds the height computed in onMeasure.
     */
    public final boolean singleLayerMode;

    /**
     * Only used when singleLayerMode is set; it stays null until applyChartSettings runs with data
     * and a period, and drawLayers skips drawing while it is null.
     */
    public ChartRenderer singleLayer;

    /**
     * Starts as AdjustMode.None and is returned unchanged by getChartUSPremarketType.
     */
    public AdjustMode chartUsPremarketType = AdjustMode.None;

    /**
     * The symbol, market, period and indicator below are plain inputs; they take effect only when
     * applyChartSettings or onDraw next reads them.
     */
    public String symbol;
    public MarketType stockType;
    /**
     * If this is null, applyChartSettings returns without building anything or invalidating.
     */
    public KlinePeriod stockChartType;
    public IndicatorType stockChartTech;

    /**
     * Returned by isDrawingEnabled and written only by setCyqIsShowing.
     */
    public boolean cyqShowing;
    /**
     * Null until the first layout with a changed size; onLayout rebuilds it so the gradient spans
     * the current content height.
     */
    public LinearGradient priceLineShader;

    /**
     * Scratch rectangle overwritten by every getCrosshairInfo and getCandleCenterX call; its
     * contents describe only the candle most recently queried.
     */
    public final RectF highLowRect = new RectF();
    /**
     * Scratch rectangle for the open and close span of the last candle queried by
     * getCrosshairInfo.
     */
    public final RectF openCloseRect = new RectF();
    /**
     * Inflated lazily the first time an unsupported indicator is applied and reused afterwards.
     */
    public FrameLayout noSupportTipView;
    /**
     * May stay null; getStockChartConfig then falls back to the default configuration on every
     * call.
     */
    public StockChartConfig stockChartConfig;
    /**
     * Only stored and returned; nothing in this class reads it.
     */
    public PridaRenData pridaRenData;

    /**
     * Passes 0 as the default style attribute, so only attributes from XML and the theme apply.
     */
    public StockChartView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Only index 0 of the styled attributes is read, as the single-layer flag; recycle must
        // follow so the TypedArray goes back to the system pool.
        TypedArray ta = context.obtainStyledAttributes(attrs, AppConfig.stockChartViewAttrs);
        singleLayerMode = ta.getBoolean(0, false);
        ta.recycle();
        SkinManager.ThemeHolder.INSTANCE.getClass();
        // Registration is what makes onSkinChanged fire on theme changes.
        SkinManager.register(this);
    }

    // region 坐标系 API 实现

    @Override
    public final double getPriceMinimum(YAxis.AxisPosition axisDependency) {
        // Uses LEFT for the left axis and any other value, including null, for the right axis:
        // passing null compares unequal to LEFT and so reads the right axis minimum.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{axisDependency}, this, changeQuickRedirect, false, "9e6dd46f27f0064f10e69a6fab4b3e56", new Class[]{YAxis.AxisPosition.class}, Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        return (axisDependency == YAxis.AxisPosition.LEFT ? getLeftAxis() : getRightAxis()).minimum;
    }

    /**
     * Mirror of getPriceMinimum: LEFT reads the left axis maximum, any other value the right axis
     * maximum.
     */
    @Override
    public final double getPriceMaximum(YAxis.AxisPosition axisDependency) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{axisDependency}, this, changeQuickRedirect, false, "5fde3d8007febd2c1f783846bfa7a3f9", new Class[]{YAxis.AxisPosition.class}, Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        return (axisDependency == YAxis.AxisPosition.LEFT ? getLeftAxis() : getRightAxis()).maximum;
    }

    // endregion

    // region 指标数据适配

    /**
     * 根据当前指标类型设置坐标轴并创建对应的绘制图层。
     */
    @Override
    public final void applyChartSettings() {
        // Exit paths: with no data nothing happens; with no period it returns early; an
        // unsupported indicator attaches the tip view and applies the base settings without
        // invalidating; missing indicator data returns before the old layers are cleared, so they
        // stay and neither the base settings nor invalidate run. Only the full path rebuilds the
        // renderers and then calls invalidate.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a8c79166b4cb8b5380182fdad93999ce", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData sFStockChartData = stockChartData;
        if (sFStockChartData != null) {
            if (stockChartType == null) {
                return;
            }

            // Single-layer mode skips tip, cover and indicator handling entirely; the axes and the
            // renderer are chosen by the period (stockChartType), not by the indicator.
            if (singleLayerMode) {
                layerManager.setupAxes(this, sFStockChartData, stockChartType);
                singleLayer = rendererFactory.getCachedByType(viewPort, stockChartType);
                // The renderer gets its data here through setData, while the multi-layer renderers
                // below get it by direct field assignment.
                singleLayer.setData(stockChartData);
            } else {
                // 不支持当前指标时显示提示视图
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dfbf6724451430f250ef6fd38f592e3a", new Class[0], Boolean.TYPE);
                boolean booleanValue;
                if (proxy.isSupported) {
                    booleanValue = ((Boolean) proxy.result).booleanValue();
                } else {
                    // The same check onDraw uses, so an unsupported combination of indicator,
                    // period, market and symbol shows only the tip and skips drawing the layers.
                    booleanValue = ChartGeometry.isIndicatorUnsupported(stockChartTech, stockChartType, stockType, symbol);
                    FrameLayout frameLayout = noSupportTipView;
                    if (booleanValue) {
                        if (frameLayout == null) {
                            // Inflated with attachToRoot false so the view can be attached with
                            // explicit layout params below.
                            noSupportTipView = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_no_support_tech_tip, (ViewGroup) this, false);
                        }
                        // A view already attached elsewhere cannot be added again (addView throws
                        // for a child that has a parent), so any existing parent, including this
                        // view, drops it first.
                        if (noSupportTipView.getParent() != null) {
                            ((ViewGroup) noSupportTipView.getParent()).removeView(noSupportTipView);
                        }
                        // Both dimensions are -1 (MATCH_PARENT) and gravity 17 centers the tip;
                        // the same params object is passed to addView, so setting gravity after
                        // setLayoutParams still takes effect.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
                        noSupportTipView.setLayoutParams(layoutParams);
                        layoutParams.gravity = 17;
                        addView(noSupportTipView, layoutParams);
                        // This path returns right after the check, so the base settings are
                        // applied here instead of at the end of the method.
                        super.applyChartSettings();
                    } else if (frameLayout != null && frameLayout.getParent() != null) {
                        ((ViewGroup) noSupportTipView.getParent()).removeView(noSupportTipView);
                    }
                }
                // Also reached when the proxy returned true, in which case the base settings were
                // not applied in the tip block.
                if (booleanValue) {
                    return;
                }
                // 大单净量指标的遮罩视图
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "381483b92371db12ad08c0d876e667a9", new Class[0], Void.TYPE).isSupported) {
                    boolean isLevel2 = this.isLevel2;
                    // The cover is wanted only for the LargeNetVol indicator; for any other
                    // indicator it is detached if attached.
                    boolean z = stockChartTech == IndicatorType.LargeNetVol;
                    if (!z) {
                        ConstraintLayout frameLayout2 = largeNetVolCoverView;
                        if (frameLayout2 != null && frameLayout2.getParent() != null) {
                            ((ViewGroup) largeNetVolCoverView.getParent()).removeView(largeNetVolCoverView);
                        }
                    } else {
                        // Inflated and registered with SkinManager only on first use, so
                        // reattaching later neither inflates nor registers it a second time.
                        if (largeNetVolCoverView == null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_large_net_vlo_cover, (ViewGroup) this, false);
                            largeNetVolCoverView = constraintLayout;
                            SkinManager.ThemeHolder.INSTANCE.getClass();
                            SkinManager.register(constraintLayout);
                        }
                        // Level 2 users never see the cover: it is removed if attached, and
                        // otherwise attached only when it has no parent, which keeps repeated
                        // calls from adding it twice.
                        if (!isLevel2) {
                            if (largeNetVolCoverView.getParent() == null) {
                                // Height comes from the config with the single-layer flag forced
                                // to false and the current orientation; width is a fixed 80 dp,
                                // and gravity 5 pins it to the right edge.
                                int calculateStockChartHeight = getStockChartConfig().calculateStockChartHeight(getContext(), false, stockChartOrientation);
                                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(UnitUtils.dpToPx(80.0f), calculateStockChartHeight);
                                layoutParams2.gravity = 5;
                                addView(largeNetVolCoverView, layoutParams2);
                                // The search starts at the cover's new parent, this view, and
                                // climbs to the nearest StockChartLayout; if none is found the
                                // cover is not registered as a click view.
                                StockChartGestureView findGestureView = findGestureView(largeNetVolCoverView.getParent());
                                if (findGestureView != null) {
                                    findGestureView.addClickView(largeNetVolCoverView);
                                }
                            }
                        } else if (largeNetVolCoverView.getParent() != null) {
                            ((ViewGroup) largeNetVolCoverView.getParent()).removeView(largeNetVolCoverView);
                        }
                    }
                }
                // Checked before the list is cleared so a missing data set keeps the previous
                // layers on screen.
                if (!StockChartUtils.hasIndicatorData(stockChartTech, stockChartData)) {
                    return;
                }
                // The list is cleared first and the axes applied next, so every case below reads
                // the new ranges through getPriceMaximum and getPriceMinimum.
                ArrayList arrayList = this.layers;
                arrayList.clear();
                layerManager.applyIndicatorAxes(this, stockChartData, stockChartTech);
                // When this proxy is supported the cleared list stays empty, but the base settings
                // and invalidate still run.
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "948bfe3d6e590df01201d7a869a01598", new Class[0], Void.TYPE).isSupported) {
                    // The cases match on enum ordinals, so reordering IndicatorType shifts every
                    // case; ordinals not listed fall to default and leave the list empty, which
                    // draws no indicator layers.
                    switch (stockChartTech.ordinal()) {
                        case 1: {
                            // Volume bars use the left axis range; their last argument is false
                            // here and for amount, while the macd_bar, large-net-volume and
                            // net-inflow bars pass true.
                            TechBarRenderer barRenderer = rendererFactory.getBarRenderer(viewPort, stockChartTech);
                            barRenderer.data = stockChartData;
                            barRenderer.setRange(this, IndicatorMath.PriceField.volume, getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT), false);
                            arrayList.add(barRenderer);
                            // Volume moving averages are added only for line-type or time-type
                            // periods; for any other period the panel holds the bars alone.
                            if (KLineTypeChecks.isLineType(stockChartType) || KLineTypeChecks.isTimeType(stockChartType)) {
                                ArrayList fields = new ArrayList();
                                ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                                lineRenderer.data = stockChartData;
                                // Each average is toggled by a stored flag: MA5 and MA10 default
                                // on, MA20 and MA30 default off, so with nothing stored the fields
                                // are volume_ma5 and volume_ma10; with all four flags off the line
                                // renderer is still added, with no fields.
                                if (KvStore.INSTANCE.getBooleanOrDefault("key_show_vol_ma1_8.0", true)) {
                                    fields.add(IndicatorMath.PriceField.volume_ma5);
                                }
                                if (KvStore.INSTANCE.getBooleanOrDefault("key_show_vol_ma2_8.0", true)) {
                                    fields.add(IndicatorMath.PriceField.volume_ma10);
                                }
                                if (KvStore.INSTANCE.getBooleanOrDefault("key_show_vol_ma3_8.0", false)) {
                                    fields.add(IndicatorMath.PriceField.volume_ma20);
                                }
                                if (KvStore.INSTANCE.getBooleanOrDefault("key_show_vol_ma4_8.0", false)) {
                                    fields.add(IndicatorMath.PriceField.volume_ma30);
                                }
                                // The lines share the left axis range with the bars so both series
                                // sit on the same vertical scale.
                                lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                                arrayList.add(lineRenderer);
                            }
                            break;
                        }
                        case 2: {
                            // Bars for macd_bar are added before the dif and dea lines so the
                            // lines paint on top.
                            TechBarRenderer barRenderer = rendererFactory.getBarRenderer(viewPort, stockChartTech);
                            barRenderer.data = stockChartData;
                            barRenderer.setRange(this, IndicatorMath.PriceField.macd_bar, getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT), true);
                            arrayList.add(barRenderer);
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.macd_dif);
                            fields.add(IndicatorMath.PriceField.macd_dea);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 3: {
                            // Line-only cases like this one build one ChartLineRenderer whose
                            // field list, in this order, goes to setRenderParams together with the
                            // shared line colors and the left axis range.
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.kdj_k);
                            fields.add(IndicatorMath.PriceField.kdj_d);
                            fields.add(IndicatorMath.PriceField.kdj_j);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 5: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.psy);
                            fields.add(IndicatorMath.PriceField.psy_ma);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 6: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.obv);
                            fields.add(IndicatorMath.PriceField.obv_ma);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 7: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.rsi_rsi1);
                            fields.add(IndicatorMath.PriceField.rsi_rsi2);
                            fields.add(IndicatorMath.PriceField.rsi_rsi3);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 8: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.wvad);
                            fields.add(IndicatorMath.PriceField.wvad_ma);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 9: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.cci);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 10: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.roc_roc);
                            fields.add(IndicatorMath.PriceField.roc_rocma);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 11: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.wr);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 12: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.bias_bias1);
                            fields.add(IndicatorMath.PriceField.bias_bias2);
                            fields.add(IndicatorMath.PriceField.bias_bias3);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 13: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.dmi_pdi);
                            fields.add(IndicatorMath.PriceField.dmi_mdi);
                            fields.add(IndicatorMath.PriceField.dmi_adx);
                            fields.add(IndicatorMath.PriceField.dmi_adxr);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 14: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.vol_rate);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 19: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.ai_realtime);
                            // This single-series line uses a fixed color array instead of the
                            // configured line colors.
                            lineRenderer.setRenderParams(this, fields, new int[]{Color.parseColor("#508cee")}, getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 20: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.price);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 21: {
                            // 大单净量：分时类型画线，其余画柱
                            KlinePeriod chartType = this.stockChartType;
                            IndicatorMath.PriceField priceField2 = IndicatorMath.PriceField.large_net_vol;
                            if (chartType != KlinePeriod.Realtime && chartType != KlinePeriod.RealtimeDay5) {
                                TechBarRenderer barRenderer = rendererFactory.getBarRenderer(viewPort, stockChartTech);
                                barRenderer.data = stockChartData;
                                barRenderer.setRange(this, priceField2, getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT), true);
                                arrayList.add(barRenderer);
                                break;
                            }
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(priceField2);
                            lineRenderer.setRenderParams(this, fields, new int[]{Color.parseColor("#508cee")}, getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 22: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.open_interest);
                            // Open interest uses its own fixed single color.
                            lineRenderer.setRenderParams(this, fields, new int[]{Color.parseColor("#FFA100")}, getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 23: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.money_flow_extraLarge);
                            fields.add(IndicatorMath.PriceField.money_flow_large);
                            fields.add(IndicatorMath.PriceField.money_flow_middle);
                            fields.add(IndicatorMath.PriceField.money_flow_little);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 24: {
                            // Net inflow bars follow the left axis range, but the holding total
                            // line below gets its range from the data's own shareHoldingTotal
                            // minimum and maximum.
                            TechBarRenderer barRenderer = rendererFactory.getBarRenderer(viewPort, stockChartTech);
                            barRenderer.data = stockChartData;
                            barRenderer.setRange(this, IndicatorMath.PriceField.shareHolding_netIn, getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT), true);
                            arrayList.add(barRenderer);
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.shareHolding_total);
                            // Because the range comes from the data rather than the axis, the line
                            // spans the panel regardless of the scale of the bars.
                            lineRenderer.setRenderParams(this, fields, new int[]{Color.parseColor("#508cee")}, stockChartData.getMax_shareHoldingTotal(), stockChartData.getMin_shareHoldingTotal());
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 25: {
                            TechBarRenderer barRenderer = rendererFactory.getBarRenderer(viewPort, stockChartTech);
                            barRenderer.data = stockChartData;
                            // The netIn bars use the left axis while the rzrq_total line below
                            // uses the right axis, so the two series are scaled separately.
                            barRenderer.setRange(this, IndicatorMath.PriceField.rzrq_netIn, getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT), true);
                            arrayList.add(barRenderer);
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.rzrq_total);
                            lineRenderer.setRenderParams(this, fields, new int[]{Color.parseColor("#508cee")}, getPriceMaximum(YAxis.AxisPosition.RIGHT), getPriceMinimum(YAxis.AxisPosition.RIGHT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 28: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.kd_k);
                            fields.add(IndicatorMath.PriceField.kd_d);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 29: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.trix_trix);
                            fields.add(IndicatorMath.PriceField.trix_trixma);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 30: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.atr_tr);
                            fields.add(IndicatorMath.PriceField.atr_atr);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 32: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.mtm_mtm);
                            fields.add(IndicatorMath.PriceField.mtm_ma);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 33: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.vr_vr);
                            fields.add(IndicatorMath.PriceField.vr_ma);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 34: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.dma_ddd);
                            fields.add(IndicatorMath.PriceField.dma_ama);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 35: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.skdj_k);
                            fields.add(IndicatorMath.PriceField.skdj_d);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 37: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.cr_cr);
                            fields.add(IndicatorMath.PriceField.cr_crm1);
                            fields.add(IndicatorMath.PriceField.cr_crm2);
                            fields.add(IndicatorMath.PriceField.cr_crm3);
                            fields.add(IndicatorMath.PriceField.cr_crm4);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 38: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.arbr_ar);
                            fields.add(IndicatorMath.PriceField.arbr_br);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 39: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.asi_asi);
                            fields.add(IndicatorMath.PriceField.asi_asit);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 40: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.dpo_dpo);
                            fields.add(IndicatorMath.PriceField.dpo_dpo_ma);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 41: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.lon_lon);
                            fields.add(IndicatorMath.PriceField.lon_lonma);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 44: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.total_netIn);
                            fields.add(IndicatorMath.PriceField.sh_netIn);
                            fields.add(IndicatorMath.PriceField.sz_netIn);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 45: {
                            // Amount follows the volume case: bars for amount, and moving-average
                            // lines only for line or time periods.
                            TechBarRenderer barRenderer = rendererFactory.getBarRenderer(viewPort, stockChartTech);
                            barRenderer.data = stockChartData;
                            barRenderer.setRange(this, IndicatorMath.PriceField.amount, getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT), false);
                            arrayList.add(barRenderer);
                            if (KLineTypeChecks.isLineType(stockChartType) || KLineTypeChecks.isTimeType(stockChartType)) {
                                ArrayList fields = new ArrayList();
                                ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                                lineRenderer.data = stockChartData;
                                // Same defaults as for volume: MA5 and MA10 on, MA20 and MA30 off,
                                // unless stored flags say otherwise.
                                if (KvStore.INSTANCE.getBooleanOrDefault("key_show_amount_ma1_8.0", true)) {
                                    fields.add(IndicatorMath.PriceField.amount_ma5);
                                }
                                if (KvStore.INSTANCE.getBooleanOrDefault("key_show_amount_ma2_8.0", true)) {
                                    fields.add(IndicatorMath.PriceField.amount_ma10);
                                }
                                if (KvStore.INSTANCE.getBooleanOrDefault("key_show_amount_ma3_8.0", false)) {
                                    fields.add(IndicatorMath.PriceField.amount_ma20);
                                }
                                if (KvStore.INSTANCE.getBooleanOrDefault("key_show_amount_ma4_8.0", false)) {
                                    fields.add(IndicatorMath.PriceField.amount_ma30);
                                }
                                lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                                arrayList.add(lineRenderer);
                            }
                            break;
                        }
                        case 46: {
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.volumeCompare_today);
                            fields.add(IndicatorMath.PriceField.volumeCompare_yesterday);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 49: {
                            // The attach renderer is added first, and the band lines after it so
                            // they paint over it.
                            ChartRenderer attachRenderer = rendererFactory.getAttachRenderer(viewPort, stockChartTech);
                            attachRenderer.data = stockChartData;
                            arrayList.add(attachRenderer);
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.boll_attach_boll);
                            fields.add(IndicatorMath.PriceField.boll_attach_upper);
                            fields.add(IndicatorMath.PriceField.boll_attach_lower);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        case 50: {
                            // Same layout as the previous attach case, with the ene band fields.
                            ChartRenderer attachRenderer = rendererFactory.getAttachRenderer(viewPort, stockChartTech);
                            attachRenderer.data = stockChartData;
                            arrayList.add(attachRenderer);
                            ArrayList fields = new ArrayList();
                            ChartLineRenderer lineRenderer = rendererFactory.getLineRenderer(viewPort, stockChartTech);
                            lineRenderer.data = stockChartData;
                            fields.add(IndicatorMath.PriceField.ene_attach_ene);
                            fields.add(IndicatorMath.PriceField.ene_attach_upper);
                            fields.add(IndicatorMath.PriceField.ene_attach_lower);
                            lineRenderer.setRenderParams(this, fields, StockChartConfig.getLineColors(), getPriceMaximum(YAxis.AxisPosition.LEFT), getPriceMinimum(YAxis.AxisPosition.LEFT));
                            arrayList.add(lineRenderer);
                            break;
                        }
                        default:
                            break;
                    }
                }
            }
            // Reached after a rebuild in either mode; invalidate then schedules onDraw to paint
            // the new layers.
            super.applyChartSettings();
            invalidate();
        }
    }

    // endregion

    // region 十字线查询

    /**
     * 根据触摸位置计算十字线信息，磁吸开启时吸附到最近的高低开收价位置。
     *
     * @param touchX 触摸 X 坐标
     * @param touchY 触摸 Y 坐标
     * @param magnet 是否启用磁吸
     * @return 包含 x, y, 索引, 数值, 时间的 PooledPoint
     */
    public final PooledPoint getCrosshairInfo(float touchX, float touchY, boolean magnet) {
        // Maps the touch to a slot, builds the candle's high-low and open-close rectangles,
        // optionally snaps touchY to the nearest of their four edges, and converts touchY to a
        // left-axis value; returns an empty PooledPoint when there is no data.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(touchX), new Float(touchY), new Byte(magnet ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "e54fa62a7bd2e1eafc499cf25ff7bc5c", new Class[]{Float.TYPE, Float.TYPE, Boolean.TYPE}, PooledPoint.class);
        if (proxy.isSupported) {
            return (PooledPoint) proxy.result;
        }
        SFStockChartData sFStockChartData = this.stockChartData;
        if (sFStockChartData == null) {
            return new PooledPoint();
        }
        // Slot width is the content width divided by the item count; for example 300 px and 60
        // items give 5 px, and touchX 123 falls in slot floor(123 / 5) = 24.
        int length = sFStockChartData.getLength();
        PlotRect stockViewPort = getStockViewPort();
        float width = stockViewPort.getContentRect().width() / length;
        int floor = (int) Math.floor(touchX / width);
        // The candle is looked up among the visible items by slot index, read as a K-line item.
        SFStockChartItemProperty orNew = StockChartUtils.getItemOrNew(stockChartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, floor);
        YAxis.AxisPosition axisPosition = YAxis.AxisPosition.LEFT;
        double axisMaximum = getPriceMaximum(axisPosition);
        // The span of the left axis turns prices into top-down fractions; for example max 12 and
        // min 8 give a span of 4, so a high of 11 sits at (12 - 11) / 4 = 0.25 of the height.
        double d = axisMaximum - getPriceMinimum(axisPosition);
        RectF contentRect = stockViewPort.getContentRect();
        double open = orNew.getOpen();
        double close = orNew.getClose();
        double high = orNew.getHigh();
        double low = orNew.getLow();
        // Both helper calls write into the shared scratch rectangles, overwriting the values of
        // any earlier query.
        ChartGeometry.calcFractionRect(contentRect, this.highLowRect, floor, (axisMaximum - high) / d, (axisMaximum - low) / d, length);
        ChartGeometry.calcRangeBarRect(contentRect, this.openCloseRect, floor, (axisMaximum - open) / d, (axisMaximum - close) / d, length);
        // X is the center of the slot offset by the content left edge; in the 5 px example slot 24
        // gives left + 120 + 2.5.
        float f = width / 2.0f + (floor * width + stockViewPort.getContentRect().left);
        // Snapping needs both the magnet argument and the stored KEY_DRAWLINE_MAGNET flag, which
        // defaults to true when unset.
        if (magnet ? KvStore.INSTANCE.getBooleanOrDefault("KEY_DRAWLINE_MAGNET", true) : false) {
            float[] fArr = {this.highLowRect.top, this.highLowRect.bottom, this.openCloseRect.top, this.openCloseRect.bottom};
            int i2 = 0;
            // Picks the edge nearest to touchY; the comparison is strict, so on a tie the earlier
            // edge in the high, low, open, close order wins.
            for (int i3 = 1; i3 < 4; i3++) {
                if (Math.abs(fArr[i3] - touchY) < Math.abs(fArr[i2] - touchY)) {
                    i2 = i3;
                }
            }
            // Snaps only within 30 px: touchY 105 with a nearest edge at 100 becomes 100, while
            // touchY 200 with a nearest edge at 150 stays unchanged.
            if (Math.abs(fArr[i2] - touchY) <= 30.0f) {
                touchY = fArr[i2];
            }
        }
        // Y 坐标换算为左轴数值
        PatchProxyResult valueProxy = PatchProxy.proxy(new Object[]{new Float(touchY)}, this, changeQuickRedirect, false, "6f71df81592cea53eb5564a3789b08c9", new Class[]{Float.TYPE}, Double.TYPE);
        double yToValue;
        if (valueProxy.isSupported) {
            yToValue = ((Double) valueProxy.result).doubleValue();
        } else {
            double maximum = getLeftAxis().maximum;
            double minimum = getLeftAxis().minimum;
            PlotRect plotRect = viewPort;
            // Inverse of valueToY: with top 0, height 200, max 12 and min 8 there are 50 px per
            // unit, so y 50 maps to 12 - 50 / 50 = 11.
            yToValue = maximum - (touchY - plotRect.getContentRect().top) / (plotRect.getContentRect().height() / (maximum - minimum));
        }
        // The date label is built from the last item of the full data list, not from the touched
        // candle; time-type periods append the truncated time after a space.
        List dataItems = stockChartData.getDataItems();
        SFStockChartItemProperty sFStockChartItemProperty = (SFStockChartItemProperty) dataItems.get(dataItems.size() - 1);
        String normalizeDateSlash = DateFormatUtils.normalizeDateSlash(sFStockChartItemProperty.getDate());
        if (KLineTypeChecks.isTimeType(this.stockChartType)) {
            normalizeDateSlash = normalizeDateSlash + " " + DateFormatUtils.truncateToTime(sFStockChartItemProperty.getTime());
        }
        // The index counts back from the newest item: with 200 items, location 140 and slot 24 it
        // is 199 - 164 = 35.
        return PooledPoint.obtainFull(f, touchY, (dataItems.size() - 1) - (stockChartData.getLocation() + floor), yToValue, normalizeDateSlash);
    }

    /**
     * 左轴数值换算为 Y 坐标
     */
    public final float valueToY(double d) {
        // Maps a left-axis value linearly into the content rectangle: with max 12, min 8, height
        // 200 and top 10, the value 11 gives 200 / 4 * 1 + 10 = 60.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(d)}, this, changeQuickRedirect, false, "d010f7676228ab82d222df35d647b8c6", new Class[]{Double.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        double maximum = getLeftAxis().maximum;
        double minimum = getLeftAxis().minimum;
        PlotRect stockViewPort = getStockViewPort();
        return (float) (stockViewPort.getContentRect().height() / (maximum - minimum) * (maximum - d) + stockViewPort.getContentRect().top);
    }

    // endregion

    @Override
    public final void onSkinChanged() {
        // Settings are rebuilt only while the view is attached; a detached view keeps its old
        // renderers until applyChartSettings runs again.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fb75148912a373da284d70f16804e6a9", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isAttachedToWindow()) {
            applyChartSettings();
        }
    }

    // region 图层 API

    /**
     * 绘制所有图层（单层或多层）。
     *
     * @param canvas 画布
     */
    public final void drawLayers(Canvas canvas) {
        // Renderers draw in list order in multi-layer mode; in single-layer mode a null renderer
        // means nothing is drawn.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "c41ef52e2a71b6e813f44102aa593a87", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (singleLayerMode) {
            ChartRenderer chartRenderer = singleLayer;
            if (chartRenderer != null) {
                chartRenderer.draw(canvas, this);
            }
        } else {
            Iterator it = layers.iterator();
            while (it.hasNext()) {
                ((ChartRenderer) it.next()).draw(canvas, this);
            }
        }
    }

    // endregion

    // region 坐标系辅助

    /**
     * 获取蜡烛图中心 X 坐标
     *
     * @param i 蜡烛索引
     * @return 中心 X 坐标
     */
    public final float getCandleCenterX(int i) {
        // Builds the full high-low rectangle for slot i only to return its horizontal center,
        // overwriting the shared highLowRect; unlike the crosshair methods it does not check for
        // missing data.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "e9f94222f9c17ff4d6a4b427ef5b4621", new Class[]{Integer.TYPE}, Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        int length = stockChartData.getLength();
        PlotRect stockViewPort = getStockViewPort();
        SFStockChartItemProperty orNew = StockChartUtils.getItemOrNew(stockChartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, i);
        YAxis.AxisPosition axisPosition = YAxis.AxisPosition.LEFT;
        double axisMaximum = getPriceMaximum(axisPosition);
        double range = axisMaximum - getPriceMinimum(axisPosition);
        RectF contentRect = stockViewPort.getContentRect();
        double high = orNew.getHigh();
        double low = orNew.getLow();
        ChartGeometry.calcFractionRect(contentRect, this.highLowRect, i, (axisMaximum - high) / range, (axisMaximum - low) / range, length);
        return highLowRect.centerX();
    }

    /**
     * 根据数值、索引和时间获取十字线信息；时间不为空时按时间定位 X 坐标，找不到则放到可视区域之外。
     */
    public final PooledPoint getCrosshairInfoAt(double d, int i, String str) {
        // Returns an empty PooledPoint without data; otherwise y comes from valueToY(d), and the
        // returned point carries i, d and str exactly as given.
        Object[] objArr = {new Integer(i), new Double(d), str};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "5c302b064d5d3e420faf30f519874057", new Class[]{Integer.TYPE, Double.TYPE, String.class}, PooledPoint.class);
        if (proxy.isSupported) {
            return (PooledPoint) proxy.result;
        }
        SFStockChartData sFStockChartData = stockChartData;
        if (sFStockChartData == null) {
            return new PooledPoint();
        }
        int length = sFStockChartData.getLength();
        PlotRect stockViewPort = getStockViewPort();
        float width = stockViewPort.getContentRect().width() / length;
        float f3;
        // With a label, the x slot is the matching item index minus i minus the scroll location;
        // without one, it is i minus the location.
        if (!TextUtils.isEmpty(str)) {
            List dataItems = stockChartData.getDataItems();
            int i3 = -1;
            // Searches from newest to oldest, building each label the same way getCrosshairInfo
            // does, so the first match found is the latest item with that label.
            for (int size = dataItems.size() - 1; size >= 0; size--) {
                SFStockChartItemProperty sFStockChartItemProperty = (SFStockChartItemProperty) dataItems.get(size);
                String normalizeDateSlash = DateFormatUtils.normalizeDateSlash(sFStockChartItemProperty.getDate());
                if (KLineTypeChecks.isTimeType(stockChartType)) {
                    normalizeDateSlash = normalizeDateSlash + " " + DateFormatUtils.truncateToTime(sFStockChartItemProperty.getTime());
                }
                if (TextUtils.equals(str, normalizeDateSlash)) {
                    i3 = size;
                    break;
                }
            }
            if (i3 == -1) {
                // An unmatched label puts x at -10, left of the content area, so the point lands
                // off the visible chart.
                f3 = -10.0f;
            } else {
                float left = stockViewPort.getContentRect().left;
                float f2 = i3 - i;
                f3 = width / 2.0f + (f2 * width + left) - stockChartData.getLocation() * width;
            }
        } else {
            float left = stockViewPort.getContentRect().left;
            float f2 = i;
            // For example a 5 px slot, left 0, location 140 and i 150 give 2.5 + 750 - 700 = 52.5.
            f3 = width / 2.0f + (f2 * width + left) - stockChartData.getLocation() * width;
        }
        return PooledPoint.obtainFull(f3, valueToY(d), i, d, str);
    }

    /**
     * 向上查找所在 StockChartLayout 的手势视图
     */
    public final StockChartGestureView findGestureView(ViewParent viewParent) {
        // Climbs the parent chain recursively; the first StockChartLayout ancestor supplies the
        // answer, and reaching the top without one returns null.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewParent}, this, changeQuickRedirect, false, "7d782ad5c3876cdc5e99102fff5b0534", new Class[]{ViewParent.class}, StockChartGestureView.class);
        if (proxy.isSupported) {
            return (StockChartGestureView) proxy.result;
        }
        if (viewParent == null) {
            return null;
        }
        if (viewParent instanceof StockChartLayout) {
            return ((StockChartLayout) viewParent).getStockChartGestureView();
        }
        return findGestureView(viewParent.getParent());
    }

    // endregion

    /**
     * 筹码分布是否正在显示
     */
    @Override
    public final boolean isDrawingEnabled() {
        // Set only through setCyqIsShowing.
        return cyqShowing;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The base view draws first; indicator content is skipped when there is no data or the
        // same unsupported check used in applyChartSettings fails.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "26395c784377c52d9d848932747b1cf5", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        boolean isTechUnsupported = ChartGeometry.isIndicatorUnsupported(stockChartTech, stockChartType, stockType, symbol);
        if (this.stockChartData != null && !isTechUnsupported) {
            // Grid and markers, then layers, then axis labels, so labels paint over the series; an
            // exception is logged and ends drawing for that frame, skipping any remaining step.
            try {
                drawGridAndMarkers(canvas);
                drawLayers(canvas);
                drawAxisLabels(canvas);
            } catch (Exception e2) {
                LogHelper.error("StockChartView", "行情图绘制异常", e2);
            }
        }
    }

    @Override
    @SuppressLint({"DrawAllocation"})
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {new Byte(z ? (byte) 1 : (byte) 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        // When proxied, neither the base layout nor the shader update runs.
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "d80e45ddf86bf40b81c5afae7f504194", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(z, i, i2, i3, i4);
        // The shader is rebuilt only when the layout changed, as a vertical gradient from the top
        // to the bottom of the content rectangle, clamped outside it.
        if (z) {
            RectF contentRect = getStockViewPort().getContentRect();
            float f2 = contentRect.left;
            this.priceLineShader = new LinearGradient(f2, contentRect.top, f2, contentRect.bottom, Color.parseColor("#2651A7FF"), Color.parseColor("#0051A7FF"), Shader.TileMode.CLAMP);
        }
    }

    @Override
    public final void onMeasure(int i, int i2) {
        Object[] objArr = {new Integer(i), new Integer(i2)};
        // When proxied, no measurement happens at all.
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "19f9309bf25019d9d381d64e74d3069a", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(i, i2);
        // 1073741824 is MeasureSpec.EXACTLY; for any other height mode the height comes from the
        // config using the single-layer flag and orientation, while the width keeps the spec size.
        if (View.MeasureSpec.getMode(i2) != 1073741824) {
            int calculateStockChartHeight = getStockChartConfig().calculateStockChartHeight(getContext(), singleLayerMode, stockChartOrientation);
            setMeasuredDimension(View.MeasureSpec.getSize(i), calculateStockChartHeight);
        } else {
            // For an exact height the base measurement is simply run a second time.
            super.onMeasure(i, i2);
        }
    }

    @Override
    public final void initChart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "19b1e85e55f862fe45ec3abdcbb657e6", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base setup runs first; a later call replaces the renderer source and axis helper,
        // dropping whatever they held.
        super.initChart();
        rendererFactory = new ModelCache();
        layerManager = new IndicatorAxisHelper();
    }

    @Override
    public final boolean isChartReady() {
        // Returns the single-layer flag fixed in the constructor.
        return singleLayerMode;
    }

    @Override
    public AdjustMode getChartUSPremarketType() {
        return chartUsPremarketType;
    }

    public LinearGradient getPriceLineShader() {
        return priceLineShader;
    }

    @Override
    public StockChartConfig getStockChartConfig() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "89aa4ea59f6e814d8fc842c45d9fb14d", new Class[0], StockChartConfig.class);
        if (proxy.isSupported) {
            return (StockChartConfig) proxy.result;
        }
        // The fallback is not stored, so every call with no config set asks StockChartConfig for
        // the default again.
        if (stockChartConfig == null) {
            return StockChartConfig.getDefaultStockChartConfig();
        }
        return stockChartConfig;
    }

    public StockChartInfoView getStockChartInfoView() {
        return stockChartInfoView;
    }

    @Override
    public IndicatorType getStockChartTechType() {
        return stockChartTech;
    }

    @Override
    public KlinePeriod getStockChartType() {
        return stockChartType;
    }

    @Override
    public MarketType getStockType() {
        return stockType;
    }

    @Override
    public PlotRect getStockViewPort() {
        // Returns the same viewPort field that applyChartSettings passes to the renderer factory.
        return viewPort;
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    public PridaRenData getPridaRenData() {
        return pridaRenData;
    }

    public void setChartUsPremarketType(AdjustMode usR1Type) {
        // Only stored; read back through getChartUSPremarketType.
        chartUsPremarketType = usR1Type;
    }

    @Override
    public void setCyqIsShowing(boolean z) {
        cyqShowing = z;
    }

    public void setIsLevel2(boolean z) {
        isLevel2 = z;
    }

    public void setStockChartConfig(StockChartConfig stockChartConfig2) {
        stockChartConfig = stockChartConfig2;
    }

    public void setStockChartData(SFStockChartData sFStockChartData) {
        if (PatchProxy.proxy(new Object[]{sFStockChartData}, this, changeQuickRedirect, false, "19bb8d6675dd5ea641d37a6810d26a37", new Class[]{SFStockChartData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hands the data to the base setData; renderers are not rebuilt until applyChartSettings
        // runs.
        setData(sFStockChartData);
    }

    public void setStockChartTech(IndicatorType indicatorType) {
        // Like the other setters here, this only stores the value; the next applyChartSettings or
        // onDraw picks it up.
        stockChartTech = indicatorType;
    }

    public void setStockChartType(KlinePeriod kLineType) {
        stockChartType = kLineType;
    }

    public void setStockType(MarketType marketType) {
        stockType = marketType;
    }

    public void setSymbol(String str) {
        symbol = str;
    }

    public void setPridaRenData(PridaRenData pridaRenData2) {
        pridaRenData = pridaRenData2;
    }
}
