package cn.com.galvevio.finance.lib_sfstockquotes_an.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import annotation.PriceField;
import app.context.Formats;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import finance.stock.MarketType;
import finance.stock.QuoteDataUtils;
import finance.stock.SortKeyComparator;
import finance.stock.StockCodeUtils;
import app.util2.NumberParser;
import app.util2.ObjectPathUtils;

/**
 * Every method first asks PatchProxy whether a patch is installed and, if so, returns the patched
 * result instead of running the body below.
 */
@Keep
public class SFStockObject {
    public static ChangeQuickRedirect changeQuickRedirect;
    @PriceField
    public String type_2;

    public boolean isLoaded;

    @PriceField
    public double price;
    @PriceField
    public double max;
    @PriceField
    public double min;
    @PriceField
    public double last_close;
    /**
     * Five-minute reference price read by fmtACCER. Zero hides the value.
     */
    public double price_fiveMinutes;
    @PriceField
    public double volume;
    /**
     * Divisor for avg_price in calcAvgPrice. volume is not used there.
     */
    @PriceField
    public double origin_volume;
    @PriceField
    public double amount;
    @PriceField
    public double chg;
    /**
     * 涨跌幅
     */
    @PriceField
    public double fundChg;
    /**
     * 5日涨幅
     */
    public double chg_5d;
    /**
     * 30日涨幅
     */
    public double chg_30d;
    /**
     * 90日涨幅
     */
    public double chg_90d;
    /**
     * 买入价格
     */
    public double buy;
    /**
     * 买一价
     */
    public double buyPrice1;
    /**
     * 买一量
     */
    public double buyVolume1;
    /**
     * 买二价
     */
    public double buyPrice2;
    /**
     * 买二量
     */
    public double buyVolume2;
    /**
     * 买三价
     */
    public double buyPrice3;
    /**
     * 买三量
     */
    public double buyVolume3;
    /**
     * 买四价
     */
    public double buyPrice4;
    /**
     * 买四量
     */
    public double buyVolume4;
    /**
     * 买五
     */
    public double buyPrice5;
    /**
     * 买五量
     */
    public double buyVolume5;
    /**
     * 买六
     */
    public double buyPrice6;
    public double buyVolume6;
    /**
     * 买七
     */
    public double buyPrice7;
    public double buyVolume7;
    /**
     * 买八
     */
    public double buyPrice8;
    public double buyVolume8;
    /**
     * 买九
     */
    public double buyPrice9;
    public double buyVolume9;
    /**
     * 买十
     */
    public double buyPrice10;
    public double buyVolume10;
    /**
     * 卖一价
     */
    public double sellPrice1;
    /**
     * 卖一量
     */
    public double sellVolume1;
    /**
     * 卖二价
     */
    public double sellPrice2;
    /**
     * 卖二量
     */
    public double sellVolume2;
    /**
     * 卖三价
     */
    public double sellPrice3;
    /**
     * 卖三量
     */
    public double sellVolume3;
    /**
     * 卖四价
     */
    public double sellPrice4;
    /**
     * 卖四量
     */
    public double sellVolume4;
    /**
     * 卖五
     */
    public double sellPrice5;
    public double sellVolume5;
    /**
     * 卖六
     */
    public double sellPrice6;
    public double sellVolume6;
    /**
     * 卖七
     */
    public double sellPrice7;
    public double sellVolume7;
    /**
     * 卖八
     */
    public double sellPrice8;
    public double sellVolume8;
    /**
     * 卖九
     */
    public double sellPrice9;
    public double sellVolume9;
    /**
     * 卖十
     */
    public double sellPrice10;
    /**
     * 卖十档的量
     */
    public double sellVolume10;
    public double avg_price;
    public double avgTransVolume;
    public String calcTrans;
    public String usCalcTrans;
    public double buyingTape;

    public SFStockObject assistDataObject;
    public String scienceStatus;

    public double betaCoefficient;
    public double lateTradeVolume;
    public double lateTradeAmount;
    public double lateTradeTotalNum;
    public double lateTradeRevokeSell;
    public double lateTradeRevokeBuy;
    public double conversionRate;//转股比例
    public double exercisePrice;//行权价
    public double annualized;//年化溢价率
    public double bigNetIn;
    public double bigNetInRate;
    public double moneyFlowAmount;
    /**
     * Baseline from the previous beginLevel1CalcTrans call. All four values are zeroed by
     * clearAllLevel1CalcTransData.
     */
    private double lastVolume;

    private double lastBuy1;
    private double lastSell1;
    private double lastPrice;
    private boolean level1CalcTransInitialized;

    private Calendar dataDateTimeCalendar;

    /**
     * 实际交易复牌状态
     */
    public StockCodeUtils.TradeStopState status = StockCodeUtils.TradeStopState.None;

    MarketType stockType;

    /**
     * 根据成交量的变化生成一条逐笔成交记录，首次调用只记录当前行情
     */
    public void beginLevel1CalcTrans() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fcebb6abfdba3957bcc52524af438f66",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (!isLoaded) {
            return;
        }

        // The previous snapshot is copied before anything else because the initial branch and the
        // cache update at the end both overwrite these fields.
        double volumeCache = lastVolume;
        double priceCache = lastPrice;
        double buy1Cache = lastBuy1;
        double sell1Cache = lastSell1;



        // The first call after a reset only records a baseline and empties the list, so no trade
        // is invented from a zero volume.
        if (!level1CalcTransInitialized) {
            getLevel1CalcTrans().clear();
            lastVolume = volume;
            lastPrice = price;
            lastBuy1 = buyPrice1;
            lastSell1 = sellPrice1;

            level1CalcTransInitialized = true;
            return;
        }

        double tVolume = volume;
        // Unchanged or falling volume (including NaN) returns early without touching the cache or
        // the list, so the last emitted trade stays visible.
        if (!(tVolume > volumeCache)) {
            return;
        }

        List<Map<String, String>> level1CalcTrans = getLevel1CalcTrans();
        // The list holds only the newest derived trade. Each call with rising volume replaces it
        // rather than appending.
        level1CalcTrans.clear();

        // The trade size is the volume delta. Example: 12,000 cached and 12,500 now give a trade
        // of 500.
        double curVolume = tVolume - volumeCache;
        double curPrice = price;

        // 判断买卖类型
        String state = "n";

        // 有买一或卖一价时，按盘口价判断
        if (!(buy1Cache == 0 && sell1Cache == 0)) {
            state = "n";

            if (sell1Cache != 0 && curPrice >= sell1Cache) {
                state = "b";
            }

            // Checked after the sell-side test on purpose, so when the cached book is crossed
            // (price at or above sell one and at or below buy one) the trade is marked "s".
            if (buy1Cache != 0 && curPrice <= buy1Cache) {
                state = "s";
            }
        } else {
            // 否则按价格涨跌判断
            state = "n";

            if (curPrice > priceCache) {
                state = "b";
            }

            if (curPrice < priceCache) {
                state = "s";
            }
        }

        // writeToData
        dataDateTimeCalendar = null;
        // The cached calendar was dropped just above so the trade is stamped with a time built
        // from the current data. If no time is available, index and id are empty strings and there
        // is no "time" key.
        Calendar dataTime = getDataDateTimeCalendar();
        Map<String, String> trData = new HashMap<>();
        String dateTimeString = dataTime != null ? String.valueOf(dataTime.getTimeInMillis()) : "";
        trData.put("index", dateTimeString);
        trData.put("id", dateTimeString);
        trData.put("vol", String.valueOf(curVolume));
        trData.put("price", String.valueOf(curPrice));
        trData.put("state", state);
        if (dataTime != null) {
            trData.put("time", String.format("%02d:%02d:%02d", dataTime.get(Calendar.HOUR_OF_DAY), dataTime.get(Calendar.MINUTE), dataTime.get(Calendar.SECOND)));
        }

        level1CalcTrans.add(trData);


        // 缓存更新
        lastVolume = volume;
        lastPrice = price;
        lastBuy1 = buyPrice1;
        lastSell1 = sellPrice1;

    }

    public void calcAvgPrice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "deab77720fc731afdc8b3bca7882437e",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Uses origin_volume rather than volume. Example: amount 1,000,000 over origin_volume
        // 50,000 gives 20.0. A zero on either side gives 0, which fmtAvgPrice shows as "--".
        if (isSupportAvgPriceCalc()) {
            if (amount == 0 || origin_volume == 0) {
                avg_price = 0d;
            } else {
                avg_price = amount / origin_volume;
            }
        }
    }

    /**
     * Zero means no update time has been recorded, which lets canUpdateToDB return true.
     */
    private long lastUpdateToDBTime;

    public boolean canUpdateToDB() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "da01fefc99e035655612ffc347e08967", new Class[0], Boolean.TYPE);
        // True when no time has been recorded (0) or more than 3000 ms have passed since the
        // recorded time.
        return proxyResult.isSupported
                ? (Boolean) proxyResult.result
                : lastUpdateToDBTime == 0 || System.currentTimeMillis() - lastUpdateToDBTime > 3000;
    }

    /**
     * Resets only the baseline and the flag. The list itself is emptied by the next
     * beginLevel1CalcTrans call, which then re-baselines.
     */
    public void clearAllLevel1CalcTransData() {
        lastVolume = 0;
        lastPrice = 0;
        lastBuy1 = 0;
        lastSell1 = 0;

        level1CalcTransInitialized = false;
    }

    public void clearBuyNumData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a5a154855e6eda933f3aedc2c27c1ef7",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // For hk, buy levels 2 to 5 and all five volumes are zeroed while buyPrice1 is kept. Every
        // market loses levels 6 to 10.
        if (getStockType() == MarketType.hk) {
            buyPrice2 = 0;
            buyPrice3 = 0;
            buyPrice4 = 0;
            buyPrice5 = 0;

            buyVolume1 = 0;
            buyVolume2 = 0;
            buyVolume3 = 0;
            buyVolume4 = 0;
            buyVolume5 = 0;
        }

        buyPrice6 = 0;
        buyPrice7 = 0;
        buyPrice8 = 0;
        buyPrice9 = 0;
        buyPrice10 = 0;

        buyVolume6 = 0;
        buyVolume7 = 0;
        buyVolume8 = 0;
        buyVolume9 = 0;
        buyVolume10 = 0;
    }

    public void clearSellNumData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8a541d39d19cb7ff5232d0ecccafc53a",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Mirrors clearBuyNumData: for hk, sellPrice1 is the only level-one-to-five value kept.
        if (getStockType() == MarketType.hk) {
            sellPrice2 = 0;
            sellPrice3 = 0;
            sellPrice4 = 0;
            sellPrice5 = 0;

            sellVolume1 = 0;
            sellVolume2 = 0;
            sellVolume3 = 0;
            sellVolume4 = 0;
            sellVolume5 = 0;
        }

        sellPrice6 = 0;
        sellPrice7 = 0;
        sellPrice8 = 0;
        sellPrice9 = 0;
        sellPrice10 = 0;

        sellVolume6 = 0;
        sellVolume7 = 0;
        sellVolume8 = 0;
        sellVolume9 = 0;
        sellVolume10 = 0;
    }

    public void clearScienceLateTradeInfo() {
        scienceStatus = null;
        lateTradeVolume = 0d;
        lateTradeAmount = 0d;
        lateTradeTotalNum = 0d;
        lateTradeRevokeSell = 0d;
        lateTradeRevokeBuy = 0d;
    }

    public boolean disableVolumeRate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "13a4b8899dd00d3fef445d54639def52", new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // A股在 9:15 至 9:24 之间不显示量比
        if (isCnStockType(getStockType())) {
            Calendar dataTime = getDataDateTimeCalendar();
            if (dataTime != null) {
                // Covers 9:15:00 through 9:23:59, since the minute must be below 24.
                if (dataTime.get(Calendar.HOUR_OF_DAY) == 9 &&
                        dataTime.get(Calendar.MINUTE) >= 15 && dataTime.get(Calendar.MINUTE) < 24) {
                    return true;
                }
            }
        }

        return false;
    }

    public String fmtACCER() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "1dcb02227b7400aa5dc14da5c11aa0db", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // For funds, assistDataObject supplies the value when allowed. The same delegation is
        // repeated in the other fund-aware getters.
        if (stockType == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtACCER();
        }
        // Both prices must be non-zero for the ratio to be shown.
        if (price_fiveMinutes == 0d || price == 0d) {
            return "--";
        }
        return StockFormatUtils.formatChange(getACCER() * 100, 2, true, false);
    }

    public String fmtAmount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "28a94085f09f1903ee4b2b96cb31726e", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        double amount = fmtAmountNumber();
        if (amount == 0d) {
            return "--";
        }

        return StockFormatUtils.formatAmountWithUnit(amount);
    }

    public double fmtAmountNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "0d849007007876d26644e3b2d4bd4025", new Class[0], Double.TYPE);
        if (proxyResult.isSupported) {
            return (double) proxyResult.result;
        }

        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtAmountNumber();
        }
        return amount;
    }

    public String fmtAmplitude() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "73e9a4747f04e4e29e29b4386945d5ba", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtAmplitude();
        }

        // A stopped stock shows "--" even when max and min are still set.
        if (isStop()) {
            return "--";
        }

        if (last_close == 0d) {
            return "--";
        }

        // Forex (wh) is shown with 4 decimals and everything else with 2.
        int scale = getStockType() == MarketType.wh ? 4 : 2;

        return StockFormatUtils.formatChange(fmtAmplitudeNumber(), scale, true, false);
    }

    public double fmtAmplitudeNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "e9827303080e95ff6b529e117c1a2045", new Class[0], Double.TYPE);
        if (proxyResult.isSupported) {
            return (double) proxyResult.result;
        }

        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtAmplitudeNumber();
        }
        if (last_close == 0d) {
            return 0d;
        } else {
            // The absolute value keeps the sign driven by max minus min alone. Example: max 10.5,
            // min 9.9 and last_close 10 give 6.0.
            return (max - min) * 100d / Math.abs(last_close);
        }
    }

    public String fmtAnnualized() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "facb7a14a87d11ef15c8098adca3b612", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (annualized == 0) {
            return "--";
        }
        return StockFormatUtils.formatChange(annualized * 100d, 2, true, false);
    }

    public String fmtAvgPrice() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "ba245ed3b3984a88d696b0734ff05626", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (avg_price == 0) {
            return "--";
        }

        return StockFormatUtils.formatFixed(avg_price, StockFormatUtils.getPriceScale(this));
    }

    public String fmtAvgTransVolume() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "66126968a89aeab1f01809f1991b774f", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (avgTransVolume == 0) {
            return "--";
        }

        return StockFormatUtils.formatAmountWithUnit(avgTransVolume);
    }

    public String fmtBetaCoefficient() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "176582f628347e29ecf60dca26916184", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (betaCoefficient == 0) {
            return "--";
        }

        // Funds show 4 decimals and other types 2.
        int scale = getStockType() == MarketType.fund ? 4 : 2;

        return StockFormatUtils.formatFixed(betaCoefficient, scale);
    }

    public String fmtBigNetIn() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "0fcbb2afc0e42127d5217b37785d157a", new Class[0], String.class);
        return proxyResult.isSupported
                ? (String) proxyResult.result
                : StockFormatUtils.formatFixed(bigNetIn, 2);
    }

    public String fmtBigNetInRate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "b9534b9c883b3973e5fcad41f11c9c5e", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Zero moneyFlowAmount means there is no flow data, so the rate is hidden even if
        // bigNetInRate is set.
        if (moneyFlowAmount == 0) {
            return "--";
        }

        return StockFormatUtils.formatChange(bigNetInRate * 100d, 2, true, false);
    }

    public String fmtBreakevenPoint() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "02b163c515963c8322607ec8a60ec7bf", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (exercisePrice == 0) {
            return "--";
        }
        double price = this.price;
        double dft;

        // type_2 values 1 and 3 add the converted price and 2 and 4 subtract it. Any other value
        // shows "--". Example: exercisePrice 5, price 0.2 and conversionRate 10 give 7.000 or
        // 3.000.
        if (NumberParser.toInt(type_2) == 1 || NumberParser.toInt(type_2) == 3) {
            dft = exercisePrice + price * conversionRate;
        } else if (NumberParser.toInt(type_2) == 2 || NumberParser.toInt(type_2) == 4) {
            dft = exercisePrice - price * conversionRate;
        } else {
            return "--";
        }

        return StockFormatUtils.formatFixed(dft, 3);
    }

    public String fmtBuyPrice() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "a425a0b9b5b9dfac1793c5faf7bc2365", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (buy == 0d) {
            return "--";
        }

        return StockFormatUtils.formatFixed(buy, StockFormatUtils.getPriceScale(this));
    }

    public String fmtBuyingTape() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "2c2e797e857b1d4977c7e92b0769d353", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (buyingTape == 0d) {
            return "--";
        }

        // Scaled down by 100 before the unit is applied. Example: 250,000 is formatted as 2,500.
        return StockFormatUtils.formatAmountWithUnit(buyingTape / 100);
    }

    public List<Map<String, String>> fmtCalcTrans() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "a15cc3a88b10025a8bfe8ce2c75f8092", new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<Map<String, String>>) proxyResult.result;
        }

        // Parsing and the cache fields are guarded by this lock so concurrent callers never see a
        // half-built list.
        synchronized (this) {
            try {
                if (fmtCalcTransData == null) {
                    fmtCalcTransData = new ArrayList<>();
                }

                String calcTrans = getStockType() == MarketType.us ? usCalcTrans : this.calcTrans;

                // check string change
                if (ObjectPathUtils.isNotEmptyString(calcTrans) &&
                        !TextUtils.equals(calcTrans, lastCalcTransData)) {

                    if (ObjectPathUtils.isListNotEmpty(fmtCalcTransData)) {
                        fmtCalcTransData.clear();
                    }

                    // basic parse
                    if (getStockType() == MarketType.us) {
                        // US data comes from usCalcTrans and is kept in parser order. Other
                        // markets split on commas and are then sorted by SortKeyComparator.
                        fmtCalcTransData.addAll(QuoteDataUtils.parseDetailString(calcTrans, this));
                    } else {
                        fmtCalcTransData.addAll(QuoteDataUtils.buildQuoteList(this, Arrays.asList(calcTrans.split(","))));

                        if (ObjectPathUtils.isListNotEmpty(fmtCalcTransData)) {
                            if (fmtCalcTransComparator == null) {
                                fmtCalcTransComparator = new SortKeyComparator();
                            }

                            Collections.sort(fmtCalcTransData, fmtCalcTransComparator);
                        }
                    }

                    // cache
                    lastCalcTransData = calcTrans;
                }
            } catch (Exception e) {
                if (fmtCalcTransData == null) {
                    fmtCalcTransData = new ArrayList<>();
                }
                if (Formats.isFlagSet()) {
                    e.printStackTrace();
                }
            }

            // Callers get a new list, so changes to it never reach the cached one. The maps inside
            // are shared.
            return new ArrayList<>(fmtCalcTransData);
        }
    }

    private SortKeyComparator fmtCalcTransComparator;

    private String lastCalcTransData;

    private List<Map<String, String>> fmtCalcTransData;

    private List<Map<String, String>> level1CalcTrans;

    public String fmtChg() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "f16ce0e699c6119b8a1e6e3a00d6d703", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Status text replaces the change only when a stop state is set and either nothing has
        // traded or the state is Exit. A stopped stock that has volume still shows its change.
        if (status != StockCodeUtils.TradeStopState.None
                && (volume <= 0 || status == StockCodeUtils.TradeStopState.Exit)) {
            return fmtStatusText();
        }

        return fmtChgReal();
    }

    public String fmtChg30d() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "b6f9d51b1736f289bfb4a2358a7e2bec", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return StockFormatUtils.formatChange(chg_30d * 100, StockFormatUtils.getPriceDigits(this), true, true);
    }

    public String fmtChg5d() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "9940ab657f82915a617c035b139d1091", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return StockFormatUtils.formatChange(chg_5d * 100, StockFormatUtils.getPriceDigits(this), true, true);
    }

    public String fmtChg90d() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "9a47f7b2da6c46963508edf0f7b9e558", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        return StockFormatUtils.formatChange(chg_90d * 100, StockFormatUtils.getPriceDigits(this), true, true);
    }

    public double fmtChgNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "77129f26673e5cc74f0311012fa68607", new Class[0], Double.TYPE);
        // Funds take the change from assistDataObject when allowed and fall back to fundChg. Other
        // types use chg.
        return proxyResult.isSupported ? (double) proxyResult.result
                : stockType == MarketType.fund
                ? (allowUseFundAssistDataObjectData() ? assistDataObject.fmtChgNumber() : fundChg) : chg;
    }

    public String fmtChgReal() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "eada042f516b83971ede916848817ad1", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (fmtPriceNumber() == 0d) {
            return "--";
        }

        return StockFormatUtils.formatChange(fmtChgNumber() * 100, StockFormatUtils.getPriceDigits(this), true, true);
    }

    public String fmtCirculatePrice() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "2579fd71a513315665626bc794f6b36d", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        double c = fmtCirculatePriceNumber();
        if (c == 0d) {
            return "--";
        }
        return StockFormatUtils.formatAmountWithUnit(c);
    }

}
