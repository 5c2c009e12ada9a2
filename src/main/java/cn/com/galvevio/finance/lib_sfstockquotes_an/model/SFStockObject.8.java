package cn.com.galvevio.finance.lib_sfstockquotes_an.model;
import android.text.TextUtils;

import androidx.annotation.Keep;

import app.util2.DateUtils;
import app.util2.ObjectPathUtils;
import com.meituan.robust.ChangeQuickRedirect;
import finance.annotation.PriceField;
import finance.stock.MarketType;
import finance.stock.StockCodeUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@Keep
public class SFStockObject {

    public static ChangeQuickRedirect changeQuickRedirect;

    @PriceField
    public String cn_name;
    public double week52Max;
    public double week52Min;
    @PriceField
    public double max;
    @PriceField
    public double min;
    @PriceField
    public double last_close;
    public double price_fiveMinutes;
    public double HKOrUSAllVolume;
    @PriceField
    public double volume;
    public double totalStock;
    @PriceField
    public double price;
    public double turnover;

    public double lateTradeVolume; //盘后交易量
    public double lateTradeAmount;//盘后交易额

    public String premarketDateTime;//盘前盘后数据时间
    public String industry;//股票所属行业
    public String scienceType;
    public String scienceStatus;
    public String securityType;
    public String securityLevel;
    public StockCodeUtils.TradeStopState status = StockCodeUtils.TradeStopState.None;
    /**
     * 扩展状态
     */
    @PriceField
    public String ext_status;
    @PriceField
    public String exchange;
    @PriceField
    public String type;
    String symbol;
    public String tradeTimes;
    public boolean isHKPreIPOLoaded;

    public double trendUpStopPrice;
    public double trendDownStopPrice;

    /**
     * Parses "HHmmHHmm" segments joined by "|", for example "09301130|13001500" gives
     * [["09:30","11:30"],["13:00","15:00"]]. A single empty or non-8-character segment makes the
     * whole result null rather than partial.
     */
    public ArrayList<ArrayList<String>> fmtTradeTimes() {
        if (!TextUtils.isEmpty(tradeTimes)) {
            String[] tradeArray = tradeTimes.split("\\|");
            if (tradeArray != null) {
                ArrayList<ArrayList<String>> tradeTimeList = new ArrayList<>();
                for (String trade : tradeArray) {
                    ArrayList<String> timeList = new ArrayList<>();
                    if (TextUtils.isEmpty(trade) || trade.length() != 8) {
                        return null;
                    }
                    String startTimeTemp = trade.substring(0, 4);
                    String startTime = startTimeTemp.substring(0, 2) + ":" + startTimeTemp.substring(2, 4);
                    String endTimeTemp = trade.substring(4, 8);
                    String endTime = endTimeTemp.substring(0, 2) + ":" + endTimeTemp.substring(2, 4);
                    timeList.add(startTime);
                    timeList.add(endTime);
                    tradeTimeList.add(timeList);
                }
                if (ObjectPathUtils.isListNotEmpty(tradeTimeList)) {
                    return tradeTimeList;
                }
            }
        }
        return null;
    }

    /**
     * Shows "--" when the stock is suspended, delisted or not yet listed, outside the A-share
     * market, has no previous close, or has no limit price.
     */
    public String fmtTrendDownStop() {

        if (isStop()) {
            return "--";
        }
        StockCodeUtils.TradeStopState[] stopState = {StockCodeUtils.TradeStopState.Exit, StockCodeUtils.TradeStopState.NotSell,
                StockCodeUtils.TradeStopState.WaitSell, StockCodeUtils.TradeStopState.NewWaitSell};
        List<StockCodeUtils.TradeStopState> stopStates = Arrays.asList(stopState);
        if (stopStates.contains(status)) {
            return "--";
        }

        if (last_close == 0d || getStockType() != MarketType.cn) {
            return "--";
        }

        if (trendDownStopPrice == 0d) {
            return "--";
        }

        return StockFormatUtils.formatFixed(trendDownStopPrice, StockFormatUtils.getPriceScale(this));
    }

    public String fmtTrendUpStop() {

        if (isStop()) {
            return "--";
        }

        StockCodeUtils.TradeStopState[] stopState = {StockCodeUtils.TradeStopState.Exit, StockCodeUtils.TradeStopState.NotSell,
                StockCodeUtils.TradeStopState.WaitSell, StockCodeUtils.TradeStopState.NewWaitSell};
        List<StockCodeUtils.TradeStopState> stopStates = Arrays.asList(stopState);
        if (stopStates.contains(status)) {
            return "--";
        }

        if (last_close == 0d || getStockType() != MarketType.cn) {
            return "--";
        }

        if (trendUpStopPrice == 0d) {
            return "--";
        }

        return StockFormatUtils.formatFixed(trendUpStopPrice, StockFormatUtils.getPriceScale(this));
    }

    //5分钟涨幅
    public double getACCER() {
        if (this.stockType == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.getACCER();
        }
        if (this.price_fiveMinutes != 0) {
            if (this.price != 0) {
                return (this.price - this.price_fiveMinutes) / this.price_fiveMinutes;
            }
        }
        return 0;
    }

    //换手率
    public String fmtTurnover() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtTurnover();
        }
        if (!isStop()) {
            if (this.turnover == -1) {
                return "--";
            }
            if (getStockType() == MarketType.uk) {
                if (this.totalStock == 0) {
                    return "--";
                }
            } else if (getStockType() == MarketType.cn) {
                //A股直接使用 turnover
            } else {
                if (HKOrUSAllVolume == 0 || volume == 0) {
                    return "--";
                }
            }
            return StockFormatUtils.formatChange(fmtTurnoverNumber(), 2, true, false);
        }
        return "--";
    }

    /**
     * Returns a percentage. For A shares, turnover is a fraction, so 0.0123 becomes 1.23. For UK,
     * 2,000,000 volume over 100,000,000 total shares gives 2. Other markets divide by
     * HKOrUSAllVolume. Anything missing gives 0.
     */
    public double fmtTurnoverNumber() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtTurnoverNumber();
        }
        if (getStockType() == MarketType.cn) {
            return this.turnover * 100;
        }
        // The else below belongs to this outer if, so it covers every market except cn and uk.
        if (getStockType() == MarketType.uk) {
            if (this.totalStock != 0)
                return this.volume / this.totalStock * 100;
        }
        //其他市场
        else {
            if (HKOrUSAllVolume != 0 && volume != 0) {
                return volume / HKOrUSAllVolume * 100;
            }
        }
        return 0;
    }

    //A股的 C、E、L 类型归为 fund_stock
    public String fmtType() {
        if (type != null) {
            if (stockType == MarketType.cn && (type.equals("C") || type.equals("E") || type.equals("L"))) {
                return "fund_stock";
            }
        }
        return type;
    }

    //成交量
    public String fmtVolume() {
        double value = fmtVolumeNumber();
        if (value == 0) {
            return "--";
        }
        return StockFormatUtils.formatAmountWithUnit(value);
    }

    /**
     * The instrument's own volume wins. The fund assist volume is used only when volume is 0.
     */
    public double fmtVolumeNumber() {

        double volumeNumber = 0;

        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            volumeNumber = assistDataObject.fmtVolumeNumber();
        }

        return this.volume != 0 ? this.volume : volumeNumber;
    }

    /**
     * Side effect: when today's price or high exceeds the stored 52-week high, the field itself is
     * raised, so later calls see the new value. A stored 0 means no data; it shows "--" and is
     * never adjusted.
     */
    public String fmtWeek52Max() {
        if (week52Max == 0d) {
            return "--";
        }
        if (this.week52Max < this.price && this.price != 0) {
            this.week52Max = this.price;
        }
        if (this.week52Max < this.max && this.max != 0) {
            this.week52Max = this.max;
        }
        return StockFormatUtils.formatFixed(this.week52Max, StockFormatUtils.getPriceScale(this));
    }

    /**
     * Mirror of fmtWeek52Max: the field is lowered to today's price or low when either is below it
     * and non-zero. A stored 0 shows "--".
     */
    public String fmtWeek52Min() {
        if (week52Min == 0d) {
            return "--";
        }

        if (this.week52Min > this.price && this.price != 0) {
            this.week52Min = this.price;
        }
        if (this.week52Min > this.min && this.min != 0) {
            this.week52Min = this.min;
        }
        return StockFormatUtils.formatFixed(this.week52Min, StockFormatUtils.getPriceScale(this));
    }


    //涨/跌/平 家数
    public String fmtZDP1() {
        // Joins the counts as rise/fall/flat, for example "1200/800/50".
        return fmtIndexStockRiseNum() + "/" + fmtIndexStockFallNum() + "/" + fmtIndexStockNoneNum();
    }


    /**
     * True only once the pre-IPO flag has been loaded and ext_status is AP, AP_C or AP_W.
     */
    public boolean isHKPreIPO() {
        synchronized (this) {
            if (getStockType() == MarketType.hk) {
                String extStatus = this.ext_status;
                return ObjectPathUtils.isNotEmptyString(extStatus).booleanValue() &&
                        isHKPreIPOLoaded &&// 是否请求过pre-ipo 标识
                        (extStatus.equals("AP") || extStatus.equals("AP_C") || extStatus.equals("AP_W"));
            }

            return false;
        }
    }


    //股票型基金
    public boolean isStockFundType() {
        if (ObjectPathUtils.isNotEmptyString(type)) {
            return (this.stockType == MarketType.cn || this.stockType == MarketType.fund) &&
                    (type.startsWith("C") || type.startsWith("E") || type.startsWith("L"));
        }
        return false;
    }

    private Calendar dataDateTimeCalendar;

    /**
     * Parsed once and cached under the lock, so later changes to the day or time fields are not
     * picked up. A failed or skipped parse leaves null and is retried on the next call. The fund
     * assist path returns the assist object's value and does not cache.
     */
    public Calendar getDataDateTimeCalendar() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.getDataDateTimeCalendar();
        }
        synchronized (this) {
            if (dataDateTimeCalendar == null) {
                String dataDay = fmtDataDay();
                String dataTime = fmtDataTime();
                if (ObjectPathUtils.isNotEmptyString(dataDay) && ObjectPathUtils.isNotEmptyString(dataTime)) {
                    try {
                        dataDateTimeCalendar = DateUtils.parseCalendar(dataDay + " " + dataTime, "yyyy-MM-dd HH:mm:ss");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return dataDateTimeCalendar;
        }
    }

    private Calendar preMarketDataDateTimeCalendar;

    public Calendar getPremarketDataDateTimeCalendar() {

        synchronized (this) {
            if (preMarketDataDateTimeCalendar == null) {
                String dataDay = fmtPremarketDataDay();
                String dataTime = fmtPremarketDataTime();
                if (ObjectPathUtils.isNotEmptyString(dataDay) && ObjectPathUtils.isNotEmptyString(dataTime)) {
                    try {
                        preMarketDataDateTimeCalendar = DateUtils.parseCalendar(dataDay + " " + dataTime, "yyyy-MM-dd HH:mm:ss");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return preMarketDataDateTimeCalendar;
        }
    }

    /**
     * 是否盘前盘后时段
     */
    public boolean isPremarketTime() {
        if (ObjectPathUtils.isNotEmptyString(premarketDateTime)) {
            Calendar dataCalendar = getDataDateTimeCalendar();
            Calendar premarketCalendar = getPremarketDataDateTimeCalendar();
            if (dataCalendar != null && premarketCalendar != null) {
                // A premarket stamp later than the quote stamp means premarket or after-hours
                // trading is active.
                if (premarketCalendar.getTimeInMillis() > dataCalendar.getTimeInMillis()) {
                    return true;
                }
                // Calendar.MONTH is zero-based, hence +1. This also returns true when, within the
                // same year, the premarket stamp is in January and the quote stamp is in December,
                // even though the premarket stamp is then earlier.
                if (premarketCalendar.get(Calendar.YEAR) == dataCalendar.get(Calendar.YEAR)
                        && (premarketCalendar.get(Calendar.MONTH) + 1) == 1
                        && (dataCalendar.get(Calendar.MONTH) + 1) == 12) {
                    return true;
                }
            }
        }
        return false;
    }


    public boolean isCnBDFormat3Type() {
        if (ObjectPathUtils.isNotEmptyString(type)) {
            return (this.stockType == MarketType.cb || this.stockType == MarketType.rp || this.stockType == MarketType.cn) &&
                    (type.startsWith("Z") || type.startsWith("R"));
        }
        return false;
    }

    //科创板
    public boolean isScience() {
        return ObjectPathUtils.isNotEmptyString(this.scienceType)
                && (this.scienceType.equals("K")
                || this.scienceType.equals("KC")
        );
    }

    //科创板盘后交易
    public boolean isScienceLateTrade() {
        // Any after-hours volume or amount also counts, even outside that window.
        return isScienceLateTradeTime() || lateTradeVolume > 0 || lateTradeAmount > 0;
    }

    /**
     * True from 15:05 to 15:59 of the quote time, and only when scienceStatus is present.
     */
    public boolean isScienceLateTradeTime() {
        if (ObjectPathUtils.isNotEmptyString(this.scienceStatus)) {
            Calendar calendar = getDataDateTimeCalendar();
            return calendar != null && calendar.get(Calendar.HOUR_OF_DAY) == 15 && calendar.get(Calendar.MINUTE) >= 5;
        }

        return false;
    }


    public boolean isSecondBoard() {
        return ObjectPathUtils.isNotEmptyString(this.scienceType) && (this.scienceType.equals("G") || this.scienceType.equals("GC"));
    }

    /**
     * Covers 9:15 up to, but not including, 9:25.
     */
    public boolean isCallAuctionTime() {
        if (isCnStockType(getStockType())) {//A股
            Calendar calendar = getDataDateTimeCalendar();
            return calendar != null && calendar.get(Calendar.HOUR_OF_DAY) == 9
                    && calendar.get(Calendar.MINUTE) >= 15 && calendar.get(Calendar.MINUTE) < 25;//9点15到9点25
        }
        return false;
    }

    //类型以“I”开头为指数
    public boolean isIndex() {
        // A sb quote with neither a security type nor a level counts as an index, whatever its
        // type.
        if (getStockType() == MarketType.sb
                && ObjectPathUtils.isEmptyString(this.securityType)
                && ObjectPathUtils.isEmptyString(this.securityLevel)) {
            return true;
        }
        return ObjectPathUtils.isNotEmptyString(this.type) && this.type.startsWith("I");
    }

    //板块处理
    public boolean isPlate() {
        return ObjectPathUtils.isNotEmptyString(this.symbol)
                && this.stockType == MarketType.cn
                && StockCodeUtils.isSectorCode(this.symbol);
    }

    /**
     * Only mode 2 with a price of 0 forces this; every other mode returns false.
     */
    public boolean forceUser_iWithStatus(int model) {
        if (model == 2) {
            if (this.price == 0) {
                return true;
            }
        }
        return false;
    }

    public String getSymbol() {
        return symbol;
    }

    public MarketType getStockType() {
        return stockType;
    }

    MarketType stockType;


    /**
     * 辅助数据的Symbol
     */
    public String getAssistStockSymbol() {
        if (getStockType() == MarketType.hk) {
            return "HSI";
        } else if (getStockType() == MarketType.us) {
            return "usstock_activetime";
        } else if (getStockType() == MarketType.fund && (ObjectPathUtils.isNotEmptyString(exchange) && StockCodeUtils.isIndexCode(exchange) || StockCodeUtils.isAShare(symbol))) {
            String symbol = getSymbol().toLowerCase();
            return StockCodeUtils.isAShare(symbol) ? symbol : exchange + StockCodeUtils.stripMarketPrefix(symbol);
        }
        return null;
    }

    /**
     * 辅助数据的类型
     */
    public MarketType getAssistStockType() {
        // Fund assist data is always looked up in the A-share market.
        if (getStockType() == MarketType.fund) {
            return MarketType.cn;
        } else {
            return getStockType();
        }
    }

    /**
     * 行业
     */
    public String industry() {
        if (ObjectPathUtils.isEmptyString(industry)) {
            return "--";
        }
        return industry;
    }

    public double getTurnover() {
        return fmtTurnoverNumber();
    }

    /**
     * An empty string, not "--", when no status is available.
     */
    public String getMarketStatus() {
        return marketStatusDataObject != null && ObjectPathUtils.isNotEmptyString(marketStatusDataObject.cn_name) ? marketStatusDataObject.cn_name : "";
    }

    /**
     * 获取市场交易状态symbol
     */
    public String getMarketStatusStockSymbol() {
        //cb 使用 cn 的市场状态
        if (getStockType() == MarketType.cb) {
            return "cn";
        }
        return getStockType() != null ? this.getStockType().toString() : null;
    }

    public SFStockObject assistDataObject; //辅助数据模型
    public SFStockObject marketStatusDataObject;//市场交易状态数据模型

}
