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
import quote.PriceField;
import finance.stock.MarketType;
import finance.stock.SortKeyComparator;
import finance.stock.StockCodeUtils;
import stockcache.ColorTheme;
import stockcache.StockObjectCache;
import app.util2.ObjectPathUtils;

/**
 * 股票类(行情相关)
 */
@Keep
public class SFStockObject {
    /**
     * Read by every PatchProxy.proxy call in this class to decide whether a patch handles the
     * call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 市场类型
     */
    @PriceField
    public String tradeMarket;
    /**
     * 交易股的类型
     */
    @PriceField
    public String type;
    @PriceField
    public String type_2;
    public int isWarrant;
    /**
     * 个股状态
     */
    public StockCodeUtils.TradeStopState status = StockCodeUtils.TradeStopState.None;
    /**
     * 证券中文简简称
     */
    @PriceField
    public String cn_name;
    /**
     * 个股英文简称
     */
    @PriceField
    public String en_name;
    /**
     * 交易股的交易所
     */
    @PriceField
    public String exchange;
    /**
     * 美股的类型
     */
    @PriceField
    public String us_type;
    /**
     * 发行价
     */
    @PriceField
    public double publish_price;
    /**
     * 发行日期
     */
    @PriceField
    public String publish_date;

    /**
     * 现价
     */
    @PriceField
    public double price;
    @PriceField
    public double last_close;
    /**
     * 涨跌
     */
    @PriceField
    public double diff;
    /**
     * fund 涨跌
     */
    @PriceField
    public double fundDiff;
    /**
     * fund 涨跌幅
     */
    @PriceField
    public double fundChg;
    @PriceField
    public double fundLastClose;
    /**
     * 涨跌幅
     */
    @PriceField
    public double chg;
    /**
     * 开盘价
     */
    @PriceField
    public double open;
    /**
     * 最高价
     */
    @PriceField
    public double max;
    /**
     * 最低价
     */
    @PriceField
    public double min;
    /**
     * 前收盘价(同昨收)
     */
    public double fClosePrice;
    public double fDownStopPrice;
    public double fUpStopPrice;
    public double fSettlementPrice;
    /**
     * quotation 状态码
     */
    @PriceField
    public String ext_status;

    public String ext_name;
    /**
     * 委比
     */
    public double spread;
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
    @PriceField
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
    public double pb;
    /**
     * 振幅
     */
    @PriceField
    public double amplitude;
    public double ps;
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
    @PriceField
    public int fundNetValuePublishType;

    /*业绩表现中的区间diff值*/
    public double fundOneWeekChg;//近一周
    public double fundOneMonthChg;//近一月
    public double fundThreeMonthChg;//近三月
    public double fundSixMonthChg;//近六月
    public double fundThreeYearChg;//近三年
    public double fundFiveYearChg;//近五年
    public double fundSinceBuildChg;//成立来

    @PriceField
    public double fundPrice;//基金单位净值
    public double fundLJJZ;//基金累计净值
    public String fundManager;//基金经理

    public String fundType2Name;
    public String fundType2Id;
    public String fundType1Name;
    public String fundType1Id;
    public String fundType3Id;
    public String fundType3Name;
    @PriceField
    public String fundType;//基金类型
    public String fundTypeAppPrefix; //基金类型 客户端显示前缀文案

    public int isFundStock;
    public double fundBZC;    //基准差
    public double fundJJGM;    //基金规模
    public double fundJJGMPrice;   //基金规模(货币)
    public double fundOneYearChg;    //近一年涨幅
    public String fundRisk;    //风险值

    public double annualized;
    public double riskAndReturn;    //风险收益

    public String relatedAssetsCode; // 相关资产代码
    @PriceField
    public String dataDay;
    @PriceField
    public String dataYear;

    public double futuresBuyPrice; //买入价格
    public double futuresSellPrice; //卖出价格
    public double futuresBuyVolume; //买入数量
    public double futuresSellVolume; //卖出数量
    public double futuresDate; //日期
    public double futuresTime; //时间
    public boolean isADR;     //是否是ADR
    public boolean isGDR;    //是否GDR
    public String expireDate;          // 到期日
    public double price_fiveMinutes;    // 5分钟内涨跌幅
    public String securityLevel;        // 证券等级
    public String industry;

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
    public double totalPrice;
    public String riseDayNum;
    public int riseDayNumNumber;
    public boolean indexInfoLoaded; // 指数相关请求是否成功
    public boolean indexInfoStatus; // 指数相关请求状态
    public int perLotStock;  //每手股数
    public String securityType; //证券类型
    public double scienceMinimumPrice;  //科创板最小买入价格
    public String scienceType;         //科创板-类型
    public double recoveryPrice;
    public String scienceSameShareType;// 同股类型
    public String scienceStatus;
    public int timestamp;              // 时间戳
    public String currency;            // 币种
    public double mrqMgsy;
    public double HKOrUSAllVolume;    // 美股成交量 港股成交量
    public int mrqStatus;
    public double dividendYield;
    public double sharpeRatio;
    public double betaCoefficient;
    public double maxDrawdown;
    public String tradeTimes;
    public double trendDownStopPrice;   // 跌停价
    public double trendUpStopPrice;   // 涨停价
    public double trendUpDownStopRate;   // 涨停跌停幅度(百分比)
    public double dividend; // 每股派息
    public boolean volumeRequireUpdate; // 是否需要更新成交额
    public double impliedVolatility;      // 隐含波动率
    public double lmpliedVolatility;
    public double pe_a;                    //市盈率A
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
    public double moneyFlowAmount;
    public boolean moneyFlowLoaded;
    public boolean moneyFlowStatus;
    public String lastTradingDate;   //上一个交易日

    public double conversionRate;     //换股比率
    public String conversionRateStr;       //换股比率_数值
    public double exercisePrice;      //行权价
    public double publishStock;
    public double outstandingQuantity;

    public String VIEState;

    @PriceField
    public long time;  // 行情时间
    public long localTime;
    public String profitStatus;
    public double perIncome; //    每股收益
    public double perIncomeTTM;   //每股收益TTM
    public double perNetAsset;   //每股净资产
    public double circulatePrice;   //流通市值
    public double hedgeValue;   //对冲值

    @PriceField
    public int fundOTCStatus;
    /* fund end */

    @PriceField
    public double origin_volume;

    @PriceField
    public int fundPredictStatus;
    @PriceField
    public String flashType;

    /**
     * 美股盘前，盘后
     */
    public double premarketOpen;
    public double premarketPrice;
    public double premarketLastClose;
    public double premarketChg;
    public double premarketDiff;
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

    public double conversionPrice;    //转股价
    public double totalRegistStock;    //总登记股权
    @PriceField
    public String replace_symbol;

    public String orderBuy50Queue; //委买五十队列
    public String orderSell50Queue; //委卖五十队列
    public double orderBuyTotalNum; //委买总数量
    public double orderSellTotalNum;    // 委卖总数量

    public double lastQ4TotalRevenue;

    public double avgTransVolume;     //日均成交量
    public double avg_price;      //日均价格

    public double openInterest;  //期货持仓量

    public double lateTradeAmount;
    public double lateTradeVolume;
    public double lateTradeTotalNum;
    public double lateTradeRevokeBuy;
    public double lateTradeRevokeSell;

    public int refreshCount;
    public long refreshTime;
    public double buyVolume1;
    public double buyVolume2;
    public double buyVolume3;
    public double buyVolume4;
    public double buyVolume5;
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
    public double buy;
    @PriceField
    public double volume;
    public double volumeSort;
    public double minPriceUnit;

    public double exerciseHighPrice;
    public double exerciseLowPrice;

    /**
     * Linked quote objects of the same type. assistDataObject is the one that fund colour and
     * trend methods delegate to when allowed.
     */
    public SFStockObject relatedDataObject;
    public SFStockObject marketStatusDataObject;
    public boolean enableAssistStockObject;
    public SFStockObject assistDataObject;
    public boolean hasFundStockDataObject;

    public int msciEtfFlag;//是否纳入msci指数编制成分Etf
    public String calcTrans;
    public String usCalcTrans;
    @PriceField
    public boolean hasInsertToDB;

    public double netVol3; //近3日量比

    public double netVol5; //近5日量比

    public double netVol20; //近20日量比

    public double netVol10; //近10日量比

    public double largeNetVol; //大单意向

    public double riskRatio; //风险比

    public boolean isLoaded;    //是否数据加载过
    public boolean isViewDetails;
    public boolean isHKForceWS;
    /**
     * Defaults to true while the other HK flags default to false, so an untouched object starts
     * out in this mode.
     */
    public boolean isHKForceRT = true;
    public boolean isHKPreIPORequest;
    public boolean isHKPreIPOLoaded;

    public double orderBuyTotalAmount;  //委买总金额
    public double orderSellTotalAmount; //委卖总金额
    @PriceField
    public long localUpdateDataTime;    //本地数据最后更新时间
    public int fundShuHuiStatus;    //赎回状态
    public String fundShuHui;       //赎回
    public String fundShenGou;      //申购
    public int fundShenGouStatus;   //申购状态

    public boolean isLoading;

    @PriceField
    public String name_suffix;//状态文字

    /**
     * Package-private, so other classes read these fields through getStockType and getSymbol,
     * which the cache key in unRegisterDataChangedCallback depends on.
     */
    MarketType stockType;
    String symbol;

    private List<Map<String, String>> fmtCalcTransData;

    @PriceField
    public int isFundTypeMoney;

    @PriceField
    public String dataTime;

    private Calendar dataDateTimeCalendar;    //更新时间的转换
    private String lastCalcTransData;
    private List<Map<String, String>> level1CalcTrans;
    private boolean level1CalcTransInitialized;
    private double lastBuy1;
    private double lastSell1;
    private double lastPrice;
    private double lastVolume;
    private long lastUpdateToDBTime;
    private SortKeyComparator fmtCalcTransComparator;
    private Calendar preMarketDataDateTimeCalendar;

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
     * Removes a listener from one of the two maps, either the active map or the paused map. When
     * it is removed from the active map while a copy is also parked in the paused map, its
     * callback is kept so that reactivating it later still delivers updates. In every other case
     * the callback is cleared. Only removal from the active map releases a reference on the shared
     * cached instance.
     */
    private void unRegisterDataChangedCallback(SFStockObjectDataChangedListener listener, Map<String, SFStockObjectDataChangedListener> listeners) {
        if (PatchProxy.proxy(new Object[]{listener, listeners}, this, changeQuickRedirect, false, "d6cbae8720e9e9744417e77a5d8de9e6", new Class[]{SFStockObjectDataChangedListener.class, Map.class}, Void.TYPE).isSupported) {
            return;
        }
        // 清除回调
        if (!(mOnPauseDataChangedListeners.values().contains(listener) && listeners != mOnPauseDataChangedListeners)) {
            listener.setCallback(null);
        }
        listener.pending = false;
        // Entries are keyed by sourceTag, so removing one listener also removes any other listener
        // registered under the same tag.
        listeners.remove(listener.sourceTag);
        // Removing a paused entry does not touch the reference count, because pausing never gave
        // up the reference taken at registration.
        if (listeners != mOnPauseDataChangedListeners) {
            StockObjectCache cache = StockObjectCache.instance;
            PatchProxyResult cacheProxy = PatchProxy.proxy(new Object[]{this}, cache, StockObjectCache.changeQuickRedirect, false, "85ac8f37e3f93ce3e5a4ed932e737f79", new Class[]{SFStockObject.class}, Boolean.TYPE);
            if (!cacheProxy.isSupported) {
                // Locks on the cache object so the lookup and decrement cannot race with other
                // code that locks the cache while registering or evicting.
                synchronized (cache) {
                    MarketType stockType = getStockType();
                    String symbol = getSymbol();
                    // An object without a type or symbol has no cache key, so there is no count to
                    // release.
                    if (stockType != null && ObjectPathUtils.isNotEmpty(symbol)) {
                        String key = stockObjectKey(stockType, symbol);
                        CachedStockObject cached = (CachedStockObject) cache.getStockMap().get(key);
                        // 缓存引用计数减一, 不小于0
                        if (cached != null && cached.getStockObject() != null && cached.getStockObject() == this && --cached.refCount < 0) {
                            cached.refCount = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Instances come from the shared cache, so two calls with the same type and code may return
     * the same object. Code that compares identity, such as the refcount release above, relies on
     * this.
     */
    public static SFStockObject create(MarketType type, String code) {
        // This PatchProxy pattern repeats throughout the class. When a hot patch claims the call,
        // its result replaces the method body entirely.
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
        // A fund that is allowed to use its assist object takes that object's trend entirely, and
        // its own fund fields are then ignored.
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

        // A zero price means no quote has arrived yet. Without this check an empty object with a
        // stale diff would show a colour. An exact zero diff is flat, for example price 10.0 with
        // diff 0.0.
        if (price == 0 || diff == 0 || status == StockCodeUtils.TradeStopState.Exit) {
            return StockCodeUtils.PriceTrend.None;
        }

        // Any nonzero diff counts, so -0.001 already reads as Falls.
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
        // Branches on ordinal values, which ties them to the declaration order of PriceTrend.
        // Reordering that enum silently swaps the colours.
        int ordinal = trend.ordinal();
        ColorTheme.RiseColorConfig greenRiseConfig = ColorTheme.RiseColorConfig.greenRiseConfig;
        ColorTheme theme = ColorTheme.instance;
        if (ordinal == 1) {
            PatchProxyResult colorProxy = PatchProxy.proxy(new Object[0], theme, ColorTheme.changeQuickRedirect, false, "9ac3d976716e840128226cf39159e699", new Class[0], Integer.TYPE);
            if (colorProxy.isSupported) {
                return (Integer) colorProxy.result;
            }
            // Under greenRiseConfig this branch is green; under any other config it is red. The
            // next branch is the mirror image.
            return theme.getRiseColorConfig() == greenRiseConfig ? theme.getGreenBgAlphaColor() : theme.getRedBgAlphaColor();
        }
        if (ordinal == 2) {
            PatchProxyResult colorProxy = PatchProxy.proxy(new Object[0], theme, ColorTheme.changeQuickRedirect, false, "dc2f33397fb1999060867283cae38c1b", new Class[0], Integer.TYPE);
            if (colorProxy.isSupported) {
                return (Integer) colorProxy.result;
            }
            return theme.getRiseColorConfig() == greenRiseConfig ? theme.getRedBgAlphaColor() : theme.getGreenBgAlphaColor();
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
        ColorTheme.RiseColorConfig greenRiseConfig = ColorTheme.RiseColorConfig.greenRiseConfig;
        ColorTheme theme = ColorTheme.instance;
        if (ordinal == 1) {
            PatchProxyResult colorProxy = PatchProxy.proxy(new Object[0], theme, ColorTheme.changeQuickRedirect, false, "7fb5c012e6c2ce0af984eaaf0bc7a1d8", new Class[0], Integer.TYPE);
            if (colorProxy.isSupported) {
                return (Integer) colorProxy.result;
            }
            return theme.getRiseColorConfig() == greenRiseConfig ? theme.getGreenBgColor() : theme.getRedBgColor();
        }
        if (ordinal == 2) {
            PatchProxyResult colorProxy = PatchProxy.proxy(new Object[0], theme, ColorTheme.changeQuickRedirect, false, "e54d3cb882114e48bec72636b69d3280", new Class[0], Integer.TYPE);
            if (colorProxy.isSupported) {
                return (Integer) colorProxy.result;
            }
            return theme.getRiseColorConfig() == greenRiseConfig ? theme.getRedBgColor() : theme.getGreenBgColor();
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
        // Keeps fund delegation consistent with the two background methods, so text and background
        // never disagree for one quote.
        return formatProxy.isSupported ? (Integer) formatProxy.result : StockFormatUtils.getDiffTextColor(diffStatus());
    }
}
