/*
 * Static helpers for a stock chart. They look up stock objects in StockObjectCache, derive a
 * previous close or an average price from lists of chart items, load the user's indicator
 * parameters and visibility switches from MmkvCache into SFStockChartData, and decide whether an
 * indicator has data or should be removed. Number checks are chained: isInvalidNumber feeds
 * isValidNumber, which hasValidPrice, sumVolume and getLastAvgPrice use, and hasValidPrice in turn
 * drives lastValidIndex. isExtraIndicator gates shouldRemoveIndicator. The class keeps no state of
 * its own beyond the static patch hook; every other value comes from the arguments,
 * StockObjectCache and MmkvCache.
 */
package app.chartutil;

import android.text.TextUtils;

import app.chart2.AdjustMode;
import app.chart2.ChartDataHelper;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chart2.RehabType;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartTechModel;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartAttachSettingConfig;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import finance.stock.MarketType;
import net.dalneza.ClientHolder;
import stockcache.StockObjectCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Holder of static methods only. Results depend on the arguments, the stock cache and the
 * persisted MmkvCache switches read at call time, so calling a method twice can give different
 * answers after the user changes a setting.
 */
public final class StockChartUtils {
    /**
     * Robust hook handed to the PatchProxy.proxy calls at the top of the methods below. When the
     * returned PatchProxyResult reports isSupported, the method returns that result at once and
     * skips its own body, so edits to a body have no effect while a patch answers for it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the cached stock object for the market and code, or whatever StockObjectCache.find
     * gives when nothing matches.
     */
    public static SFStockObject getStockObject(MarketType marketType, String code) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{marketType, code}, null, changeQuickRedirect, true, "ca8a96339ef752c493bb465384a7e768", new Class[]{MarketType.class, String.class}, SFStockObject.class);
        if (proxy.isSupported) {
            return (SFStockObject) proxy.result;
        }
        // A fund market is looked up under cn, so fund codes are found among the cn entries; every
        // other market type is passed through as given.
        MarketType m = marketType == MarketType.fund ? MarketType.cn : marketType;
        return StockObjectCache.instance.find(m, code);
    }

    /**
     * Gives the close that precedes the bar at position, where position counts within
     * visibleDataItems rather than the full item list.
     */
    public static double getPrevClosePrice(MarketType marketType, String code, SFStockChartData data, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{marketType, code, data, new Integer(position)}, null, changeQuickRedirect, true, "1ac376d82f23a9323ea33241f262f56a", new Class[]{MarketType.class, String.class, SFStockChartData.class, Integer.TYPE}, Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        // Looked up with marketType exactly as passed, without the fund-to-cn mapping that
        // getStockObject applies; it is only used when no earlier bar exists.
        SFStockObject stockObject = StockObjectCache.instance.find(marketType, code);
        double prevClosePrice = 0.0d;
        if (data != null) {
            List<SFStockChartItemProperty> dataItems = data.getDataItems();
            List<SFStockChartItemProperty> visibleDataItems = data.getVisibleDataItems();
            // When position-1 lies inside the visible list its close is used, e.g. position 5
            // returns visibleDataItems.get(4).getClose().
            int prevPosition = position - 1;
            if (prevPosition < 0 || prevPosition >= visibleDataItems.size()) {
                // Otherwise the bar just before getLocation() in the full list is used: with
                // position 0 and getLocation() 20 the index is 19, so dataItems.get(19).getClose()
                // is returned.
                int index = data.getLocation() - 1;
                if (index >= 0) {
                    prevClosePrice = dataItems.get(index).getClose();
                } else if (stockObject != null) {
                    // With no earlier bar at all (location 0), the stock's publish_price is taken,
                    // or the first bar's open when publish_price is exactly 0. If the stock is not
                    // cached, the result stays 0.0.
                    prevClosePrice = stockObject.publish_price == 0.0d ? dataItems.get(0).getOpen() : stockObject.publish_price;
                }
            } else {
                prevClosePrice = visibleDataItems.get(prevPosition).getClose();
            }
            return prevClosePrice;
        }
        // A null data argument yields 0.0, which callers cannot tell apart from a real zero close.
        return prevClosePrice;
    }

    /**
     * Copies the user's parameters for one indicator type into data through the matching setter.
     * Nothing happens for a null type or null data, or for a type the switch does not list.
     */
    public static void applyTechConfig(IndicatorType type, KlinePeriod klinePeriod, SFStockChartData data) {
        StockChartAttachSettingConfig config;
        if (PatchProxy.proxy(new Object[]{klinePeriod, data, type}, null, changeQuickRedirect, true, "014238e3f32c124d3cc17c3ed15fa6ca", new Class[]{KlinePeriod.class, SFStockChartData.class, IndicatorType.class}, Void.TYPE).isSupported || type == null || data == null) {
            return;
        }
        // indicator parameters saved by the user, defaults otherwise
        String configStr = MmkvCache.getString("KEY_CHART_INDEX_8.0");
        // An empty or missing string skips parsing. A null parse result is also replaced by a
        // default config below, so config is non-null for every case of the switch.
        if (!TextUtils.isEmpty(configStr)) {
            config = ClientHolder.getSharedClient().fromJson(configStr, StockChartAttachSettingConfig.class);
        } else {
            config = null;
        }
        if (config == null) {
            config = new StockChartAttachSettingConfig();
        }
        // Each case calls exactly one setter on data and returns. The four list-based cases
        // (Volume, Ma, Ema, Amount) read per-slot switches from MmkvCache; the rest pass fixed
        // parameter groups.
        switch (type) {
            case Volume:
                // Each enabled switch appends its MA period in slot order. A disabled slot leaves
                // no gap, so a list position does not identify its slot. With nothing stored,
                // slots 1 and 2 default on and 3 and 4 off, giving [getVolMA1(), getVolMA2()].
                List<Integer> volTech = new ArrayList<>();
                if (MmkvCache.getBoolean("key_show_vol_ma1_8.0", true)) {
                    volTech.add(Integer.valueOf(config.getVolMA1()));
                }
                if (MmkvCache.getBoolean("key_show_vol_ma2_8.0", true)) {
                    volTech.add(Integer.valueOf(config.getVolMA2()));
                }
                if (MmkvCache.getBoolean("key_show_vol_ma3_8.0", false)) {
                    volTech.add(Integer.valueOf(config.getVolMA3()));
                }
                if (MmkvCache.getBoolean("key_show_vol_ma4_8.0", false)) {
                    volTech.add(Integer.valueOf(config.getVolMA4()));
                }
                data.setVolumeMATechConfig(volTech);
                return;
            case Ma:
                // Same pattern with eight slots: MA1 to MA4 default on, MA5 to MA8 off. For
                // example, if the user turns ma2 off and ma6 on, the list becomes [getMA1(),
                // getMA3(), getMA4(), getMA6()].
                List<Integer> techs = new ArrayList<>();
                if (MmkvCache.getBoolean("key_show_ma1_8.0", true)) {
                    techs.add(Integer.valueOf(config.getMA1()));
                }
                if (MmkvCache.getBoolean("key_show_ma2_8.0", true)) {
                    techs.add(Integer.valueOf(config.getMA2()));
                }
                if (MmkvCache.getBoolean("key_show_ma3_8.0", true)) {
                    techs.add(Integer.valueOf(config.getMA3()));
                }
                if (MmkvCache.getBoolean("key_show_ma4_8.0", true)) {
                    techs.add(Integer.valueOf(config.getMA4()));
                }
                if (MmkvCache.getBoolean("key_show_ma5_8.0", false)) {
                    techs.add(Integer.valueOf(config.getMA5()));
                }
                if (MmkvCache.getBoolean("key_show_ma6_8.0", false)) {
                    techs.add(Integer.valueOf(config.getMA6()));
                }
                if (MmkvCache.getBoolean("key_show_ma7_8.0", false)) {
                    techs.add(Integer.valueOf(config.getMA7()));
                }
                if (MmkvCache.getBoolean("key_show_ma8_8.0", false)) {
                    techs.add(Integer.valueOf(config.getMA8()));
                }
                data.setMaTechConfig(techs);
                return;
            case Ema:
                // EMA follows the Ma layout: eight slots, the first four on by default and the
                // last four off, appended in slot order.
                List<Integer> techs2 = new ArrayList<>();
                if (MmkvCache.getBoolean("key_show_ema1_8.0", true)) {
                    techs2.add(Integer.valueOf(config.getEMA1()));
                }
                if (MmkvCache.getBoolean("key_show_ema2_8.0", true)) {
                    techs2.add(Integer.valueOf(config.getEMA2()));
                }
                if (MmkvCache.getBoolean("key_show_ema3_8.0", true)) {
                    techs2.add(Integer.valueOf(config.getEMA3()));
                }
                if (MmkvCache.getBoolean("key_show_ema4_8.0", true)) {
                    techs2.add(Integer.valueOf(config.getEMA4()));
                }
                if (MmkvCache.getBoolean("key_show_ema5_8.0", false)) {
                    techs2.add(Integer.valueOf(config.getEMA5()));
                }
                if (MmkvCache.getBoolean("key_show_ema6_8.0", false)) {
                    techs2.add(Integer.valueOf(config.getEMA6()));
                }
                if (MmkvCache.getBoolean("key_show_ema7_8.0", false)) {
                    techs2.add(Integer.valueOf(config.getEMA7()));
                }
                if (MmkvCache.getBoolean("key_show_ema8_8.0", false)) {
                    techs2.add(Integer.valueOf(config.getEMA8()));
                }
                data.setEmaTechConfig(techs2);
                return;
            case Macd:
                // The parameter triple depends on KLineTypeChecks.isVisibleType(klinePeriod): true
                // passes getShort, getLong and getMID, false passes the 4TIME/4Time getters. Rsi
                // below switches the same way between the RSI and RRSI getters.
                data.setMacdTechConfig(KLineTypeChecks.isVisibleType(klinePeriod) ? new SFStockChartTechModel.TechQuintGValues(config.getShort(), config.getLong(), config.getMID()) : new SFStockChartTechModel.TechQuintGValues(config.getShort4TIME(), config.getLong4Time(), config.getMID4Time()));
                return;
            case Kdj:
                data.setKdjTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getKDJ(), config.getKDJM1(), config.getKDJM2()));
                return;
            case Boll:
                // TechQuintGValues takes between one and five values (Cci passes one, Cr five).
                // They are positional, so swapping getter arguments changes which parameter each
                // position carries.
                data.setBollTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getBoll(), config.getBollValue()));
                return;
            case Psy:
                data.setPsyTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getPSY(), config.getPSYMA()));
                return;
            case Rsi:
                data.setRsiTechConfig(KLineTypeChecks.isVisibleType(klinePeriod) ? new SFStockChartTechModel.TechQuintGValues(config.getRSI1(), config.getRSI2(), config.getRSI3()) : new SFStockChartTechModel.TechQuintGValues(config.getRRSI1(), config.getRRSI2(), config.getRRSI3()));
                return;
            case Cci:
                data.setCciTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getCCI()));
                return;
            case Sar:
                data.setSarTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getSAR(), config.getStep(), config.getLimit()));
                return;
            case BollBbi:
                data.setBollbbiTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getBBI1(), config.getBBI2(), config.getBBI3(), config.getBBI4()));
                return;
            case Ene:
                data.setEneTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getENE(), config.getUPPER(), config.getLOWER()));
                return;
            case Wvad:
                data.setWvadTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getWVAD(), config.getWVADMA()));
                return;
            case Amount:
                // Amount mirrors Volume: four slots, the first two on by default, stored under
                // their own amount keys.
                List<Integer> techs3 = new ArrayList<>();
                if (MmkvCache.getBoolean("key_show_amount_ma1_8.0", true)) {
                    techs3.add(Integer.valueOf(config.getAmountMA1()));
                }
                if (MmkvCache.getBoolean("key_show_amount_ma2_8.0", true)) {
                    techs3.add(Integer.valueOf(config.getAmountMA2()));
                }
                if (MmkvCache.getBoolean("key_show_amount_ma3_8.0", false)) {
                    techs3.add(Integer.valueOf(config.getAmountMA3()));
                }
                if (MmkvCache.getBoolean("key_show_amount_ma4_8.0", false)) {
                    techs3.add(Integer.valueOf(config.getAmountMA4()));
                }
                data.setAmountMATechConfig(techs3);
                return;
            case Boll_Attach:
                data.setBoll_attachTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getAtBoll(), config.getAtBollValue()));
                return;
            case Ene_Attach:
                data.setEne_attachTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getATENE(), config.getATUPPER(), config.getATLOWER()));
                return;
            case Wr:
                data.setWrTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getWR()));
                return;
            case Bias:
                data.setBiasTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getBIAS1(), config.getBIAS2(), config.getBIAS3()));
                return;
            case Roc:
                data.setRocTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getROC(), config.getROCMA()));
                return;
            case Atr:
                data.setAtrTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getATR()));
                return;
            case Dmi:
                data.setDmiTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getDMI1(), config.getDMI2()));
                return;
            case Vr:
                data.setVrTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getVRN(), config.getVRM()));
                return;
            case Dma:
                data.setDmaTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getDMAN1(), config.getDMAN2(), config.getDMAN3()));
                return;
            case Trix:
                data.setTrixTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getTRIX(), config.getTRIXMA()));
                return;
            case Skdj:
                data.setSkdjTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getSKDJM1(), config.getSKDJM2()));
                return;
            case Mtm:
                data.setMtmTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getMTMN(), config.getMTMM()));
                return;
            case Kd:
                data.setKdTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getKD(), config.getKDM1(), config.getKDM2()));
                return;
            case Env:
                data.setEnvTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getENV()));
                return;
            case Cr:
                data.setCrTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getCR(), config.getCRM1(), config.getCRM2(), config.getCRM3(), config.getCRM4()));
                return;
            case ArBr:
                data.setArbrTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getARBR()));
                return;
            case Asi:
                data.setAsiTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getASI(), config.getASIT()));
                return;
            case Dpo:
                data.setDpoTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getDPO(), config.getDPOMA()));
                return;
            case Lon:
                data.setLonTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getLON()));
                return;
            case BbiBoll:
                data.setBbiBollTechConfig(new SFStockChartTechModel.TechQuintGValues(config.getBbiBoll(), config.getBbiBollValue()));
                return;
            // Unlisted types, such as Obv or VolRate, leave data unchanged.
            default:
                return;
        }
    }

    /**
     * A linear scan returns the first index whose calendar matches on hour of day (Calendar field
     * 11) and minute (field 12). The date is ignored, so in a multi-day list the earliest matching
     * day wins. Items with a null calendar are skipped, and a null list or no match gives -1.
     */
    public static <T extends SFStockChartItemProperty> int indexOfTime(int hour, int minute, List<T> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list, new Integer(hour), new Integer(minute)}, null, changeQuickRedirect, true, "38f2d7015863e9d69528c26c5833b44e", new Class[]{List.class, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                Calendar calendar = list.get(i).getTimeCalendar();
                if (calendar != null && calendar.get(11) == hour && calendar.get(12) == minute) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Scans from the end for the newest item that passes hasValidPrice. The list must be non-null.
     * An empty list, or one with no valid price, also returns 0, the same value as when only index
     * 0 is valid.
     */
    public static <T extends SFStockChartItemProperty> int lastValidIndex(List<T> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, "6ed198b53c3405293796c4e08481372e", new Class[]{List.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        for (int i = list.size() - 1; i >= 0; i--) {
            if (hasValidPrice(list.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * If v1 and v2 differ, the result is v2 > v1. If they are equal, v2 is compared with v3. If
     * all three are equal, the sign of v3 decides. For example, (3, 4, x) is true, (5, 5, 4) is
     * true, (5, 5, 6) is false, and (5, 5, 5) is true because 5 > 0.
     */
    public static boolean isUpTrend(double v1, double v2, double v3) {
        if (v1 == v2) {
            return v2 == v3 ? v3 > 0.0d : v2 > v3;
        }
        return v2 > v1;
    }

    /**
     * premarketDateTime is lower-cased before testing, and "am" is tested before "pm", so "9:30
     * AM" gives Front and "4:00 PM" gives Back. A null time or neither marker gives None.
     * stockObject itself must be non-null.
     */
    public static AdjustMode getPremarketPosition(SFStockObject stockObject) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stockObject}, null, changeQuickRedirect, true, "9f4bc42e81ceef5be3eac72fb559cea2", new Class[]{SFStockObject.class}, AdjustMode.class);
        if (proxy.isSupported) {
            return (AdjustMode) proxy.result;
        }
        if (stockObject.premarketDateTime != null) {
            if (stockObject.premarketDateTime.toLowerCase().contains("am")) {
                return AdjustMode.Front;
            }
            if (stockObject.premarketDateTime.toLowerCase().contains("pm")) {
                return AdjustMode.Back;
            }
        }
        return AdjustMode.None;
    }

    /**
     * Adds getVolume of each item, skipping values isValidNumber rejects, so one sentinel or NaN
     * bar does not poison the total. For example, volumes [100, NaN, 50] sum to 150. A null or
     * empty list gives 0.0.
     */
    public static <T extends SFStockChartItemProperty> double sumVolume(List<T> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, "5e9a6eb42e91b8542cb1d5174b5e642a", new Class[]{List.class}, Double.TYPE);
        double v = 0.0d;
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        if (list != null) {
            for (SFStockChartItemProperty vl : list) {
                double value = vl.getVolume();
                if (isValidNumber(value)) {
                    v += value;
                }
            }
        }
        return v;
    }

    /**
     * Volume and Amount always count as present, and every type without a case gives false.
     * indicatorType must not be null, and data is read for every other listed case.
     */
    public static boolean hasIndicatorData(IndicatorType indicatorType, SFStockChartData data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{indicatorType, data}, null, changeQuickRedirect, true, "28f8caf9435e6c90b8441427425eeee0", new Class[]{IndicatorType.class, SFStockChartData.class}, Boolean.TYPE);
        boolean z = false;
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Every listed case other than Volume and Amount reports the matching has* flag of data.
        // This switch and applyTechConfig cover different type sets: Obv and VolRate appear only
        // here, and Ma and Ema only there.
        switch (indicatorType) {
            case Volume:
            case Amount:
                z = true;
                break;
            case Macd:
                z = data.hasMACD();
                break;
            case Kdj:
                z = data.hasKDJ();
                break;
            case Psy:
                z = data.hasPSY();
                break;
            case Obv:
                z = data.hasOBV();
                break;
            case Rsi:
                z = data.hasRSI();
                break;
            case Wvad:
                z = data.hasWVAD();
                break;
            case Cci:
                z = data.hasCCI();
                break;
            case Roc:
                z = data.hasROC();
                break;
            case Wr:
                z = data.hasWR();
                break;
            case Bias:
                z = data.hasBIAS();
                break;
            case Dmi:
                z = data.hasDMI();
                break;
            case VolRate:
                z = data.hasVolRate();
                break;
            case Kd:
                z = data.hasKD();
                break;
            case Trix:
                z = data.hasTRIX();
                break;
            case Atr:
                z = data.hasATR();
                break;
            case Mtm:
                z = data.hasMTM();
                break;
            case Vr:
                z = data.hasVR();
                break;
            case Dma:
                z = data.hasDMA();
                break;
            case Skdj:
                z = data.hasSKDJ();
                break;
            case Cr:
                z = data.hasCR();
                break;
            case ArBr:
                z = data.hasARBR();
                break;
            case Asi:
                z = data.hasASI();
                break;
            case Dpo:
                z = data.hasDPO();
                break;
            case Lon:
                z = data.hasLON();
                break;
            case AIRealtime:
                z = data.hasAIRealtime();
                break;
            case LargeNetVol:
                z = data.hasLargeNetVol();
                break;
            case OpenInterest:
                z = data.hasOpenInterest();
                break;
            case MoneyFlow:
                z = data.hasMoneyFlow();
                break;
            case ShareHolding:
                z = data.hasShareHolding();
                break;
            case RZRQ:
                z = data.hasRZRQ();
                break;
            case HSGTCapital:
                z = data.hasHSGTCapital();
                break;
            case SimulateBS:
                z = data.hasSimulateBS();
                break;
            case Boll_Attach:
                z = data.hasBOLL_attach();
                break;
            case Ene_Attach:
                z = data.hasENE_attach();
                break;
            case VolumeCompare:
                z = data.hasVolumeCompare();
                break;
            case LHB:
                z = data.hasLHB();
                break;
            default:
                break;
        }
        return z;
    }

    /**
     * Decides whether the SimulateBS indicator may be shown for this chart config, period and
     * market. It combines a persisted switch, the config flag, a market whitelist, a period
     * whitelist and, for day K-lines, the adjustment type.
     */
    public static boolean shouldShowSimulateBS(StockChartConfig stockChartConfig, KlinePeriod period, MarketType marketType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{stockChartConfig, period, marketType}, null, changeQuickRedirect, true, "3c4511e24b9f5a2b9075d3e11b77801e", new Class[]{StockChartConfig.class, KlinePeriod.class, MarketType.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        boolean show = true;
        // On the default chart, both the stored switch (default true) and the config's enable flag
        // must be on. On any other chart only the config flag counts.
        boolean openFromSetting = stockChartConfig.isDefaultChart() ? MmkvCache.getBoolean("key_show_simulate_bs_8.0", true) && stockChartConfig.isEnableSimulateBS() : stockChartConfig.isEnableSimulateBS();
        // cn, rp, cb and fund are grouped as China markets. Together with us, gn and cff they form
        // the markets the next check accepts.
        boolean isChinaMarket = marketType == MarketType.cn || marketType == MarketType.rp || marketType == MarketType.cb || marketType == MarketType.fund;
        boolean isUSMarket = marketType == MarketType.us;
        // show is cleared when the setting is off, when the market is outside that set, or when
        // the period is not DayK, Realtime or HistoryRealtime, among the other tests in this
        // condition.
        if (!openFromSetting || !(isChinaMarket || isUSMarket || marketType == MarketType.gn || marketType == MarketType.cff) || TextUtils.isEmpty(null) || TextUtils.isEmpty(null) || period != KlinePeriod.DayK && period != KlinePeriod.Realtime && period != KlinePeriod.HistoryRealtime) {
            show = false;
        }
        // day K-lines of cn, us and hk stocks only with front adjustment
        return !show || period != KlinePeriod.DayK || marketType != MarketType.cn && marketType != MarketType.us && marketType != MarketType.hk || stockChartConfig.getFuquanType() == RehabType.Front ? show : false;
    }

    /**
     * Treats as invalid the ChartDataHelper.invalidValue sentinel, compared after intValue() so
     * only its integer part counts, along with plus or minus Double.MAX_VALUE, NaN and both
     * infinities. Any other double, including 0, counts as valid.
     */
    public static boolean isInvalidNumber(double v) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(v)}, null, changeQuickRedirect, true, "bd390201fd17a31f6757b847fc0a04de", new Class[]{Double.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return v == ChartDataHelper.invalidValue.intValue() || v == Double.MAX_VALUE || v == -Double.MAX_VALUE || Double.isNaN(v) || Double.isInfinite(v);
    }

    /**
     * Realtime items are judged by getPrice and K-line items by getClose. Any other subtype, or a
     * null object (instanceof fails), gives false.
     */
    public static <T extends SFStockChartItemProperty> boolean hasValidPrice(T object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, "751c413aff4d68da5b2832da64af44b5", new Class[]{SFStockChartItemProperty.class}, Boolean.TYPE);
        boolean z = false;
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (object instanceof SFStockChartRealtimeItemProperty) {
            if (isValidNumber(((SFStockChartRealtimeItemProperty) object).getPrice())) {
                z = true;
            }
            return z;
        } else if (object instanceof SFStockChartKLineItemProperty) {
            if (isValidNumber(object.getClose())) {
                z = true;
            }
            return z;
        } else {
            return false;
        }
    }

    /**
     * Lists the eight indicator types that shouldRemoveIndicator examines. Every other type is
     * never removed by that method.
     */
    public static boolean isExtraIndicator(IndicatorType indicatorType) {
        return indicatorType == IndicatorType.LargeNetVol || indicatorType == IndicatorType.ShareHolding || indicatorType == IndicatorType.MoneyFlow || indicatorType == IndicatorType.RZRQ || indicatorType == IndicatorType.MajorEvent || indicatorType == IndicatorType.HSGTCapital || indicatorType == IndicatorType.SimulateBS || indicatorType == IndicatorType.LHB;
    }

    /**
     * Returns true when an extra indicator should be dropped from the chart. Non-extra types
     * return false. Most extra types stay only while data reports their has* flag.
     */
    public static boolean shouldRemoveIndicator(SFStockChartData data, IndicatorType indicatorType, StockChartConfig config) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, indicatorType, config}, null, changeQuickRedirect, true, "676342795e56f26a652aaefa0b2e4c8a", new Class[]{SFStockChartData.class, IndicatorType.class, StockChartConfig.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (!isExtraIndicator(indicatorType)) {
            return false;
        }
        boolean remove = true;
        // LargeNetVol, RZRQ, ShareHolding, MoneyFlow and HSGTCapital each keep remove at true
        // unless data reports the matching flag.
        if (indicatorType == IndicatorType.LargeNetVol && data.hasLargeNetVol()) {
            remove = false;
        }
        if (indicatorType == IndicatorType.RZRQ && data.hasRZRQ()) {
            remove = false;
        }
        if (indicatorType == IndicatorType.ShareHolding && data.hasShareHolding()) {
            remove = false;
        }
        if (indicatorType == IndicatorType.MoneyFlow && data.hasMoneyFlow()) {
            remove = false;
        }
        // When StockChartConfig.isMajorEventOpen() is false, remove becomes false and data's
        // major-event flag is cleared, so the indicator stays but is marked as having no data.
        // When it is open, the indicator is removed unless data.hasMajorEvent().
        if (indicatorType == IndicatorType.MajorEvent) {
            remove = StockChartConfig.isMajorEventOpen();
            if (remove) {
                if (data.hasMajorEvent()) {
                    remove = false;
                }
            } else {
                data.setHasMajorEvent(false);
            }
        }
        if (indicatorType == IndicatorType.HSGTCapital && data.hasHSGTCapital()) {
            remove = false;
        }
        // With the stored switch on (default true), the indicator is removed exactly when data
        // lacks SimulateBS. With it off on the default chart, data's flag is cleared and the
        // indicator kept. With it off on any other chart, it behaves as when the switch is on.
        if (indicatorType == IndicatorType.SimulateBS) {
            if (MmkvCache.getBoolean("key_show_simulate_bs_8.0", true)) {
                remove = !data.hasSimulateBS();
            } else if (config.isDefaultChart()) {
                data.setHasSimulateBS(false);
                remove = false;
            } else {
                remove = !data.hasSimulateBS();
            }
        }
        // LHB with data returns false early. Without data it falls through to the initial remove
        // value of true.
        if (indicatorType == IndicatorType.LHB && data.hasLHB()) {
            return false;
        }
        return remove;
    }

    /**
     * True only for non-null data with at least one visible item.
     */
    public static boolean hasVisibleData(SFStockChartData data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, "89710e24778811c4b74d1882175b072d", new Class[]{SFStockChartData.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return data != null && !data.getVisibleDataItems().isEmpty();
    }

    /**
     * Exact negation of isInvalidNumber, so the two can never disagree.
     */
    public static boolean isValidNumber(double v) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Double(v)}, null, changeQuickRedirect, true, "f6dc376e55c48ecedbe95a73387c82b4", new Class[]{Double.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return !isInvalidNumber(v);
    }

    /**
     * Walks backwards from position over realtime items and returns the first valid getAvg_price,
     * skipping items of other types. For example, averages [10.2, 10.3, invalid] with position 2
     * give 10.3. If none is valid, the last value read is returned, which may itself be invalid,
     * or 0.0 when no realtime item lies at or before position. A null list or out-of-range
     * position gives 0.0.
     */
    public static double getLastAvgPrice(int position, List<SFStockChartItemProperty> data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, new Integer(position)}, null, changeQuickRedirect, true, "5b1d6c827268649dd29c0d2910e0e26f", new Class[]{List.class, Integer.TYPE}, Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        double price = 0.0d;
        if (data == null) {
            return 0.0d;
        }
        if (position >= 0 && position < data.size()) {
            int i = position;
            while (i >= 0) {
                if (data.get(i) instanceof SFStockChartRealtimeItemProperty) {
                    price = ((SFStockChartRealtimeItemProperty) data.get(i)).getAvg_price();
                    if (isValidNumber(price)) {
                        return price;
                    }
                }
                i--;
            }
        }
        return price;
    }

    /**
     * Bounds-checked get: null for a null or empty list or a position outside 0 to size-1, so a
     * bad index never throws.
     */
    public static SFStockChartItemProperty getItemAt(int position, List<SFStockChartItemProperty> data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, new Integer(position)}, null, changeQuickRedirect, true, "98cb2798fca695413b351b5be3b3c67e", new Class[]{List.class, Integer.TYPE}, SFStockChartItemProperty.class);
        if (proxy.isSupported) {
            return (SFStockChartItemProperty) proxy.result;
        }
        return (data == null || data.isEmpty() || position > data.size() - 1 || position < 0) ? null : data.get(position);
    }

    /**
     * Returns the element at position when in range. Otherwise, or when that element is null, it
     * builds a new instance through clazz's public no-argument constructor. The new instance is
     * not added to the list. Reflection failures are printed and swallowed, so the result can
     * still be null when clazz has no usable no-argument constructor.
     */
    public static <T extends SFStockChartItemProperty> T getItemOrNew(List<T> data, Class<T> clazz, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data, clazz, new Integer(position)}, null, changeQuickRedirect, true, "99c1247afa084aa5a8fa9dc4b009b038", new Class[]{List.class, Class.class, Integer.TYPE}, SFStockChartItemProperty.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        T item = null;
        try {
            item = (data == null || data.isEmpty() || position > data.size() - 1 || position < 0) ? clazz.getConstructor(new Class[0]).newInstance(new Object[0]) : data.get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item == null) {
            try {
                item = clazz.getConstructor(new Class[0]).newInstance(new Object[0]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return item;
    }
}
