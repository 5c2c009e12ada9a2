/*
 * Builds the row of coloured text tags shown above a stock chart pane. Realtime charts get price,
 * change, average or lead price and an optional comparison security; K-line charts get main-chart
 * indicator values; attached panes get their sub-indicator values. updateInfo is the entry point:
 * it clamps the data position to the last valid item, then fillMainInfoTags either builds
 * main-chart tags for single-layer views or hands off to fillTechTags, and each branch ends in
 * tagGroup.setTags. refresh sets up the header, buttons and title, and it replays the
 * isPridaRenShown and isPreviewMode flags stored by updateButtons. volumeColor and amountColor
 * carry the previous bar colour into getBarColor, and every method except setStockChartOrientation
 * first offers the call to PatchProxy and skips its own body when the redirect reports it as
 * supported.
 */
package cn.com.galvevio.finance.stockchart.ui.component.info;

import app.chart2.AdjustMode;
import app.chart2.ChartDataHelper;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chartutil.ChartColors;
import app.chartutil.ChartGeometry;
import app.chartutil.KLineTypeChecks;
import app.chartutil.MmkvCache;
import app.chartutil.QuoteFormat;
import app.chartutil.StockChartUtils;
import app.chartutil.StockTypeUtils;
import app.chartutil.UnitUtils;
import app.context.Formats;
import app.data.IndicatorConfig;
import app.stock.pridaren.ChartTypeFilter;
import app.stock.pridaren.PridaRenData;
import app.stockchart.api.StockChartSource;
import chart2.ViewConfig;
import finance.stock.MarketType;
import stockchart2.BaseStockChartView;
import skin.SkinManager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A LinearLayout whose children come from the inflated layout. The layout must supply every id
 * looked up in the constructor, because the later methods use those fields without null checks.
 */
public class StockChartInfoView extends LinearLayout {

    /**
     * Static redirect passed to the PatchProxy.proxy calls on this class's methods. The anonymous
     * Runnable posted by updateInfo declares its own field of the same name, and the lead-index
     * walk-back passes StockChartUtils' field instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives the indicator title. updateTitle writes the upper-cased indicator label,
     * updateTechVisibility writes the main indicator label unchanged, and refresh sets its size in
     * pixels from titleTextSize.
     */
    public TextView techNameView;

    /**
     * refresh hides this in landscape or when click-to-change is disabled in the chart config; no
     * method in this class makes it visible again.
     */
    public ImageView arrowView;

    /**
     * Holds the title and arrow. updateTitle and updateTechVisibility toggle its visibility, the
     * constructor gives it a drawable background, and refresh may replace that with a transparent
     * colour.
     */
    public LinearLayout techLayout;

    /**
     * Target of every setTags call in this class. refresh points its chartView at the current
     * chart, and clearTexts empties it for hidden main indicators and unsupported sub-indicators.
     */
    public StockChartInfoTagGroup tagGroup;

    /**
     * Last colour computed for the volume bar tag. It is passed back into getBarColor as
     * lastColor, so a realtime tick with no price change keeps the previous colour. updateInfo
     * resets it to 0 before each fill.
     */
    public int volumeColor = 0;

    /**
     * Same role as volumeColor, but for the amount (turnover) pane. It is reset to 0 by updateInfo
     * and rewritten in the amount case of fillTechTags.
     */
    public int amountColor = 0;

    /**
     * Visibility is decided only in updateButtons, from preview mode, the comparison flag, the
     * chart period, the market and the config switch.
     */
    public TextView forecastButton;

    /**
     * Visible only while the chart period is KlinePeriod.DayKBBI; updateButtons sets it on every
     * call.
     */
    public TextView bsStarBuyView;

    /**
     * An android.content.res.Configuration orientation value set through setStockChartOrientation.
     * Until it is set it holds 0, which is Configuration.ORIENTATION_UNDEFINED, so the
     * landscape-only branches in refresh and updateButtons stay off.
     */
    public int orientation;

    /**
     * 10dp converted to pixels once, when the class loads. refresh applies it with
     * TypedValue.COMPLEX_UNIT_PX so the pixel value is not scaled a second time.
     */
    public static final int titleTextSize = UnitUtils.dpToPx(10f);

    public static final float largeTextSize = UnitUtils.dpToPx(20f);

    /**
     * Shown only in landscape K-line views when the cached "key_land_attach_show" flag is false;
     * see updateButtons.
     */
    public LinearLayout attachLayout;

    /**
     * Shows the stored price-adjustment type text. Its visibility and text are both set in
     * updateButtons.
     */
    public TextView fuquanView;

    /**
     * Last value given to updateButtons. refresh passes it back in, so a refresh keeps the
     * comparison state without the caller supplying it again.
     */
    public boolean isPridaRenShown;

    /**
     * Last preview flag given to updateButtons, replayed by refresh in the same way as
     * isPridaRenShown.
     */
    public boolean isPreviewMode;

    /**
     * Passes defStyleAttr 0 to LinearLayout. The inflate call uses this view as parent with
     * attachToRoot true, so the child views exist before the findViewById lookups below.
     */
    public StockChartInfoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater.from(context).inflate(R.layout.layout_sotck_chart_info, this, true);

        // The lookups run only when PatchProxy does not report the call as supported. In the
        // supported case the redirect is responsible for the fields, and they stay null if it does
        // not assign them.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2cf6466c8b55a2226728ba153f62bfc5", new Class[0], Void.TYPE).isSupported) {
            techNameView = (TextView) findViewById(R.id.stock_chart_info_tech_name);
            arrowView = (ImageView) findViewById(R.id.stock_chart_info_tech_arrow);
            techLayout = (LinearLayout) findViewById(R.id.stock_chart_info_tech_layout);
            // Sets the default background for the title area. refresh may later set it to colour 0
            // and strip its left padding.
            techLayout.setBackgroundResource(R.drawable.stock_chart_tech_bg);

            tagGroup = (StockChartInfoTagGroup) findViewById(R.id.stock_chart_info_tag_layout);

            forecastButton = (TextView) findViewById(R.id.day_forecast_button);
            bsStarBuyView = (TextView) findViewById(R.id.tv_bs_star_buy);

            attachLayout = (LinearLayout) findViewById(R.id.attach_show_layout);

            fuquanView = (TextView) findViewById(R.id.fuquan_tv);
        }
    }

    /**
     * Fills tagGroup for the attached indicator pane named by techType, using the item at pos
     * among chartData's visible items. The switch is on techType.ordinal(), so reordering the
     * IndicatorType constants changes which case runs; an ordinal with no case leaves the current
     * tags untouched. Many cases share one shape: a neutral tag with the configured parameters in
     * brackets, then one tag per plotted line coloured by StockChartConfig.getLineColor(n) in
     * drawing order, each showing "--" when the item has no model.
     */
    public final void fillTechTags(BaseStockChartView chartView, int pos, boolean isLatest, SFStockChartData chartData, IndicatorType techType) {
        // The boolean is boxed as a Byte of 1 or 0 to fit the proxy's Object array, matching
        // Boolean.TYPE in the class array. When the redirect handles the call, nothing below runs.
        if (PatchProxy.proxy(new Object[]{chartView, new Integer(pos), new Byte(isLatest ? (byte) 1 : (byte) 0), chartData, techType}, this, changeQuickRedirect, false, "2a3174d3828bb087bf240fe20d6ceee9", new Class[]{BaseStockChartView.class, Integer.TYPE, Boolean.TYPE, SFStockChartData.class, IndicatorType.class}, Void.TYPE).isSupported) {
            return;
        }

        // Needs a StockChartView. Any other BaseStockChartView throws ClassCastException here, and
        // when updateInfo is the caller its catch block takes it.
        StockChartView stockChartView = (StockChartView) chartView;
        switch (techType.ordinal()) {
            case 1: {
                // volume
                KlinePeriod chartType = stockChartView.getStockChartType();

                // The tag starts with the neutral colour. Realtime charts keep it, while the
                // K-line branch overwrites it with the rise/fall bar colour from getBarColor.
                ViewConfig volTag = new ViewConfig();
                volTag.setWidth(ChartColors.getNeutralConfigColor());
                // Realtime and five-day realtime charts show a single volume figure with no
                // moving-average tags.
                if (chartType == KlinePeriod.Realtime || chartType == KlinePeriod.RealtimeDay5) {
                    SFStockChartItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartItemProperty.class, pos);
                    double volume;
                    // With isLatest set, the figure is the volume of the one item at pos.
                    // Otherwise it is an aggregate chosen by the premarket adjust mode below.
                    if (isLatest) {
                        volume = itemProperty.getVolume();
                    } else {
                        AdjustMode adjustMode = stockChartView.getChartUSPremarketType();
                        // Under All, Front and Back, the quote's premarketVolume is used only for
                        // Front with premarket status "2" or Back with status "3". Every other
                        // combination, including All and a missing quote, sums the visible items.
                        // Modes outside these three fall back to chartData.getTotalVolume().
                        if (adjustMode == AdjustMode.All || adjustMode == AdjustMode.Front || adjustMode == AdjustMode.Back) {
                            SFStockObject stockObject = StockChartUtils.getStockObject(stockChartView.getStockType(), stockChartView.getSymbol());
                            if (stockObject != null && (adjustMode == AdjustMode.Front && ChartDataHelper.getPremarketStatus(stockObject).equals("2") || adjustMode == AdjustMode.Back && ChartDataHelper.getPremarketStatus(stockObject).equals("3"))) {
                                volume = stockObject.premarketVolume;
                            } else {
                                volume = StockChartUtils.sumVolume(chartData.getVisibleDataItems());
                            }
                        } else {
                            volume = chartData.getTotalVolume();
                        }
                    }
                    volTag.setLabel("  " + QuoteFormat.formatVolume(volume, false));
                    tagGroup.setTags(volTag);
                } else {
                    // K-line charts read a SFStockChartKLineItemProperty, which carries both the
                    // bar volume and the per-period volume moving averages. The code dereferences
                    // the result without a null check.
                    SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                    volTag.setLabel("  " + QuoteFormat.formatVolume(property.getVolume(), false));
                    // The assignment stores the computed colour in volumeColor as well as on the
                    // tag, so the next call can pass it back to getBarColor as lastColor.
                    volTag.setWidth(volumeColor = getBarColor(chartView, pos, volumeColor));
                    // Maps a moving-average period to its value at this item. A null map skips all
                    // MA tags.
                    Map<Integer, Double> value = property.getVolume_ma_value();
                    List<ViewConfig> tagList = new ArrayList<>();
                    tagList.add(volTag);
                    // Only chart types that KLineTypeChecks reports as line or time types get MA
                    // tags. Any other K-line type shows the volume tag alone.
                    if ((KLineTypeChecks.isLineType(chartType) || KLineTypeChecks.isTimeType(chartType))) {
                        if (value != null) {
                            List<Integer> volumeMATechConfig = chartData.getVolumeMATechConfig();
                            if (volumeMATechConfig != null) {
                                // index walks volumeMATechConfig separately from i. It advances
                                // only when a line is both switched on and has a value, so the
                                // periods are taken in the order of the displayed lines.
                                int index = 0;
                                for (int i = 0; i < 4; i++) {
                                    // Reads "key_show_vol_ma1_8.0" through "key_show_vol_ma4_8.0".
                                    // The default is true only for i below 2, so the first two
                                    // lines show until the user changes them.
                                    boolean isShow = MmkvCache.getBoolean(String.format("key_show_vol_ma%d_8.0", i + 1), i < 2);
                                    if (isShow) {
                                        // volumeMATechConfig needs at least as many entries as
                                        // there are shown lines with values. Otherwise get throws,
                                        // which ends the method before setTags.
                                        Integer key = volumeMATechConfig.get(index);
                                        Double selValue = value.get(key);
                                        if (selValue != null) {
                                            ViewConfig maTag = new ViewConfig();
                                            // Colour follows the line slot i, not index. A hidden
                                            // earlier line therefore does not shift the colours of
                                            // the later ones.
                                            maTag.setWidth(StockChartConfig.getLineColor(i));
                                            // Only the first MA tag carries the "MA" prefix. The
                                            // example above yields "  MA5:…" followed by "  10:…".
                                            maTag.setLabel((index == 0 ? "  MA" : "  ") + key + ":" + QuoteFormat.formatVolume(selValue, false));
                                            tagList.add(maTag);
                                            index++;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Converts the list to an array for the varargs setTags. The volume tag is
                    // always first.
                    tagGroup.setTags(tagList.toArray(new ViewConfig[0]));
                }

                break;
            }
            case 2: {
                // MACD
                SFStockChartItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartItemProperty.class, pos);
                // Opening neutral tag for the MACD parameters. With a config of 12, 26 and 9 it
                // reads "  [12,26,9]"; with no config only the two leading spaces remain.
                ViewConfig labelTag = new ViewConfig();
                labelTag.setWidth(ChartColors.getNeutralConfigColor());

                SFStockChartTechModel.TechQuintGValues macdTechConfig = chartData.getMacdTechConfig();
                String macdParam = "";
                if (macdTechConfig != null) {
                    // The (int) casts drop any fractional part of the configured parameters; a
                    // parameter of 9.0 prints as 9.
                    macdParam = "[" + (int) macdTechConfig.param1 + "," + (int) macdTechConfig.param2 + "," + (int) macdTechConfig.param3 + "]";
                }
                labelTag.setLabel("  " + macdParam);
                ViewConfig macdTag = new ViewConfig();
                macdTag.setWidth(StockChartConfig.getLineColor(2));

                SFStockChartTechModel.TechSextEValues value = property.getMacd();
                // The MACD tag reads field c, DIFF reads a and DEA reads b of the same model, all
                // with 3 digits. Line colours 2, 0 and 1 are used in that tag order.
                macdTag.setLabel("  MACD:" + (value == null ? "--" : QuoteFormat.formatWithDigits(value.c, 3)));
                ViewConfig diffTag = new ViewConfig();
                diffTag.setWidth(StockChartConfig.getLineColor(0));
                diffTag.setLabel("  DIFF:" + (value == null ? "--" : QuoteFormat.formatWithDigits(value.a, 3)));
                ViewConfig deaTag = new ViewConfig();
                deaTag.setWidth(StockChartConfig.getLineColor(1));
                deaTag.setLabel("  DEA:" + (value != null ? QuoteFormat.formatWithDigits(value.b, 3) : "--"));
                tagGroup.setTags(labelTag, macdTag, diffTag, deaTag);

                break;
            }
            case 3: {
                // KDJ
                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                // KDJ uses a K-line item. Its three values are formatted with 2 digits through
                // formatOrDash, so an unusable number shows a dash just like a missing model.
                ViewConfig labelTag = new ViewConfig();
                labelTag.setWidth(ChartColors.getNeutralConfigColor());
                SFStockChartTechModel.TechQuintGValues kdjTechConfig = chartData.getKdjTechConfig();
                SFStockChartTechModel.TechTripleJValues kdj = property.getKdj();
                String kdjParam = "";
                if (kdjTechConfig != null) {
                    kdjParam = "[" + (int) kdjTechConfig.param1 + "," + (int) kdjTechConfig.param2 + "," + (int) kdjTechConfig.param3 + "]";
                }
                labelTag.setLabel("  " + kdjParam);
                ViewConfig kTag = new ViewConfig();
                kTag.setWidth(StockChartConfig.getLineColor(0));
                // K, D and J take line colours 0, 1 and 2 from the first, second and third fields
                // of the KDJ model.
                kTag.setLabel("  K:" + (kdj == null ? "--" : QuoteFormat.formatOrDash(kdj.first, 2, true)));
                ViewConfig dTag = new ViewConfig();
                dTag.setWidth(StockChartConfig.getLineColor(1));
                dTag.setLabel("  D:" + (kdj == null ? "--" : QuoteFormat.formatOrDash(kdj.second, 2, true)));
                ViewConfig jTag = new ViewConfig();
                jTag.setWidth(StockChartConfig.getLineColor(2));
                jTag.setLabel("  J:" + (kdj != null ? QuoteFormat.formatOrDash(kdj.third, 2, true) : "--"));
                tagGroup.setTags(labelTag, kTag, dTag, jTag);

                break;
            }
            case 5: {
                // PSY
                SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                // The parameter tag for PSY shows two parameters only; param3 of the config is not
                // printed.
                ViewConfig psyTag = new ViewConfig();
                psyTag.setWidth(ChartColors.getNeutralConfigColor());
                SFStockChartTechModel.TechQuintGValues psyTechConfig = chartData.getPsyTechConfig();
                SFStockChartTechModel.TechQuintEValues psyModel = itemProperty.getPsy();
                String psyParam = "";
                if (psyTechConfig != null) {
                    psyParam = "[" + (int) psyTechConfig.param1 + "," + (int) psyTechConfig.param2 + "]";
                }
                psyTag.setLabel("  " + psyParam);

                ViewConfig psy1Tag = new ViewConfig();
                psy1Tag.setWidth(StockChartConfig.getLineColor(0));
                // PSY and PSYMA come from one model. If that model is null, both show "--".
                psy1Tag.setLabel("  PSY:" + (psyModel == null ? "--" : QuoteFormat.formatOrDash(psyModel.psyValue, 2, true)));
                ViewConfig psy2Tag = new ViewConfig();
                psy2Tag.setWidth(StockChartConfig.getLineColor(1));
                psy2Tag.setLabel("  PSYMA:" + (psyModel != null ? QuoteFormat.formatOrDash(psyModel.psyMa, 2, true) : "--"));
                tagGroup.setTags(psyTag, psy1Tag, psy2Tag);
                break;
            }
            case 6: {
                // OBV
                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                // OBV prints the fixed label "[30]" whatever the configuration holds.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(ChartColors.getNeutralConfigColor());
                holderTag.setLabel("  [30]");
                SFStockChartTechModel.TechQuadFValues obv = property.getObv();
                ViewConfig obvTag = new ViewConfig();
                obvTag.setWidth(StockChartConfig.getLineColor(0));
                // OBV values use formatCompactAmount with "--" as its fallback, rather than the
                // fixed-digit formatting used by most other indicators.
                obvTag.setLabel("  OBV:" + (obv == null ? "--" : QuoteFormat.formatCompactAmount(obv.obv, "--")));
                ViewConfig obvMaTag = new ViewConfig();
                obvMaTag.setWidth(StockChartConfig.getLineColor(1));
                obvMaTag.setLabel("  OBVMA:" + (obv != null ? QuoteFormat.formatCompactAmount(obv.obvMa, "--") : "--"));
                tagGroup.setTags(holderTag, obvTag, obvMaTag);
                break;
            }
            case 7: {
                // RSI
                SFStockChartTechModel.TechFifteenValues rsi;
                // Line-visible chart types read RSI from a K-line item, and all others read it
                // from a realtime item. The realtime item lets RSI appear on intraday charts.
                if (KLineTypeChecks.isVisibleType(chartView.getStockChartType())) {
                    SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                    rsi = property.getRsi();
                } else {
                    SFStockChartRealtimeItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartRealtimeItemProperty.class, pos);
                    rsi = property.getRsi();
                }

                ViewConfig labelTag = new ViewConfig();
                labelTag.setWidth(ChartColors.getNeutralConfigColor());
                SFStockChartTechModel.TechQuintGValues rsiTechConfig = chartData.getRsiTechConfig();
                // The bracket joins param2 and param3 with ", " and the earlier parameters with
                // ",". With config 6, 12 and 24 it reads "  [6,12, 24]".
                String rsiParam = rsiTechConfig == null ? "" : "[" + (int) rsiTechConfig.param1 + "," + (int) rsiTechConfig.param2 + ", " + (int) rsiTechConfig.param3 + "]";
                labelTag.setLabel("  " + rsiParam);
                ViewConfig rsi1Tag = new ViewConfig();
                rsi1Tag.setWidth(StockChartConfig.getLineColor(0));
                // Only the first line is prefixed "RSI". With the config above the three tags read
                // "  RSI6:…", "  12:…" and "  24:…"; without a config they read "  RSI:…", "  :…"
                // and "  :…".
                rsi1Tag.setLabel("  RSI" + (rsiTechConfig == null ? "" : String.valueOf((int) rsiTechConfig.param1)) + ":" + (rsi == null ? "--" : QuoteFormat.formatOrDash(rsi.rsi1, 2, true)));
                ViewConfig rsi2Tag = new ViewConfig();
                rsi2Tag.setWidth(StockChartConfig.getLineColor(1));
                rsi2Tag.setLabel("  " + (rsiTechConfig == null ? "" : String.valueOf((int) rsiTechConfig.param2)) + ":" + (rsi == null ? "--" : QuoteFormat.formatOrDash(rsi.rsi2, 2, true)));
                ViewConfig rsi3Tag = new ViewConfig();
                rsi3Tag.setWidth(StockChartConfig.getLineColor(2));
                rsi3Tag.setLabel("  " + (rsiTechConfig != null ? String.valueOf((int) rsiTechConfig.param3) : "") + ":" + (rsi != null ? QuoteFormat.formatOrDash(rsi.rsi3, 2, true) : "--"));
                tagGroup.setTags(labelTag, rsi1Tag, rsi2Tag, rsi3Tag);

                break;
            }
            case 8: {
                // WVAD
                SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                // The WVAD parameter tag shows the two configured periods; WVAD has no third
                // parameter here.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(ChartColors.getNeutralConfigColor());

                SFStockChartTechModel.TechQuintGValues wvadTechConfig = chartData.getWvadTechConfig();
                SFStockChartTechModel.TechQuintDValues wvad = itemProperty.getWvad();
                String wvadParam = wvadTechConfig == null ? "" : "[" + (int) wvadTechConfig.param1 + "," + (int) wvadTechConfig.param2 + "]";
                holderTag.setLabel("  " + wvadParam);
                ViewConfig wvadTag = new ViewConfig();
                wvadTag.setWidth(StockChartConfig.getLineColor(0));
                wvadTag.setLabel("  WVAD:" + (wvad == null ? "--" : QuoteFormat.formatOrDash(wvad.c, 2, true)));
                ViewConfig wvadMaTag = new ViewConfig();
                wvadMaTag.setWidth(StockChartConfig.getLineColor(1));
                // The moving-average tag takes param2 as its suffix, e.g. "  WVADMA6:…" for a
                // param2 of 6. It reads field d of the model, while WVAD itself reads field c.
                wvadMaTag.setLabel("  WVADMA" + (wvadTechConfig != null ? String.valueOf((int) wvadTechConfig.param2) : "") + ":" + (wvad != null ? QuoteFormat.formatOrDash(wvad.d, 2, true) : "--"));
                tagGroup.setTags(holderTag, wvadTag, wvadMaTag);

                break;
            }
            case 9: {
                // CCI
                SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                // CCI has a single parameter and a single value tag.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(ChartColors.getNeutralConfigColor());

                SFStockChartTechModel.TechQuintGValues cciTechConfig = chartData.getCciTechConfig();
                SFStockChartTechModel.TechTripleHValues cci = itemProperty.getCci();
                String cciParam = "";
                if (cciTechConfig != null) {
                    cciParam = "[" + (int) cciTechConfig.param1 + "]";
                }
                holderTag.setLabel("  " + cciParam);
                ViewConfig cciTag = new ViewConfig();
                cciTag.setWidth(StockChartConfig.getLineColor(0));
                cciTag.setLabel("  CCI:" + (cci != null ? QuoteFormat.formatOrDash(cci.a, 2, true) : "--"));
                tagGroup.setTags(holderTag, cciTag);

                break;
            }
            case 10: {
                // ROC
                SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                // ROC shows two parameters, then ROC and its moving average from the same model.
                ViewConfig rocTag = new ViewConfig();
                rocTag.setWidth(ChartColors.getNeutralConfigColor());
                SFStockChartTechModel.TechQuintGValues rocTechConfig = chartData.getRocTechConfig();
                SFStockChartTechModel.TechTripleGValues rocModel = itemProperty.getRoc();
                String rocParam = "";
                if (rocTechConfig != null) {
                    rocParam = "[" + (int) rocTechConfig.param1 + "," + (int) rocTechConfig.param2 + "]";
                }
                rocTag.setLabel("  " + rocParam);

                ViewConfig roc1Tag = new ViewConfig();
                roc1Tag.setWidth(StockChartConfig.getLineColor(0));
                roc1Tag.setLabel("  ROC:" + (rocModel == null ? "--" : QuoteFormat.formatOrDash(rocModel.roc, 2, true)));
                ViewConfig roc2Tag = new ViewConfig();
                roc2Tag.setWidth(StockChartConfig.getLineColor(1));
                roc2Tag.setLabel("  ROCMA:" + (rocModel != null ? QuoteFormat.formatOrDash(rocModel.rocMa, 2, true) : "--"));
                tagGroup.setTags(rocTag, roc1Tag, roc2Tag);
                break;
            }
            case 11: {
                // WR
                SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                // The WR parameter tag shows only param1.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(ChartColors.getNeutralConfigColor());

                SFStockChartTechModel.TechQuintGValues wrTechConfig = chartData.getWrTechConfig();
                SFStockChartTechModel.TechSingleDValue wr = itemProperty.getWr();
                String wrParam = "";
                if (wrTechConfig != null) {
                    wrParam = "[" + (int) wrTechConfig.param1 + "]";
                }
                holderTag.setLabel("  " + wrParam);

                ViewConfig wrTag = new ViewConfig();
                wrTag.setWidth(StockChartConfig.getLineColor(0));
                // WR uses the instrument's price precision from QuoteFormat.getPrecision rather
                // than a fixed 2 digits.
                wrTag.setLabel("  WR:" + (wr != null ? QuoteFormat.formatOrDash(wr.a, QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol()), true) : "--"));
                tagGroup.setTags(holderTag, wrTag);

                break;
            }
            case 12: {
                // BIAS
                SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                // BIAS builds its labels like RSI: three periods, with the "BIAS" prefix only on
                // the first.
                ViewConfig biasTag = new ViewConfig();
                biasTag.setWidth(ChartColors.getNeutralConfigColor());
                SFStockChartTechModel.TechQuintGValues biasTechConfig = chartData.getBiasTechConfig();
                SFStockChartTechModel.TechSextDValues biasModel = itemProperty.getBias();
                String biasParam = biasTechConfig == null ? "" : "[" + (int) biasTechConfig.param1 + "," + (int) biasTechConfig.param2 + "," + (int) biasTechConfig.param3 + "]";
                biasTag.setLabel("  " + biasParam);

                ViewConfig bias1Tag = new ViewConfig();
                bias1Tag.setWidth(StockChartConfig.getLineColor(0));
                // The null test uses biasModel, while the values are read through a fresh
                // getBias() call on the same item.
                bias1Tag.setLabel("  BIAS" + (biasTechConfig == null ? "" : String.valueOf((int) biasTechConfig.param1)) + ":" + (biasModel == null ? "--" : QuoteFormat.formatOrDash(itemProperty.getBias().first, 2, true)));
                ViewConfig bias2Tag = new ViewConfig();
                bias2Tag.setWidth(StockChartConfig.getLineColor(1));
                bias2Tag.setLabel("  " + (biasTechConfig == null ? "" : String.valueOf((int) biasTechConfig.param2)) + ":" + (biasModel == null ? "--" : QuoteFormat.formatOrDash(itemProperty.getBias().second, 2, true)));
                ViewConfig bias3Tag = new ViewConfig();
                bias3Tag.setWidth(StockChartConfig.getLineColor(2));
                bias3Tag.setLabel("  " + (biasTechConfig != null ? String.valueOf((int) biasTechConfig.param3) : "") + ":" + (biasModel != null ? QuoteFormat.formatOrDash(itemProperty.getBias().third, 2, true) : "--"));
                tagGroup.setTags(biasTag, bias1Tag, bias2Tag, bias3Tag);
                break;
            }
            case 13: {
                // DMI
                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                // DMI shows two parameters and four value tags in line colours 0 to 3.
                ViewConfig labelTag = new ViewConfig();
                labelTag.setWidth(ChartColors.getNeutralConfigColor());
                SFStockChartTechModel.TechQuintGValues dmiTechConfig = chartData.getDmiTechConfig();
                SFStockChartTechModel.TechDozenValues dmiModel = property.getDmi();
                String dmiParam = "";
                if (dmiTechConfig != null) {
                    dmiParam = "[" + (int) dmiTechConfig.param1 + "," + (int) dmiTechConfig.param2 + "]";
                }
                labelTag.setLabel("  " + dmiParam);

                ViewConfig pdiTag = new ViewConfig();
                pdiTag.setWidth(StockChartConfig.getLineColor(0));
                // All four DMI values use formatWithDigits with 2 digits, so the tags show the
                // figures as given rather than passing them through formatOrDash.
                pdiTag.setLabel("  +DI:" + (dmiModel == null ? "--" : QuoteFormat.formatWithDigits(dmiModel.plusDi, 2)));
                ViewConfig mdiTag = new ViewConfig();
                mdiTag.setWidth(StockChartConfig.getLineColor(1));
                mdiTag.setLabel("  -DI:" + (dmiModel == null ? "--" : QuoteFormat.formatWithDigits(dmiModel.minusDi, 2)));
                ViewConfig adxTag = new ViewConfig();
                adxTag.setWidth(StockChartConfig.getLineColor(2));
                adxTag.setLabel("  +ADX:" + (dmiModel == null ? "--" : QuoteFormat.formatWithDigits(dmiModel.avgDx, 2)));
                ViewConfig adxrTag = new ViewConfig();
                adxrTag.setWidth(StockChartConfig.getLineColor(3));
                adxrTag.setLabel("  +ADXR:" + (dmiModel != null ? QuoteFormat.formatWithDigits(dmiModel.adxr, 2) : "--"));
                tagGroup.setTags(labelTag, pdiTag, mdiTag, adxTag, adxrTag);

                break;
            }
            case 14: {
                // volume rate
                double rate = 0.0;
                // Volume ratio prefers the realtime item's own value. Only when that is null does
                // it consider the live quote.
                SFStockChartTechModel.TechSingleBValue value = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartRealtimeItemProperty.class, pos).getVolRate();
                if (value != null) {
                    rate = value.value;
                } else {
                    SFStockObject stockObject = StockChartUtils.getStockObject(chartView.getStockType(), chartView.getSymbol());
                    // The quote's volumeRate is used only when the quote exists, isScience or
                    // isSecondBoard holds, and isLatest is false. In every other case rate stays
                    // 0.0, and that value is what gets formatted.
                    boolean showRate = stockObject != null && (stockObject.isScience() || stockObject.isSecondBoard());
                    if (!isLatest && showRate) {
                        rate = stockObject.volumeRate();
                    }
                }
                ViewConfig volTag = new ViewConfig();
                volTag.setWidth(StockChartConfig.getLineColor(0));
                volTag.setLabel("  量比:" + QuoteFormat.formatWithDigits(rate, 2));
                tagGroup.setTags(volTag);
                break;
            }
            case 19: {
                // price index
                SFStockChartTechModel.TechSingleValue aiRealtime = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartRealtimeItemProperty.class, pos).getAiRealtime();
                // A single tag with a fixed colour, read from a realtime item. The value is
                // formatted with the instrument's price precision and no third-argument flag.
                ViewConfig aTag = new ViewConfig();
                aTag.setWidth(Color.parseColor("#508cee"));
                aTag.setLabel("  价位指数:" + (aiRealtime != null ? "  " + QuoteFormat.formatOrDash(aiRealtime.value, QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol()), false) : "--"));
                tagGroup.setTags(aTag);
                break;
            }
            case 21: {
                // large order net volume
                SFStockChartTechModel.TechSingleCValue largeNetVol = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartItemProperty.class, pos).getLargeNetVol();
                // Large-order net volume is read from the base item property and shown with 3
                // digits, or "--" when it is missing.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(Color.parseColor("#508cee"));
                holderTag.setLabel("  " + (largeNetVol != null ? QuoteFormat.formatWithDigits(largeNetVol.value, 3) : "--"));
                tagGroup.setTags(holderTag);
                break;
            }
            case 22: {
                // open interest
                SFStockChartItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartItemProperty.class, pos);

                // Open interest is formatted with formatVolume, passing true as the second
                // argument where the volume pane passes false.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(Color.parseColor("#FFA100"));
                holderTag.setLabel("  " + QuoteFormat.formatVolume(itemProperty.getOpenInterest(), true));
                tagGroup.setTags(holderTag);

                break;
            }
            case 23: {
                // money flow
                SFStockChartTechModel.TechQuadDValues moneyFlow = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartRealtimeItemProperty.class, pos).getMoneyFlow();
                // Four net-inflow tiers, each formatted with formatLargeNumber to 2 digits. They
                // use line colours 0 to 3, and all show "--" when the item has no money-flow
                // model.
                ViewConfig superLargeTag = new ViewConfig();
                superLargeTag.setWidth(StockChartConfig.getLineColor(0));
                superLargeTag.setLabel("  特:" + (moneyFlow == null ? "--" : QuoteFormat.formatLargeNumber(moneyFlow.mostNetIn, 2, true)));
                ViewConfig largeTag = new ViewConfig();
                largeTag.setWidth(StockChartConfig.getLineColor(1));
                largeTag.setLabel("  大:" + (moneyFlow == null ? "--" : QuoteFormat.formatLargeNumber(moneyFlow.bigNetIn, 2, true)));
                ViewConfig mediumTag = new ViewConfig();
                mediumTag.setWidth(StockChartConfig.getLineColor(2));
                mediumTag.setLabel("  中:" + (moneyFlow == null ? "--" : QuoteFormat.formatLargeNumber(moneyFlow.middleNetIn, 2, true)));
                ViewConfig smallTag = new ViewConfig();
                smallTag.setWidth(StockChartConfig.getLineColor(3));
                smallTag.setLabel("  小:" + (moneyFlow != null ? QuoteFormat.formatLargeNumber(moneyFlow.littleNetIn, 2, true) : "--"));
                tagGroup.setTags(superLargeTag, largeTag, mediumTag, smallTag);
                break;
            }
            case 24: {
                // share holding
                SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(),
                        SFStockChartKLineItemProperty.class, pos);
                // A missing share-holding model is replaced by a new empty instance. The three
                // tags then format that instance's field values instead of checking for null.
                SFStockChartTechModel.TechTripleFValues stockHoldingTechModel = itemProperty.getShareHolding();

                if (stockHoldingTechModel == null)
                    stockHoldingTechModel = new SFStockChartTechModel.TechTripleFValues();

                ViewConfig aTag = new ViewConfig();
                aTag.setWidth(ChartColors.getNeutralConfigColor());
                aTag.setLabel("  净流入:" + QuoteFormat.formatCompactAmount(stockHoldingTechModel.a, "--"));

                ViewConfig bTag = new ViewConfig();
                bTag.setWidth(Color.parseColor("#508cee"));
                bTag.setLabel("  累计持股:" + QuoteFormat.formatCompactAmount(stockHoldingTechModel.b, "--"));

                ViewConfig cTag = new ViewConfig();
                cTag.setWidth(ChartColors.getNeutralConfigColor());
                String cStr = QuoteFormat.formatCompactAmount(stockHoldingTechModel.c, "--");
                // "%" is appended only when formatCompactAmount produced something other than its
                // "--" fallback, so a missing ratio never reads "--%".
                cTag.setLabel("  持股比:" + (!TextUtils.equals(cStr, "--") ? cStr + "%" : cStr));

                tagGroup.setTags(aTag, bTag, cTag);
                break;
            }
            case 25: {
                // margin trading
                SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(),
                        SFStockChartKLineItemProperty.class, pos);
                // Margin-trading data takes the same replace-if-null path as share holding, and
                // the same three-tag layout.
                SFStockChartTechModel.TechTripleEValues rzrqTechModel = itemProperty.getRzrq();

                if (rzrqTechModel == null)
                    rzrqTechModel = new SFStockChartTechModel.TechTripleEValues();

                ViewConfig aTag = new ViewConfig();
                aTag.setWidth(ChartColors.getNeutralConfigColor());
                aTag.setLabel("  融资净流入:" + QuoteFormat.formatCompactAmount(rzrqTechModel.a, "--"));

                ViewConfig bTag = new ViewConfig();
                bTag.setWidth(Color.parseColor("#508cee"));
                bTag.setLabel("  融资余额:" + QuoteFormat.formatCompactAmount(rzrqTechModel.b, "--"));

                ViewConfig cTag = new ViewConfig();
                cTag.setWidth(ChartColors.getNeutralConfigColor());
                String cStr = QuoteFormat.formatCompactAmount(rzrqTechModel.c, "--");
                // Same percent rule as the share-holding ratio: a "--" result is left without the
                // suffix.
                cTag.setLabel("  占流通市值比:" + (!TextUtils.equals(cStr, "--") ? cStr + "%" : cStr));

                tagGroup.setTags(aTag, bTag, cTag);
                break;
            }
            case 28: {
                // KD
                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                // KD shows three configured parameters but only two values, K and D.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(ChartColors.getNeutralConfigColor());
                SFStockChartTechModel.TechQuintGValues kdTechConfig = chartData.getKdTechConfig();
                SFStockChartTechModel.TechPairBValues kd = property.getKd();
                String kdParam = "";
                if (kdTechConfig != null) {
                    kdParam = "[" + (int) kdTechConfig.param1 + "," + (int) kdTechConfig.param2 + "," + (int) kdTechConfig.param3 + "]";
                }
                holderTag.setLabel("  " + kdParam);
                ViewConfig kTag = new ViewConfig();
                kTag.setWidth(StockChartConfig.getLineColor(0));
                kTag.setLabel("  K:" + (kd == null ? "--" : QuoteFormat.formatOrDash(kd.first, 2, true)));
                ViewConfig dTag = new ViewConfig();
                dTag.setWidth(StockChartConfig.getLineColor(1));
                dTag.setLabel("  D:" + (kd != null ? QuoteFormat.formatOrDash(kd.second, 2, true) : "--"));
                tagGroup.setTags(holderTag, kTag, dTag);
                break;
            }
            case 29: {
                // TRIX
                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                // TRIX and TRIXMA pass false as the third formatOrDash argument, where most other
                // oscillators pass true.
                ViewConfig trixTag = new ViewConfig();
                trixTag.setWidth(ChartColors.getNeutralConfigColor());
                SFStockChartTechModel.TechQuintGValues trixTechConfig = chartData.getTrixTechConfig();
                SFStockChartTechModel.TechQuadCValues trixModel = property.getTrix();
                String trixParam = "";
                if (trixTechConfig != null) {
                    trixParam = "[" + (int) trixTechConfig.param1 + "," + (int) trixTechConfig.param2 + "]";
                }
                trixTag.setLabel("  " + trixParam);

                ViewConfig trix1Tag = new ViewConfig();
                trix1Tag.setWidth(StockChartConfig.getLineColor(0));
                trix1Tag.setLabel("  TRIX:" + (trixModel == null ? "--" : QuoteFormat.formatOrDash(trixModel.trix, 2, false)));
                ViewConfig trix2Tag = new ViewConfig();
                trix2Tag.setWidth(StockChartConfig.getLineColor(1));
                trix2Tag.setLabel("  TRIXMA:" + (trixModel != null ? QuoteFormat.formatOrDash(trixModel.maTrix, 2, false) : "--"));
                tagGroup.setTags(trixTag, trix1Tag, trix2Tag);
                break;
            }
            case 30: {
                // ATR
                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                // ATR shows one parameter, then TR and ATR with 3 digits each.
                ViewConfig labelTag = new ViewConfig();
                labelTag.setWidth(ChartColors.getNeutralConfigColor());
                SFStockChartTechModel.TechQuintGValues atrTechConfig = chartData.getAtrTechConfig();
                SFStockChartTechModel.TechTripleDValues atrModel = property.getAtr();
                String atrParam = "";
                if (atrTechConfig != null) {
                    atrParam = "[" + (int) atrTechConfig.param1 + "]";
                }
                labelTag.setLabel("  " + atrParam);

                ViewConfig trTag = new ViewConfig();
                trTag.setWidth(StockChartConfig.getLineColor(0));
                trTag.setLabel("  TR:" + (atrModel == null ? "--" : QuoteFormat.formatOrDash(atrModel.tr, 3, false)));
                ViewConfig atrTag = new ViewConfig();
                atrTag.setWidth(StockChartConfig.getLineColor(1));
                atrTag.setLabel("  ATR:" + (atrModel != null ? QuoteFormat.formatOrDash(atrModel.atr, 3, false) : "--"));

                tagGroup.setTags(labelTag, trTag, atrTag);

                break;
            }
            case 32: {
                // MTM
                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                // MTM, VR, DMA, CR, AR/BR, DPO and the ENE overlay format their values with the
                // instrument's price precision, not a fixed digit count.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(ChartColors.getNeutralConfigColor());
                SFStockChartTechModel.TechQuintGValues mtmTechConfig = chartData.getMtmTechConfig();
                SFStockChartTechModel.TechTripleCValues mtm = property.getMtm();
                String mtmParam = "";
                if (mtmTechConfig != null) {
                    mtmParam = "[" + (int) mtmTechConfig.param1 + "," + (int) mtmTechConfig.param2 + "]";
                }
                holderTag.setLabel("  " + mtmParam);
                ViewConfig mtmTag = new ViewConfig();
                mtmTag.setWidth(StockChartConfig.getLineColor(0));
                mtmTag.setLabel("  MTM:" + (mtm == null ? "--" : QuoteFormat.formatOrDash(mtm.value, QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol()), true)));
                ViewConfig mtmMaTag = new ViewConfig();
                mtmMaTag.setWidth(StockChartConfig.getLineColor(1));
                mtmMaTag.setLabel("  MTMMA:" + (mtm != null ? QuoteFormat.formatOrDash(mtm.average, QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol()), true) : "--"));
                tagGroup.setTags(holderTag, mtmTag, mtmMaTag);
                break;
            }
            case 33: {
                // VR
                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                // VR shows one parameter, then VR and VRMA using the instrument's precision.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(ChartColors.getNeutralConfigColor());

                SFStockChartTechModel.TechQuintGValues vrTechConfig = chartData.getVrTechConfig();
                SFStockChartTechModel.TechTripleBValues vrModel = property.getVr();
                String vrParam = "";
                if (vrTechConfig != null) {
                    vrParam = "[" + (int) vrTechConfig.param1 + "]";
                }
                holderTag.setLabel("  " + vrParam);

                ViewConfig vrTag = new ViewConfig();
                vrTag.setWidth(StockChartConfig.getLineColor(0));
                vrTag.setLabel("  VR:" + (vrModel == null ? "--" : QuoteFormat.formatOrDash(vrModel.vr, QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol()), true)));

                ViewConfig vr1Tag = new ViewConfig();
                vr1Tag.setWidth(StockChartConfig.getLineColor(1));
                vr1Tag.setLabel("  VRMA:" + (vrModel != null ? QuoteFormat.formatOrDash(vrModel.maVr, QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol()), true) : "--"));

                tagGroup.setTags(holderTag, vrTag, vr1Tag);
                break;
            }
            case 34: {
                // DMA
                SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                // The DMA value tags are labelled DDD and AMA and read the model's value and
                // average fields.
                ViewConfig dmaTag = new ViewConfig();
                dmaTag.setWidth(ChartColors.getNeutralConfigColor());
                SFStockChartTechModel.TechQuintGValues dmaTechConfig = chartData.getDmaTechConfig();
                SFStockChartTechModel.TechQuintBValues dmaModel = itemProperty.getDma();
                String dmaParam = "";
                if (dmaTechConfig != null) {
                    dmaParam = "[" + (int) dmaTechConfig.param1 + "," + (int) dmaTechConfig.param2 + "," + (int) dmaTechConfig.param3 + "]";
                }
                dmaTag.setLabel("  " + dmaParam);
                ViewConfig dd1Tag = new ViewConfig();
                dd1Tag.setWidth(StockChartConfig.getLineColor(0));
                dd1Tag.setLabel("  DDD:" + (dmaModel == null ? "--" : QuoteFormat.formatOrDash(dmaModel.value, QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol()), true)));
                ViewConfig dd2Tag = new ViewConfig();
                dd2Tag.setWidth(StockChartConfig.getLineColor(1));
                dd2Tag.setLabel("  AMA:" + (dmaModel != null ? QuoteFormat.formatOrDash(dmaModel.average, QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol()), true) : "--"));
                tagGroup.setTags(dmaTag, dd1Tag, dd2Tag);
                break;
            }
            case 35: {
                // SKDJ
                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                // SKDJ shows two parameters, then K and D from kValue and dValue with 2 digits.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(ChartColors.getNeutralConfigColor());

                SFStockChartTechModel.TechQuintGValues skdjTechConfig = chartData.getSkdjTechConfig();
                SFStockChartTechModel.TechQuadBValues skdjModel = property.getSkdj();
                String skdjParam = "";
                if (skdjTechConfig != null) {
                    skdjParam = "[" + (int) skdjTechConfig.param1 + "," + (int) skdjTechConfig.param2 + "]";
                }
                holderTag.setLabel("  " + skdjParam);
                ViewConfig skdj1Tag = new ViewConfig();
                skdj1Tag.setWidth(StockChartConfig.getLineColor(0));
                skdj1Tag.setLabel("  K:" + (skdjModel == null ? "--" : QuoteFormat.formatOrDash(skdjModel.kValue, 2, true)));
                ViewConfig skdj2Tag = new ViewConfig();
                skdj2Tag.setWidth(StockChartConfig.getLineColor(1));
                skdj2Tag.setLabel("  D:" + (skdjModel != null ? QuoteFormat.formatOrDash(skdjModel.dValue, 2, true) : "--"));

                tagGroup.setTags(holderTag, skdj1Tag, skdj2Tag);

                break;
            }
            case 37: {
                // CR
                SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                // CR prints five configured parameters. Its five value tags use line colours 0 to
                // 4.
                ViewConfig crParamTag = new ViewConfig();
                crParamTag.setWidth(ChartColors.getNeutralConfigColor());
                SFStockChartTechModel.TechQuintGValues crTechConfig = chartData.getCrTechConfig();
                SFStockChartTechModel.TechTetradecaValues crModel = itemProperty.getCr();
                String crParam = "";
                if (crTechConfig != null) {
                    crParam = "[" + (int) crTechConfig.param1 + "," + (int) crTechConfig.param2 + "," + (int) crTechConfig.param3 + "," + (int) crTechConfig.param4 + "," + (int) crTechConfig.param5 + "]";
                }
                crParamTag.setLabel("  " + crParam);
                ViewConfig cr1Tag = new ViewConfig();

                cr1Tag.setWidth(StockChartConfig.getLineColor(0));

                // The precision is looked up once and shared by all five CR tags.
                int precision = QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol());

                cr1Tag.setLabel("  CR:" + (crModel == null ? "--" : QuoteFormat.formatOrDash(crModel.value, precision, true)));
                ViewConfig ma1Tag = new ViewConfig();
                ma1Tag.setWidth(StockChartConfig.getLineColor(1));
                ma1Tag.setLabel("  MA1:" + (crModel == null ? "--" : QuoteFormat.formatOrDash(crModel.ma1, precision, true)));
                ViewConfig ma2Tag = new ViewConfig();
                ma2Tag.setWidth(StockChartConfig.getLineColor(2));
                ma2Tag.setLabel("  MA2:" + (crModel == null ? "--" : QuoteFormat.formatOrDash(crModel.ma2, precision, true)));
                ViewConfig ma3Tag = new ViewConfig();
                ma3Tag.setWidth(StockChartConfig.getLineColor(3));
                ma3Tag.setLabel("  MA3:" + (crModel == null ? "--" : QuoteFormat.formatOrDash(crModel.ma3, precision, true)));
                ViewConfig ma4Tag = new ViewConfig();
                ma4Tag.setWidth(StockChartConfig.getLineColor(4));
                ma4Tag.setLabel("  MA4:" + (crModel != null ? QuoteFormat.formatOrDash(crModel.ma4, precision, true) : "--"));

                tagGroup.setTags(crParamTag, cr1Tag, ma1Tag, ma2Tag, ma3Tag, ma4Tag);
                break;
            }
            case 38: {
                // AR BR
                SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                // AR/BR shows one parameter and two values, both at the instrument's precision.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(ChartColors.getNeutralConfigColor());

                SFStockChartTechModel.TechQuintGValues arbrTechConfig = chartData.getArbrTechConfig();
                SFStockChartTechModel.TechPairExValues arbrModel = itemProperty.getArbr();

                String arbrParam = "";
                if (arbrTechConfig != null) {
                    arbrParam = "[" + (int) arbrTechConfig.param1 + "]";
                }

                holderTag.setLabel("  " + arbrParam);
                int precision = QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol());

                ViewConfig arTag = new ViewConfig();
                arTag.setWidth(StockChartConfig.getLineColor(0));
                arTag.setLabel("  AR:" + (arbrModel == null ? "--" : QuoteFormat.formatOrDash(arbrModel.ar, precision, true)));
                ViewConfig brTag = new ViewConfig();
                brTag.setWidth(StockChartConfig.getLineColor(1));
                brTag.setLabel("  BR:" + (arbrModel != null ? QuoteFormat.formatOrDash(arbrModel.br, precision, true) : "--"));
                tagGroup.setTags(holderTag, arTag, brTag);
                break;
            }
            case 39: {
                // ASI
                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                // ASI and ASIT go through formatLargeNumber with the instrument's precision, so
                // large cumulative values can take a compact form.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(ChartColors.getNeutralConfigColor());

                SFStockChartTechModel.TechQuintGValues asiTechConfig = chartData.getAsiTechConfig();
                SFStockChartTechModel.TechQuadValues asiModel = property.getAsi();

                String asiParam = "";
                if (asiTechConfig != null) {
                    asiParam = "[" + (int) asiTechConfig.param1 + "," + (int) asiTechConfig.param2 + "]";
                }
                holderTag.setLabel("  " + asiParam);

                int precision = QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol());
                ViewConfig asiTag = new ViewConfig();
                asiTag.setWidth(StockChartConfig.getLineColor(0));
                asiTag.setLabel("  ASI:" + (asiModel == null ? "--" : QuoteFormat.formatLargeNumber(asiModel.asi, precision, true)));
                ViewConfig asitTag = new ViewConfig();
                asitTag.setWidth(StockChartConfig.getLineColor(1));
                asitTag.setLabel("  ASIT:" + (asiModel != null ? QuoteFormat.formatLargeNumber(asiModel.maAsi, precision, true) : "--"));

                tagGroup.setTags(holderTag, asiTag, asitTag);
                break;
            }
            case 40: {
                // DPO
                SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                // The DPO parameter tag shows two periods; the values are DPO and its moving
                // average.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(ChartColors.getNeutralConfigColor());

                SFStockChartTechModel.TechQuintGValues dpoAndMadpoTechConfig = chartData.getDpoTechConfig();
                SFStockChartTechModel.TechQuintExValues dpoAndMadpo = itemProperty.getDpo();
                String dpoAndMadpoParam = "";
                if (dpoAndMadpoTechConfig != null) {
                    dpoAndMadpoParam = "[" + (int) dpoAndMadpoTechConfig.param1 + "," + (int) dpoAndMadpoTechConfig.param2 + "]";
                }
                holderTag.setLabel("  " + dpoAndMadpoParam);
                int precision = QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol());
                ViewConfig dpoTag = new ViewConfig();
                dpoTag.setWidth(StockChartConfig.getLineColor(0));
                dpoTag.setLabel("  DPO:" + (dpoAndMadpo == null ? "--" : QuoteFormat.formatOrDash(dpoAndMadpo.dpo, precision, true)));
                ViewConfig madTag = new ViewConfig();
                madTag.setWidth(StockChartConfig.getLineColor(1));
                madTag.setLabel("  DPOMA:" + (dpoAndMadpo != null ? QuoteFormat.formatOrDash(dpoAndMadpo.dpoMa, precision, true) : "--"));

                tagGroup.setTags(holderTag, dpoTag, madTag);
                break;
            }
            case 41: {
                // LON
                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                // LON reads fields a and b of its model, for the line and its moving average,
                // through formatLargeNumber.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(ChartColors.getNeutralConfigColor());

                SFStockChartTechModel.TechQuintGValues lonTechConfig = chartData.getLonTechConfig();
                SFStockChartTechModel.TechSextValues lonModel = property.getLon();
                String lonParam = "";
                if (lonTechConfig != null) {
                    lonParam = "[" + (int) lonTechConfig.param1 + "]";
                }

                holderTag.setLabel("  " + lonParam);

                int precision = QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol());
                ViewConfig lonTag = new ViewConfig();
                lonTag.setWidth(StockChartConfig.getLineColor(0));
                lonTag.setLabel("  LON:" + (lonModel == null ? "--" : QuoteFormat.formatLargeNumber(lonModel.a, precision, true)));
                ViewConfig lonMaTag = new ViewConfig();
                lonMaTag.setWidth(StockChartConfig.getLineColor(1));
                lonMaTag.setLabel("  LONMA:" + (lonModel != null ? QuoteFormat.formatLargeNumber(lonModel.b, precision, true) : "--"));

                tagGroup.setTags(holderTag, lonTag, lonMaTag);
                break;
            }
            case 44: {
                // northbound capital
                SFStockChartRealtimeItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartRealtimeItemProperty.class, pos);
                // The leading neutral tag is given a colour but no label.
                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(ChartColors.getNeutralConfigColor());
                SFStockChartTechModel.TechTripleValues hsgtCapitalBValue = itemProperty.getHsgtCapital();
                // Read from a realtime item: the total, then two regional components, with line
                // colours 0 to 2.
                int precision = QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol());
                ViewConfig totalTag = new ViewConfig();
                totalTag.setWidth(StockChartConfig.getLineColor(0));
                totalTag.setLabel("  合计:" + (hsgtCapitalBValue == null ? "--" : QuoteFormat.formatLargeNumber(hsgtCapitalBValue.total, precision, true)));
                ViewConfig shTag = new ViewConfig();
                shTag.setWidth(StockChartConfig.getLineColor(1));
                shTag.setLabel("  沪:" + (hsgtCapitalBValue == null ? "--" : QuoteFormat.formatLargeNumber(hsgtCapitalBValue.shanghai, precision, true)));
                ViewConfig szTag = new ViewConfig();
                szTag.setWidth(StockChartConfig.getLineColor(2));
                szTag.setLabel("  深:" + (hsgtCapitalBValue != null ? QuoteFormat.formatLargeNumber(hsgtCapitalBValue.shenzhen, precision, true) : "--"));
                tagGroup.setTags(holderTag, totalTag, shTag, szTag);
                break;
            }
            case 45: {
                // amount
                KlinePeriod chartType = stockChartView.getStockChartType();
                // Like the volume pane, the amount bar colour is stored in amountColor so the next
                // call can reuse it as lastColor.
                ViewConfig amountTag = new ViewConfig();
                amountTag.setWidth(amountColor = getBarColor(chartView, pos, amountColor));
                SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                amountTag.setLabel("  " + QuoteFormat.formatVolume(itemProperty.getAmount(), false));
                Map<Integer, Double> amountValue = itemProperty.getAmount_ma_value();
                List<ViewConfig> tagList = new ArrayList<>();
                tagList.add(amountTag);
                // Chart types that are neither line nor time types show just the amount tag and
                // end the case here.
                if (!KLineTypeChecks.isLineType(chartType) && !KLineTypeChecks.isTimeType(chartType)) {
                    // Exits the switch with the amount tag alone; MA tags follow only for line and
                    // time types.
                    tagGroup.setTags(tagList.toArray(new ViewConfig[0]));
                    break;
                }
                // Same MA selection as the volume case, with "key_show_amount_ma1_8.0" to
                // "key_show_amount_ma4_8.0", the first two on by default. amountMATechConfig must
                // have enough entries for the shown lines that have values.
                if (amountValue != null) {
                    List<Integer> amountMATechConfig = chartData.getAmountMATechConfig();
                    if (amountMATechConfig != null) {
                        int index = 0;
                        for (int i = 0; i < 4; i++) {
                            boolean isShow = MmkvCache.getBoolean(String.format("key_show_amount_ma%d_8.0", i + 1), i < 2);
                            if (isShow) {
                                Integer key = amountMATechConfig.get(index);
                                Double selValue = amountValue.get(key);
                                if (selValue != null) {
                                    ViewConfig amountMATag = new ViewConfig();
                                    amountMATag.setWidth(StockChartConfig.getLineColor(i));
                                    amountMATag.setLabel((index == 0 ? "  MA" : "  ") + key + ":" + QuoteFormat.formatVolume(selValue, false));
                                    tagList.add(amountMATag);
                                    index++;
                                }
                            }
                        }
                    }
                }

                tagGroup.setTags(tagList.toArray(new ViewConfig[0]));
                break;
            }
            case 46: {
                // volume compared with the previous day
                SFStockChartTechModel.TechPairValues volumeCompare = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartRealtimeItemProperty.class, pos).getVolumeCompare();
                // Compares today's volume with yesterday's at the same item. Today and yesterday
                // use line colours 0 and 1; the change tag starts neutral.
                ViewConfig todayTag = new ViewConfig();
                todayTag.setWidth(StockChartConfig.getLineColor(0));
                todayTag.setLabel("  今:" + (volumeCompare == null ? "--" : QuoteFormat.formatLargeNumber(volumeCompare.today, 2, true)));
                ViewConfig yesterdayTag = new ViewConfig();
                yesterdayTag.setWidth(StockChartConfig.getLineColor(1));
                yesterdayTag.setLabel("  昨:" + (volumeCompare == null ? "--" : QuoteFormat.formatLargeNumber(volumeCompare.yesterday, 2, true)));
                ViewConfig changeTag = new ViewConfig();
                changeTag.setWidth(StockChartConfig.getLineColor(2));
                changeTag.setWidth(ChartColors.getNeutralConfigColor());
                String change = "--";
                if (volumeCompare != null) {
                    double today = volumeCompare.today;
                    double yesterday = volumeCompare.yesterday;
                    // Percentage change against yesterday. For example, today 1200 and yesterday
                    // 1000 give (1200 - 1000) / 1000 × 100 = 20.0, shown as "+" plus the 2-digit
                    // figure and "%".
                    double changePercent = (today - yesterday) / yesterday * 100.0;
                    // Only values accepted by ChartDataHelper.isValidValue change the tag.
                    // Otherwise it keeps "--" and the neutral colour, which covers a missing or
                    // zero yesterday if the helper rejects the results of that division.
                    if (ChartDataHelper.isValidValue(today) && ChartDataHelper.isValidValue(changePercent)) {
                        changeTag.setWidth(ChartColors.getConfigColorForChange(changePercent));
                        change = (changePercent > 0.0 ? "+" : "") + QuoteFormat.formatWithDigits(changePercent, 2) + "%";
                    }
                }
                changeTag.setLabel("  变化:" + change);
                tagGroup.setTags(todayTag, yesterdayTag, changeTag);
                break;
            }
            case 49: {
                // BOLL overlay
                SFStockChartTechModel.TechTripleIValues value = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos).getBoll_attach();
                // The overlay bracket is built from two separately null-checked strings, so a
                // missing config yields "  [,]" rather than an empty label.
                SFStockChartTechModel.TechQuintGValues boll_attachTechConfig = chartData.getBoll_attachTechConfig();
                ViewConfig tag = new ViewConfig();
                tag.setWidth(ChartColors.getNeutralConfigColor());
                String param1 = boll_attachTechConfig == null ? "" : String.valueOf((int) boll_attachTechConfig.param1);
                String param2 = boll_attachTechConfig != null ? String.valueOf((int) boll_attachTechConfig.param2) : "";
                tag.setLabel("  [" + param1 + "," + param2 + "]");

                ViewConfig midTag = new ViewConfig();
                midTag.setWidth(StockChartConfig.getLineColor(0));
                // MID, UPPER and LOWER are fixed at 2 digits, unlike the ENE overlay below, which
                // uses the instrument's precision.
                midTag.setLabel("  MID:" + (value == null ? "--" : QuoteFormat.formatOrDash(value.mid, 2, true)));

                ViewConfig upperTag = new ViewConfig();
                upperTag.setWidth(StockChartConfig.getLineColor(1));
                upperTag.setLabel("  UPPER:" + (value == null ? "--" : QuoteFormat.formatOrDash(value.upper, 2, true)));

                ViewConfig lowerTag = new ViewConfig();
                lowerTag.setWidth(StockChartConfig.getLineColor(2));
                lowerTag.setLabel("  LOWER:" + (value != null ? QuoteFormat.formatOrDash(value.lower, 2, true) : "--"));

                tagGroup.setTags(tag, midTag, upperTag, lowerTag);
                break;
            }
            case 50: {
                // ENE overlay
                int precision = QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol());
                // The ENE overlay reads ene_attach rather than the main-chart ene model. Its
                // precision comes from the instrument, computed above.
                SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                ViewConfig holderTag = new ViewConfig();
                holderTag.setWidth(ChartColors.getNeutralConfigColor());

                SFStockChartTechModel.TechQuintGValues ene_attachTechConfig = chartData.getEne_attachTechConfig();
                SFStockChartTechModel.TechQuintCValues ene_attach = itemProperty.getEne_attach();
                String ene_attachParam = "";
                if (ene_attachTechConfig != null) {
                    ene_attachParam = "[" + (int) ene_attachTechConfig.param1 + "," + (int) ene_attachTechConfig.param2 + "," + (int) ene_attachTechConfig.param3 + "]";
                }
                holderTag.setLabel("  " + ene_attachParam);
                ViewConfig eneTag = new ViewConfig();
                eneTag.setWidth(StockChartConfig.getLineColor(0));
                eneTag.setLabel("  ENE:" + (ene_attach == null ? "--" : QuoteFormat.formatOrDash(ene_attach.middle, precision, true)));
                ViewConfig upperTag = new ViewConfig();
                upperTag.setWidth(StockChartConfig.getLineColor(1));
                upperTag.setLabel("  UPPER:" + (ene_attach == null ? "--" : QuoteFormat.formatOrDash(ene_attach.upper, precision, true)));
                ViewConfig lowerTag = new ViewConfig();
                lowerTag.setWidth(StockChartConfig.getLineColor(2));
                lowerTag.setLabel("  LOWER:" + (ene_attach != null ? QuoteFormat.formatOrDash(ene_attach.lower, precision, true) : "--"));

                tagGroup.setTags(holderTag, eneTag, upperTag, lowerTag);

                break;
            }
            // Indicator ordinals without a case, including the gaps between the handled numbers,
            // leave tagGroup showing whatever it held before.
            default:
                break;
        }
    }

    /**
     * Writes the comparison security's name, price and signed ratio into holderTag, and leaves it
     * untouched when the comparison is unavailable. chartView supplies the main instrument's type
     * and symbol for the availability check, and chartView2 supplies the comparison data.
     * fillMainInfoTags passes the same view for both.
     */
    public final void fillPridaRen(BaseStockChartView chartView, SFStockChartData stockChartData, KlinePeriod chartType, StockChartView chartView2, SFStockChartRealtimeItemProperty value, ViewConfig holderTag, boolean isLatest) {
        if (PatchProxy.proxy(new Object[]{chartView, stockChartData, chartType, chartView2, value, holderTag, new Byte(isLatest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "da314b8d8801c999317e000c75921652", new Class[]{BaseStockChartView.class, SFStockChartData.class, KlinePeriod.class, StockChartView.class, SFStockChartRealtimeItemProperty.class, ViewConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception along the way is printed and swallowed. holderTag then keeps its empty
        // state and the caller still shows it.
        try {
            PridaRenData pridaRenData = chartView2.getPridaRenData();
            // Index into the comparison series that lines up with the main chart item, taken from
            // the item itself.
            int pos2 = value.getPridaRenDataIndex();
            // ChartTypeFilter decides whether this chart type and instrument can show this
            // comparison; a false result leaves the tag empty.
            if (ChartTypeFilter.isChartAvailable(chartType, chartView.getStockType(), chartView.getSymbol(), pridaRenData)) {
                SFStockObject stockObject = StockChartUtils.getStockObject(pridaRenData.market, pridaRenData.code);
                if (stockObject != null) {
                    int precision = QuoteFormat.getPrecision(pridaRenData.market, pridaRenData.code);
                    SFStockChartData pridaRenChartData = stockChartData.getPridaRenData();
                    double prevCompareClose = pridaRenChartData.getPreValue();
                    List list = pridaRenChartData.getDataItems();
                    double compareValue;
                    // With isLatest set, the price comes from the aligned comparison item.
                    // Otherwise it is the comparison quote's current price.
                    if (isLatest) {
                        compareValue = StockChartUtils.getItemOrNew(list, SFStockChartRealtimeItemProperty.class, pos2).getPrice();
                    } else {
                        compareValue = stockObject.price;
                    }
                    // The difference is forced to 0.0 when the comparison series has no visible
                    // items.
                    double compareDiff = pridaRenChartData.getVisibleDataItems().isEmpty() ? 0.0 : compareValue - prevCompareClose;
                    // The ratio is a fraction, not a percentage, and is 0.0 unless the previous
                    // close is positive. For example, a previous close of 10.0 and a value of 10.5
                    // give a diff of 0.5 and a ratio of 0.05.
                    double compareRatio = prevCompareClose > 0.0 ? compareDiff / prevCompareClose : 0.0;
                    holderTag.label = stockObject.cn_name + " " + QuoteFormat.formatWithDigits(compareValue, precision) + " " + QuoteFormat.formatSignedPrice(pridaRenData.market, pridaRenData.code, compareRatio, compareValue);
                    // The comparison tag uses a fixed grey that does not follow the rise/fall
                    // colours.
                    holderTag.color = Color.parseColor("#808595");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the main-chart tags for the item at pos, or delegates to fillTechTags for an attached
     * pane. In single-layer mode the chart period picks a layout: realtime price and average,
     * K-line close with a comparison, or the main indicator's values.
     */
    public final void fillMainInfoTags(BaseStockChartView chartView, int pos, boolean isLatest) {
        if (PatchProxy.proxy(new Object[]{chartView, new Integer(pos), new Byte(isLatest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "30b988dda4a25c1715ce02ba27b15a93", new Class[]{BaseStockChartView.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        StockChartView stockChartView = (StockChartView) chartView;

        SFStockChartData chartData = stockChartView.getStockChartData();
        KlinePeriod chartType = stockChartView.getStockChartType();

        IndicatorType techType = stockChartView.getStockChartTechType();

        // Single-layer views show main-chart data. Otherwise the pane is an attached indicator and
        // goes to fillTechTags with the indicator type read above.
        if (stockChartView.singleLayerMode) {
            // A second PatchProxy check guards the single-layer body under its own key. If it
            // reports supported, no tags are set here.
            if (!PatchProxy.proxy(new Object[]{stockChartView, new Integer(pos), new Byte(isLatest ? (byte) 1 : (byte) 0), chartData, chartType}, this, changeQuickRedirect, false, "b15164b4aaf469927e9faeb6fce8d90b", new Class[]{BaseStockChartView.class, Integer.TYPE, Boolean.TYPE, SFStockChartData.class, KlinePeriod.class}, Void.TYPE).isSupported) {
                List list = chartData.getVisibleDataItems();
                double prevClose = chartData.getPreValue();
                int precision = QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol());
                // Switches on the chart period's ordinal. The groups match those in
                // updateTechVisibility, and unlisted ordinals set nothing.
                switch (chartType.ordinal()) {
                    case 1:
                    case 5: {
                        // realtime charts
                        SFStockChartRealtimeItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartRealtimeItemProperty.class, pos);
                        // Base values come from the item at pos. The difference is 0.0 when there
                        // are no visible items.
                        double price = itemProperty.getPrice();
                        double diff = list.isEmpty() ? 0.0 : price - prevClose;

                        // Without isLatest on the plain realtime chart, the figures may come from
                        // the live quote instead of the item.
                        if (!isLatest && chartType == KlinePeriod.Realtime) {
                            SFStockObject stockObject = StockChartUtils.getStockObject(stockChartView.getStockType(), stockChartView.getSymbol());
                            if (stockObject != null) {
                                // With no premarket adjustment, the quote's own diff and price
                                // replace the item values.
                                if (stockChartView.getChartUSPremarketType() == AdjustMode.None || stockChartView.getChartUSPremarketType() == AdjustMode.None) {
                                    diff = stockObject.diff;
                                    price = stockObject.price;
                                } else if (stockChartView.getChartUSPremarketType() == StockChartUtils.getPremarketPosition(stockObject)) {
                                    int pos2 = StockChartUtils.lastValidIndex(list);
                                    if (!list.isEmpty()) {
                                        price = ((SFStockChartRealtimeItemProperty) list.get(pos2)).getPrice();
                                        diff = price - prevClose;
                                    }
                                }
                            }
                        }

                        // For the wh market with isLatest set, the change is zeroed, and the
                        // formatters below also receive 0.0 in place of the price.
                        if (stockChartView.getStockType() == MarketType.wh && isLatest) {
                            diff = 0.0;
                        }

                        // 0 selects the average-price layout and 1 the latest-price-and-volume
                        // layout. Any other value sets no tags in this case.
                        int realtimeMainInfoType = stockChartView.getStockChartConfig().getRealtimeMainInfoType();

                        ViewConfig avgTag = new ViewConfig();
                        String avgValue;
                        // Data that has a lead index shows the lead price in the first tag; all
                        // other data shows the average price.
                        if (chartData.hasLeadIndex()) {
                            double lead_index_price = itemProperty.getLeadIndex_price();
                            if (StockChartUtils.isInvalidNumber(lead_index_price)) {
                                // walk back to the last valid lead index price
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{list, new Integer(pos)}, null, StockChartUtils.changeQuickRedirect, true, "36dc11837b35bd53dc18741aaf5e3d81", new Class[]{List.class, Integer.TYPE}, Double.TYPE);
                                if (result.isSupported) {
                                    lead_index_price = (Double) result.result;
                                } else if (pos >= 0 && pos < list.size()) {
                                    lead_index_price = 0.0;
                                    for (int index = pos; index >= 0; index--) {
                                        if (list.get(index) instanceof SFStockChartRealtimeItemProperty) {
                                            lead_index_price = ((SFStockChartRealtimeItemProperty) list.get(index)).getLeadIndex_price();
                                            if (StockChartUtils.isValidNumber(lead_index_price)) {
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // An out-of-range pos gives 0.0, which formatOrDash then
                                    // formats.
                                    lead_index_price = 0.0;
                                }
                            }
                            avgValue = "领先:" + QuoteFormat.formatOrDash(lead_index_price, precision, true);
                        } else {
                            double avg_value = itemProperty.getAvg_price();
                            // An invalid average falls back to StockChartUtils.getLastAvgPrice for
                            // this pos and list.
                            avgValue = "均价:" + QuoteFormat.formatOrDash(StockChartUtils.isInvalidNumber(avg_value) ? StockChartUtils.getLastAvgPrice(pos, list) : avg_value, precision, true);
                        }

                        avgTag.label = avgValue;
                        avgTag.color = Color.parseColor("#FFA100");

                        // 最新
                        ViewConfig priceTag = new ViewConfig();
                        priceTag.label = "  最新:" + QuoteFormat.formatOrDash(price, precision, true);
                        // The price, change and ratio tags all take their colour from the sign of
                        // diff through getConfigColorForChange.
                        priceTag.color = ChartColors.getConfigColorForChange(diff);

                        // 涨跌额
                        ViewConfig diffTag = new ViewConfig();
                        diffTag.label = "  " + QuoteFormat.formatSignedChange(stockChartView.getStockType(), stockChartView.getSymbol(), diff, stockChartView.getStockType() == MarketType.wh && isLatest ? 0.0 : price);
                        diffTag.color = ChartColors.getConfigColorForChange(diff);

                        // Guarded ratio: a non-positive prevClose gives 0.0. For example, a
                        // prevClose of 20.0 and a price of 21.0 give a diff of 1.0 and a diffRatio
                        // of 0.05.
                        double diffRatio = prevClose > 0.0 ? diff / prevClose : 0.0;

                        // 涨跌幅
                        ViewConfig diffRatioTag = new ViewConfig();
                        diffRatioTag.label = "  " + QuoteFormat.formatSignedPrice(stockChartView.getStockType(), stockChartView.getSymbol(), diffRatio, stockChartView.getStockType() == MarketType.wh && isLatest ? 0.0 : price) + "  ";
                        diffRatioTag.color = ChartColors.getConfigColorForChange(diff);

                        // 对比涨跌
                        ViewConfig pridaRenTag = new ViewConfig();
                        // Fills pridaRenTag in place. When no comparison is available the tag
                        // stays empty but is still added under the config switch below.
                        fillPridaRen(stockChartView, chartData, chartType, stockChartView, itemProperty, pridaRenTag, isLatest);

                        // The comparison tag is appended only when the chart config enables it.
                        if (realtimeMainInfoType == 0) {
                            if (stockChartView.getStockChartConfig().isEnableShowPridaRen()) {
                                this.tagGroup.setTags(avgTag, priceTag, diffTag, diffRatioTag, pridaRenTag);
                            } else {
                                this.tagGroup.setTags(avgTag, priceTag, diffTag, diffRatioTag);
                            }
                        }
                        if (realtimeMainInfoType == 1) {
                            // 最新价
                            ViewConfig latestPriceTag = new ViewConfig();
                            latestPriceTag.label = "最新价:";
                            Resources resources = getResources();
                            // The label colour comes from one of two resources, chosen by
                            // SkinManager.isBlackMode().
                            latestPriceTag.color = resources.getColor(SkinManager.isBlackMode() ? R.color.color_333333_9a9ead_black : R.color.color_333333_9a9ead);
                            ViewConfig latestPriceTag1 = new ViewConfig();
                            latestPriceTag1.label = "  " + QuoteFormat.formatOrDash(price, precision, true);
                            latestPriceTag1.color = ChartColors.getConfigColorForChange(diff);
                            // 成交量
                            ViewConfig volumeTag = new ViewConfig();
                            // isLatest shows the item's own volume; otherwise it shows the chart's
                            // total volume.
                            volumeTag.label = "  量:" + QuoteFormat.formatVolume(isLatest ? itemProperty.getVolume() : chartData.getTotalVolume(), false);
                            volumeTag.color = ChartColors.getNeutralConfigColor();

                            this.tagGroup.setTags(latestPriceTag, latestPriceTag1, diffTag, diffRatioTag, volumeTag);
                        }
                        break;
                    }
                    case 10:
                    case 11: {
                        // K-line items with trend compare
                        SFStockChartKLineItemProperty itemProperty = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                        // Trend-compare K-line charts measure the change of the item's close
                        // against the chart's previous value, or 0.0 when nothing is visible.
                        double diff = list.isEmpty() ? 0.0 : itemProperty.getClose() - prevClose;

                        ViewConfig priceTag = new ViewConfig();
                        priceTag.label = "最新:" + QuoteFormat.formatWithDigits(itemProperty.getClose(), precision);
                        priceTag.color = ChartColors.getConfigColorForChange(diff);

                        ViewConfig diffTag = new ViewConfig();
                        diffTag.label = "  " + QuoteFormat.formatSignedChange(stockChartView.getStockType(), stockChartView.getSymbol(), diff, itemProperty.getClose());
                        diffTag.color = ChartColors.getConfigColorForChange(diff);

                        ViewConfig diffRatioTag = new ViewConfig();
                        // The ratio here divides by prevClose directly; the realtime case above
                        // guards that value first.
                        diffRatioTag.label = "  " + QuoteFormat.formatSignedPrice(stockChartView.getStockType(), stockChartView.getSymbol(), diff / prevClose, itemProperty.getClose()) + "  ";
                        diffRatioTag.color = ChartColors.getConfigColorForChange(diff);

                        ViewConfig pridaRenTag = new ViewConfig();
                        // This is the K-line version of fillPridaRen, placed inline with its own
                        // PatchProxy key, since these items are SFStockChartKLineItemProperty
                        // rather than realtime properties.
                        if (!PatchProxy.proxy(new Object[]{chartData, chartType, stockChartView, itemProperty, pridaRenTag, new Byte(isLatest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5e9bc307289e94aaa853378c47330b3e", new Class[]{SFStockChartData.class, KlinePeriod.class, StockChartView.class, SFStockChartKLineItemProperty.class, ViewConfig.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            try {
                                PridaRenData pridaRenData = stockChartView.getPridaRenData();
                                int compareIndex = itemProperty.getPridaRenDataIndex();
                                if (ChartTypeFilter.isChartAvailable(chartType, stockChartView.getStockType(), stockChartView.getSymbol(), pridaRenData)) {
                                    SFStockObject stockObject = StockChartUtils.getStockObject(pridaRenData.market, pridaRenData.code);
                                    if (stockObject != null) {
                                        int comparePrecision = QuoteFormat.getPrecision(pridaRenData.market, pridaRenData.code);
                                        SFStockChartData pridaRenChartData = chartData.getPridaRenData();
                                        List dataItems = pridaRenChartData.getDataItems();
                                        // With isLatest set, the aligned comparison item is used.
                                        // Otherwise the last valid comparison item is used, which
                                        // must be a SFStockChartKLineItemProperty for the cast to
                                        // succeed.
                                        int lastIndex = StockChartUtils.lastValidIndex(dataItems);
                                        SFStockChartKLineItemProperty compareProperty = (SFStockChartKLineItemProperty) (isLatest
                                                ? StockChartUtils.getItemOrNew(dataItems, SFStockChartKLineItemProperty.class, compareIndex)
                                                : dataItems.get(lastIndex));
                                        double prevCompareClose = pridaRenChartData.getPreValue();
                                        double close = compareProperty.getClose();
                                        double compareDiff = pridaRenChartData.getVisibleDataItems().isEmpty() ? 0.0 : close - prevCompareClose;
                                        // Same guarded fraction as in fillPridaRen: a close of
                                        // 10.5 against a previous close of 10.0 gives 0.05.
                                        double compareRatio = prevCompareClose > 0.0 ? compareDiff / prevCompareClose : 0.0;
                                        pridaRenTag.label = stockObject.cn_name + " " + QuoteFormat.formatWithDigits(close, comparePrecision) + " " + QuoteFormat.formatSignedPrice(pridaRenData.market, pridaRenData.code, compareRatio, close);
                                        pridaRenTag.color = Color.parseColor("#808595");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Always sets four tags; the comparison tag may be empty.
                        this.tagGroup.setTags(priceTag, diffTag, diffRatioTag, pridaRenTag);
                        break;
                    }
                    case 2:
                    case 3:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 12:
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                    case 17:
                    case 18:
                    case 24:
                    case 25:
                    case 26:
                    case 27: {
                        // K-line charts show the main chart indicator
                        IndicatorType mainTechType = getMainTechType(stockChartView);

                        // The main indicator comes from getMainTechType, a per-chart custom choice
                        // or the global first choice. Ordinals without a case leave the tags
                        // untouched.
                        switch (mainTechType.ordinal()) {
                            case 4: {
                                // BOLL
                                SFStockChartTechModel.TechTripleIValues boll = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos).getBoll();
                                // BOLL values are shown to 2 digits. The two bracket parts are
                                // null-checked separately, so a missing config gives "  [,]".
                                SFStockChartTechModel.TechQuintGValues bollTechConfig = chartData.getBollTechConfig();
                                ViewConfig bollParamTag = new ViewConfig();
                                bollParamTag.color = ChartColors.getNeutralConfigColor();
                                bollParamTag.label = "  [" + (bollTechConfig == null ? "" : String.valueOf((int) bollTechConfig.param1)) + "," + (bollTechConfig != null ? String.valueOf((int) bollTechConfig.param2) : "") + "]";

                                ViewConfig bollTag = new ViewConfig();
                                bollTag.color = StockChartConfig.getLineColor(0);
                                bollTag.label = "  MID:" + (boll == null ? "--" : QuoteFormat.formatOrDash(boll.mid, 2, true));

                                ViewConfig bollUpTag = new ViewConfig();
                                bollUpTag.color = StockChartConfig.getLineColor(1);
                                bollUpTag.label = "  UPPER:" + (boll == null ? "--" : QuoteFormat.formatOrDash(boll.upper, 2, true));

                                ViewConfig bollDownTag = new ViewConfig();
                                bollDownTag.color = StockChartConfig.getLineColor(2);
                                bollDownTag.label = "  LOWER:" + (boll != null ? QuoteFormat.formatOrDash(boll.lower, 2, true) : "--");

                                tagGroup.setTags(bollParamTag, bollTag, bollUpTag, bollDownTag);
                                break;
                            }
                            case 15: {
                                // SAR
                                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                                // SAR shows three configured parameters, the SAR value at the
                                // instrument's precision, and two return figures.
                                SFStockChartTechModel.TechQuintGValues sarTechConfig = chartData.getSarTechConfig();
                                SFStockChartTechModel.TechQuadEValues sarModel = property.getSar();

                                ViewConfig params1Tag = new ViewConfig();
                                params1Tag.color = ChartColors.getNeutralConfigColor();
                                String param1 = sarTechConfig == null ? "" : String.valueOf((int) sarTechConfig.param1);
                                String param2 = sarTechConfig == null ? "" : String.valueOf((int) sarTechConfig.param2);
                                String param3 = sarTechConfig != null ? String.valueOf((int) sarTechConfig.param3) : "";
                                params1Tag.label = "  [" + param1 + "," + param2 + "," + param3 + "]";

                                ViewConfig param2Tag = new ViewConfig();
                                param2Tag.color = StockChartConfig.getLineColor(0);
                                param2Tag.label = "  SAR:" + (sarModel == null ? "--" : QuoteFormat.formatOrDash(sarModel.value, QuoteFormat.getPrecision(stockChartView.getStockType(), stockChartView.getSymbol()), true));

                                ViewConfig param3Tag = new ViewConfig();
                                param3Tag.color = StockChartConfig.getLineColor(1);
                                // The "SAR操作收益:" prefix appears only when the model exists. A
                                // missing model shows a bare "--".
                                param3Tag.label = "  " + (sarModel == null ? "--" : "SAR操作收益:" + QuoteFormat.getCachedDecimalFormat(2, true).format(sarModel.strategyReturn));

                                ViewConfig param4Tag = new ViewConfig();
                                param4Tag.color = StockChartConfig.getLineColor(2);
                                // Both return figures go through a cached DecimalFormat with 2
                                // digits instead of formatOrDash.
                                param4Tag.label = "  区间股价收益:" + (sarModel != null ? QuoteFormat.getCachedDecimalFormat(2, true).format(sarModel.holdReturn) : "--");
                                tagGroup.setTags(params1Tag, param2Tag, param3Tag, param4Tag);
                                break;
                            }
                            case 16: {
                                // BOLLBBI
                                SFStockChartKLineItemProperty value = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                                // BOLLBBI prints four parameters but shows only the BBI value from
                                // field a.
                                SFStockChartTechModel.TechQuintGValues bollbbiTechConfig = chartData.getBollbbiTechConfig();
                                SFStockChartTechModel.TechQuintFValues bollbbiValue = value.getBollbbi();
                                ViewConfig holderTag = new ViewConfig();
                                holderTag.color = ChartColors.getNeutralConfigColor();
                                holderTag.label = "  [" + (bollbbiTechConfig == null ? "" : String.valueOf((int) bollbbiTechConfig.param1)) + ","
                                        + (bollbbiTechConfig == null ? "" : String.valueOf((int) bollbbiTechConfig.param2)) + ","
                                        + (bollbbiTechConfig == null ? "" : String.valueOf((int) bollbbiTechConfig.param3)) + ","
                                        + (bollbbiTechConfig != null ? String.valueOf((int) bollbbiTechConfig.param4) : "") + "]";
                                ViewConfig bollbbiTag = new ViewConfig();
                                bollbbiTag.color = StockChartConfig.getLineColor(0);
                                bollbbiTag.label = "  " + (bollbbiValue != null ? "BBI:" + QuoteFormat.formatOrDash(value.getBollbbi().a, 2, true) : "--");

                                tagGroup.setTags(holderTag, bollbbiTag);
                                break;
                            }
                            case 17: {
                                // EMA
                                Map<Integer, Double> value = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos).getEma_value();
                                // EMA considers up to eight lines, with the first four on by
                                // default through "key_show_ema1_8.0" onwards. Tags are placed by
                                // index as in the volume MA loop.
                                List<Integer> emaTechConfig = chartData.getEmaTechConfig();
                                if (value != null && emaTechConfig != null) {
                                    // The array is sized by the config list. When fewer lines are
                                    // shown or have values, the remaining slots stay null and are
                                    // passed to setTags as they are.
                                    ViewConfig[] emaTags = new ViewConfig[emaTechConfig.size()];
                                    int index = 0;
                                    for (int i = 0; i < 8; i++) {
                                        boolean isShow = MmkvCache.getBoolean(String.format("key_show_ema%d_8.0", i + 1), i < 4);
                                        if (isShow) {
                                            Integer key = emaTechConfig.get(index);
                                            Double selValue = value.get(key);
                                            if (selValue != null) {
                                                ViewConfig emaTag = new ViewConfig();
                                                emaTag.color = StockChartConfig.getLineColor(i);
                                                emaTag.label = (index == 0 ? "  EMA" : "  ") + key + ":" +
                                                        QuoteFormat.formatOrDash(selValue, precision, true);
                                                emaTags[index] = emaTag;
                                                index++;
                                            }
                                        }
                                    }
                                    this.tagGroup.setTags(emaTags);
                                }
                                break;
                            }
                            case 18: {
                                // MA
                                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                                // MA mirrors the EMA block: eight candidate lines, the first four
                                // on by default under "key_show_ma%d_8.0", with colour by line
                                // slot and period by index.
                                List<Integer> maTechConfig = chartData.getMaTechConfig();
                                Map<Integer, Double> value = property.getMa_value();
                                if (value != null && maTechConfig != null) {
                                    ViewConfig[] maTags = new ViewConfig[maTechConfig.size()];
                                    int index = 0;
                                    for (int i = 0; i < 8; i++) {
                                        boolean isShow = MmkvCache.getBoolean(String.format("key_show_ma%d_8.0", i + 1), i < 4);
                                        if (isShow) {
                                            Integer key = maTechConfig.get(index);
                                            Double selValue = value.get(key);
                                            if (selValue != null) {
                                                ViewConfig maTag = new ViewConfig();
                                                maTag.color = StockChartConfig.getLineColor(i);
                                                maTag.label = (index == 0 ? "  MA" : "  ") + key + ":" +
                                                        QuoteFormat.formatOrDash(selValue, precision, true);
                                                maTags[index] = maTag;
                                                index++;
                                            }
                                        }
                                    }
                                    this.tagGroup.setTags(maTags);
                                }
                                break;
                            }
                            case 31: {
                                // ENE
                                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                                // Main-chart ENE uses the ene model and the instrument's
                                // precision; the attached overlay version is in fillTechTags.
                                ViewConfig holderTag = new ViewConfig();
                                holderTag.color = ChartColors.getNeutralConfigColor();

                                SFStockChartTechModel.TechQuintGValues eneTechConfig = chartData.getEneTechConfig();
                                SFStockChartTechModel.TechQuintCValues eneModel = property.getEne();
                                holderTag.label = "  " + (eneTechConfig != null
                                        ? "[" + (int) eneTechConfig.param1 + "," + (int) eneTechConfig.param2 + "," + (int) eneTechConfig.param3 + "]" : "");

                                ViewConfig eneValueTag = new ViewConfig();
                                eneValueTag.color = StockChartConfig.getLineColor(0);
                                eneValueTag.label = "  ENE:" + (eneModel == null ? "--" : QuoteFormat.formatOrDash(eneModel.middle, precision, true));

                                ViewConfig eneUpperTag = new ViewConfig();
                                eneUpperTag.color = StockChartConfig.getLineColor(1);
                                eneUpperTag.label = "  UPPER:" + (eneModel == null ? "--" : QuoteFormat.formatOrDash(eneModel.upper, precision, true));

                                ViewConfig eneLowerTag = new ViewConfig();
                                eneLowerTag.color = StockChartConfig.getLineColor(2);
                                eneLowerTag.label = "  LOWER:" + (eneModel != null ? QuoteFormat.formatOrDash(eneModel.lower, precision, true) : "--");

                                tagGroup.setTags(holderTag, eneValueTag, eneUpperTag, eneLowerTag);
                                break;
                            }
                            case 36: {
                                // ENV
                                SFStockChartKLineItemProperty property = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);

                                // ENV shows one parameter and the upper and lower bands, at the
                                // instrument's precision.
                                ViewConfig holderTag = new ViewConfig();
                                holderTag.color = ChartColors.getNeutralConfigColor();

                                SFStockChartTechModel.TechQuintGValues envTechConfig = chartData.getEnvTechConfig();
                                SFStockChartTechModel.TechQuadExValues envModel = property.getEnv();
                                holderTag.label = "  " + (envTechConfig != null ? "[" + (int) envTechConfig.param1 + "]" : "");

                                ViewConfig envUpTag = new ViewConfig();
                                envUpTag.color = StockChartConfig.getLineColor(0);
                                envUpTag.label = "  UPPER:" + (envModel == null ? "--" : QuoteFormat.formatOrDash(envModel.upper, precision, true));

                                ViewConfig envDownTag = new ViewConfig();
                                envDownTag.color = StockChartConfig.getLineColor(1);
                                envDownTag.label = "  LOWER:" + (envModel != null ? QuoteFormat.formatOrDash(envModel.lower, precision, true) : "--");

                                tagGroup.setTags(holderTag, envUpTag, envDownTag);

                                break;
                            }
                            case 42: {
                                // BBIBOLL
                                SFStockChartKLineItemProperty value = StockChartUtils.getItemOrNew(chartData.getVisibleDataItems(), SFStockChartKLineItemProperty.class, pos);
                                // BBIBOLL shows two parameters and mid, upper and lower at 2
                                // digits, null-checked on bbibollValue.
                                SFStockChartTechModel.TechNonaValues bbibollValue = value.getBbiboll();
                                SFStockChartTechModel.TechQuintGValues bbiBollTechConfig = chartData.getBbiBollTechConfig();
                                ViewConfig holderTag = new ViewConfig();
                                holderTag.color = ChartColors.getNeutralConfigColor();
                                holderTag.label = "  [" + (bbiBollTechConfig == null ? "" : String.valueOf((int) bbiBollTechConfig.param1)) + ","
                                        + (bbiBollTechConfig != null ? String.valueOf((int) bbiBollTechConfig.param2) : "") + "]";

                                ViewConfig bollbbiTag = new ViewConfig();
                                bollbbiTag.color = StockChartConfig.getLineColor(0);
                                bollbbiTag.label = "  BBIBOLL:" + (bbibollValue == null ? "--" : QuoteFormat.formatOrDash(value.getBbiboll().mid, 2, true));

                                ViewConfig upTag = new ViewConfig();
                                upTag.color = StockChartConfig.getLineColor(1);
                                upTag.label = "  UPR:" + (bbibollValue == null ? "--" : QuoteFormat.formatOrDash(value.getBbiboll().upper, 2, true));

                                ViewConfig downTag = new ViewConfig();
                                downTag.color = StockChartConfig.getLineColor(2);
                                downTag.label = "  DWN:" + (bbibollValue != null ? QuoteFormat.formatOrDash(value.getBbiboll().lower, 2, true) : "--");
                                tagGroup.setTags(holderTag, bollbbiTag, upTag, downTag);
                                break;
                            }
                            default:
                                break;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        } else {
            // Attached indicator panes take the techType read from the view.
            fillTechTags(stockChartView, pos, isLatest, chartData, techType);
        }
    }

    /**
     * Sets the pane title for non-single-layer views. The whole info view is hidden when the chart
     * config turns attach info off.
     */
    public final void updateTitle(StockChartView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "e6e958450cc12d6575aa850c05e07250", new Class[]{StockChartView.class}, Void.TYPE).isSupported) {
            return;
        }
        //hidden info
        if (!view.getStockChartConfig().isShowAttachInfo()) {
            // GONE also makes updateInfo return early, so hidden panes skip all tag building.
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }
        KlinePeriod chartType = view.getStockChartType();
        IndicatorType maType = view.getStockChartTechType();

        // Locale.ROOT keeps the upper-casing independent of the device locale, for example the
        // Turkish dotted i.
        String title = maType.label.toUpperCase(Locale.ROOT);
        // Volume on realtime charts gets the fixed title "分时量" instead of the indicator label.
        if (chartType == KlinePeriod.Realtime || chartType == KlinePeriod.RealtimeDay5) {
            if (maType == IndicatorType.Volume) {
                title = "分时量";
            }
        }

        // Overlay variants drop the suffix: a label that upper-cases to "BOLL_ATTACH" becomes
        // "BOLL".
        if (maType == IndicatorType.Boll_Attach || maType == IndicatorType.Ene_Attach) {
            title = title.replace("_ATTACH", "");
        }

        techLayout.setVisibility(View.VISIBLE);
        techNameView.setText(title);
    }

    /**
     * For single-layer views, shows or hides the title area by chart period. Realtime and
     * trend-compare periods hide it, and K-line periods show the main indicator's label.
     */
    public final void updateTechVisibility(StockChartView stockChartView, KlinePeriod chartType) {
        if (PatchProxy.proxy(new Object[]{stockChartView, chartType}, this, changeQuickRedirect, false, "3616bd1b5c9d52921218860307253dda", new Class[]{StockChartView.class, KlinePeriod.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (chartType.ordinal()) {
            case 1:
            case 5:
            case 10:
            case 11:
                techLayout.setVisibility(View.GONE);
                return;
            case 2:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 24:
            case 25:
            case 26:
            case 27: {
                IndicatorType maType = getMainTechType(stockChartView);
                // A Hidden main indicator clears the tags, but the title area is still shown with
                // that indicator's label.
                if (maType == IndicatorType.Hidden) {
                    tagGroup.clearTexts();
                }
                techLayout.setVisibility(VISIBLE);
                techNameView.setText(maType.label);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Applies layout and visibility for the given chart before tags are filled. Any exception is
     * printed and swallowed, leaving whatever was applied up to that point.
     */
    public final void refresh(StockChartView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "15ac2afa29bcd32e06a1dcb1b2914b80", new Class[]{StockChartView.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            KlinePeriod chartType = view.getStockChartType();
            techNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            // In landscape, or when tapping the chart to change indicator is off, the arrow is
            // hidden, the background becomes colour 0 (transparent) and the left padding is
            // removed. The bottom padding is taken from tagGroup.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE || !view.getStockChartConfig().isEnableClickChartChange()) {
                arrowView.setVisibility(GONE);
                this.techLayout.setBackgroundColor(0);
                this.techLayout.setPadding(0, techLayout.getPaddingTop(), techLayout.getPaddingRight(), tagGroup.getPaddingBottom());
            }
            // The tag group keeps a reference to the current chart view.
            tagGroup.chartView = view;

            // Single-layer views replay the stored button flags, then set the title area by
            // period. Other views set the title from the indicator.
            if (view.singleLayerMode) {
                updateButtons(view, isPridaRenShown, isPreviewMode);
                updateTechVisibility(view, chartType);
            } else {
                updateTitle(view);
            }

            // Assumes the parent gave tagGroup LinearLayout.LayoutParams; only the end margin is
            // changed.
            MarginLayoutParams params = (LayoutParams) tagGroup.getLayoutParams();

            // The view's tag must hold an Integer. Otherwise the cast throws, the catch logs it,
            // and the margin is left as it was.
            int chartMode = ((Integer) getTag()).intValue();
            // Mode 1 with full screen enabled reserves 25dp at the end; every other case resets
            // the margin to 0.
            if (chartMode == 1 && view.getStockChartConfig().isEnableFullScreen()) {
                params.setMarginEnd(UnitUtils.dpToPx(25f));
            } else {
                params.setMarginEnd(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新实时顶部信息
     */
    public final void updateRealtimeInfo(StockChartView chartView, int pos, boolean isLatest) {
        // Builds the five realtime tags (average, latest price, change, ratio and volume)
        // directly, without the chart-period switch used by fillMainInfoTags.
        if (PatchProxy.proxy(new Object[]{chartView, new Integer(pos), new Byte(isLatest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "046d05e6f9468c5314672d51970272b3", new Class[]{BaseStockChartView.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // 更新分时图股票信息
            SFStockChartData stockChartData = chartView.getStockChartData();
            // Missing data leaves the existing tags in place.
            if (stockChartData == null) {
                return;
            }

            // A position of -1 with isLatest set does nothing; without isLatest it is clamped to
            // the last valid item.
            if (isLatest && pos == -1) {
                return;
            }

            // pos is clamped as in updateInfo: -1 or anything past the last valid index becomes
            // that index. For example, with a last valid index of 120, a pos of 150 becomes 120.
            int lastIndex = StockChartUtils.lastValidIndex(stockChartData.getVisibleDataItems());

            int pos2 = pos == -1 || pos > lastIndex ? lastIndex : pos;

            SFStockChartRealtimeItemProperty itemProperty = StockChartUtils.getItemOrNew(stockChartData.getVisibleDataItems(), SFStockChartRealtimeItemProperty.class, pos2);

            // 均价
            ViewConfig avgTag = new ViewConfig();

            // An invalid average falls back to StockChartUtils.getLastAvgPrice at the clamped
            // position.
            double avg_value = itemProperty.getAvg_price();
            avgTag.label = "均价:" + QuoteFormat.formatOrDash(ChartDataHelper.isInvalidValue(avg_value) ? StockChartUtils.getLastAvgPrice(pos2, stockChartData.getVisibleDataItems()) : avg_value, QuoteFormat.getPrecision(chartView.getStockType(), chartView.getSymbol()), true);
            avgTag.color = Color.parseColor("#FFA100");

            // The change is 0.0 when no items are visible; otherwise it is the item price minus
            // the previous value.
            double diff = stockChartData.getVisibleDataItems().isEmpty() ? 0.0 : itemProperty.getPrice() - stockChartData.getPreValue();

            // 最新
            ViewConfig priceTag = new ViewConfig();
            priceTag.label = "  最新价:" + QuoteFormat.formatOrDash(itemProperty.getPrice(), QuoteFormat.getPrecision(chartView.getStockType(), chartView.getSymbol()), true);
            priceTag.color = ChartColors.getConfigColorForChange(diff);

            // 涨跌额
            ViewConfig diffTag = new ViewConfig();
            diffTag.label = "  " + QuoteFormat.formatSignedChange(chartView.getStockType(), chartView.getSymbol(), diff, itemProperty.getPrice());
            diffTag.color = ChartColors.getConfigColorForChange(diff);

            // The ratio is a fraction: a diff of 0.3 on a previous value of 15.0 gives 0.02.
            double diffPct = diff / stockChartData.getPreValue();

            // 涨跌幅
            ViewConfig diffRatioTag = new ViewConfig();
            diffRatioTag.label = "  " + QuoteFormat.formatSignedPrice(chartView.getStockType(), chartView.getSymbol(), diffPct, itemProperty.getPrice());
            diffRatioTag.color = ChartColors.getConfigColorForChange(diff);

            // 成交量
            ViewConfig volumeTag = new ViewConfig();
            // Here formatVolume gets true as the second argument, while the single-layer realtime
            // layout passes false.
            volumeTag.label = "  量:" + QuoteFormat.formatVolume(isLatest ? itemProperty.getVolume() : stockChartData.getTotalVolume(), true);
            volumeTag.color = ChartColors.getNeutralConfigColor();

            tagGroup.setTags(avgTag, priceTag, diffTag, diffRatioTag, volumeTag);
        } catch (Exception e) {
            // Stack traces are printed only when Formats.isFlagSet() is true; otherwise failures
            // are silent.
            if (Formats.isFlagSet()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the chart config's custom main indicator when one is set, and otherwise the global
     * first choice from IndicatorConfig.
     */
    public final IndicatorType getMainTechType(StockChartView stockChartView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stockChartView}, this, changeQuickRedirect, false, "d62568fbc24f2cc06218f87ff70d6841", new Class[]{StockChartView.class}, IndicatorType.class);
        if (proxy.isSupported) {
            return (IndicatorType) proxy.result;
        }
        IndicatorType maType = stockChartView.getStockChartConfig().getCustomMainTechType();
        if (maType != null) {
            return maType;
        }
        return IndicatorConfig.getMainShowFirst();
    }

    /**
     * Chooses the rise/fall colour for the volume or amount tag at pos. lastColor is returned for
     * flat realtime ticks so the colour carries over; updateInfo zeroes the stored colours first,
     * so on that path lastColor starts at 0.
     */
    public final int getBarColor(StockChartSource chartView, int pos, int lastColor) {
        Object[] args = {chartView, new Integer(pos), new Integer(lastColor)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class<?>[] paramTypes = {StockChartSource.class, Integer.TYPE, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, "957cb29cdc8cff1aeeab364e7df99291", paramTypes, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        SFStockChartData stockChartData = chartView.getStockChartData();
        IndicatorType techType = chartView.getStockChartTechType();
        List dataItems = stockChartData.getVisibleDataItems();
        // pos must be a valid index into the visible items; get throws otherwise.
        SFStockChartItemProperty itemProperty = (SFStockChartItemProperty) dataItems.get(pos);
        int ordinal = techType.ordinal();
        // volume and amount bars take the rise/fall colour
        if (ordinal == 1 || ordinal == 45) {
            // K-line bars are coloured by ChartColors.getColorByOrder from open, close and the
            // previous close found for this pos.
            if (itemProperty instanceof SFStockChartKLineItemProperty) {
                double prevPrice = StockChartUtils.getPrevClosePrice(chartView.getStockType(), chartView.getSymbol(), stockChartData, pos);
                return ChartColors.getColorByOrder(itemProperty.getOpen(), itemProperty.getClose(), prevPrice, lastColor);
            }
            if (itemProperty instanceof SFStockChartRealtimeItemProperty) {
                SFStockChartRealtimeItemProperty itemProperty2 = (SFStockChartRealtimeItemProperty) itemProperty;
                // The first realtime item compares against the chart's previous value. A flat
                // result is turned into the positive colour, since there is no earlier colour to
                // keep.
                if (pos == 0) {
                    int color = ChartColors.getConfigColorForChange(itemProperty2.getPrice() - stockChartData.getPreValue());
                    if (color == ChartColors.getNeutralConfigColor()) {
                        color = ChartColors.getPositiveConfigColor();
                    }
                    return color;
                }
                // Later items compare with the preceding item's price; for example, 10.2 after
                // 10.0 gives the rise colour. A flat move returns lastColor.
                SFStockChartRealtimeItemProperty itemProperty1 = (SFStockChartRealtimeItemProperty) dataItems.get(pos - 1);
                int color2 = ChartColors.getConfigColorForChange(itemProperty2.getPrice() - itemProperty1.getPrice());
                if (color2 == ChartColors.getNeutralConfigColor()) {
                    return lastColor;
                }
                return color2;
            }
        }
        // Indicators other than volume and amount, and items of other classes, get black.
        return Color.BLACK;
    }

    /**
     * Stores the two flags for refresh, then sets the visibility of the forecast, BS star, attach
     * and adjustment views from the chart period, market and config.
     */
    public final void updateButtons(StockChartView stockChartView, boolean isPridaRenShown, boolean isPreviewMode) {
        if (!PatchProxy.proxy(new Object[]{stockChartView, new Byte(isPridaRenShown ? (byte) 1 : (byte) 0), new Byte(isPreviewMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "3375e2bb65f0e26b9d67b9ec6294ac33", new Class[]{StockChartView.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            this.isPridaRenShown = isPridaRenShown;
            this.isPreviewMode = isPreviewMode;

            KlinePeriod chartType = stockChartView.getStockChartType();
            MarketType stockType = stockChartView.getStockType();
            String symbol = stockChartView.getSymbol();

            // The forecast button needs all of the following: not preview, no comparison, the DayK
            // period, a common CN stock that is not a Beijing listing, and the config switch on.
            boolean isShowForecastButton = !isPreviewMode && !isPridaRenShown && chartType == KlinePeriod.DayK && StockTypeUtils.isCnCommonStock(stockType, symbol) && !StockTypeUtils.isBeijingStock(stockType, symbol) && stockChartView.getStockChartConfig().isEnableForecastButton();
            forecastButton.setVisibility(isShowForecastButton ? VISIBLE : GONE);

            boolean isShowBsStarBuyView = chartType == KlinePeriod.DayKBBI;
            bsStarBuyView.setVisibility(isShowBsStarBuyView ? VISIBLE : GONE);

            // The attach view needs a visible type in landscape, and it shows only while the
            // cached "key_land_attach_show" flag is false. Its default of true keeps it hidden.
            boolean isShowAttachView = !isPreviewMode && !isPridaRenShown && KLineTypeChecks.isVisibleType(chartType) && this.orientation == Configuration.ORIENTATION_LANDSCAPE && !MmkvCache.getBoolean("key_land_attach_show", true);
            attachLayout.setVisibility(isShowAttachView ? VISIBLE : GONE);

            // The adjustment label appears only on the default chart for visible K-line types in
            // the cn, fund, hk and us markets, and never for an index.
            boolean showFuquan = !isPreviewMode && !isPridaRenShown && stockChartView.getStockChartConfig().isDefaultChart() &&
                    KLineTypeChecks.isVisibleType(chartType) &&
                    (stockType == MarketType.cn || stockType == MarketType.fund || stockType == MarketType.hk || stockType == MarketType.us) &&
                    !StockTypeUtils.isIndex(stockType, symbol);
            // The text is read from the cache under "key_fq_type_8.0" with the given default, and
            // is set whether or not the view is visible.
            String fqType = MmkvCache.getStringWithDefault("key_fq_type_8.0", "前复权");
            fuquanView.setVisibility(showFuquan ? VISIBLE : GONE);
            fuquanView.setText(fqType);
        }
    }

    /**
     * Main entry for showing the data at pos. It resets the carried bar colours, clamps pos, fills
     * the tags, and clears them afterwards when the current indicator is unsupported for this
     * chart and instrument.
     */
    public final void updateInfo(BaseStockChartView chartView, int pos, boolean isLatest) {
        if (PatchProxy.proxy(new Object[]{chartView, new Integer(pos), new Byte(isLatest ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "42abc0e9998d2f5253130631c4f962a1", new Class[]{BaseStockChartView.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Zeroed before the early returns, so even a skipped update starts the next
            // getBarColor call with lastColor 0.
            volumeColor = 0;
            amountColor = 0;
            SFStockChartData stockChartData = chartView.getStockChartData();
            // A view hidden by updateTitle does no work here.
            if (this.getVisibility() == View.GONE) {
                return;
            }
            if (stockChartData == null) {
                return;
            }
            // isLatest with -1 has no item to show, so the current tags remain.
            if (isLatest && pos == -1) {
                return;
            }

            int pos2 = pos;
            int lastIndex = StockChartUtils.lastValidIndex(stockChartData.getVisibleDataItems());
            // -1 or a value past the last valid index becomes that index. For example, with a last
            // valid index of 239, pos 300 becomes 239 and pos 17 stays 17. Other negative values
            // pass through unchanged.
            pos2 = pos2 == -1 || pos2 > lastIndex ? lastIndex : pos2;
            fillMainInfoTags(chartView, pos2, isLatest);

            // The clear is posted to the view's message queue, so it runs after this method
            // returns. That is after fillMainInfoTags has set its tags, and it empties them when
            // the indicator is unsupported.
            if (ChartGeometry.isIndicatorUnsupported(chartView.getStockChartTechType(),
                    chartView.getStockChartType(), chartView.getStockType(), chartView.getSymbol())) {
                post(new Runnable() {
                    // The anonymous Runnable has its own static redirect for its run method.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0933796e715bcc9accfe7527e8378400", new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        // Runs on the view's message queue, so it empties the tags set earlier in
                        // this updateInfo call.
                        tagGroup.clearTexts();
                    }
                });
            }
        } catch (Exception e) {
            // Failures anywhere in the fill are printed only when Formats.isFlagSet() is true.
            if (Formats.isFlagSet()) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Expects a Configuration orientation value. refresh and updateButtons compare it with
     * ORIENTATION_LANDSCAPE, so call it before they run for the landscape branches to apply.
     */
    public void setStockChartOrientation(int orientation) {
        this.orientation = orientation;
    }
}
