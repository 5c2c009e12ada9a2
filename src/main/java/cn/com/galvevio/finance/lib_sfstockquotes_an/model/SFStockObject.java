/*
 * Holds the quote of one security as a wide set of public fields and turns them into display
 * strings, colours and derived numbers through the fmt* methods. create returns instances from
 * StockObjectCache, keyed by stockObjectKey, and a fund object forwards most of its readings to
 * assistDataObject whenever allowUseFundAssistDataObjectData holds. Observers call
 * registerDataChangedCallback, which keeps one listener per target and key in
 * mDataChangedListeners, takes a cache reference and links the assist, related and market-status
 * objects, whose own changes re-fire stockDataChanged here. Lifecycle pause parks listeners in
 * mOnPauseDataChangedListeners, resume moves them back, and destroy drops them. Most methods first
 * ask PatchProxy for a registered replacement and return proxy.result without running their own
 * body when isSupported is true.
 */
package cn.com.galvevio.finance.lib_sfstockquotes_an.model;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import com.google.gson.annotations.Expose;
import finance.stock.MarketType;
import finance.stock.SortKeyComparator;
import finance.stock.StockCodeUtils;
import stockcache.ColorTheme;
import stockcache.StockObjectCache;
import app.util2.ObjectPathUtils;
import androidx.lifecycle.LifecycleOwner;
import finance.stock.MarketTypeParser;
import network.ConnectionManager;
import stockcache.ChartDataManager;
import quote.fields.StockFieldBase;
import task.TaskManager;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import android.text.TextUtils;
import app.context.Formats;
import java.util.Arrays;
import java.util.Collections;
import finance.stock.QuoteDataUtils;
import app.util2.NumberParser;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import app.util2.DateUtils;
import java.util.Iterator;
import java.util.Set;

/**
 * 股票类(行情相关)
 */
@Keep
public class SFStockObject {
    /**
     * Static hook handed to the PatchProxy.proxy calls that pass it; when one of those calls
     * reports isSupported, the calling method returns the proxy's result instead of its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 市场类型
     */
    @Expose
    public String tradeMarket;
    /**
     * 交易股的类型
     */
    @Expose
    public String type;
    /**
     * Read as an integer through NumberParser.toInt by fmtBreakevenPoint and fmtPremium: codes 1
     * and 3 select one formula, codes 2 and 4 the mirrored one, and any other value, including
     * unparsable text, makes both show "--".
     */
    @Expose
    public String type_2;
    public int isWarrant;
    /**
     * 个股状态
     */
    public StockCodeUtils.TradeStopState status = StockCodeUtils.TradeStopState.None;
    /**
     * 证券中文简简称
     */
    @Expose
    public String cn_name;
    /**
     * 个股英文简称
     */
    @Expose
    public String en_name;
    /**
     * 交易股的交易所
     */
    @Expose
    public String exchange;
    /**
     * 美股的类型
     */
    @Expose
    public String us_type;
    /**
     * 发行价
     */
    @Expose
    public double publish_price;
    /**
     * 发行日期
     */
    @Expose
    public String publish_date;

    /**
     * 现价
     */
    @Expose
    public double price;
    /**
     * Previous close; fmtAmplitudeNumber divides by its absolute value, fmtPriceNumber and the
     * period-change helpers fall back to it when price is 0, and a zero here makes fmtAmplitude
     * and both trend stop prices show "--".
     */
    @Expose
    public double last_close;
    /**
     * 涨跌
     */
    @Expose
    public double diff;
    /**
     * fund 涨跌
     */
    @Expose
    public double fundDiff;
    /**
     * fund 涨跌幅
     */
    @Expose
    public double fundChg;
    /**
     * Shown by fmtFundLastClose with four decimals, or "--" when it is 0.
     */
    @Expose
    public double fundLastClose;
    /**
     * 涨跌幅
     */
    @Expose
    public double chg;
    /**
     * 开盘价
     */
    @Expose
    public double open;
    /**
     * 最高价
     */
    @Expose
    public double max;
    /**
     * 最低价
     */
    @Expose
    public double min;
    /**
     * 前收盘价(同昨收)
     */
    public double fClosePrice;
    /**
     * The futures prices declared here are only read by their fmtF* methods, which print them at
     * the price scale from StockFormatUtils.getPriceScale and show "--" when the value is 0.
     */
    public double fDownStopPrice;
    public double fUpStopPrice;
    public double fSettlementPrice;
    /**
     * quotation 状态码
     */
    @Expose
    public String ext_status;

    public String ext_name;
    /**
     * 委比
     */
    public double spread;
    /**
     * Printed by fmtDiff30d at the price scale with no zero check, so an unset value appears as a
     * formatted 0.
     */
    public double diff_30d;
    /**
     * 当前外盘
     */
    public double sellingTape;
    /**
     * 当前内盘
     */
    public double buyingTape;
    /**
     * 流通股本
     */
    public double circulateStock;
    /**
     * 总股本
     */
    public double totalStock;
    /**
     * 金额
     */
    @Expose
    public double amount;
    /**
     * 换手率
     */
    public double turnover;
    public double turnoverSort;
    /**
     * 流通值
     */
    public double circulation;
    /**
     * 市盈率动
     */
    public double pe;
    /**
     * 市盈率TTM
     */
    public double pe_us;
    /**
     * Stored price-to-book ratio; fmtPBNumber returns it for the cn market, and elsewhere only
     * when price or perNetAsset is 0, otherwise it derives the ratio from those two fields.
     */
    public double pb;
    /**
     * 振幅
     */
    @Expose
    public double amplitude;
    /**
     * Shown by fmtPS with two decimals, or "--" when 0.
     */
    public double ps;
    /**
     * fmtROA and fmtROE pass this and roe to formatChange without multiplying by 100, unlike the
     * chg fields, so they are treated as values already in percent.
     */
    public double roa;
    public double roe;
    /**
     * 5日涨跌
     */
    public double diff_5d;
    /**
     * 90日涨跌
     */
    public double diff_90d;
    /**
     * 5日涨跌幅
     */
    public double chg_5d;
    /**
     * 30日涨跌幅
     */
    public double chg_30d;
    /**
     * 90日涨跌幅
     */
    public double chg_90d;
    /**
     * 52周最高价
     */
    public double week52Max;
    /**
     * 52周最低价
     */
    public double week52Min;
    /**
     * Shown by fmtPE_S: "--" for 0, the loss label for negative values, two decimals otherwise.
     */
    public double pe_s;
    /* 沪港通净买额 */
    public double hkBSValue;
    /*沪港通类型*/
    public int hgtType;
    /*指数股票涨的数量*/
    public int indexStockRiseNum;
    /*指数股票跌的数量*/
    public int indexStockFallNum;
    /*指数股票平的数量*/
    public int indexStockNoneNum;

    /** 基金 start **/
    /**
     * 基金的业绩涨幅时间
     */
    public String fundDay;
    /**
     * When this equals 2, fmtMyStockPremiumValue shows "--" instead of computing a premium or
     * discount.
     */
    @Expose
    public int fundNetValuePublishType;

    /*业绩表现中的区间diff值*/
    public double fundOneWeekChg;//近一周
    /**
     * The fund period changes in this group are passed to formatChange without a factor of 100 by
     * their fmt methods, so they are treated as values already in percent.
     */
    public double fundOneMonthChg;//近一月
    public double fundThreeMonthChg;//近三月
    public double fundSixMonthChg;//近六月
    public double fundThreeYearChg;//近三年
    public double fundFiveYearChg;//近五年
    public double fundSinceBuildChg;//成立来

    /**
     * Unit net value; fund objects use it as their price in fmtPriceNumber and diffStatus when no
     * assist object applies, and it is the base of fmtEstimateChg, the premium methods and the
     * fund size value.
     */
    @Expose
    public double fundPrice;//基金单位净值
    /**
     * Printed by fmtFundLJJZ with four decimals and no zero check.
     */
    public double fundLJJZ;//基金累计净值
    public String fundManager;//基金经理

    public String fundType2Name;
    public String fundType2Id;
    public String fundType1Name;
    public String fundType1Id;
    public String fundType3Id;
    public String fundType3Name;
    @Expose
    public String fundType;//基金类型
    public String fundTypeAppPrefix; //基金类型 客户端显示前缀文案

    public int isFundStock;
    /**
     * Printed by fmtFundBZC with five decimals and no zero check.
     */
    public double fundBZC;    //基准差
    /**
     * Fund size in units; fmtFundJJGM prints it with no decimals and a fixed unit suffix, and
     * fmtFundJJGMPriceNumber multiplies it by fundPrice when fundJJGMPrice is 0.
     */
    public double fundJJGM;    //基金规模
    /**
     * Stored fund size value; it takes precedence in fmtFundJJGMPriceNumber whenever it is
     * non-zero.
     */
    public double fundJJGMPrice;   //基金规模(货币)
    /**
     * Printed by fmtFundOneYearChg as a percentage without a factor of 100.
     */
    public double fundOneYearChg;    //近一年涨幅
    public String fundRisk;    //风险值

    /**
     * Stored as a fraction; fmtAnnualized multiplies it by 100 before formatting and shows "--"
     * when it is 0.
     */
    public double annualized;
    public double riskAndReturn;    //风险收益

    /**
     * When non-empty and different from this object's symbol, registerRelatedDataObject fetches or
     * creates the cache object of the same market type under this code and keeps it in
     * relatedDataObject.
     */
    public String relatedAssetsCode; // 相关资产代码
    /**
     * Date text for non-US markets; fmtDataDay returns it with every "/" replaced by "-" so that
     * getDataDateTimeCalendar can parse it with the yyyy-MM-dd pattern.
     */
    @Expose
    public String dataDay;
    /**
     * Optional year for US data; when present, fmtDataDay and fmtPremarketDataDay prefix it before
     * parsing with the "yyyy MMM d" pattern and reuse it as the year of the result, otherwise the
     * current calendar year is used.
     */
    @Expose
    public String dataYear;

    /**
     * fmtFuturesBuyPrice and fmtFuturesSellPrice print these prices at the price scale, and the
     * two volumes below go through the unit formatter; each shows "--" when the value is 0.
     */
    public double futuresBuyPrice; //买入价格
    public double futuresSellPrice; //卖出价格
    public double futuresBuyVolume; //买入数量
    public double futuresSellVolume; //卖出数量
    public double futuresDate; //日期
    public double futuresTime; //时间
    public boolean isADR;     //是否是ADR
    public boolean isGDR;    //是否GDR
    public String expireDate;          // 到期日
    /**
     * Reference price for getACCER, which measures the move of price against it; fmtACCER shows
     * "--" while it is 0.
     */
    public double price_fiveMinutes;    // 5分钟内涨跌幅
    /**
     * Together with securityType, an empty value on an sb object makes isIndex return true
     * regardless of type.
     */
    public String securityLevel;        // 证券等级
    public String industry;

    /**
     * The reference closes in this group feed fmtLastYearChg, fmtLastWeekChg and fmtLastMonthChg,
     * each relative to the absolute value of the reference close; the 5, 30 and 90 day closes are
     * printed by formatSignedFixed at the price scale.
     */
    public double lastYearClose;       // 去年收盘价
    public double last30d_close;       // 30天前的收盘价
    public double lastWeekClose;       // 周前收盘价
    public double lastDay5PerMinuteVolume; // 上一交易日5分钟成交量
    public double last5d_close;         // 5日前的收盘价
    public double last90d_close;        // 90日前收盘价
    public double lastMonthClose;
    public String trendDate;            // 今日分时日期
    public String totalHand;
    public String indexCategory; //指数分类
    /**
     * Stored total market value; fmtTotalPriceNumber uses it for markets other than us and fund,
     * where it computes the value instead.
     */
    public double totalPrice;
    /**
     * Printed as-is by fmtRiseDayNum, with "--" when empty; fund objects with a usable assist
     * object show the assist object's text instead.
     */
    public String riseDayNum;
    public int riseDayNumNumber;
    /**
     * Cleared by onDisconnect together with isLoaded and moneyFlowLoaded.
     */
    public boolean indexInfoLoaded; // 指数相关请求是否成功
    public boolean indexInfoStatus; // 指数相关请求状态
    /**
     * Printed by fmtPerLotStock as a plain integer, "--" when 0.
     */
    public int perLotStock;  //每手股数
    public String securityType; //证券类型
    /**
     * Formatted by fmtScienceMinimumPrice through the unit formatter, "--" when 0.
     */
    public double scienceMinimumPrice;  //科创板最小买入价格
    public String scienceType;         //科创板-类型
    /**
     * Base of fmtRecoveryRateDistance, which measures the related object's price against it in
     * percent; a zero value shows "--".
     */
    public double recoveryPrice;
    public String scienceSameShareType;// 同股类型
    /**
     * Any non-empty value lets isScienceLateTradeTime look at the data time;
     * clearScienceLateTradeInfo sets it back to null.
     */
    public String scienceStatus;
    public int timestamp;              // 时间戳
    public String currency;            // 币种
    public double mrqMgsy;
    /**
     * Share count that replaces circulateStock for hk in fmtCirculateStockNumber and
     * fmtCirculatePriceNumber, replaces totalStock for us in fmtTotalStockNumber and
     * fmtTotalPriceNumber, and divides volume in the turnover for markets other than cn and uk.
     */
    public double HKOrUSAllVolume;    // 美股成交量 港股成交量
    public int mrqStatus;
    public double dividendYield;
    public double sharpeRatio;
    public double betaCoefficient;
    public double maxDrawdown;
    /**
     * Sessions separated by "|", each eight digits of start and end time, parsed by fmtTradeTimes
     * into "HH:mm" pairs.
     */
    public String tradeTimes;
    /**
     * Printed by fmtTrendDownStop and fmtTrendUpStop only for cn objects that are trading and have
     * a known previous close.
     */
    public double trendDownStopPrice;   // 跌停价
    public double trendUpStopPrice;   // 涨停价
    public double trendUpDownStopRate;   // 涨停跌停幅度(百分比)
    public double dividend; // 每股派息
    public boolean volumeRequireUpdate; // 是否需要更新成交额
    /**
     * Printed by fmtImpliedVolatility with four decimals even when 0, while lmpliedVolatility
     * below goes through fmtLmpliedVolatility with three decimals and a "--" for 0.
     */
    public double impliedVolatility;      // 隐含波动率
    public double lmpliedVolatility;
    public double pe_a;                    //市盈率A
    /**
     * The *NetInRate fields in this block are fractions that their fmt methods multiply by 100,
     * while the amounts are printed with two decimals and no zero check.
     */
    public double littleNetIn;           //小单净流入
    public double littleNetInRate;      // 小单净流入占比
    public double littleIn;             //小单流入
    public double littleOut;            //小单流出
    public double middleNetIn;          // 中单净流入
    public double middleNetInRate;      //中单净流入占比
    public double middleIn;             //中单流入
    public double middleOut;            //中单流出
    public double bigNetIn;             //大单净流入
    public double bigNetInRate;     //大单净流入占比
    public double bigIn;            //大单流入
    public double bigOut;           //大单流出
    public double mostNetIn;        //超大单净流入
    public double mostNetInRate;    //超大单净流入占比
    public double mostIn;           //超大单流入
    public double mostOut;          //超大单流出
    public double mainForceNetIn;  //主力净流入
    public double mainForceNetRate;//主力净流入占比
    public double mainForceIn;     //主力流入
    public double mainForceOut;    //主力流出
    public double retailIn;     //散户流入
    public double retailOut;     //散户流出
    /**
     * Gate for the money-flow rate displays: while it is 0, the fmt*NetInRate methods and
     * fmtMainForceNetInRate return "--" regardless of the stored rates.
     */
    public double moneyFlowAmount;
    /**
     * Cleared by onDisconnect so the money-flow data counts as not loaded after a disconnect.
     */
    public boolean moneyFlowLoaded;
    public boolean moneyFlowStatus;
    public String lastTradingDate;   //上一个交易日

    /**
     * Multiplier applied to this object's price in fmtBreakevenPoint, fmtPremium, fmtLeverageRate
     * and fmtEffectiveGearing; the last two show "--" when it is 0.
     */
    public double conversionRate;     //换股比率
    public String conversionRateStr;       //换股比率_数值
    /**
     * fmtBreakevenPoint and fmtPremium show "--" when it is 0; fmtExercisePrice prints it with
     * three decimals for hk, two for spop and four for every other market.
     */
    public double exercisePrice;      //行权价
    public double publishStock;
    /**
     * Divided by circulation in fmtOutstandingQuantityRate and printed by fmtOutstandingQuantity
     * through the unit formatter.
     */
    public double outstandingQuantity;

    public String VIEState;

    @Expose
    public long time;  // 行情时间
    public long localTime;
    /**
     * A null value shows "--" in fmtProfitStatus; the value "U" maps to one fixed label and every
     * other value, including an empty one, maps to the other.
     */
    public String profitStatus;
    /**
     * perIncome and perIncomeTTM are printed with four decimals, or "--" when 0.
     */
    public double perIncome; //    每股收益
    public double perIncomeTTM;   //每股收益TTM
    /**
     * Divisor that replaces the stored pb in fmtPBNumber outside the cn market when both it and
     * price are non-zero.
     */
    public double perNetAsset;   //每股净资产
    public double circulatePrice;   //流通市值
    /**
     * Final factor of fmtEffectiveGearing, which shows "--" while it is 0; fmtHedgeValue prints it
     * with four decimals.
     */
    public double hedgeValue;   //对冲值

    @Expose
    public int fundOTCStatus;
    /* fund end */

    @Expose
    public double origin_volume;

    @Expose
    public int fundPredictStatus;
    @Expose
    public String flashType;

    /**
     * 美股盘前，盘后
     */
    public double premarketOpen;
    public double premarketPrice;
    public double premarketLastClose;
    /**
     * Sign source of premarketDiffStatus; fmtPremarketChg multiplies it by 100 but only shows it
     * while premarketPrice is non-zero.
     */
    public double premarketChg;
    public double premarketDiff;
    /**
     * Text that fmtPremarketDataTime splits on spaces, needing more than three parts and parsing
     * the third as "hh:mma"; premarketStatusText returns one label when it contains "AM" and the
     * other otherwise, and isPremarketTime needs it non-empty.
     */
    public String premarketDateTime;
    public double premarketAmount;
    public int premarketLocalTime;
    public double premarketVolume;
    public double premarketMin;
    public double premarketMax;

    /**
     * 是否有期权
     */
    public boolean hasOpTarget;

    /**
     * 期权标的
     */
    public String opTargetSymbol;

    /**
     * 期权市场
     */
    public String opTargetMarket;

    /**
     * 期权行权日期
     */
    public String opExerciseDate;

    /**
     * 期权内在价值
     */
    public double opIntrinsicValue;

    /**
     * 期权时间价值
     */
    public double opTimeValue;
    /**
     * 期权行权日剩余天数
     */
    public double opRemainingDays;

    /**
     * Codes 1, 2 and 3 select fixed labels in fmtOpValueStatus; any other value shows "--".
     */
    public int opValueStatus;

    /**
     * 期权 Delta
     */
    public double opDelta;

    /**
     * 期权 Gamma
     */
    public double opGamma;

    /**
     * 期权 Theta
     */
    public double opTheta;

    /**
     * 期权 Vega
     */
    public double opVega;

    /**
     * Printed by fmtConversionPrice with three decimals, or "--" when 0.
     */
    public double conversionPrice;    //转股价
    public double totalRegistStock;    //总登记股权
    @Expose
    public String replace_symbol;

    public String orderBuy50Queue; //委买五十队列
    public String orderSell50Queue; //委卖五十队列
    public double orderBuyTotalNum; //委买总数量
    public double orderSellTotalNum;    // 委卖总数量

    public double lastQ4TotalRevenue;

    /**
     * Formatted through the unit formatter by fmtAvgTransVolume, "--" when 0.
     */
    public double avgTransVolume;     //日均成交量
    /**
     * Written by calcAvgPrice as amount / origin_volume for types that support it; a zero value
     * makes fmtAvgPrice show "--".
     */
    public double avg_price;      //日均价格

    /**
     * Formatted through the unit formatter by fmtOpenInterest, "--" when 0.
     */
    public double openInterest;  //期货持仓量

    /**
     * Late-trade figures: a positive volume or amount makes isScienceLateTrade true, and
     * clearScienceLateTradeInfo zeros all five together with scienceStatus.
     */
    public double lateTradeAmount;
    public double lateTradeVolume;
    public double lateTradeTotalNum;
    public double lateTradeRevokeBuy;
    public double lateTradeRevokeSell;

    /**
     * refreshTime below is reset to 0 on each call of registerDataChangedCallback.
     */
    public int refreshCount;
    public long refreshTime;
    /**
     * Five best bid and ask levels; payDiff and payRadio sum the volumes, and clearBuyNumData and
     * clearSellNumData zero levels 2 to 5 plus volume 1 only for hk.
     */
    public double buyVolume1;
    public double buyVolume2;
    public double buyVolume3;
    public double buyVolume4;
    public double buyVolume5;
    /**
     * beginLevel1CalcTrans stores buyPrice1 and sellPrice1 as the book baseline for judging the
     * side of the next tick, and reloadCallAuctionTimeData copies buyPrice1 into price during the
     * call auction.
     */
    public double buyPrice1;
    public double buyPrice2;
    public double buyPrice3;
    public double buyPrice4;
    public double buyPrice5;
    public double sellVolume1;
    public double sellVolume2;
    public double sellVolume3;
    public double sellVolume4;
    public double sellVolume5;
    public double sellPrice1;
    public double sellPrice2;
    public double sellPrice3;
    public double sellPrice4;
    public double sellPrice5;

    /**
     * Levels 6 to 10 are added to the payDiff and payRadio sums only when buyPrice6 or sellPrice6
     * is positive, and the clear methods zero them for every market.
     */
    public double buyVolume6;
    public double buyVolume7;
    public double buyVolume8;
    public double buyVolume9;
    public double buyVolume10;
    public double buyPrice6;
    public double buyPrice7;
    public double buyPrice8;
    public double buyPrice9;
    public double buyPrice10;
    public double sellVolume6;
    public double sellVolume7;
    public double sellVolume8;
    public double sellVolume9;
    public double sellVolume10;
    public double sellPrice6;
    public double sellPrice7;
    public double sellPrice8;
    public double sellPrice9;
    public double sellPrice10;
    // 1-10档

    public double sell;
    /**
     * Printed by fmtBuyPrice at the price scale, and sell by fmtSellPrice, each "--" when 0.
     */
    public double buy;
    /**
     * Traded volume; fmtChg and fmtDiff keep showing live figures for a stopped status only while
     * it is positive, beginLevel1CalcTrans derives each tick from its growth, and fmtVolumeNumber
     * prefers it over the assist object's volume.
     */
    @Expose
    public double volume;
    public double volumeSort;
    /**
     * Printed by fmtMinPriceUnit at the price scale, "--" when 0.
     */
    public double minPriceUnit;

    /**
     * fmtInBoundsStatus checks whether the related object's price lies between exerciseLowPrice
     * and this value, both ends included; either bound at 0 shows "--".
     */
    public double exerciseHighPrice;
    public double exerciseLowPrice;

    /**
     * Linked by registerRelatedDataObject; the warrant figures read its price only once its
     * isLoaded is true.
     */
    public SFStockObject relatedDataObject;
    /**
     * Cache object of market type market_status linked by registerMarketStatusDataObject;
     * getMarketStatus shows its cn_name, which fmtStatusText uses for a normal trading status.
     */
    public SFStockObject marketStatusDataObject;
    /**
     * Selects the branch of requireAssistStockObject: when true only hk and us objects can need an
     * assist object, when false only fund objects can.
     */
    public boolean enableAssistStockObject;
    /**
     * Object whose data the fund readings forward to; set by registerAssistDataObject and only
     * used after allowUseFundAssistDataObjectData has confirmed it is non-null and not this
     * object.
     */
    public SFStockObject assistDataObject;
    public boolean hasFundStockDataObject;

    public int msciEtfFlag;//是否纳入msci指数编制成分Etf
    /**
     * Raw trade-detail text; fmtCalcTrans reads usCalcTrans for the us market and this
     * comma-separated text for all others.
     */
    public String calcTrans;
    public String usCalcTrans;
    @Expose
    public boolean hasInsertToDB;

    public double netVol3; //近3日量比

    public double netVol5; //近5日量比

    public double netVol20; //近20日量比

    public double netVol10; //近10日量比

    public double largeNetVol; //大单意向

    public double riskRatio; //风险比

    /**
     * Marks data as received: registerDataChangedCallback fires the new callback at once when it
     * is set, the linked objects only re-fire this object's change while it is set,
     * beginLevel1CalcTrans does nothing without it, and onDisconnect clears it.
     */
    public boolean isLoaded;    //是否数据加载过
    public boolean isViewDetails;
    public boolean isHKForceWS;
    public boolean isHKForceRT = true;
    public boolean isHKPreIPORequest;
    /**
     * isHKPreIPO needs this to be true in addition to an AP-family ext_status.
     */
    public boolean isHKPreIPOLoaded;

    public double orderBuyTotalAmount;  //委买总金额
    public double orderSellTotalAmount; //委卖总金额
    /**
     * Exposed for serialization and not read by the methods in this class.
     */
    @Expose
    public long localUpdateDataTime;    //本地数据最后更新时间
    public int fundShuHuiStatus;    //赎回状态
    public String fundShuHui;       //赎回
    public String fundShenGou;      //申购
    public int fundShenGouStatus;   //申购状态

    /**
     * Cleared by onDisconnect.
     */
    public boolean isLoading;

    @Expose
    public String name_suffix;//状态文字

    /**
     * Market type set by the constructors or setStockType; it is part of the key that key()
     * builds, so changing it on a cached object changes the key reported for it.
     */
    MarketType stockType;
    /**
     * Symbol as given at construction; stockObjectKey lowercases it, and converts it first for
     * markets other than fund.
     */
    String symbol;

    /**
     * Parsed trade-detail list kept by fmtCalcTrans and rebuilt only when the raw text differs
     * from lastCalcTransData.
     */
    private List<Map<String, String>> fmtCalcTransData;

    @Expose
    public int isFundTypeMoney;

    /**
     * Time text; for US data it is split on spaces and its third part parsed as "hh:mma" when
     * there are more than three parts, while for other markets a five-character value gets ":00"
     * appended. For US data fmtDataDay parses the date from it too.
     */
    @Expose
    public String dataTime;

    /**
     * Lazily parsed in getDataDateTimeCalendar from fmtDataDay and fmtDataTime; stockDataChanged
     * and beginLevel1CalcTrans reset it to null so the next read parses the current fields.
     */
    private Calendar dataDateTimeCalendar;    //更新时间的转换
    /**
     * Raw text that fmtCalcTransData was last built from; it is only updated after a parse
     * finishes without an exception.
     */
    private String lastCalcTransData;
    /**
     * Generated tick list; beginLevel1CalcTrans clears it before each add, so it holds at most one
     * entry.
     */
    private List<Map<String, String>> level1CalcTrans;
    /**
     * False until beginLevel1CalcTrans has stored its first baseline; clearAllLevel1CalcTransData
     * resets it so the next call stores a baseline again instead of producing a tick.
     */
    private boolean level1CalcTransInitialized;
    /**
     * Baseline from the previous beginLevel1CalcTrans call, compared with the current fields to
     * get the tick volume and the trade side.
     */
    private double lastBuy1;
    private double lastSell1;
    private double lastPrice;
    private double lastVolume;
    /**
     * Stamped by updateToDB; canUpdateToDB allows a write when it is 0 or more than 3000 ms old.
     */
    private long lastUpdateToDBTime;
    /**
     * Created on first need in fmtCalcTrans and reused for every later sort.
     */
    private SortKeyComparator fmtCalcTransComparator;
    /**
     * Lazily parsed in getPremarketDataDateTimeCalendar; stockDataChanged resets it to null.
     */
    private Calendar preMarketDataDateTimeCalendar;

    /**
     * Printed by fmtPriceInOutside as a percentage value, "--" when 0.
     */
    public double priceInOutside;   //理论内外盘

    public boolean buyBrokerHasChange;          //买方券商列表是否有改变
    public String[] hkBrokerBuy;                //买方券商列表
    public String[] hkBrokerSell;               //卖方券商列表
    public boolean sellBrokerHasChange;         //卖方券商列表是否有改变

    public String[] quotes_IData;           // 行情对象I对应数据

    public double fLastPosition;// 昨日持仓
    public double fPosition;// 现持仓

    // 注册监听器的Map线程同步,所以使用ConcurrentHashMap, 包含了所有监听器
    private ConcurrentHashMap<String, SFStockObjectDataChangedListener> mDataChangedListeners = new ConcurrentHashMap<>();
    // 临时保存注册的监听器, 用于再次激活
    private ConcurrentHashMap<String, SFStockObjectDataChangedListener> mOnPauseDataChangedListeners = new ConcurrentHashMap<>();

    /**
     * Removes one listener from the given map by its sourceTag. The callback is cleared unless the
     * listener is parked in mOnPauseDataChangedListeners while being removed from another map,
     * which is how lifecycleOwnerOnPause keeps it for a later resume. Removing from the active map
     * also lowers this object's reference count in StockObjectCache.
     */
    private void unRegisterDataChangedCallback(SFStockObjectDataChangedListener listener, Map<String, SFStockObjectDataChangedListener> listeners) {
        if (PatchProxy.proxy(new Object[]{listener, listeners}, this, changeQuickRedirect, false, "d6cbae8720e9e9744417e77a5d8de9e6", new Class[]{SFStockObjectDataChangedListener.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // 清除回调
        if (!(mOnPauseDataChangedListeners.values().contains(listener) && listeners != mOnPauseDataChangedListeners)) {
            listener.setCallback(null);
        }
        // Clearing pending lets a later registration of this listener schedule deferred
        // notifications again in stockDataChanged.
        listener.pending = false;
        listeners.remove(listener.sourceTag);
        // Only removal from the active map releases a cache reference; removal from the paused map
        // releases nothing, because lifecycleOwnerOnPause already released it when it moved the
        // listener there.
        if (listeners != mOnPauseDataChangedListeners) {
            StockObjectCache cache = StockObjectCache.instance;
            // The cache's own PatchProxy hook can take over the reference-count update.
            PatchProxyResult cacheProxy = PatchProxy.proxy(new Object[]{this}, cache, StockObjectCache.changeQuickRedirect, false, "85ac8f37e3f93ce3e5a4ed932e737f79", new Class[]{SFStockObject.class}, Boolean.TYPE);
            if (!cacheProxy.isSupported) {
                synchronized (cache) {
                    MarketType stockType = getStockType();
                    String symbol = getSymbol();
                    if (stockType != null && ObjectPathUtils.isNotEmptyString(symbol)) {
                        String key = stockObjectKey(stockType, symbol);
                        // The entry is looked up with the same key scheme as key() and is only
                        // decremented while it still wraps this very instance, so a cache entry
                        // that now holds another object is left alone.
                        StockObjectRef cached = cache.getWrappers().get(key);
                        // 缓存引用计数减一, 不小于0
                        if (cached != null && cached.getStockObject() != null && cached.getStockObject() == this && --cached.count < 0) {
                            cached.count = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Delegates to StockObjectCache.getOrCreate instead of the constructor;
     * registerDataChangedCallback only acts on objects the cache contains, so an instance built
     * with new never gets listeners.
     */
    public static SFStockObject create(MarketType type, String code) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type, code}, null, changeQuickRedirect, true, "62c082c708c85ee3cee990acd2f97dc1", new Class[]{MarketType.class, String.class}, SFStockObject.class);
        if (proxy.isSupported) {
            return (SFStockObject) proxy.result;
        }
        return StockObjectCache.instance.getOrCreate(type, code);
    }

    @NonNull
    public StockCodeUtils.PriceTrend diffStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1d91c88bd3fb29db6cdce21958a01363", new Class[0], StockCodeUtils.PriceTrend.class);
        if (proxy.isSupported) {
            return (StockCodeUtils.PriceTrend) proxy.result;
        }
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.diffStatus();
        }
        double price, diff;

        /* 基金情况目标判断 */
        if (stockType == MarketType.fund) {
            price = fundPrice;
            diff = fundChg;
        } else {
            price = this.price;
            diff = this.diff;
        }

        if (price == 0 || diff == 0 || status == StockCodeUtils.TradeStopState.Exit) {
            return StockCodeUtils.PriceTrend.None;
        }

        return diff > 0 ? StockCodeUtils.PriceTrend.Raise : StockCodeUtils.PriceTrend.Falls;
    }

    @ColorInt
    public int fmtDiffBgAlphaColor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "08fc65d1dac269fde24d1da0fd2bd345", new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtDiffBgAlphaColor();
        }
        PatchProxyResult formatProxy = PatchProxy.proxy(new Object[]{this}, null, StockFormatUtils.changeQuickRedirect, true, "18546ad0f9ad63419fb8c0483d631708", new Class[]{SFStockObject.class}, Integer.TYPE);
        if (formatProxy.isSupported) {
            return (Integer) formatProxy.result;
        }
        StockCodeUtils.PriceTrend trend = diffStatus();
        PatchProxyResult trendProxy = PatchProxy.proxy(new Object[]{trend}, null, StockFormatUtils.changeQuickRedirect, true, "941b49812d1e90cfe370865fed14e173", new Class[]{StockCodeUtils.PriceTrend.class}, Integer.TYPE);
        if (trendProxy.isSupported) {
            return (Integer) trendProxy.result;
        }
        int ordinal = trend.ordinal();
        ColorTheme.ThemeMode greenRiseConfig = ColorTheme.ThemeMode.greenRiseConfig;
        ColorTheme theme = ColorTheme.instance;
        if (ordinal == 1) {
            PatchProxyResult colorProxy = PatchProxy.proxy(new Object[0], theme, ColorTheme.changeQuickRedirect, false, "9ac3d976716e840128226cf39159e699", new Class[0], Integer.TYPE);
            if (colorProxy.isSupported) {
                return (Integer) colorProxy.result;
            }
            return theme.getConfig() == greenRiseConfig ? theme.getGreenBgAlphaColor() : theme.getRedBgAlphaColor();
        }
        if (ordinal == 2) {
            PatchProxyResult colorProxy = PatchProxy.proxy(new Object[0], theme, ColorTheme.changeQuickRedirect, false, "dc2f33397fb1999060867283cae38c1b", new Class[0], Integer.TYPE);
            if (colorProxy.isSupported) {
                return (Integer) colorProxy.result;
            }
            return theme.getConfig() == greenRiseConfig ? theme.getRedBgAlphaColor() : theme.getGreenBgAlphaColor();
        }
        PatchProxyResult colorProxy = PatchProxy.proxy(new Object[0], theme, ColorTheme.changeQuickRedirect, false, "6d6f599d02617e3b5b67a91cc85963e8", new Class[0], Integer.TYPE);
        if (colorProxy.isSupported) {
            return (Integer) colorProxy.result;
        }
        PatchProxyResult neutralProxy = PatchProxy.proxy(new Object[0], theme, ColorTheme.changeQuickRedirect, false, "d767d2aeb012824c7c4c737a343f0e3e", new Class[0], Integer.TYPE);
        if (neutralProxy.isSupported) {
            return (Integer) neutralProxy.result;
        }
        // 平盘颜色懒加载
        if (theme.neutralBgAlphaColor == 0) {
            // Parsed once and stored on the shared ColorTheme, so later calls reuse it; a 0 in the
            // field means it has not been set yet.
            theme.neutralBgAlphaColor = Color.parseColor("#0D9E9E9E");
        }
        return theme.neutralBgAlphaColor;
    }

    @ColorInt
    public int fmtDiffBgColor() { //背景颜色
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6b519976a79c739f77121d9bd911f2a6", new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtDiffBgColor();
        }
        PatchProxyResult formatProxy = PatchProxy.proxy(new Object[]{this}, null, StockFormatUtils.changeQuickRedirect, true, "42acc1f3c8dead76f1a04d23bbb184a2", new Class[]{SFStockObject.class}, Integer.TYPE);
        if (formatProxy.isSupported) {
            return (Integer) formatProxy.result;
        }
        StockCodeUtils.PriceTrend trend = diffStatus();
        PatchProxyResult trendProxy = PatchProxy.proxy(new Object[]{trend}, null, StockFormatUtils.changeQuickRedirect, true, "5fb3b7d62fab04c7c5506d902cb60a9c", new Class[]{StockCodeUtils.PriceTrend.class}, Integer.TYPE);
        if (trendProxy.isSupported) {
            return (Integer) trendProxy.result;
        }
        int ordinal = trend.ordinal();
        ColorTheme.ThemeMode greenRiseConfig = ColorTheme.ThemeMode.greenRiseConfig;
        ColorTheme theme = ColorTheme.instance;
        if (ordinal == 1) {
            PatchProxyResult colorProxy = PatchProxy.proxy(new Object[0], theme, ColorTheme.changeQuickRedirect, false, "7fb5c012e6c2ce0af984eaaf0bc7a1d8", new Class[0], Integer.TYPE);
            if (colorProxy.isSupported) {
                return (Integer) colorProxy.result;
            }
            return theme.getConfig() == greenRiseConfig ? theme.getGreenBgColor() : theme.getRedBgColor();
        }
        if (ordinal == 2) {
            PatchProxyResult colorProxy = PatchProxy.proxy(new Object[0], theme, ColorTheme.changeQuickRedirect, false, "e54d3cb882114e48bec72636b69d3280", new Class[0], Integer.TYPE);
            if (colorProxy.isSupported) {
                return (Integer) colorProxy.result;
            }
            return theme.getConfig() == greenRiseConfig ? theme.getRedBgColor() : theme.getGreenBgColor();
        }
        PatchProxyResult colorProxy = PatchProxy.proxy(new Object[0], theme, ColorTheme.changeQuickRedirect, false, "9f40b807d16d54f10e076e6fbbfe6175", new Class[0], Integer.TYPE);
        if (colorProxy.isSupported) {
            return (Integer) colorProxy.result;
        }
        PatchProxyResult neutralProxy = PatchProxy.proxy(new Object[0], theme, ColorTheme.changeQuickRedirect, false, "a4f10e7cca91c870210c4ba3c8a96a8a", new Class[0], Integer.TYPE);
        if (neutralProxy.isSupported) {
            return (Integer) neutralProxy.result;
        }
        // 平盘颜色懒加载
        if (theme.neutralBgColor == 0) {
            // Parsed once and stored on the shared ColorTheme; a 0 in the field means it has not
            // been set yet.
            theme.neutralBgColor = Color.parseColor("#9E9E9E");
        }
        return theme.neutralBgColor;
    }

    @ColorInt
    public int fmtDiffTextColor() {  //涨跌颜色
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b5c44dcbcf067479941ace3f2bd763cd", new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtDiffTextColor();
        }
        PatchProxyResult formatProxy = PatchProxy.proxy(new Object[]{this}, null, StockFormatUtils.changeQuickRedirect, true, "de4469ef763ab7e07174796d78d9eda5", new Class[]{SFStockObject.class}, Integer.TYPE);
        return formatProxy.isSupported ? (Integer) formatProxy.result : StockFormatUtils.getScaleByType(diffStatus());
    }


    /**
     * Shortens title(): when it contains both fixed markers, the first is removed and the second
     * is replaced by "-"; titles lacking either marker, and null or empty titles, are returned
     * unchanged.
     */
    public String foxShortTitle() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0c48bf01fe279d14e9e032101c735832", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        PatchProxyResult formatterResult = PatchProxy.proxy(new Object[]{this}, null, StockFormatUtils.changeQuickRedirect, true, "4d8bec033cedde6a45b1f7756e31bd02", new Class[]{SFStockObject.class}, String.class);
        if (formatterResult.isSupported) {
            return (String) formatterResult.result;
        }
        String shortTitle = title();
        if (ObjectPathUtils.isNotEmptyString(shortTitle) && shortTitle.contains("\u5373\u671f\u6c47\u7387") && shortTitle.contains("\u5151")) {
            shortTitle = shortTitle.replace("\u5373\u671f\u6c47\u7387", "").replace("\u5151", "-");
        }
        return shortTitle;
    }

    /**
     * Status label chosen by the ordinal of status. Ordinal 0 shows the market-status name, except
     * for hk pre-IPO objects, where ext_status AP_W and AP_C select their own labels and any other
     * value a third; the other listed ordinals map to fixed labels. Higher ordinals and a null
     * status give an empty string, and fund objects with a usable assist object use its label.
     */
    public String fmtStatusText() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b5943405338742c6fe27eada78ac0df7", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtStatusText();
        }
        PatchProxyResult formatterResult = PatchProxy.proxy(new Object[]{this}, null, StockFormatUtils.changeQuickRedirect, true, "1f5422f0730f211ca473a7906a84e1a8", new Class[]{SFStockObject.class}, String.class);
        if (formatterResult.isSupported) {
            return (String) formatterResult.result;
        }
        StockCodeUtils.TradeStopState state = this.status;
        if (state != null) {
            // 按交易状态返回显示文案
            switch (state.ordinal()) {
                case 0:
                    // 港股暗盘期间按扩展状态显示
                    if (isHKPreIPO() && ObjectPathUtils.isNotEmptyString(ext_status)) {
                        if (ext_status.equals("AP_W")) {
                            return "\u7b49\u5f85\u6697\u76d8";
                        }
                        if (ext_status.equals("AP_C")) {
                            return "\u6697\u76d8\u7ed3\u675f";
                        }
                        return "\u6697\u76d8\u4e2d";
                    }
                    return getMarketStatus();
                case 1:
                case 3:
                case 5:
                case 8:
                    return "\u505c\u724c";
                case 2:
                    return "\u8fde\u7eed\u505c\u724c";
                case 4:
                    return "\u76d8\u4e2d\u505c\u724c";
                case 6:
                    return "\u6682\u505c";
                case 7:
                case 10:
                case 11:
                    return "\u5f85\u4e0a\u5e02";
                case 9:
                    return "\u9000\u5e02";
                default:
                    break;
            }
        }
        return "";
    }

    // 其他数据
    public String fmtVolumeRate() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "643d3c194dca7d4a56f96189f4838a40", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        PatchProxyResult formatterResult = PatchProxy.proxy(new Object[]{this}, null, StockFormatUtils.changeQuickRedirect, true, "51330ce91879f954c4ceba685711ced9", new Class[]{SFStockObject.class}, String.class);
        if (formatterResult.isSupported) {
            return (String) formatterResult.result;
        }
        double volumeRate = StockFormatUtils.getVolumeRatio(this);
        return volumeRate == 0.0 ? "--" : StockFormatUtils.formatFixed(volumeRate, 2);
    }

    /**
     * Creates the tick list on first use under the instance lock, so concurrent callers share one
     * list instead of each making their own.
     */
    private List<Map<String, String>> getLevel1CalcTrans() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a9ab5056d9bc811dc8e5a6b19ee84211", new Class[0], List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        synchronized (this) {
            if (level1CalcTrans == null) {
                level1CalcTrans = new ArrayList<>();
            }
            return level1CalcTrans;
        }
    }

    /**
     * Builds an object outside StockObjectCache; use create to get the cached instance that can
     * accept listeners.
     */
    public SFStockObject(MarketType stockType, String symbol) {
        this.stockType = stockType;
        this.symbol = symbol;
    }

    /**
     * Converts the market name with MarketTypeParser.parseMarketType before storing it.
     */
    public SFStockObject(String stockType, String symbol) {
        this.stockType = MarketTypeParser.parseMarketType(stockType);
        this.symbol = symbol;
    }

    /**
     * Parses the market name and then follows the same cache path as create(MarketType, String).
     */
    public static SFStockObject create(String stockType, String symbol) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{stockType, symbol}, null, changeQuickRedirect, true, "1d25aae23f9a95617f6a6d957d0d7fce", new Class[]{String.class, String.class}, SFStockObject.class);
        if (patchResult.isSupported) {
            return (SFStockObject) patchResult.result;
        }
        return create(MarketTypeParser.parseMarketType(stockType), symbol);
    }

    /**
     * True for cn, rp and cb, the market types that disableVolumeRate, isCallAuctionTime and
     * requireClearRealtime treat as A-share.
     */
    public static boolean isCnStockType(MarketType stockType) {
        return stockType == MarketType.cn || stockType == MarketType.rp || stockType == MarketType.cb;
    }

    // 缓存键：基金直接使用原始代码，其他类型先转换代码
    public static String stockObjectKey(MarketType stockType, String symbol) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{stockType, symbol}, null, changeQuickRedirect, true, "2fb3e67662e20c7921108948dbecb8f3", new Class[]{MarketType.class, String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Fund symbols go in unchanged while other markets pass through
        // StockFieldBase.convertSymbol first; the whole key of stockType.toString(), "_" and the
        // symbol is lowercased, so symbols differing only in case give the same key.
        if (stockType == MarketType.fund) {
            return (stockType.toString() + "_" + symbol).toLowerCase();
        }
        return (stockType.toString() + "_" + StockFieldBase.convertSymbol(stockType, symbol)).toLowerCase();
    }

    /**
     * Returns the linked assist object; when none is linked and requireAssistStockObject holds
     * with a non-empty assist symbol, it looks one up with StockObjectCache.find. The looked-up
     * object is returned but not stored in the field, so the fund delegations, which read the
     * field, do not use it.
     */
    public SFStockObject getAssistDataObject() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "74b4028c776d396e70417e2f72d7ab71", new Class[0], SFStockObject.class);
        if (patchResult.isSupported) {
            return (SFStockObject) patchResult.result;
        }
        SFStockObject assist = this.assistDataObject;
        if (assist == null) {
            if (requireAssistStockObject() && ObjectPathUtils.isNotEmptyString(this.getAssistStockSymbol())) {
                assist = StockObjectCache.instance.find(getAssistStockType(), this.getAssistStockSymbol());
            }
        }
        return assist;
    }

    /**
     * 有些数据不一致，需要使用 assistStockObject 里面的数据
     * 1、 基金
     */
    public boolean allowUseFundAssistDataObjectData() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9320787fda4754514f567277720ae26f", new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        return getStockType() == MarketType.fund
                && !StockCodeUtils.isFund(this.getSymbol().toLowerCase())
                && this.assistDataObject != null
                && this.assistDataObject != this;
    }


    /**
     * Main registration. It does nothing unless key, target and callback are given and
     * StockObjectCache contains this object. It reuses the listener stored under makeKey(target,
     * key) or builds one, then binds it to the target, owner, callback, throttle and flag, so a
     * second registration with the same target and key updates the existing entry rather than
     * adding another.
     */
    public void registerDataChangedCallback(final Object target, final LifecycleOwner lifecycleOwner, final boolean registered, String key, long throttle, final SFStockObjectDataChangedListener.DataChangedCallback callback) {
        if (PatchProxy.proxy(new Object[]{target, lifecycleOwner, new Byte(registered ? (byte) 1 : (byte) 0), key, new Long(throttle), callback}, this, changeQuickRedirect, false, "8e5ec45224c383e558fc1ec30627c21e", new Class[]{Object.class, LifecycleOwner.class, Boolean.TYPE, String.class, Long.TYPE, SFStockObjectDataChangedListener.DataChangedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            if (ObjectPathUtils.isNotEmptyString(key) && target != null && callback != null) {
                if (StockObjectCache.instance.contains(this)) {
                    boolean newCreate = false;
                    String sourceTag = SFStockObjectDataChangedListener.makeKey(target, key);
                    SFStockObjectDataChangedListener listener = mDataChangedListeners.get(sourceTag);
                    if (listener == null) {
                        // listener不存在，要创建， 同时 缓存不用，立即创建缓存
                        newCreate = true;
                        listener = new SFStockObjectDataChangedListener() {

                            // Start and resume resume the shared connection callback of
                            // ConnectionManager and stop and pause pause it; resume, pause and
                            // destroy also run this object's matching lifecycle method for the
                            // owner.
                            @Override
                            public final void onStart(LifecycleOwner owner) {
                                if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, "3310374b1bc9aa512780f9a62b207434", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                ConnectionManager.instance.connectionCallback.resume();
                            }

                            @Override
                            public final void onResume(LifecycleOwner owner) {
                                if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, "329dc8306efdbfe71ca87c4785e4d396", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                ConnectionManager.instance.connectionCallback.resume();
                                SFStockObject.this.lifecycleOwnerOnResume(owner);
                            }

                            @Override
                            public final void onStop(LifecycleOwner owner) {
                                if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, "28a6a2e8d78fb76a82d8ce54da017ee1", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                ConnectionManager.instance.connectionCallback.pause();
                            }

                            @Override
                            public final void onPause(LifecycleOwner owner) {
                                if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, "ca0d1683766dc160266a033a567fd624", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                ConnectionManager.instance.connectionCallback.pause();
                                SFStockObject.this.lifecycleOwnerOnPause(owner);
                            }

                            @Override
                            public final void onDestroy(LifecycleOwner owner) {
                                if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, "1bcc876b1f1e09aaf5efa92ccb65cdd8", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                SFStockObject.this.lifecycleOwnerOnDestroy(owner);
                            }
                        };
                    }
                    // The listener's own hook may take over storing the target; otherwise it is
                    // held through a WeakReference, so the listener does not keep the target
                    // reachable.
                    if (!PatchProxy.proxy(new Object[]{target}, listener, SFStockObjectDataChangedListener.changeQuickRedirect, false, "54d9ef7e737b6cc87d05c66eb2ea7c68", new Class[]{Object.class}, Void.TYPE).isSupported) {
                        listener.targetRef = new WeakReference<>(target);
                    }
                    listener.sourceTag = sourceTag;
                    listener.callbackKey = key;
                    listener.bindLifecycle(lifecycleOwner);
                    listener.setCallback(callback);
                    listener.throttleMs = throttle;
                    listener.registered = registered;
                    mDataChangedListeners.put(listener.sourceTag, listener);
                    // A new registration is called back at once when any data is already present;
                    // the second argument is !isLoaded, so it is true when only the price or a
                    // name is known.
                    if (this.isLoaded || this.price != 0d || ObjectPathUtils.isNotEmptyString(cn_name) || ObjectPathUtils.isNotEmptyString(en_name)) {
                        callback.onDataChanged(this, !this.isLoaded);
                    }
                    // Only a newly built listener takes a cache reference, so registering the same
                    // target and key again does not raise the count.
                    if (newCreate) {
                        StockObjectCache.instance.acquire(this);
                    }
                    // After each registration the chart task is started and all three linked
                    // objects are linked again, each dropping its previous link first.
                    refreshTime = 0;
                    TaskManager.instance.startTask(ChartDataManager.instance.getController());
                    registerAssistDataObject();
                    registerRelatedDataObject();
                    registerMarketStatusDataObject();
                }
            }
        }
    }

    // 生命周期恢复时，重新注册暂停期间挂起的监听器
    public void lifecycleOwnerOnResume(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, "cbdf524d6504c9a6d637cafc19d5e124", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            if (ObjectPathUtils.isMapNotEmpty(mOnPauseDataChangedListeners)) {
                // Iterates a copy because entries are removed from the paused map inside the loop.
                HashMap<String, SFStockObjectDataChangedListener> dataChangedListenerHashMap = new HashMap<>(mOnPauseDataChangedListeners);
                for (String key : dataChangedListenerHashMap.keySet()) {
                    SFStockObjectDataChangedListener dataChangedListener = dataChangedListenerHashMap.get(key);
                    if (dataChangedListener.getLifecycleOwner() == lifecycleOwner) {
                        mDataChangedListeners.put(key, dataChangedListener);
                        // Acquires a reference for each restored listener, since pausing released
                        // one; because the listener is already in the active map, the registration
                        // call below treats it as existing and does not acquire a second time, but
                        // it does fire the callback when data is present.
                        StockObjectCache.instance.acquire(this);
                        registerDataChangedCallback(dataChangedListener.getTarget(), dataChangedListener.getLifecycleOwner(), dataChangedListener.registered, dataChangedListener.callbackKey, dataChangedListener.throttleMs, dataChangedListener.getCallback());
                        mOnPauseDataChangedListeners.remove(key);
                    }
                }
            }
        }
    }

    /**
     * Pauses first so this owner's active listeners move to the paused map, then strips their
     * owner, callback and pending flag and removes them there without changing cache counts again,
     * and finally unlinks the linked objects when no active listener is left.
     */
    public void lifecycleOwnerOnDestroy(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, "7c270f0759762edd5d1c40d541cf554d", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        this.lifecycleOwnerOnPause(lifecycleOwner);
        synchronized (this) {
            if (ObjectPathUtils.isMapNotEmpty(mOnPauseDataChangedListeners)) {
                HashMap<String, SFStockObjectDataChangedListener> dataChangedListenerHashMap = new HashMap<>(mOnPauseDataChangedListeners);
                for (String key : dataChangedListenerHashMap.keySet()) {
                    SFStockObjectDataChangedListener dataChangedListener = dataChangedListenerHashMap.get(key);
                    if (dataChangedListener.getLifecycleOwner() == lifecycleOwner) {
                        dataChangedListener.bindLifecycle(null);
                        dataChangedListener.setCallback(null);
                        dataChangedListener.pending = false;
                        mOnPauseDataChangedListeners.remove(key);
                    }
                }
            }
            unRegisterAssistDataChangedCallback();
            unRegisterRelatedDataChangedCallback();
            unRegisterMarketStatusDataChangedCallback();
        }
    }

    /**
     * Drops the old assist link, then, when requireAssistStockObject holds and an assist symbol
     * exists, fetches or creates the assist object and registers on it with this object as target
     * and "assistDataObject" as key. When no assist object is required, the field keeps the old
     * object even though its listener was removed.
     */
    public void registerAssistDataObject() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3674a80cd5cec994bb714d930c817409", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.assistDataObject != null && this.assistDataObject != this) {
            this.assistDataObject.unRegisterDataChangedCallback(this, "assistDataObject");
        }
        if (requireAssistStockObject() && ObjectPathUtils.isNotEmptyString(getAssistStockSymbol())) {
            this.assistDataObject = StockObjectCache.instance.getOrCreate(getAssistStockType(), getAssistStockSymbol());
            if (this.assistDataObject != this && this.assistDataObject != null) {
                // Uses the four-argument overload, so the link gets a null owner, a false flag and
                // the 300 ms default throttle; the assist object's changes re-fire this object's
                // stockDataChanged(true, false) only once this object isLoaded.
                this.assistDataObject.registerDataChangedCallback(this, null, "assistDataObject", new SFStockObjectDataChangedListener.DataChangedCallback() {

                    @Override
                    public final void onDataChanged(SFStockObject stockObject, boolean onLoaded) {
                        if (PatchProxy.proxy(new Object[]{stockObject, new Byte(onLoaded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "55e6d90b369b534810c4634bd7128282", new Class[]{SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (SFStockObject.this.isLoaded) {
                            SFStockObject.this.stockDataChanged(true, false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same pattern as registerAssistDataObject, with this object's market type and
     * relatedAssetsCode; the link's changes re-fire this object's notifications only while it
     * isLoaded.
     */
    public void registerRelatedDataObject() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b448e67177012ee275c1d8faecac47fd", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.relatedDataObject != null && this.relatedDataObject != this) {
            this.relatedDataObject.unRegisterDataChangedCallback(this, "relatedDataObject");
        }
        if (requireRelateStockObject()) {
            this.relatedDataObject = StockObjectCache.instance.getOrCreate(getStockType(), this.relatedAssetsCode);
            if (this.relatedDataObject != this && this.relatedDataObject != null) {
                this.relatedDataObject.registerDataChangedCallback(this, null, "relatedDataObject", new SFStockObjectDataChangedListener.DataChangedCallback() {

                    @Override
                    public final void onDataChanged(SFStockObject stockObject, boolean onLoaded) {
                        if (PatchProxy.proxy(new Object[]{stockObject, new Byte(onLoaded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c5a50401fbfa3a317c81a72164beb248", new Class[]{SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (SFStockObject.this.isLoaded) {
                            SFStockObject.this.stockDataChanged(true, false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same pattern for the market status: the linked object has market type market_status and the
     * symbol from getMarketStatusStockSymbol, so objects of one market ask the cache for the same
     * key.
     */
    public void registerMarketStatusDataObject() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2369da451285c6ea76295d0fa30f93b9", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.marketStatusDataObject != null && this.marketStatusDataObject != this) {
            this.marketStatusDataObject.unRegisterDataChangedCallback(this, "marketStatusDataObject");
        }
        if (requireMarketStatusStockObject() && ObjectPathUtils.isNotEmptyString(getMarketStatusStockSymbol())) {
            this.marketStatusDataObject = StockObjectCache.instance.getOrCreate(MarketType.market_status, getMarketStatusStockSymbol());
            if (this.marketStatusDataObject != this && this.marketStatusDataObject != null) {
                this.marketStatusDataObject.registerDataChangedCallback(this, null, "marketStatusDataObject", new SFStockObjectDataChangedListener.DataChangedCallback() {

                    @Override
                    public final void onDataChanged(SFStockObject stockObject, boolean onLoaded) {
                        if (PatchProxy.proxy(new Object[]{stockObject, new Byte(onLoaded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a540ee5f4590d78d0288d0c971fd645c", new Class[]{SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (SFStockObject.this.isLoaded) {
                            SFStockObject.this.stockDataChanged(true, false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Drops the assist link only when this object has no active listeners left or no longer needs
     * an assist object, so the link stays while anything still observes this object.
     */
    private void unRegisterAssistDataChangedCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1f65fafe5c7686eff33d90e009aad4ad", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.assistDataObject != null && this.assistDataObject != this && (this.mDataChangedListeners.size() == 0 || !requireAssistStockObject())) {
            this.assistDataObject.unRegisterDataChangedCallback(this, "assistDataObject");
        }
    }

    /**
     * Drops the related link under the same rule: no active listeners left, or no related object
     * required any more.
     */
    private void unRegisterRelatedDataChangedCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "30786c24f2f7b2e41cec86c862db876e", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.relatedDataObject != null && this.relatedDataObject != this && (this.mDataChangedListeners.size() == 0 || !requireRelateStockObject())) {
            this.relatedDataObject.unRegisterDataChangedCallback(this, "relatedDataObject");
        }
    }

    /**
     * Drops the market-status link under the same rule: no active listeners left, or no
     * market-status object required any more.
     */
    private void unRegisterMarketStatusDataChangedCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "13b1af689b90946a03125c8aa54766a4", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.marketStatusDataObject != null && this.marketStatusDataObject != this && (this.mDataChangedListeners.size() == 0 || !requireMarketStatusStockObject())) {
            this.marketStatusDataObject.unRegisterDataChangedCallback(this, "marketStatusDataObject");
        }
    }

    /**
     * Matches the listeners of one map by target alone when source is empty, or by the sourceTag
     * built from target and source otherwise; with both empty nothing matches. Each match is
     * unregistered, the linked objects are dropped if nothing active remains, and the return value
     * reports whether any listener matched.
     */
    private boolean unRegisterDataChangedCallback(String source, Object target, Map<String, SFStockObjectDataChangedListener> listenerMap) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{source, target, listenerMap}, this, changeQuickRedirect, false, "73a195bc9d60275a553292b453becc3a", new Class[]{String.class, Object.class, Map.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        boolean found = false;
        synchronized (this) {
            if (ObjectPathUtils.isMapNotEmpty(listenerMap)) {
                // A copy is iterated because unregistering removes entries from listenerMap during
                // the loop.
                Map<String, SFStockObjectDataChangedListener> copy = new HashMap<>(listenerMap);
                for (SFStockObjectDataChangedListener dataChangedListener : copy.values()) {
                    boolean matcheer = false;
                    if (target != null && ObjectPathUtils.isEmptyString(source)) {
                        // 清理相同target
                        matcheer = dataChangedListener.getTarget() == target;
                    } else if (ObjectPathUtils.isNotEmptyString(source) && target == null) {
                        // 清理 相同tag 的
                        String targetSourceTag = SFStockObjectDataChangedListener.makeKey(target, source);
                        matcheer = dataChangedListener.sourceTag.equals(targetSourceTag);
                    } else if (ObjectPathUtils.isNotEmptyString(source) && target != null) {
                        // 清理 相同tag 的
                        String targetSourceTag = SFStockObjectDataChangedListener.makeKey(target, source);
                        matcheer = dataChangedListener.sourceTag.equals(targetSourceTag);
                    }
                    // Rechecks the live map, which stockDataChanged can change without holding
                    // this object's lock.
                    if (matcheer && listenerMap.containsValue(dataChangedListener)) {
                        unRegisterDataChangedCallback(dataChangedListener, listenerMap);
                        found = true;
                    }
                }
                unRegisterAssistDataChangedCallback();
                unRegisterRelatedDataChangedCallback();
                unRegisterMarketStatusDataChangedCallback();
            }
            return found;
        }
    }


    /**
     * 根据成交量的变化生成一条逐笔成交记录，首次调用只记录当前行情
     */
    public void beginLevel1CalcTrans() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fcebb6abfdba3957bcc52524af438f66",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Nothing is recorded before the first data has loaded.
        if (!isLoaded) {
            return;
        }

        double volumeCache = lastVolume;
        double priceCache = lastPrice;
        double buy1Cache = lastBuy1;
        double sell1Cache = lastSell1;



        // The first call after loading, or after clearAllLevel1CalcTransData, only stores the
        // baseline and empties the list, so the whole volume already traded is not reported as one
        // tick.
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
        // Only growth of volume makes a tick; equal or lower volume returns without touching the
        // list or the baseline, so the previous tick stays visible.
        if (!(tVolume > volumeCache)) {
            return;
        }

        List<Map<String, String>> level1CalcTrans = getLevel1CalcTrans();
        level1CalcTrans.clear();

        // E.g. a baseline volume of 1000 and a current volume of 1300 give a tick of 300 at the
        // current price.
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

            if (buy1Cache != 0 && curPrice <= buy1Cache) {
                state = "s";
            }
        } else {
            // 否则按价格涨跌判断
            state = "n";

            // Without a book the side follows the move against the previous price: up is "b", down
            // is "s", unchanged stays "n".
            if (curPrice > priceCache) {
                state = "b";
            }

            if (curPrice < priceCache) {
                state = "s";
            }
        }

        // writeToData
        dataDateTimeCalendar = null;
        // Parsed again after the reset above, so the stamp reflects the latest dataDay and
        // dataTime; without a parsable time, index and id are empty strings and no time entry is
        // written.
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

    /**
     * For types that support it (non-empty type, neither index nor plate) avg_price becomes amount
     * / origin_volume, e.g. 1,500,000 over 100,000 gives 15.0; a zero on either side gives 0, and
     * unsupported types keep their previous value.
     */
    public void calcAvgPrice() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "deab77720fc731afdc8b3bca7882437e",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (isSupportAvgPriceCalc()) {
            if (amount == 0 || origin_volume == 0) {
                avg_price = 0d;
            } else {
                avg_price = amount / origin_volume;
            }
        }
    }

    /**
     * Limits database writes to one per 3000 ms: true before the first updateToDB and again once
     * more than 3000 ms have passed since the last one.
     */
    public boolean canUpdateToDB() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "da01fefc99e035655612ffc347e08967", new Class[0], Boolean.TYPE);
        return proxyResult.isSupported
                ? (Boolean) proxyResult.result
                : lastUpdateToDBTime == 0 || System.currentTimeMillis() - lastUpdateToDBTime > 3000;
    }

    /**
     * Resets the baseline and the initialized flag so the next beginLevel1CalcTrans stores a fresh
     * baseline; the tick list itself stays until that call clears it.
     */
    public void clearAllLevel1CalcTransData() {
        lastVolume = 0;
        lastPrice = 0;
        lastBuy1 = 0;
        lastSell1 = 0;

        level1CalcTransInitialized = false;
    }

    /**
     * For hk it also zeros bid prices 2 to 5 and bid volumes 1 to 5 while keeping buyPrice1; every
     * market loses bid levels 6 to 10.
     */
    public void clearBuyNumData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a5a154855e6eda933f3aedc2c27c1ef7",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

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

    /**
     * Mirror of clearBuyNumData on the ask side: hk loses ask prices 2 to 5 and volumes 1 to 5
     * with sellPrice1 kept, and every market loses levels 6 to 10.
     */
    public void clearSellNumData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8a541d39d19cb7ff5232d0ecccafc53a",
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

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

    /**
     * With scienceStatus null, isScienceLateTradeTime is false, and with zero volume and amount
     * isScienceLateTrade becomes false too.
     */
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
            // Without a parsable data time the ratio stays enabled; the minute test is 15 ≤ minute
            // < 24, so 9:24 itself is enabled again.
            Calendar dataTime = getDataDateTimeCalendar();
            if (dataTime != null) {
                if (dataTime.get(Calendar.HOUR_OF_DAY) == 9 &&
                        dataTime.get(Calendar.MINUTE) >= 15 && dataTime.get(Calendar.MINUTE) < 24) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Five-minute change from getACCER in percent with two decimals; "--" when either price is 0,
     * and fund objects with a usable assist object show its value.
     */
    public String fmtACCER() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "1dcb02227b7400aa5dc14da5c11aa0db", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (stockType == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtACCER();
        }
        if (price_fiveMinutes == 0d || price == 0d) {
            return "--";
        }
        return StockFormatUtils.formatChange(getACCER() * 100, 2, true, false);
    }

    /**
     * Formats fmtAmountNumber with a unit, so fund objects with a usable assist object show the
     * assist object's amount; 0 shows "--".
     */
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

    /**
     * Stopped securities and a zero previous close show "--"; the wh market uses four decimals and
     * every other market two.
     */
    public String fmtAmplitude() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "73e9a4747f04e4e29e29b4386945d5ba", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtAmplitude();
        }

        if (isStop()) {
            return "--";
        }

        if (last_close == 0d) {
            return "--";
        }

        int scale = getStockType() == MarketType.wh ? 4 : 2;

        return StockFormatUtils.formatChange(fmtAmplitudeNumber(), scale, true, false);
    }

    /**
     * Day range as a percent of the previous close's magnitude: max 10.5, min 9.9 and last_close
     * 10 give 0.6 × 100 / 10 = 6.0; a zero close gives 0.
     */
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

    /**
     * Prints the value left by calcAvgPrice at the price scale; it is not recomputed here.
     */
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

    /**
     * Funds print four decimals and every other market two; 0 shows "--".
     */
    public String fmtBetaCoefficient() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "176582f628347e29ecf60dca26916184", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (betaCoefficient == 0) {
            return "--";
        }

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

        if (moneyFlowAmount == 0) {
            return "--";
        }

        return StockFormatUtils.formatChange(bigNetInRate * 100d, 2, true, false);
    }

    /**
     * For codes 1 and 3 the break-even is exercisePrice + price × conversionRate, for 2 and 4
     * exercisePrice − price × conversionRate, e.g. 50 + 0.2 × 10 = 52.000 at three decimals; other
     * codes and a zero exercise price show "--".
     */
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

    /**
     * The stored value is divided by 100 before unit formatting, as fmtSellingTape does with its
     * own field.
     */
    public String fmtBuyingTape() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "2c2e797e857b1d4977c7e92b0769d353", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        if (buyingTape == 0d) {
            return "--";
        }

        return StockFormatUtils.formatAmountWithUnit(buyingTape / 100);
    }

    /**
     * Returns a copy of the parsed trade detail, reparsing only when this market's raw text is
     * non-empty and differs from the last parsed text. US text goes through
     * QuoteDataUtils.parseDetailString; other markets split on commas, build entries with
     * QuoteDataUtils.buildQuoteList and sort them with SortKeyComparator. Empty raw text keeps the
     * previous list.
     */
    public List<Map<String, String>> fmtCalcTrans() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "a15cc3a88b10025a8bfe8ce2c75f8092", new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<Map<String, String>>) proxyResult.result;
        }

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
                // After an exception lastCalcTransData is not updated, so the same text is parsed
                // again on the next call, and the list keeps whatever was added before the
                // failure.
                if (fmtCalcTransData == null) {
                    fmtCalcTransData = new ArrayList<>();
                }
                if (Formats.isFlagSet()) {
                    e.printStackTrace();
                }
            }

            // A copy is returned so callers can iterate it without holding this object's lock.
            return new ArrayList<>(fmtCalcTransData);
        }
    }

    /**
     * Shows the status text instead of the change when a non-None status comes with no volume or
     * with Exit; a suspended security that still traded shows its change.
     */
    public String fmtChg() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "f16ce0e699c6119b8a1e6e3a00d6d703", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (status != StockCodeUtils.TradeStopState.None
                && (volume <= 0 || status == StockCodeUtils.TradeStopState.Exit)) {
            return fmtStatusText();
        }

        return fmtChgReal();
    }

    /**
     * The 5, 30 and 90 day changes are fractions multiplied by 100 and printed with getPriceDigits
     * digits and no zero check.
     */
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

    /**
     * Funds use the assist object's change when allowed and fundChg otherwise; every other market
     * uses chg.
     */
    public double fmtChgNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "77129f26673e5cc74f0311012fa68607", new Class[0], Double.TYPE);
        return proxyResult.isSupported ? (double) proxyResult.result
                : stockType == MarketType.fund
                ? (allowUseFundAssistDataObjectData() ? assistDataObject.fmtChgNumber() : fundChg) : chg;
    }

    /**
     * Percent change from fmtChgNumber × 100, or "--" when fmtPriceNumber is 0, which outside
     * funds only happens when both price and last_close are 0.
     */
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

    /**
     * Formats fmtCirculatePriceNumber with a unit; 0 shows "--".
     */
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


    /**
     * Date part as year-MM-dd. US data, from a us object or the us market-status object, parses
     * dataTime with an English month pattern and prefixes dataYear or the current calendar year;
     * other markets return dataDay with "/" turned into "-". Null means no date could be found or
     * parsed, and a parse failure only prints its stack trace.
     */
    public String fmtDataDay() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "055a6ba48cfc17b5f3676a4e5185961d", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getStockType() == MarketType.fund) {
            if (allowUseFundAssistDataObjectData()) {
                return assistDataObject.fmtDataDay();
            }
        }
        synchronized (this) {
            String originalStr = null;
            if ((stockType == MarketType.us || isUSMarketStatus()) && ObjectPathUtils.isNotEmptyString(dataTime)) {
                // 美股日期为英文格式，转换为 MM-dd
                DateFormat sdf = ObjectPathUtils.isNotEmptyString(dataYear) ? new SimpleDateFormat("yyyy MMM d", java.util.Locale.US) : new SimpleDateFormat("MMM d", java.util.Locale.US);
                DateFormat sf = new SimpleDateFormat("MM-dd");
                try {
                    String dataTimeRealValue = dataTime;
                    originalStr = sf.format(sdf.parse(ObjectPathUtils.isNotEmptyString(dataYear) ? dataYear + " " + dataTimeRealValue : dataTimeRealValue));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (ObjectPathUtils.isNotEmptyString(originalStr)) {
                    originalStr = (ObjectPathUtils.isNotEmptyString(dataYear) ? dataYear : String.valueOf(Calendar.getInstance().get(Calendar.YEAR))) + "-" + originalStr;
                }
            } else {
                if (ObjectPathUtils.isNotEmptyString(dataDay)) {
                    originalStr = dataDay;
                    if (originalStr.contains("/"))
                        originalStr = originalStr.replace("/", "-");
                }
            }
            return originalStr;
        }
    }

    /**
     * Time part as HH:mm:ss. For US data, dataTime is split on spaces and, only with more than
     * three parts, the third is parsed as hh:mma, e.g. "09:35PM" becomes "21:35:00"; other markets
     * return dataTime, with ":00" added when it has exactly five characters. Null means nothing
     * usable was found.
     */
    public String fmtDataTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1607d60bfc68b2459ce1b37a02b3ab40", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getStockType() == MarketType.fund) {
            if (allowUseFundAssistDataObjectData()) {
                return assistDataObject.fmtDataTime();
            }
        }
        synchronized (this) {
            String originalStr = null;
            if (stockType == MarketType.us || isUSMarketStatus()) {
                if (ObjectPathUtils.isNotEmptyString(dataTime)) {
                    // 美股时间为 12 小时制（如 hh:mma），取第三段转换为 24 小时制
                    DateFormat st = new SimpleDateFormat("HH:mm:ss", java.util.Locale.US);
                    DateFormat ef = new SimpleDateFormat("hh:mma", java.util.Locale.US);
                    String[] timeArray = dataTime.split(" ");
                    if (timeArray.length > 3) {
                        try {
                            Date mDate = ef.parse(timeArray[2]);
                            if (mDate != null) {
                                originalStr = st.format(mDate);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                if (ObjectPathUtils.isNotEmptyString(dataTime)) {
                    originalStr = dataTime;
                    if (originalStr.length() == 5)
                        originalStr = originalStr + ":00";
                }
            }
            return originalStr;
        }
    }

    /**
     * Joins the two parts with a space and replaces null parts by empty text, so the result is a
     * single space when neither part is known.
     */
    public String fmtDataDateTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d642136a1647f48f0496e78d85fb4088", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (getStockType() == MarketType.fund) {
            if (allowUseFundAssistDataObjectData()) {
                return assistDataObject.fmtDataDateTime();
            }
        }
        synchronized (this) {
            final String fmtDataDay = fmtDataDay();
            final String fmtDataTime = fmtDataTime();
            return (fmtDataDay == null ? "" : fmtDataDay) + " " + (fmtDataTime == null ? "" : fmtDataTime);
        }
    }

    /**
     * Live change unless a non-None status comes with zero volume or with Exit, the same rule as
     * fmtChg.
     */
    public String fmtDiff() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f54d015d2ee13bf7aef2fa87e71a1d62", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (status == StockCodeUtils.TradeStopState.None) {
            return fmtDiffReal();
        } else if ((volume > 0 && status != StockCodeUtils.TradeStopState.Exit)) {
            return fmtDiffReal();
        } else {
            return fmtStatusText();
        }
    }

    /**
     * Funds without a usable assist object return 0 rather than reading fundDiff; every other
     * market returns diff.
     */
    public double fmtDiffNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3897698652b218c3219eec378be1e1bd", new Class[0], Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        }
        if (stockType == MarketType.fund) {
            if (allowUseFundAssistDataObjectData()) {
                return assistDataObject.fmtDiffNumber();
            } else {
                return 0;
            }
        }
        return diff;
    }

    /**
     * Funds without a usable assist object show "--", as does a zero fmtPriceNumber; otherwise
     * fmtDiffNumber is formatted at the price scale.
     */
    public String fmtDiffReal() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bb8118a3ca211b65c0d04a699052c20f", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (stockType == MarketType.fund) {
            if (!allowUseFundAssistDataObjectData()) {
                return "--";
            }
        }
        if (fmtPriceNumber() == 0) return "--";
        return StockFormatUtils.formatChange(fmtDiffNumber(), StockFormatUtils.getPriceScale(this), false, true);
    }

    /**
     * The 5, 30 and 90 day differences are printed at the price scale with no zero check.
     */
    public String fmtDiff5d() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d5f47487265e493d161428236204d7d2", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StockFormatUtils.formatFixed(diff_5d, StockFormatUtils.getPriceScale(this));
    }

    public String fmtDiff30d() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "27ff5c4ca003da878321e67b91275d46", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StockFormatUtils.formatFixed(diff_30d, StockFormatUtils.getPriceScale(this));
    }

    public String fmtDiff90d() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "427af5a762e3ab6cfb34bd326f2d7252", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StockFormatUtils.formatFixed(diff_90d, StockFormatUtils.getPriceScale(this));
    }

    /**
     * hk takes the share count from HKOrUSAllVolume, every other market from circulateStock.
     */
    public double fmtCirculateStockNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d766384456745f84cd9437b7859460b8", new Class[0], Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        }
        return getStockType() == MarketType.hk ? HKOrUSAllVolume : circulateStock;
    }

    public String fmtCirculateStock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d02f45dceeb8330893b377d51ce251e8", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        double v = fmtCirculateStockNumber();
        return v == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(v);
    }

    /**
     * hk computes the value as HKOrUSAllVolume × price, using last_close when price is 0 and
     * last_close is positive, e.g. 1,000,000 shares at 8.5 give 8,500,000; a negative or zero
     * product gives 0. Other markets return the stored circulatePrice.
     */
    public double fmtCirculatePriceNumber() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "583f3f676936bf1ecc88b3b8f5a62fb2", new Class[0], Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        }
        if (getStockType() == MarketType.hk) {
            if (HKOrUSAllVolume == 0) return 0;
            double v = 0;
            if (price == 0 && last_close > 0) {
                v = HKOrUSAllVolume * last_close;
            } else {
                v = HKOrUSAllVolume * price;
            }
            return v <= 0 ? 0 : v;
        } else {
            return circulatePrice == 0 ? 0 : circulatePrice;
        }
    }

    /**
     * Day range max − min at the price scale; "--" only when both are 0, so a high alone still
     * prints.
     */
    public String fmtFWave() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d411a345c217087793f6f76a6a66a6a1", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return max == 0 && min == 0 ? "--" : StockFormatUtils.formatFixed(max - min, StockFormatUtils.getPriceScale(this));
    }


    public String fmtFUpStopPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9681e9fb0137968d7436c1f57a118dff", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return fUpStopPrice == 0 ? "--" : StockFormatUtils.formatFixed(fUpStopPrice, StockFormatUtils.getPriceScale(this));
    }

    public String fmtFDownStopPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1ad68db87f57436e430620688daf03c4", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return fDownStopPrice == 0 ? "--" : StockFormatUtils.formatFixed(fDownStopPrice, StockFormatUtils.getPriceScale(this));
    }

    public String fmtFClosePrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6966e519cf3589d27ba1f7779a54a906", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return fClosePrice == 0 ? "--" : StockFormatUtils.formatFixed(fClosePrice, StockFormatUtils.getPriceScale(this));
    }

    public String fmtFSettlementPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fcae1fe7797afa4711dd4247e2876a1b", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return fSettlementPrice == 0 ? "--" : StockFormatUtils.formatFixed(fSettlementPrice, StockFormatUtils.getPriceScale(this));
    }

    /**
     * Positions are whole numbers, printed with no decimals and "--" for 0.
     */
    public String fmtFPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "72b5b0df4dae24b023d9a00757c913ec", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return fPosition == 0 ? "--" : StockFormatUtils.formatFixed(fPosition, 0);
    }

    public String fmtFLastPosition() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3d3f65e88bebfd5123ef9bf5087630f1", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return fLastPosition == 0 ? "--" : StockFormatUtils.formatFixed(fLastPosition, 0);
    }


    /**
     * Printed with three decimals and no zero check, so an unset dividend shows as a formatted 0.
     */
    public String fmtDividend() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "81be4dccd7e5f6c002eedcb29e79c1af", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StockFormatUtils.formatFixed(dividend, 3);
    }

    /**
     * Passed as a value already in percent, without a factor of 100; 0 shows "--".
     */
    public String fmtDividendYield() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "119593c107ad830e1769171610ba93d6", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return dividendYield == 0 ? "--" : StockFormatUtils.formatChange(dividendYield, 2, true, false);
    }

    /**
     * 转股价
     */
    public String fmtConversionPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8aa905b53012d2cd40df7e7cf315207a", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return conversionPrice == 0
                ? "--"
                : StockFormatUtils.formatFixed(conversionPrice, 3);
    }

    /**
     * 转股比例
     */
    public String fmtConversionRate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6b0ca33cb55fc5410e0b7cf1c525639d", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Printed with two decimals and no zero check.
        return StockFormatUtils.formatFixed(conversionRate, 2);
    }

    public String fmtCurrency() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5f4f894486ac3d00c9cd1d04a03d9fa8", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return ObjectPathUtils.isEmptyString(currency) ? "--" : currency;
    }

    /**
     * Formats price, not fundPrice, with four decimals; fmtFundPrice prints the net value.
     */
    public String fmtFundEstimatedPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b5815759f82a51941f25cdec63a74441", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return price == 0 ? "--" : StockFormatUtils.formatFixed(price, 4);
    }

    /**
     * Formats chg × 100 while gating on price, so a fund with no price shows "--" even when chg is
     * set.
     */
    public String fmtFundEstimatedChg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e40277204ef4c0b49cc8aadfd71affef", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return price == 0 ? "--" : StockFormatUtils.formatChange(chg * 100, 2, true, true);
    }

    /**
     * fundDiff with two decimals and fundChg × 100 below are printed without a zero check.
     */
    public String fmtFundDiff() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "90bc421baf5279e23b2fef3411ec3dbe", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StockFormatUtils.formatFixed(fundDiff, 2);
    }

    public String fmtFundChg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c5f7763dda879abdb88c30a5172eafe1", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StockFormatUtils.formatChange(fundChg * 100, 2, true, true);
    }

    /**
     * Percent gap between price and fundPrice, e.g. price 1.05 against fundPrice 1.00 gives 5.00;
     * stopped securities and a zero price show "--".
     */
    public String fmtEstimateChg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4f4511328ad9e43a84eec25e2023bea6", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (isStop() || price == 0) {
            return "--";
        }

        double chg = (price - fundPrice) / fundPrice * 100;
        // Positive and non-positive results differ only in the last formatChange flag.
        if (chg > 0) {
            return StockFormatUtils.formatChange(chg, 2, true, true);
        } else {
            return StockFormatUtils.formatChange(chg, 2, true, false);
        }
    }

    /**
     * Fund period changes are passed without a factor of 100.
     */
    public String fmtFundFiveYearChg() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "febd55d8d4d08f5f9446a1b314b662c8", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        return StockFormatUtils.formatChange(fundFiveYearChg, 2, true, true);
    }

    public String fmtFundBZC() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7d00809dbfa153f3016e1d52cbfdf8fa", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StockFormatUtils.formatFixed(fundBZC, 5);
    }

    /**
     * Prints the fund size with no decimals and the unit suffix; 0 shows "--".
     */
    public String fmtFundJJGM() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "027ed16c7c84bbd1bcf0c5f13b6b4f1c", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return fundJJGM == 0 ? "--" : StockFormatUtils.formatNumber(fundJJGM, 0, false, false, "", "亿份");
    }

    /**
     * Returns the stored fundJJGMPrice unless it is 0 while fundJJGM and fundPrice are both
     * non-zero, in which case it returns their product, e.g. 2.5 and 1.2 give 3.0.
     */
    public double fmtFundJJGMPriceNumber() {
        return fundJJGMPrice == 0 && fundJJGM != 0 && fundPrice != 0 ? fundJJGM * fundPrice : fundJJGMPrice;
    }

    /**
     * Picks a unit by size: above 100,000,000 it divides by 100,000,000, above 10,000 by 10,000,
     * else it prints the plain amount, e.g. 350,000,000 prints 3.50 with the largest unit suffix;
     * 0 shows "--".
     */
    public String fmtFundJJGMPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8fac4ce83e11fa65f680d6a123bccbfe", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        double n = fmtFundJJGMPriceNumber();
        if (n == 0) return "--";
        if (n > 100000000)
            return StockFormatUtils.formatNumber(n / 100000000, 2, false, false, "--", "亿元");
        if (n > 10000)
            return StockFormatUtils.formatNumber(n / 10000, 2, false, false, "--", "万元");
        else
            return StockFormatUtils.formatNumber(n, 2, false, false, "--", "元");
    }

    /**
     * 最低行权价
     */
    public String fmtExerciseLowPrice() {
        // Both exercise bounds print with three decimals and "--" for 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e74e58143dd92521e02763c0bc01121e", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return exerciseLowPrice == 0
                ? "--"
                : StockFormatUtils.formatFixed(exerciseLowPrice, 3);
    }

    /**
     * 最高行权价
     */
    public String fmtExerciseHighPrice() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d642e885ba97adfa868e41e0ce9d593e", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return exerciseHighPrice == 0
                ? "--"
                : StockFormatUtils.formatFixed(exerciseHighPrice, 3);
    }

    /**
     * 行权价
     */
    public String fmtExercisePrice() {
        // hk prints three decimals, spop two, and every other market four; 0 shows "--".
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f4ce38e2cc35b17b7ad1b84888a88872", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (exercisePrice == 0) {
            return "--";
        }
        if (getStockType() == MarketType.hk) {
            return StockFormatUtils.formatFixed(exercisePrice, 3);
        }
        if (getStockType() == MarketType.spop) {
            return StockFormatUtils.formatFixed(exercisePrice, 2);
        }
        return StockFormatUtils.formatFixed(exercisePrice, 4);

    }

    /**
     * 有效杠杆
     */
    public String fmtEffectiveGearing() {
        // Needs a loaded related object and non-zero price, conversionRate and hedgeValue, e.g.
        // related price 20, price 0.5, rate 10 and hedge 0.6 give 20 / 5 × 0.6 = 2.400.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a086eb7bb04a33c522dc54293d8a6f1e", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (relatedDataObject == null || !relatedDataObject.isLoaded || price == 0 || conversionRate == 0 || hedgeValue == 0)
            return "--";
        // 正股价格 ÷ (权证价格 × 行使比率) × 对冲值
        return StockFormatUtils.formatFixed(
                (relatedDataObject.price / (price * conversionRate)) * hedgeValue
                , 3);
    }



	/**
	 * The money-flow amounts print with two decimals and no zero check, unlike the rate methods.
	 */
	public String fmtLittleNetIn() {
		return StockFormatUtils.formatFixed(this.littleNetIn, 2);
	}

	/**
	 * The small-order rate is a fraction shown × 100, and only while moneyFlowAmount is non-zero.
	 */
	public String fmtLittleNetInRate() {
		final double moneyFlow = moneyFlowAmount;
		if (moneyFlow == 0)
			return "--";
		final double per = littleNetInRate * 100;
		final int value = 2;
		return StockFormatUtils.formatChange(per, value, true, false);
	}

	public String fmtMainForceNetIn() {
		return StockFormatUtils.formatFixed(this.mainForceNetIn, 2);
	}

	public String fmtMainForceIn() {
		return StockFormatUtils.formatFixed(this.mainForceIn, 2);
	}

	/**
	 * largeNetVol and the netVol fields are passed to formatChange as they are, without a factor
	 * of 100.
	 */
	public String fmtLargeNetVol() {
		return StockFormatUtils.formatChange(this.largeNetVol, 2, true, false);
	}

	/**
	 * The past closes print through formatSignedFixed at the price scale with no zero check.
	 */
	public String fmtLast5dClose() {
		final double value = this.last5d_close;
		return StockFormatUtils.formatSignedFixed(value, StockFormatUtils.getPriceScale(this));
	}

	public String fmtLast30dClose() {
		final double value = this.last30d_close;
		return StockFormatUtils.formatSignedFixed(value, StockFormatUtils.getPriceScale(this));
	}

	public String fmtLast90dClose() {
		final double value = this.last90d_close;
		return StockFormatUtils.formatSignedFixed(value, StockFormatUtils.getPriceScale(this));
	}

	/**
	 * Each late-trade figure goes through the unit formatter and shows "--" when 0.
	 */
	public String fmtLateTradeAmount() {
		final double db = this.lateTradeAmount;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatAmountWithUnit(db);
	}

	public String fmtLateTradeVolume() {
		final double db = this.lateTradeVolume;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatAmountWithUnit(db);
	}

	public String fmtLateTradeTotalNum() {
		final double db = this.lateTradeTotalNum;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatAmountWithUnit(db);
	}

	public String fmtLateTradeRevokeBuy() {
		final double db = this.lateTradeRevokeBuy;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatAmountWithUnit(db);
	}

	public String fmtLateTradeRevokeSell() {
		final double db = this.lateTradeRevokeSell;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatAmountWithUnit(db);
	}

	/**
	 * Futures prices print at the price scale and futures volumes go through the unit formatter; 0
	 * shows "--".
	 */
	public String fmtFuturesBuyPrice() {
		final double db = this.futuresBuyPrice;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatFixed(db, StockFormatUtils.getPriceScale(this));
	}

	public String fmtFuturesBuyVolume() {
		final double db = this.futuresBuyVolume;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatAmountWithUnit(db);
	}

	public String fmtFuturesSellPrice() {
		final double db = this.futuresSellPrice;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatFixed(db, StockFormatUtils.getPriceScale(this));
	}

	public String fmtFuturesSellVolume() {
		final double db = this.futuresSellVolume;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatAmountWithUnit(db);
	}

	/**
	 * Change since the last month's close in percent, using last_close when price is 0, e.g. price
	 * 12 against lastMonthClose 10 shows 20.00; "--" without a reference close or without both
	 * prices.
	 */
	public String fmtLastMonthChg() {
		if (lastMonthClose == 0) {
			return "--";
		}
		boolean price = this.price == 0;
		boolean last_close = this.last_close == 0;
		if (price && last_close) {
			return "--";
		}
		double value = fmtLastMonthChgNumber();
		value *= 100;
		return StockFormatUtils.formatChange(value, StockFormatUtils.getPriceDigits(this), true, true);
	}

	/**
	 * Fraction relative to the absolute reference close, so a negative reference close keeps the
	 * sign of the move; 0 when either side is missing.
	 */
	public double fmtLastMonthChgNumber() {
		double px = this.price;
		if (px == 0) {
			px = last_close;
		}
		if (lastMonthClose == 0 || px == 0) {
			return 0;
		}
		return (px - lastMonthClose) / Math.abs(lastMonthClose);
	}

	/**
	 * Same rule as fmtLastMonthChg, against lastWeekClose.
	 */
	public String fmtLastWeekChg() {
		if (lastWeekClose == 0) {
			return "--";
		}
		boolean price = this.price == 0;
		boolean last_close = this.last_close == 0;
		if (price && last_close) {
			return "--";
		}
		double value = fmtLastWeekChgNumber();
		value *= 100;
		return StockFormatUtils.formatChange(value, StockFormatUtils.getPriceDigits(this), true, true);
	}

	/**
	 * Same as fmtLastMonthChgNumber, against lastWeekClose.
	 */
	public double fmtLastWeekChgNumber() {
		double px = this.price;
		if (px == 0) {
			px = last_close;
		}
		if (lastWeekClose == 0 || px == 0) {
			return 0;
		}
		return (px - lastWeekClose) / Math.abs(lastWeekClose);
	}

	/**
	 * Same rule as fmtLastMonthChg, against lastYearClose.
	 */
	public String fmtLastYearChg() {
		if (lastYearClose == 0) {
			return "--";
		}
		boolean price = this.price == 0;
		boolean last_close = this.last_close == 0;
		if (price && last_close) {
			return "--";
		}
		double value = fmtLastYearChgNumber();
		value *= 100;
		return StockFormatUtils.formatChange(value, StockFormatUtils.getPriceDigits(this), true, true);
	}

	/**
	 * Same as fmtLastMonthChgNumber, against lastYearClose.
	 */
	public double fmtLastYearChgNumber() {
		double px = this.price;
		if (px == 0) {
			px = last_close;
		}
		if (lastYearClose == 0 || px == 0) {
			return 0;
		}
		return (px - lastYearClose) / Math.abs(lastYearClose);
	}

	/**
	 * Prints fmtLastCloseNumber at the price scale, so fund objects with a usable assist object
	 * show its close; 0 shows "--".
	 */
	public String fmtLastClose() {
		final double last = fmtLastCloseNumber();
		if (last == 0)
			return "--";
		final double value = last;
		return StockFormatUtils.formatFixed(value, StockFormatUtils.getPriceScale(this));
	}

	public String fmtFundOneWeekChg() {
		final double value = this.fundOneWeekChg;
		return StockFormatUtils.formatChange(value, 2, true, true);
	}

	public String fmtFundThreeYearChg() {
		final double value = this.fundThreeYearChg;
		return StockFormatUtils.formatChange(value, 2, true, true);
	}

	public String fmtFundOneYearChg() {
		final double value = this.fundOneYearChg;
		return StockFormatUtils.formatChange(value, 2, true, true);
	}

	public String fmtFundSixMonthChg() {
		final double value = this.fundSixMonthChg;
		return StockFormatUtils.formatChange(value, 2, true, true);
	}

	public String fmtFundThreeMonthChg() {
		final double value = this.fundThreeMonthChg;
		return StockFormatUtils.formatChange(value, 2, true, true);
	}

	public String fmtFundOneMonthChg() {
		final double value = this.fundOneMonthChg;
		return StockFormatUtils.formatChange(value, 2, true, true);
	}

	public String fmtFundSinceBuildChg() {
		final double value = this.fundSinceBuildChg;
		return StockFormatUtils.formatChange(value, 2, true, true);
	}


	public double fmtLastCloseNumber() {
		if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
			return assistDataObject.fmtLastCloseNumber();
		}
		return last_close;
	}

	/**
	 * Prints fundPrice with four decimals and no zero check.
	 */
	public String fmtFundPrice() {
		final double value = this.fundPrice;
		return StockFormatUtils.formatFixed(value, 4);
	}

	public String fmtFundLastClose() {
		final double dv = this.fundLastClose;
		if (dv == 0)
			return "--";
		return StockFormatUtils.formatFixed(dv, 4);
	}

	public String fmtFundLJJZ() {
		final double value = this.fundLJJZ;
		return StockFormatUtils.formatFixed(value, 4);
	}

	/**
	 * "--" only when all three counts are zero or negative; otherwise the rise count is printed
	 * even when it is 0.
	 */
	public String fmtIndexStockRiseNum() {
		final int fall = this.indexStockFallNum;
		final int none = this.indexStockNoneNum;
		final int rise = this.indexStockRiseNum;
		if (fall <= 0 && none <= 0 && rise <= 0) {
			return "--";
		}
		return String.valueOf(rise);
	}

	/**
	 * Same all-zero rule, printing the flat count.
	 */
	public String fmtIndexStockNoneNum() {
		final int fall = this.indexStockFallNum;
		final int none = this.indexStockNoneNum;
		final int rise = this.indexStockRiseNum;
		if (fall <= 0 && none <= 0 && rise <= 0) {
			return "--";
		}
		return String.valueOf(none);
	}

	/**
	 * Same all-zero rule, printing the fall count.
	 */
	public String fmtIndexStockFallNum() {
		final int fall = this.indexStockFallNum;
		final int none = this.indexStockNoneNum;
		final int rise = this.indexStockRiseNum;
		if (fall <= 0 && none <= 0 && rise <= 0) {
			return "--";
		}
		return String.valueOf(fall);
	}

	public String fmtHedgeValue() {
		final double db = this.hedgeValue;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatFixed(db, 4);
	}

	public String fmtImpliedVolatility() {
		return StockFormatUtils.formatFixed(this.impliedVolatility, 4);
	}

	public String fmtLmpliedVolatility() {
		final double db = this.lmpliedVolatility;
		if (db == 0)
			return "--";
		return StockFormatUtils.formatFixed(db, 3);
	}

	/**
	 * Related price / (price × conversionRate) with two decimals, e.g. 20 / (0.5 × 10) = 4.00;
	 * "--" without a loaded related object or with a zero price or rate.
	 */
	public String fmtLeverageRate() {
		if (this.relatedDataObject == null || !this.relatedDataObject.isLoaded) {
			return "--";
		}
		final double px = this.price;
		if (px == 0) {
			return "--";
		}
		final double rt = this.conversionRate;
		if (rt == 0 || px == 0) {
			return "--";
		}
		double result = this.relatedDataObject.price;
		result = result / (px * rt);
		return StockFormatUtils.formatFixed(result, 2);
	}

	/**
	 * The range check includes both bounds, e.g. low 18, high 22 and related price 22 count as
	 * inside; a missing related object or any of the three values at 0 shows "--".
	 */
	public String fmtInBoundsStatus() {
		if (this.relatedDataObject == null || !this.relatedDataObject.isLoaded) {
			return "--";
		}
		final double px = this.relatedDataObject.price;
		if (px == 0) {
			return "--";
		}
		final double high = this.exerciseHighPrice;
		final double low = this.exerciseLowPrice;
		if (high == 0 || low == 0) {
			return "--";
		}
		if (px >= low && px <= high) {
			return "界内";
		} else {
			return "界外";
		}
	}

	/**
	 * Copy of the tick list, or a new empty list when none exists yet; unlike getLevel1CalcTrans
	 * it never creates the field.
	 */
	public List<Map<String, String>> fmtLevel1CalcTrans() {
		synchronized (this) {
			if (level1CalcTrans == null) {
				return new ArrayList<>();
			}
			return new ArrayList<>(level1CalcTrans);
		}
	}


    /**
     * Main-force rate is a fraction shown × 100, and only while moneyFlowAmount is non-zero.
     */
    public String fmtMainForceNetInRate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bb3d5eecd472524b9813e88ed79543a2", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (this.moneyFlowAmount == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatChange(this.mainForceNetRate * 100.0d, 2, true, false);
    }

    public String fmtMainForceOut() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e557ec735f0ea0977bb7e598e490f3c6", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatFixed(this.mainForceOut, 2);
    }

    public String fmtMax() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "750cc81651a0fec4a3597a5e5b079962", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Uses fmtMaxNumber, so fund objects with a usable assist object show its high.
        double fmtMaxNumber = fmtMaxNumber();
        if (fmtMaxNumber == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatFixed(fmtMaxNumber, StockFormatUtils.getPriceScale(this));
    }

    /**
     * Fraction shown × 100; 0 shows "--".
     */
    public String fmtMaxDrawdown() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2ed68c5fb8c7919760a03267528e7437", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double drawdown = this.maxDrawdown;
        if (drawdown == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatChange(drawdown * 100.0d, 2, true, false);
    }

    public double fmtMaxNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "775edc96368672f9fe77dcd97f8384d1", new Class[0], Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtMaxNumber();
        }
        return this.max;
    }

    public String fmtMiddleNetIn() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "58a91b516aabcf70c5621e827ceaef85", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatFixed(this.middleNetIn, 2);
    }

    public String fmtMiddleNetInRate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3781e7ee07c1fb59e8b6bd88bf16aa49", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (this.moneyFlowAmount == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatChange(this.middleNetInRate * 100.0d, 2, true, false);
    }

    public String fmtMin() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "78d1f6a9ea06c991ea0042502aaaf7df", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Uses fmtMinNumber, so fund objects with a usable assist object show its low.
        double fmtMinNumber = fmtMinNumber();
        if (fmtMinNumber == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatFixed(fmtMinNumber, StockFormatUtils.getPriceScale(this));
    }

    public double fmtMinNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0b52760d003c544621d2a5e1091185be", new Class[0], Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtMinNumber();
        }
        return this.min;
    }

    public String fmtMinPriceUnit() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e4fa156543cf4e6ac3c99aacc822302e", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double priceUnit = this.minPriceUnit;
        if (priceUnit == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatFixed(priceUnit, StockFormatUtils.getPriceScale(this));
    }

    public String fmtMostNetIn() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "72d3c70fcad0a4fa8305b46998e49df3", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatFixed(this.mostNetIn, 2);
    }

    /**
     * Largest-order rate is a fraction shown × 100, and only while moneyFlowAmount is non-zero.
     */
    public String fmtMostNetInRate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "dfe1ddfdb7eada986bce2c9ab606abf7", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (this.moneyFlowAmount == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatChange(this.mostNetInRate * 100.0d, 2, true, false);
    }

    /**
     * Deprecated wrapper: fund objects with a usable assist object format through it, everything
     * else calls fmtAmount on this object; the other fmtMyStock* wrappers follow the same pattern.
     */
    @Deprecated
    public String fmtMyStockAmount() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtAmount();
        }
        return fmtAmount();
    }

    @Deprecated
    public String fmtMyStockAmplitude() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtAmplitude();
        }
        return fmtAmplitude();
    }

    @Deprecated
    public String fmtMyStockChg() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtChg();
        }
        return fmtChg();
    }

    @Deprecated
    public String fmtMyStockDiff() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtDiff();
        }
        return fmtDiff();
    }

    @Deprecated
    public int fmtMyStockDiffBgAlphaColor() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtDiffBgAlphaColor();
        }
        return fmtDiffBgAlphaColor();
    }

    @Deprecated
    public int fmtMyStockDiffBgColor() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtDiffBgColor();
        }
        return fmtDiffBgColor();
    }

    @Deprecated
    public int fmtMyStockDiffTextColor() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtDiffTextColor();
        }
        return fmtDiffTextColor();
    }

    /**
     * Names the fund's premium or discount: the first label when the assist object's price (or its
     * last_close when that price is not positive) exceeds fundPrice, the second otherwise,
     * including equal prices; "--" without an assist object or trade price.
     */
    public String fmtMyStockPremiumTitle() {
        double tradePrice = 0.0d;
        SFStockObject assistObject = this.assistDataObject;
        if (assistObject != null) {
            // Falls back to the last close when there is no positive trade price
            double assistPrice = assistObject.price;
            if (assistPrice > 0.0d) {
                tradePrice = assistPrice;
            } else {
                tradePrice = assistObject.last_close;
            }
        }
        if (tradePrice == 0.0d) {
            return "--";
        }
        return tradePrice > this.fundPrice ? "溢价率" : "折价率";
    }

    /**
     * Premium or discount size in percent, e.g. trade price 1.10 against net value 1.00 gives
     * 10.00; "--" when fundNetValuePublishType is 2 or either price is 0. Without an assist object
     * the method formats 0.
     */
    public String fmtMyStockPremiumValue() {
        double tradePrice;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a852bdef6fa14d1b42c703084c073eac", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (2 == this.fundNetValuePublishType) {
            return "--";
        }
        double netValue = this.fundPrice;
        SFStockObject assistObject = this.assistDataObject;
        if (assistObject != null) {
            double assistPrice = assistObject.price;
            if (assistPrice != 0.0d) {
                tradePrice = assistPrice;
            } else {
                tradePrice = assistObject.last_close;
            }
            if (tradePrice == 0.0d || netValue == 0.0d) {
                return "--";
            }
            // Premium or discount of the trade price against the fund's net value, in percent
            double rate = 0.0d;
            if (tradePrice > netValue) {
                rate = ((tradePrice - netValue) / netValue) * 100.0d;
            } else if (assistPrice < netValue) {
                rate = ((netValue - tradePrice) / netValue) * 100.0d;
            }
            return StockFormatUtils.formatChange(rate, 2, true, false);
        }
        return StockFormatUtils.formatChange(0.0d, 2, true, false);
    }

    @Deprecated
    public String fmtMyStockPrice() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtPrice();
        }
        return fmtPrice();
    }

    /**
     * Funds show the fund size value directly, without the assist check the other wrappers make.
     */
    @Deprecated
    public String fmtMyStockTotalPrice() {
        if (getStockType() == MarketType.fund) {
            return fmtFundJJGMPrice();
        }
        return fmtTotalPrice();
    }

    @Deprecated
    public String fmtMyStockTurnover() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtTurnover();
        }
        return fmtTurnover();
    }

    @Deprecated
    public String fmtMyStockVolume() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtVolume();
        }
        return fmtVolume();
    }

    /**
     * The volume ratios are passed to formatChange as they are, without a factor of 100 or a zero
     * check.
     */
    public String fmtNetVol10() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d611d43abe81bdb022f42af0c0c5aafb", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatChange(this.netVol10, 2, true, false);
    }

    public String fmtNetVol20() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ccf7e168e24366054a1365a37e90fecf", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatChange(this.netVol20, 2, true, false);
    }

    public String fmtNetVol3() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f5a572a534735145b2984a054e8860cd", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatChange(this.netVol3, 2, true, false);
    }

    public String fmtNetVol5() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f4f9eab80aff2323a5d6fe8d24a9a98f", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatChange(this.netVol5, 2, true, false);
    }

    /**
     * The option figures print with four decimals and no zero check.
     */
    public String fmtOpDelta() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "77d4565388a72e3828c9f96baaadfa7e", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatFixed(this.opDelta, 4);
    }

    public String fmtOpGamma() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "47aedd4f9d72bea50e8d335c643b9b31", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatFixed(this.opGamma, 4);
    }

    public String fmtOpIntrinsicValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c3cb35332c31bec8e3a2d789ada147d2", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatFixed(this.opIntrinsicValue, 4);
    }

    /**
     * String.valueOf on a double, so whole days print with a trailing ".0", e.g. 30.0.
     */
    public String fmtOpRemainingDays() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0e41dfe027ff8058fc36c2d7920816c6", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return String.valueOf(this.opRemainingDays);
    }

    public String fmtOpTheta() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "43208e85cf21e470d9d5462ec2146e7a", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatFixed(this.opTheta, 4);
    }

    public String fmtOpTimeValue() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "762093aff432da7c7103057c07e4a63f", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatFixed(this.opTimeValue, 4);
    }

    public String fmtOpValueStatus() {
        int status = this.opValueStatus;
        return status == 1 ? "虚值" : status == 2 ? "实值" : status == 3 ? "平值" : "--";
    }

    public String fmtOpVega() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "144c1477c7187371c9e70b83cb130c4d", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return StockFormatUtils.formatFixed(this.opVega, 4);
    }

    public String fmtOpen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c0b693686cdeea935a985ca8969ff836", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Uses fmtOpenNumber, so fund objects with a usable assist object show its open.
        double fmtOpenNumber = fmtOpenNumber();
        if (fmtOpenNumber == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatFixed(fmtOpenNumber, StockFormatUtils.getPriceScale(this));
    }

    public String fmtOpenInterest() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f8ab1a4f51aefda5efd5269529d882b6", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double interest = this.openInterest;
        if (interest == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatAmountWithUnit(interest);
    }

    public double fmtOpenNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4a19920fd8bd0adc15ad30272b79d11b", new Class[0], Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return this.assistDataObject.fmtOpenNumber();
        }
        return this.open;
    }

    public String fmtOutstandingQuantity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f196789bedb4fa65549eebbf5e410221", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double quantity = this.outstandingQuantity;
        if (quantity == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatAmountWithUnit(quantity);
    }

    /**
     * outstandingQuantity / circulation × 100, e.g. 5,000 over 100,000 gives 5.00; only an exact 0
     * result shows "--".
     */
    public String fmtOutstandingQuantityRate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "254deee804c4a37c991cb3b918d5336c", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double rate = (this.outstandingQuantity / this.circulation) * 100.0d;
        if (rate == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatChange(rate, 2, true, false);
    }

    /**
     * Two decimals of fmtPBNumber, "--" when 0.
     */
    public String fmtPB() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c2c20b68213f21661787cbb9cc31fc67", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double fmtPBNumber = fmtPBNumber();
        if (fmtPBNumber == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatFixed(fmtPBNumber, 2);
    }

    /**
     * Outside cn, price / perNetAsset replaces the stored pb when both are non-zero, e.g. 30 / 6 =
     * 5.0; cn uses pb as stored.
     */
    public double fmtPBNumber() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6bd73e0003fa3cd44904e6ad6d65d8dc", new Class[0], Double.TYPE);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        }
        double priceToBook = this.pb;
        // Outside the cn market the ratio is derived from price and net asset per share
        if (getStockType() != MarketType.cn) {
            double currentPrice = this.price;
            if (!(currentPrice == 0.0d) && !(this.perNetAsset == 0.0d)) {
                return currentPrice / this.perNetAsset;
            }
        }
        return priceToBook;
    }

    /**
     * Zero shows "--" and a negative ratio shows the loss label instead of a number; fmtPE_A and
     * fmtPE_S follow the same rule.
     */
    public String fmtPE() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a4cf56e0b0a3959b0f30e5d87189683f", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double ratio = this.pe;
        if (ratio == 0.0d) {
            return "--";
        }
        if (ratio < 0.0d) {
            return "亏损";
        }
        return StockFormatUtils.formatFixed(ratio, 2);
    }

    public String fmtPE_A() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bd14600c8b99a4cacfbe32da62bceee6", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double ratio = this.pe_a;
        if (ratio == 0.0d) {
            return "--";
        }
        if (ratio < 0.0d) {
            return "亏损";
        }
        return StockFormatUtils.formatFixed(ratio, 2);
    }

    public String fmtPE_S() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "34c18757d0b1f70aacc70f9fb9ec036e", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double ratio = this.pe_s;
        if (ratio == 0.0d) {
            return "--";
        }
        if (ratio < 0.0d) {
            return "亏损";
        }
        return StockFormatUtils.formatFixed(ratio, 2);
    }

    /**
     * Unlike fmtPE, a negative ratio is printed as a number rather than as the loss label.
     */
    public String fmtPE_US() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0c95f0d603308845e8d703805953f931", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double ratio = this.pe_us;
        if (ratio == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatFixed(ratio, 2);
    }

    public String fmtPS() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3fb75451f64f9b43fd8ea10e565e3eec", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double ratio = this.ps;
        if (ratio == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatFixed(ratio, 2);
    }

    /**
     * Order-book imbalance from payRadio shown × 100; an exact 0 shows "--".
     */
    public String fmtPayRadio() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "161ebeb5a4277bb89bcc4f4d8dfacaa2", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double payRadio = payRadio();
        if (payRadio == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatChange(payRadio * 100.0d, 2, true, false);
    }

    public String fmtPerIncome() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "461d42bdf802855a17a7f679391b6048", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double income = this.perIncome;
        if (income == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatFixed(income, 4);
    }

    public String fmtPerIncomeTTM() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6cf0925e6321f067ae071c5acf96649a", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        double income = this.perIncomeTTM;
        if (income == 0.0d) {
            return "--";
        }
        return StockFormatUtils.formatFixed(income, 4);
    }


    public String fmtPerLotStock() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "52e4540d17eaae2bfb7d2bc43f3aedcb", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return perLotStock == 0 ? "--" : String.valueOf(perLotStock);
    }

    public String fmtPerNetAsset() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "f08ee076fa1c2e3df3959f29d65f5c92", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return perNetAsset == 0 ? "--" : StockFormatUtils.formatFixed(perNetAsset, 4);
    }

    // region  get pre market

    public String fmtPremarketChg() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "cbd99dbd9fa0ecec4bfc57ddcb31f75d", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return premarketPrice == 0 ? "--" : StockFormatUtils.formatChange(premarketChg * 100, StockFormatUtils.getPriceDigits(this), true, true);
    }

    public String fmtPremarketPrice() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "0d49a28ae538e712b4c5354b46bdeba1", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return premarketPrice == 0 ? "--" : StockFormatUtils.formatFixed(premarketPrice, StockFormatUtils.getPriceScale(this));
    }

    public String fmtPremarketDiff() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "e513e20b39bc3384c8dae22556b00c98", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Shown only while premarketPrice is non-zero, even when premarketDiff itself is set.
        return premarketPrice == 0 ? "--" : StockFormatUtils.formatFixed(premarketDiff, StockFormatUtils.getPriceScale(this));
    }

    /**
     * Colour from the sign of premarketChg through premarketDiffStatus, independent of the regular
     * session trend.
     */
    public int fmtPremarketDiffTextColor() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "1ea819fcd51c068aadc42a77684da6b7", new Class[0], int.class);
        if (patchResult.isSupported) {
            return (Integer) patchResult.result;
        }
        return StockFormatUtils.getScaleByType(premarketDiffStatus());
    }

    public String fmtPremarketMax() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "eb36dcc523c64ba7cceee89caf80c84c", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return premarketMax == 0 ? "--" : StockFormatUtils.formatFixed(premarketMax, StockFormatUtils.getPriceScale(this));
    }

    public String fmtPremarketMin() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "3521de1f60503d350c94631f48987a68", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return premarketMin == 0 ? "--" : StockFormatUtils.formatFixed(premarketMin, StockFormatUtils.getPriceScale(this));
    }

    public String fmtPremarketAmount() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "ae9000396d4d6c14f8a6791cb7e3de8e", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return premarketAmount == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(premarketAmount);
    }

    public String fmtPremarketVolume() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "b7f6a10e347a5da26bc052097db0bc21", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return premarketVolume == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(premarketVolume);
    }

    /**
     * Both parts are concatenated directly, so a null part appears as the text "null" in the
     * result.
     */
    public String fmtPremarketDataDateTime() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "7490089b26f159ff054b19ae4d6a448f", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        synchronized (this) {
            return fmtPremarketDataDay() + " " + fmtPremarketDataTime();
        }
    }

    /**
     * Same date handling as fmtDataDay for US data, applied to premarketDateTime; every other
     * market returns null.
     */
    public String fmtPremarketDataDay() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "71de81f8b8c15814a3ab8d146aa06130", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        synchronized (this) {
            String result = null;
            if (stockType == MarketType.us && ObjectPathUtils.isNotEmptyString(premarketDateTime)) {
                // US premarket dates come as English month and day, optionally prefixed with dataYear
                SimpleDateFormat ENGLISH = ObjectPathUtils.isNotEmptyString(dataYear) ? new SimpleDateFormat("yyyy MMM d", Locale.US) : new SimpleDateFormat("MMM d", Locale.US);
                SimpleDateFormat CHINESE = new SimpleDateFormat("MM-dd");
                try {
                    String premarketDateTimeParseString = premarketDateTime;
                    if (ObjectPathUtils.isNotEmptyString(dataYear))
                        premarketDateTimeParseString = dataYear + " " + premarketDateTimeParseString;
                    result = CHINESE.format(ENGLISH.parse(premarketDateTimeParseString));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (ObjectPathUtils.isNotEmptyString(result)) {
                    result = (ObjectPathUtils.isNotEmptyString(dataYear) ? dataYear : String.valueOf(Calendar.getInstance().get(Calendar.YEAR))) + "-" + result;
                }
            }
            return result;
        }
    }

    /**
     * Same time handling as fmtDataTime for US data, applied to premarketDateTime: CHINESE parses
     * the 12-hour third part and ENGLISH formats it as HH:mm:ss; null for other markets.
     */
    public String fmtPremarketDataTime() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "5717cd576e77e9bd0581dd61b49b8152", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        synchronized (this) {
            String result = null;
            if (stockType == MarketType.us && ObjectPathUtils.isNotEmptyString(premarketDateTime)) {
                SimpleDateFormat ENGLISH = new SimpleDateFormat("HH:mm:ss", Locale.US);
                SimpleDateFormat CHINESE = new SimpleDateFormat("hh:mma", Locale.US);
                String[] dataList = premarketDateTime.split(" ");
                if (dataList.length > 3) {
                    try {
                        Date resultTs = CHINESE.parse(dataList[2]);
                        if (resultTs != null) {
                            result = ENGLISH.format(resultTs);
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
            return result;
        }
    }

    // endregion

    public String fmtPremium() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "af2d466aadb6edd254c1f55cf0c620d0", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        SFStockObject relatedDataObject = this.relatedDataObject;
        if (relatedDataObject != null && relatedDataObject.isLoaded && exercisePrice != 0) {
            double relatedPrice = relatedDataObject.price;
            if (relatedPrice == 0) {
                return "--";
            }
            double premium;
            // the type code decides on which side of the exercise price the premium is measured
            if (NumberParser.toInt(type_2) != 1 && NumberParser.toInt(type_2) != 3) {
                if (NumberParser.toInt(type_2) != 2 && NumberParser.toInt(type_2) != 4) {
                    return "--";
                }
                premium = price * conversionRate - exercisePrice + relatedPrice;
            } else {
                premium = price * conversionRate + exercisePrice - relatedPrice;
            }
            return StockFormatUtils.formatChange(premium / relatedPrice * 100, 2, true, false);
        }
        return "--";
    }

    public String fmtPrice() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "c6a2c49c846218fe51cf33169fdcad43", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Uses fmtPriceNumber, so a non-fund falls back to last_close and a fund uses its assist
        // price or fundPrice.
        double priceNumber = fmtPriceNumber();
        return priceNumber == 0 ? "--" : StockFormatUtils.formatFixed(priceNumber, StockFormatUtils.getPriceScale(this));
    }

    public String fmtPriceInOutside() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "56f0151e1ca0e26ed3f1eab845eaf57b", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return priceInOutside == 0 ? "--" : StockFormatUtils.formatChange(priceInOutside, 2, true, false);
    }

    public double fmtPriceNumber() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "d5aba2f9109c097487c7e01458c855a1", new Class[0], double.class);
        if (patchResult.isSupported) {
            return (Double) patchResult.result;
        }
        // Funds use the assist object's price when allowed and fundPrice otherwise, with no
        // last_close fallback.
        double priceNumber;
        if (stockType == MarketType.fund) {
            if (allowUseFundAssistDataObjectData()) {
                priceNumber = assistDataObject.fmtPriceNumber();
            } else {
                priceNumber = fundPrice;
            }
        } else {
            // fall back to the last close when there is no current price
            priceNumber = price;
            if (priceNumber == 0 && last_close != 0) {
                priceNumber = last_close;
            }
        }
        return priceNumber;
    }

    public String fmtProfitStatus() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "8296525f17ea24c99b53258fbc452f98", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (profitStatus == null) {
            return "--";
        }
        return ObjectPathUtils.isNotEmptyString(profitStatus) && profitStatus.equals("U") ? "\u5426" : "\u662f";
    }

    public String fmtPublishStock() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "43769646a9fac6ab872ca879e0572ceb", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return publishStock == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(publishStock);
    }

    /**
     * roa is treated as a value already in percent; 0 shows "--".
     */
    public String fmtROA() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "d97c28fba4885891b5843c54a03591d4", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return roa == 0 ? "--" : StockFormatUtils.formatChange(roa, 2, true, false);
    }

    public String fmtROE() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "e0e7b06239ae37ddce0d1fa99b2b256b", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return roe == 0 ? "--" : StockFormatUtils.formatChange(roe, 2, true, false);
    }

    public String fmtRecoveryPrice() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "bac6344f9e69d30b6c96e8b850c1dc1e", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return recoveryPrice == 0 ? "--" : StockFormatUtils.formatFixed(recoveryPrice, 3);
    }

    /**
     * Distance of the related price from the recovery price, e.g. related price 22 against
     * recovery price 20 gives 10.00; it needs a loaded related object.
     */
    public String fmtRecoveryRateDistance() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "36bd217160ac04d4cac07d23abfc4511", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        SFStockObject relatedDataObject = this.relatedDataObject;
        if (relatedDataObject != null && relatedDataObject.isLoaded && recoveryPrice != 0) {
            return StockFormatUtils.formatChange((relatedDataObject.price - recoveryPrice) / recoveryPrice * 100, 2, true, false);
        }
        return "--";
    }

    /**
     * Fund objects with a usable assist object show its text.
     */
    public String fmtRiseDayNum() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "91d4c485db284b5ed35a156886267c27", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (stockType == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtRiseDayNum();
        }
        return ObjectPathUtils.isEmptyString(riseDayNum) ? "--" : riseDayNum;
    }

    public int fmtRiseDayNumNumber() {
        return riseDayNumNumber;
    }

    public String fmtRiskAndReturn() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "d0940e5a978a2b77b57c405dc7ebb327", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return riskAndReturn == 0 ? "--" : StockFormatUtils.formatFixed(riskAndReturn, 2);
    }

    public String fmtRiskRatio() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "17b92e32eb8b551d3aec1b1eda260b60", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return riskRatio == 0 ? "--" : StockFormatUtils.formatChange(riskRatio, 2, true, false);
    }

    /**
     * Formatted through the unit formatter even though the value is a price.
     */
    public String fmtScienceMinimumPrice() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "1483b1b1dc1faac3acf6588a5b5132de", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return scienceMinimumPrice == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(scienceMinimumPrice);
    }

    /**
     * "W" and "D" map to two fixed labels; any other value, including "O", and an empty value give
     * "--".
     */
    public String fmtScienceSameShareType() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "c0ae661c91c8f1ad49e99312c756066b", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (ObjectPathUtils.isNotEmptyString(scienceSameShareType)) {
            if (scienceSameShareType.equals("W")) {
                return "\u5426";
            }
            if (scienceSameShareType.equals("D")) {
                return "\u662f";
            }
            scienceSameShareType.equals("O");
        }
        return "--";
    }

    public String fmtSellPrice() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "7d09f1d470da1069dee4f077b19897fe", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return sell == 0 ? "--" : StockFormatUtils.formatFixed(sell, StockFormatUtils.getPriceScale(this));
    }

    public String fmtSellingTape() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "fce24ed069eb5782bca7dee649dc150d", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return sellingTape == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(sellingTape / 100);
    }

    public String fmtSharpeRatio() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "0abfc69775710f26d469669e03bd9b3c", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (sharpeRatio == 0) {
            return "--";
        }
        // funds show four decimals, everything else two
        int scale = getStockType() == MarketType.fund ? 4 : 2;
        return StockFormatUtils.formatFixed(sharpeRatio, scale);
    }

    /**
     * Printed with no decimals, "--" when 0.
     */
    public String fmtSpread() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "7507452253a15db655295493315c0eff", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return spread == 0 ? "--" : StockFormatUtils.formatFixed(spread, 0);
    }

    /**
     * Symbol for requests, built by StockFormatUtils.getRequestSymbol under the instance lock.
     */
    public String fmtSymbol() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "c68262ec6d350ae4d35abc19343af36b", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        synchronized (this) {
            return StockFormatUtils.getRequestSymbol(this);
        }
    }

    /**
     * Funds show the fund size value; other markets format fmtTotalPriceNumber with a unit and
     * "--" for 0.
     */
    public String fmtTotalPrice() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "9340a8053f042561890db0a9ae12782f", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (getStockType() == MarketType.fund) {
            return fmtFundJJGMPrice();
        }
        double totalPriceNumber = fmtTotalPriceNumber();
        return totalPriceNumber == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(totalPriceNumber);
    }

    /**
     * us computes price × HKOrUSAllVolume with no last_close fallback, so a zero price gives 0,
     * e.g. 150 × 1,000,000 = 150,000,000; other markets return totalPrice and funds the fund size
     * value.
     */
    public double fmtTotalPriceNumber() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "48469dafbcef106d5987548df2db1c3c", new Class[0], double.class);
        if (patchResult.isSupported) {
            return (Double) patchResult.result;
        }
        if (getStockType() == MarketType.fund) {
            return fmtFundJJGMPriceNumber();
        }
        double totalPriceNumber = 0;
        if (getStockType() == MarketType.us) {
            // US market value is derived from price and total shares
            if (HKOrUSAllVolume != 0) {
                totalPriceNumber = price * HKOrUSAllVolume;
            }
        } else if (totalPrice != 0) {
            totalPriceNumber = totalPrice;
        }
        return totalPriceNumber;
    }

    public String fmtTotalRegisterStock() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "cd673ab51dfa0585445f0a27ea8c2d69", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        return totalRegistStock == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(totalRegistStock);
    }

    public String fmtTotalStock() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "1d002e5c21bcf704832c90d3a7dc053d", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        double totalStockNumber = fmtTotalStockNumber();
        return totalStockNumber == 0 ? "--" : StockFormatUtils.formatAmountWithUnit(totalStockNumber);
    }

    /**
     * us reads the share count from HKOrUSAllVolume, every other market from totalStock.
     */
    public double fmtTotalStockNumber() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                "a1c66b5894740de5d11d7d7e081e9750", new Class[0], double.class);
        if (patchResult.isSupported) {
            return (Double) patchResult.result;
        }
        return getStockType() == MarketType.us ? HKOrUSAllVolume : totalStock;
    }


    /**
     * Splits tradeTimes on "|" and turns each eight-character part into a start and end, e.g.
     * "09301130" becomes ["09:30", "11:30"]. Empty input, or any part that is empty or not eight
     * characters, makes the whole result null; a trailing "|" is ignored because String.split
     * drops trailing empty parts, and the digits are not checked.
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
     * Shown only for cn objects with a known previous close and a non-zero stored price, never for
     * stopped objects or the Exit, NotSell, WaitSell and NewWaitSell states.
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

    /**
     * Same conditions as fmtTrendDownStop, for the upper limit.
     */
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
        // Fraction of the five-minute move, e.g. price 10.2 and price_fiveMinutes 10.0 give 0.02,
        // which fmtACCER shows as 2.00; 0 when either price is 0.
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
        // A turnover of exactly -1 shows "--" for every market; uk also needs totalStock, cn uses
        // the stored turnover, and the others need HKOrUSAllVolume and volume. Stopped securities
        // show "--".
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
     * cn returns turnover × 100, uk volume / totalStock × 100, and other markets volume /
     * HKOrUSAllVolume × 100, e.g. 2,000,000 of 100,000,000 gives 2.0; missing divisors give 0.
     */
    public double fmtTurnoverNumber() {
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtTurnoverNumber();
        }
        if (getStockType() == MarketType.cn) {
            return this.turnover * 100;
        }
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
        // Only exact types C, E and L count here, while isStockFundType accepts any type starting
        // with those letters.
        if (type != null) {
            if (stockType == MarketType.cn && (type.equals("C") || type.equals("E") || type.equals("L"))) {
                return "fund_stock";
            }
        }
        return type;
    }

    //成交量
    public String fmtVolume() {
        // Formats fmtVolumeNumber with a unit; 0 shows "--".
        double value = fmtVolumeNumber();
        if (value == 0) {
            return "--";
        }
        return StockFormatUtils.formatAmountWithUnit(value);
    }

    /**
     * This object's own volume wins when non-zero; only a zero volume lets a fund object fall back
     * to its assist object's volume.
     */
    public double fmtVolumeNumber() {

        double volumeNumber = 0;

        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            volumeNumber = assistDataObject.fmtVolumeNumber();
        }

        return this.volume != 0 ? this.volume : volumeNumber;
    }

    /**
     * Also widens the stored week52Max to today's price or high when either is higher and
     * non-zero, so the shown high is at least today's; a stored 0 shows "--" and is not widened.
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
     * Also lowers the stored week52Min to today's price or low when either is lower and non-zero;
     * a stored 0 shows "--" and is not changed.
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
        // Joined in rise, fall, flat order, each part "--" under the same all-zero rule.
        return fmtIndexStockRiseNum() + "/" + fmtIndexStockFallNum() + "/" + fmtIndexStockNoneNum();
    }


    /**
     * True only for hk objects after the pre-IPO request has loaded and while ext_status is AP,
     * AP_C or AP_W.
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
        // cn or fund objects whose type starts with C, E or L.
        if (ObjectPathUtils.isNotEmptyString(type)) {
            return (this.stockType == MarketType.cn || this.stockType == MarketType.fund) &&
                    (type.startsWith("C") || type.startsWith("E") || type.startsWith("L"));
        }
        return false;
    }

    /**
     * Parses once and caches the result; when either part is missing or the parse fails, the field
     * stays null and the next call tries again. stockDataChanged clears the cache so new data is
     * parsed afresh.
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

    /**
     * Same caching as getDataDateTimeCalendar for the premarket parts; only us objects can produce
     * a value.
     */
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
                if (premarketCalendar.getTimeInMillis() > dataCalendar.getTimeInMillis()) {
                    return true;
                }
                if (premarketCalendar.get(Calendar.YEAR) == dataCalendar.get(Calendar.YEAR)
                        && (premarketCalendar.get(Calendar.MONTH) + 1) == 1
                        && (dataCalendar.get(Calendar.MONTH) + 1) == 12) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * cb, rp or cn objects whose type starts with Z or R.
     */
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
        return isScienceLateTradeTime() || lateTradeVolume > 0 || lateTradeAmount > 0;
    }

    /**
     * True from 15:05 to 15:59 of the data time, and only while scienceStatus is non-empty.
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
     * 9:25 itself is excluded; reloadCallAuctionTimeData and isCallAuctionTime share this window.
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
        // sb objects with neither securityType nor securityLevel count as indexes whatever their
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
        // Only cn objects whose symbol StockCodeUtils.isSectorCode accepts.
        return ObjectPathUtils.isNotEmptyString(this.symbol)
                && this.stockType == MarketType.cn
                && StockCodeUtils.isSectorCode(this.symbol);
    }

    /**
     * True only for model 2 with a zero price.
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

    /**
     * Same number as fmtTurnoverNumber.
     */
    public double getTurnover() {
        return fmtTurnoverNumber();
    }

    /**
     * Empty string when no market-status object is linked or it has no cn_name.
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
        // Other markets use the market type's toString as the symbol; a null type gives null,
        // which registerMarketStatusDataObject skips.
        return getStockType() != null ? this.getStockType().toString() : null;
    }


    public boolean isStop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9e491a4d28f4a266de2117c3592288a7", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The ordinals tie this to the declaration order of TradeStopState, so reordering that enum
        // changes the result. Ordinals 1 to 6 and 8 count as stopped; 0, 7, any higher ordinal and
        // a null status do not.
        synchronized (this) {
            StockCodeUtils.TradeStopState stockStatus = this.status;
            if (stockStatus != null) {
                switch (stockStatus.ordinal()) {
                    case 1:
                        return true;
                    case 2:
                        return true;
                    case 3:
                        return true;
                    case 4:
                        return true;
                    case 5:
                        return true;
                    case 6:
                        return true;
                    case 7:
                        return false;
                    case 8:
                        return true;
                }
            }
            return false;
        }
    }

    public boolean isSupportAvgPriceCalc() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f5a970eace3cc7816228afb8533d3e18", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Needs a non-empty type and excludes indexes and plates, which is the rule calcAvgPrice
        // follows.
        return ObjectPathUtils.isNotEmptyString(this.type).booleanValue() && !isIndex() && !isPlate();
    }

    public boolean isSupportIndexInfoStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c0f23392ad9ed7a2e6b7ae677a3da864", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // True only for cn objects with a non-empty symbol that is neither zdp_updown nor starts
        // with s_.
        return (ObjectPathUtils.isEmptyString(getSymbol()).booleanValue() || getStockType() == null || getStockType() != MarketType.cn || getSymbol().equals("zdp_updown") || getSymbol().startsWith("s_")) ? false : true;
    }

    public boolean isSupportMoneyFlowStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6a9f5091d07552edc314c63da9d62bb8", new Class[0], Boolean.TYPE);
        // Money flow uses the same rule as the index information.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isSupportIndexInfoStatus();
    }

    public boolean isUSMarketStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bb22092e5c2707ca953ab6d609fff229", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Identifies the us market-status object, which fmtDataDay and fmtDataTime parse the same
        // way as US quotes.
        return this.stockType == MarketType.market_status && ObjectPathUtils.isNotEmptyString(this.symbol).booleanValue() && this.symbol.equals("us");
    }

    public String key() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "21096a5a4f9e94a85b694eb49f79f8a1", new Class[0], String.class);
        // Same key as StockObjectCache uses, built from the current type and symbol.
        return proxy.isSupported ? (String) proxy.result : stockObjectKey(getStockType(), getSymbol());
    }

    /**
     * Parks each active listener of this owner in the paused map before removing it from the
     * active map, so its callback survives and its cache reference is released; afterwards the
     * linked objects are dropped if nothing active remains.
     */
    public void lifecycleOwnerOnPause(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, "08aa9e5488c50d4a834e3c29de6c8f80", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            if (ObjectPathUtils.isMapNotEmpty(this.mDataChangedListeners)) {
                // Move the paused owner's listeners aside and unregister them
                HashMap<String, SFStockObjectDataChangedListener> hashMap = new HashMap<>(this.mDataChangedListeners);
                for (String str : hashMap.keySet()) {
                    SFStockObjectDataChangedListener sFStockObjectDataChangedListener = hashMap.get(str);
                    if (sFStockObjectDataChangedListener.getLifecycleOwner() == lifecycleOwner) {
                        this.mOnPauseDataChangedListeners.put(str, sFStockObjectDataChangedListener);
                        unRegisterDataChangedCallback(sFStockObjectDataChangedListener, this.mDataChangedListeners);
                    }
                }
            }
            unRegisterAssistDataChangedCallback();
            unRegisterRelatedDataChangedCallback();
            unRegisterMarketStatusDataChangedCallback();
        }
    }

    @Deprecated
    public StockCodeUtils.PriceTrend myStockDiffStatus() {
        return (getStockType() != MarketType.fund || !allowUseFundAssistDataObjectData()) ? diffStatus() : this.assistDataObject.diffStatus();
    }

    /**
     * Marks everything as not loaded, so the next data starts a new tick baseline and linked
     * objects stop re-firing this object's changes until it loads again.
     */
    public void onDisconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "556c861ac943d4f954b965b6732e09c1", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.isLoading = false;
        this.isLoaded = false;
        this.indexInfoLoaded = false;
        this.moneyFlowLoaded = false;
        clearAllLevel1CalcTransData();
    }

    /**
     * (bid volume − ask volume) / 100 over five levels, or ten when level 6 has a positive price
     * on either side, e.g. bids 3000 and asks 1000 give 20.0.
     */
    public double payDiff() {
        double d2 = this.buyVolume1 + this.buyVolume2 + this.buyVolume3 + this.buyVolume4 + this.buyVolume5;
        double d3 = this.sellVolume1 + this.sellVolume2 + this.sellVolume3 + this.sellVolume4 + this.sellVolume5;
        double d4 = this.buyPrice6;
        if (d4 > 0.0d || this.sellPrice6 > 0.0d) {
            d2 += this.buyVolume6 + this.buyVolume7 + this.buyVolume8 + this.buyVolume9 + this.buyVolume10;
            d3 += this.sellVolume6 + this.sellVolume7 + this.sellVolume8 + this.sellVolume9 + this.sellVolume10;
        }
        return (d2 - d3) / 100.0d;
    }

    /**
     * Imbalance (bid − ask) / (bid + ask) over the same levels, e.g. 3000 and 1000 give 0.5, which
     * fmtPayRadio shows as 50.00; 0 when both sides are empty.
     */
    public double payRadio() {
        double d2 = this.buyVolume1 + this.buyVolume2 + this.buyVolume3 + this.buyVolume4 + this.buyVolume5;
        double d3 = this.sellVolume1 + this.sellVolume2 + this.sellVolume3 + this.sellVolume4 + this.sellVolume5;
        double d4 = this.buyPrice6;
        if (d4 > 0.0d || this.sellPrice6 > 0.0d) {
            d2 += this.buyVolume6 + this.buyVolume7 + this.buyVolume8 + this.buyVolume9 + this.buyVolume10;
            d3 += this.sellVolume6 + this.sellVolume7 + this.sellVolume8 + this.sellVolume9 + this.sellVolume10;
        }
        double d5 = d2 + d3;
        if (d5 == 0.0d) {
            return 0.0d;
        }
        return (d2 - d3) / d5;
    }

    /**
     * None for a zero premarketChg, otherwise Raise or Falls by its sign.
     */
    public StockCodeUtils.PriceTrend premarketDiffStatus() {
        double d2 = this.premarketChg;
        if (d2 == 0.0d) {
            return StockCodeUtils.PriceTrend.None;
        }
        return d2 > 0.0d ? StockCodeUtils.PriceTrend.Raise : StockCodeUtils.PriceTrend.Falls;
    }

    /**
     * Empty string without premarketDateTime; otherwise one label when the text contains "AM" and
     * the other label when it does not.
     */
    public String premarketStatusText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "988b6d5d6526f6cd3d69fa5769f672ae", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        synchronized (this) {
            return ObjectPathUtils.isNotEmptyString(this.premarketDateTime).booleanValue() ? this.premarketDateTime.contains("AM") ? "盘前" : "盘后" : "";
        }
    }

    /**
     * Convenience overloads fill in the defaults: key() as the key, a false flag and a 300 ms
     * throttle, all ending in the six-argument registerDataChangedCallback.
     */
    public void registerDataChangedCallback(Object obj, LifecycleOwner lifecycleOwner, SFStockObjectDataChangedListener.DataChangedCallback dataChangedCallback) {
        if (PatchProxy.proxy(new Object[]{obj, lifecycleOwner, dataChangedCallback}, this, changeQuickRedirect, false, "243a0c8579eaa08e0570dc2770f111e2", new Class[]{Object.class, LifecycleOwner.class, SFStockObjectDataChangedListener.DataChangedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        registerDataChangedCallback(obj, lifecycleOwner, key(), dataChangedCallback);
    }

    public void registerDataChangedCallback(Object obj, LifecycleOwner lifecycleOwner, boolean z, SFStockObjectDataChangedListener.DataChangedCallback dataChangedCallback) {
        if (PatchProxy.proxy(new Object[]{obj, lifecycleOwner, new Byte(z ? (byte) 1 : (byte) 0), dataChangedCallback}, this, changeQuickRedirect, false, "aa84a332846e6e709d3aafb4d5b74874", new Class[]{Object.class, LifecycleOwner.class, Boolean.TYPE, SFStockObjectDataChangedListener.DataChangedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        registerDataChangedCallback(obj, lifecycleOwner, z, key(), dataChangedCallback);
    }

    public void registerDataChangedCallback(Object obj, LifecycleOwner lifecycleOwner, boolean z, String str, SFStockObjectDataChangedListener.DataChangedCallback dataChangedCallback) {
        if (PatchProxy.proxy(new Object[]{obj, lifecycleOwner, new Byte(z ? (byte) 1 : (byte) 0), str, dataChangedCallback}, this, changeQuickRedirect, false, "79f5fa28f4af194a8724e384dbe32ea2", new Class[]{Object.class, LifecycleOwner.class, Boolean.TYPE, String.class, SFStockObjectDataChangedListener.DataChangedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // The 300 ms default throttle is set here for every overload that omits one.
        registerDataChangedCallback(obj, lifecycleOwner, z, str, 300L, dataChangedCallback);
    }

    public void registerDataChangedCallback(Object obj, LifecycleOwner lifecycleOwner, String str, SFStockObjectDataChangedListener.DataChangedCallback dataChangedCallback) {
        if (PatchProxy.proxy(new Object[]{obj, lifecycleOwner, str, dataChangedCallback}, this, changeQuickRedirect, false, "7c106c0fe29ddfd371c6829893b10a5f", new Class[]{Object.class, LifecycleOwner.class, String.class, SFStockObjectDataChangedListener.DataChangedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        registerDataChangedCallback(obj, lifecycleOwner, false, str, dataChangedCallback);
    }

    public void registerDataChangedCallback(Object obj, LifecycleOwner lifecycleOwner, String str, long j2, SFStockObjectDataChangedListener.DataChangedCallback dataChangedCallback) {
        if (PatchProxy.proxy(new Object[]{obj, lifecycleOwner, str, new Long(j2), dataChangedCallback}, this, changeQuickRedirect, false, "b75b631e16a9c16058611dd92b8a181c", new Class[]{Object.class, LifecycleOwner.class, String.class, Long.TYPE, SFStockObjectDataChangedListener.DataChangedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        registerDataChangedCallback(obj, lifecycleOwner, false, str, j2, dataChangedCallback);
    }

    /**
     * During the A-share call auction the best bid replaces price, and diff and chg are recomputed
     * against last_close, e.g. bid 10.5 and close 10 give diff 0.5 and chg 0.05; a zero bid
     * changes nothing, and a zero close updates only price.
     */
    public void reloadCallAuctionTimeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "da9e9de1cf15cf52d9c4c89c73933ce0", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isCallAuctionTime()) {
            double d2 = this.buyPrice1;
            if (d2 != 0.0d) {
                this.price = d2;
            }
            if (d2 != 0.0d) {
                double d3 = this.last_close;
                if (d3 != 0.0d) {
                    double d4 = d2 - d3;
                    this.diff = d4;
                    this.chg = d4 / d3;
                }
            }
        }
    }

    /**
     * With enableAssistStockObject on, hk and us objects need an assist object unless they already
     * are HSI or usstock_activetime, which keeps those objects from linking to themselves; with it
     * off, only funds tied to an index exchange or an A-share symbol need one. The hk and us
     * checks throw on a null symbol.
     */
    public boolean requireAssistStockObject() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3dbe7e02bae858ef13eb6f297ace8b88", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.enableAssistStockObject) {
            if (getStockType() == MarketType.hk && !getSymbol().toUpperCase().equals("HSI")) {
                return true;
            }
            if (getStockType() == MarketType.us && !getSymbol().equalsIgnoreCase("usstock_activetime")) {
                return true;
            }
        } else if (getStockType() == MarketType.fund && ((ObjectPathUtils.isNotEmptyString(this.exchange).booleanValue() && StockCodeUtils.isIndexCode(this.exchange)) || StockCodeUtils.isAShare(this.symbol))) {
            return true;
        }
        return false;
    }

    /**
     * For A-share types, true only while the data time is in hour 9 before minute 30; fields 11
     * and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE.
     */
    public boolean requireClearRealtime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "26616d9e23968c25c5ba2e0f29bb3549", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isCnStockType(getStockType())) {
            Calendar dataDateTimeCalendar = getDataDateTimeCalendar();
            if (dataDateTimeCalendar == null || dataDateTimeCalendar.get(11) != 9 || dataDateTimeCalendar.get(12) >= 30) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Only cn, hk, us, uk and cb objects link a market-status object.
     */
    public boolean requireMarketStatusStockObject() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "604205a8d66dc1e06563a1ac4ac913df", new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getStockType() == MarketType.cn || getStockType() == MarketType.hk || getStockType() == MarketType.us || getStockType() == MarketType.uk || getStockType() == MarketType.cb;
    }

    public boolean requireRelateStockObject() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "590a4ecaca240608a3d147d5acba07a9", new Class[0], Boolean.TYPE);
        // Needs a non-empty relatedAssetsCode that differs from this object's symbol, which keeps
        // an object from linking to itself; a null symbol with a non-empty code throws.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ObjectPathUtils.isNotEmptyString(this.relatedAssetsCode).booleanValue() && !getSymbol().equals(this.relatedAssetsCode);
    }

    /**
     * True for hk objects without a positive open whose data time is before 9:20; without a
     * parsable data time it is false.
     */
    public boolean requireShowHKBuySellValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ec5e5db97b3f46fe2ab67ef51af1c396", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (getStockType() == MarketType.hk && this.open <= 0.0d) {
            Calendar dataDateTimeCalendar = getDataDateTimeCalendar();
            if (dataDateTimeCalendar == null) {
                return false;
            }
            if (dataDateTimeCalendar.get(11) < 9) {
                return true;
            }
            if (dataDateTimeCalendar.get(11) == 9 && dataDateTimeCalendar.get(12) < 20) {
                return true;
            }
        }
        return false;
    }

    /**
     * Changes what key() returns; the cache entry stored under the old key is not moved here.
     */
    public void setStockType(MarketType marketType) {
        this.stockType = marketType;
    }

    public void setSymbol(String str) {
        this.symbol = str;
    }

    /**
     * Hands the work to Formats.getSecondaryFormat().dispatch. The runnable first drops both
     * cached calendars; only when the first flag is true are the listeners notified, with the
     * second flag passed on as the callback's second argument.
     */
    public void stockDataChanged(final boolean z, final boolean z2) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a275c4e68e85c308ea5db6c074d35cbf", new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "599101d05096baf64f4a3dffc25c842c", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                synchronized (SFStockObject.this) {
                    SFStockObject.this.dataDateTimeCalendar = null;
                    SFStockObject.this.preMarketDataDateTimeCalendar = null;
                }
                // Listeners whose target is null are collected and removed after the loop, with
                // their callback and pending flag cleared.
                if (z && ObjectPathUtils.isMapNotEmpty(SFStockObject.this.mDataChangedListeners)) {
                    ArrayList arrayList = new ArrayList();
                    for (SFStockObjectDataChangedListener sFStockObjectDataChangedListener : SFStockObject.this.mDataChangedListeners.values()) {
                        if (sFStockObjectDataChangedListener.getTarget() == null) {
                            arrayList.add(sFStockObjectDataChangedListener);
                        } else {
                            SFStockObject sFStockObject = SFStockObject.this;
                            boolean z3 = z2;
                            if (!PatchProxy.proxy(new Object[]{sFStockObject, new Byte(z3 ? (byte) 1 : (byte) 0)}, sFStockObjectDataChangedListener, SFStockObjectDataChangedListener.changeQuickRedirect, false, "b4c3f7af7b159bfdb42739421101d0af", new Class[]{SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                                SFStockObjectDataChangedListener.DataChangedCallback callback = sFStockObjectDataChangedListener.getCallback();
                                if (callback != null && sFStockObject != null) {
                                    // A true second flag or a zero throttle delivers at once
                                    // without updating lastNotifyTime.
                                    if (z3 || sFStockObjectDataChangedListener.throttleMs == 0) {
                                        try {
                                            callback.onDataChanged(sFStockObject, z3);
                                        } catch (Exception e2) {
                                            if (Formats.isFlagSet()) {
                                                // Callback exceptions are rethrown only when
                                                // Formats.isFlagSet(); otherwise they are dropped
                                                // and the loop goes on to the remaining listeners.
                                                throw new RuntimeException(e2);
                                            }
                                        }
                                    } else {
                                        // Throttled: a notification too soon after the last one is deferred once
                                        long currentTimeMillis = System.currentTimeMillis();
                                        long j2 = sFStockObjectDataChangedListener.lastNotifyTime;
                                        if (j2 != 0) {
                                            long j3 = currentTimeMillis - j2;
                                            long j4 = sFStockObjectDataChangedListener.throttleMs;
                                            // E.g. a 300 ms throttle and a last delivery 120 ms
                                            // ago schedule one DataChangedNotifier 180 ms later;
                                            // further changes before it runs are dropped while
                                            // pending is set.
                                            if (j3 < j4) {
                                                if (sFStockObjectDataChangedListener.pending) {
                                                    continue;
                                                } else {
                                                    sFStockObjectDataChangedListener.pending = true;
                                                    Formats.getSecondaryFormat().dispatchDelayed(new DataChangedNotifier(sFStockObjectDataChangedListener, sFStockObject, z3), j4 - j3);
                                                    continue;
                                                }
                                            }
                                        }
                                        // Delivering now stamps lastNotifyTime and clears pending,
                                        // starting a new throttle window.
                                        sFStockObjectDataChangedListener.lastNotifyTime = currentTimeMillis;
                                        sFStockObjectDataChangedListener.pending = false;
                                        try {
                                            callback.onDataChanged(sFStockObject, z3);
                                        } catch (Exception e3) {
                                            if (Formats.isFlagSet()) {
                                                throw new RuntimeException(e3);
                                            }
                                        }
                                    }
                                    sFStockObjectDataChangedListener.unregisterFromObject(sFStockObject);
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                    if (arrayList.size() > 0) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            SFStockObjectDataChangedListener sFStockObjectDataChangedListener2 = (SFStockObjectDataChangedListener) it.next();
                            sFStockObjectDataChangedListener2.setCallback(null);
                            sFStockObjectDataChangedListener2.pending = false;
                            SFStockObject.this.mDataChangedListeners.remove(sFStockObjectDataChangedListener2.sourceTag);
                        }
                    }
                }
            }
        });
    }

    /**
     * Display name from StockFormatUtils.getDisplayName under the instance lock; foxShortTitle
     * shortens it.
     */
    public String title() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4992fcd8289b45176ed586fb18a9f694", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        synchronized (this) {
            return StockFormatUtils.getDisplayName(this);
        }
    }

    /**
     * Volume divided by 10,000 with two decimals and a fixed suffix, e.g. 1,250,000 gives 125.00.
     */
    public String totalHand() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6cc09db02bafa6460edbeb7a95274aaf", new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : StockFormatUtils.formatNumber(this.volume / 10000.0d, 2, false, false, null, "万");
    }

    /**
     * Removes every registration of the target in both maps, whatever its key.
     */
    public void unRegisterDataChangedCallback(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "9c89cffc6d590624375c7f3086242551", new Class[]{Object.class}, Void.TYPE).isSupported) {
            unRegisterDataChangedCallback(obj, null);
        }
    }

    /**
     * Searches the paused map as well, so a registration parked by a pause is also removed and
     * cannot come back on resume.
     */
    public void unRegisterDataChangedCallback(Object obj, String str) {
        if (PatchProxy.proxy(new Object[]{obj, str}, this, changeQuickRedirect, false, "344b5bff1ea599a0437475fa21a39119", new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        unRegisterDataChangedCallback(str, obj, this.mDataChangedListeners);
        unRegisterDataChangedCallback(str, obj, this.mOnPauseDataChangedListeners);
    }

    /**
     * Only stamps the time that canUpdateToDB checks; no data is written here.
     */
    public void updateToDB() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "af0bcf1ee96282720606e86f8b0b341e", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.lastUpdateToDBTime = System.currentTimeMillis();
    }

    /**
     * Same ratio as fmtVolumeRate shows, as a number without the "--" substitution.
     */
    public double volumeRate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "36feb2367b529d89c7685328cc20365e", new Class[0], Double.TYPE);
        return proxy.isSupported ? ((Double) proxy.result).doubleValue() : StockFormatUtils.getVolumeRatio(this);
    }
}
