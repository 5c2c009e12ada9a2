/*
 * Loads minute-level candlestick bars for one instrument and keeps the newest bar in step with
 * live quotes. execute builds a request URL from the market type, symbol and period, then starts
 * the shared network task. On success the parse is handed to the settings dispatcher, which turns
 * the response into bar objects, stores them as the result and stamps lastRefreshTime. Callers
 * then feed quotes to updateChartData. That call either moves the last bar's close, high and low,
 * or asks refreshListener to reload once the quote has reached the last bar's time. Reloads are
 * throttled by refreshIntervalMillis.
 */
package kline;

import android.content.Context;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartFuquanProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartItemProperty;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import task.NetworkTask;
import task.Task;
import task.TaskManager;

import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.ChartLoader.LoadState;
import app.chart2.KlinePeriod;
import app.chart2.RehabType;

import app.stockchart.fuquan.StockChartFuquan;

import finance.stock.MarketType;
import finance.stock.StockCodeUtils;

import net.dalneza.Response;

import stockcache.StockObjectCache;

import app.util2.DateUtils;
import app.util2.NumberParser;
import app.util2.ObjectPathUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Every method first asks the patch proxy whether a replacement body exists; if it does, that
 * result is returned and the code below is skipped.
 */
public final class KLineLoader extends ChartLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bar length in minutes. It is written into the URL's scale or type parameter, so it must be
     * set before execute runs.
     */
    public int period;

    /** 刷新最新数据的最小间隔 */
    public final long refreshIntervalMillis = 15000;
    /**
     * Stays 0 until the first successful parse. Both refresh checks require a nonzero value, so no
     * reload is ever requested before data has loaded once.
     */
    public long lastRefreshTime = 0;
    /**
     * Optional hook that should fetch fresh bars. A null listener simply disables the throttled
     * reloads.
     */
    public RefreshListener refreshListener;

    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * The loader starts in Waiting. Its settings are the minute-bar dispatcher, whose dispatch
     * method later runs the parse step.
     */
    public KLineLoader(Context context) {
        super(context);
        this.loadState = LoadState.Waiting;
        this.settings = ChartDataHelper.INSTANCE.minKDispatcher;
    }

    /**
     * Returns a fully substituted URL, or null for market ordinals with no template. The symbol is
     * stripped of the prefixes each service does not accept.
     */
    public final String buildUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f38d45c63a2830a00aa1b78a38fc4f08", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String url;
        String symbol = this.name;
        // Holds the placeholder that will receive period. Branches whose service takes a type
        // parameter switch this to {type}, so one replace call serves both templates.
        String scale = "{scale}";
        // 按市场类型的枚举序号选择接口
        switch (dataModel.ordinal()) {
            case 0:
            case 9:
            case 10:
                url = "https://quotes.market-data.example/cn/api/openapi.php/CN_MarketDataService.getKLineData?symbol={symbol}&scale={scale}&ma=no&datalen=1023";
                break;

            case 1:
                url = "https://quotes.market-data.example/hk/api/openapi.php/HK_MinKLineService.getKLineData?symbol={symbol}&scale={scale}&datalen=1023";
                break;

            case 2:
                scale = "{type}";
                url = "https://stock.market-data.example/usstock/api/openapi.php/US_MinKService.getMinK?symbol={symbol}&type={type}&___qn=3";
                break;

            case 3:

                // The template is chosen by symbol before datalen is fixed. For a symbol starting
                // with BTC_, that prefix is dropped, so BTC_ABC is sent as ABC.
                String scaleMultiple = "https://vip.stock.market-data.example/forex/api/openapi.php/NewForexService.getMinKline?symbol={symbol}&scale={scale}&datalen={datalen}";

                if (symbol.equals("DINIW")) {
                    scaleMultiple = "https://vip.stock.market-data.example/forex/api/openapi.php/NewForexService.getOldMinKline?symbol={symbol}&scale={scale}&datalen={datalen}";
                } else if (symbol.toUpperCase().startsWith("BTC_")) {
                    scaleMultiple = "https://quotes.market-data.example/fx/api/openapi.php/BtcService.getMinKline?symbol={symbol}&scale={scale}&datalen={datalen}";
                    symbol = symbol.substring("BTC_".length());
                }

                // Here only {datalen} is replaced. {symbol} and {scale} are filled at the end like
                // every other branch.
                url = scaleMultiple.replace("{datalen}", "1023");
                break;

            case 5:
            case 8:
                scale = "{type}";
                // Example: symbol hf_ABC with period 5 gives symbol=ABC&type=5. Every hf_
                // occurrence is removed, not only a leading one.
                url = "https://gu.market-data.example/ft/api/openapi.php/GlobalService.getMink?symbol={symbol}&type={type}";
                symbol = symbol.replace("hf_", "");
                break;

            case 6:
            case 7:
                scale = "{type}";
                url = "https://stock2.market-data.example/futures/api/openapi.php/InnerFuturesNewService.getFewMinLine?symbol={symbol}&type={type}";
                symbol = symbol.replace("nf_", "");
                break;

            // The cache lookup uses the full symbol before any prefix is cut. Afterwards P_OP_ is
            // stripped only for spop, and CON_OP_ is stripped for any of these ordinals.
            case 15:
            case 16:
            case 17:
                scale = "{scale}";
                url = "https://stock.market-data.example/futures/api/openapi.php/OptionJSService.getMinK?symbol={symbol}&stock_type={stock_type}&t={scale}";

                SFStockObject stockObject = StockObjectCache.instance.find(dataModel, symbol);
                if (dataModel == MarketType.spop && symbol.startsWith("P_OP_")) {
                    symbol = symbol.substring("P_OP_".length());
                } else if (symbol.startsWith("CON_OP_")) {
                    symbol = symbol.substring("CON_OP_".length());
                }

                // The stock type comes from the cached object. If it is missing or empty, the
                // {stock_type} placeholder is left in the URL as is.
                if (stockObject != null && ObjectPathUtils.isNotEmptyString(stockObject.type).booleanValue()) {
                    url = url.replace("{stock_type}", stockObject.type);
                }

                break;

            case 18:
                scale = "{type}";
                url = "https://stock.market-data.example/futures/api/openapi.php/SpotService.getMink?symbol={symbol}&type={type}";

                if (symbol.startsWith("gds_")) {
                    symbol = symbol.replace("gds_", "");
                }

                break;

            // Scale is null here too, but url is null as well, so the check below keeps replace
            // from ever being called with null.
            default:
                scale = null;
                url = null;
                break;
        }
        if (ObjectPathUtils.isNotEmptyString(url).booleanValue()) {
            url = url.replace("{symbol}", symbol);
            // Every occurrence of the placeholder becomes the period number. In case 15 to 17 the
            // t parameter receives it.
            url = url.replace(scale, String.valueOf(period));
        }
        return url;
    }

    @Override // ChartLoader
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "98d3cbc1d779b1afb188d54d54f30f5f", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A failure while building the URL, such as a null name, is printed and leaves url null.
        // Nothing is started in that case, and loadState stays unchanged.
        String url = null;
        try {
            url = buildUrl();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        if (ObjectPathUtils.isNotEmptyString(url).booleanValue()) {
            // The one network task owned by the base class is reused. Its url and callback are
            // overwritten on each call, and the state moves to Loading before the task is queued.
            NetworkTask networkTask = this.loader;
            networkTask.url = url;
            networkTask.setCallback(new LoadCallback(this));
            this.loadState = LoadState.Loading;
            TaskManager.instance.startTask(networkTask);
        }
    }

    /**
     * Bridges network results back to the loader. Success and failure only set state here; the
     * heavier parsing is deferred to the dispatcher.
     */
    public static final class LoadCallback implements Task.TaskCallback {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final KLineLoader loader;

        public LoadCallback(KLineLoader loader) {
            this.loader = loader;
        }

        @Override // task.Task.TaskCallback
        public void onSuccess(Task task) {
            if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "c95f7f26cc6db2300c7daf6710f6422c", new Class[]{Task.class}, Void.TYPE).isSupported) {
                return;
            }
            // The state becomes Loaded before parsing has run. A parse that later throws still
            // leaves Loaded in place, with no result set.
            this.loader.loadState = LoadState.Loaded;
            this.loader.getSettings().dispatch(new ApplyTask(this, task));
        }

        @Override // task.Task.TaskCallback
        public void onFailure(Task task) {
            if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "6e333a3f8521d91dc1bd00d94b196865", new Class[]{Task.class}, Void.TYPE).isSupported) {
                return;
            }
            // On failure the task's exception is copied to the loader so its users can see the
            // cause; lastRefreshTime is not touched.
            this.loader.loadState = LoadState.Error;
            this.loader.setException(task.getException());
        }

        /**
         * Runs on whatever thread the settings dispatcher chooses. It parses the response body and
         * publishes the bars.
         */
        public static final class ApplyTask implements Runnable {
            public static ChangeQuickRedirect changeQuickRedirect;
            private final LoadCallback loadCallback;
            private final Task task;

            public ApplyTask(LoadCallback callback, Task task) {
                this.loadCallback = callback;
                this.task = task;
            }

            @Override // java.lang.Runnable
            public void run() {
                ArrayList<SFStockChartKLineItemProperty> infos;
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "21f067ce61b85e72472aa4b4a14ca478", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // The task result is cast to Response, and its data is parsed with the
                    // loader's current dataModel and name.
                    infos = this.loadCallback.loader.parseKLines(((Response) this.task.getResult()).getData());
                    this.loadCallback.loader.setResult(infos);
                    // The timestamp is set only after setResult succeeds. An exception skips it
                    // and is printed.
                    this.loadCallback.loader.lastRefreshTime = System.currentTimeMillis();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Reads the list at result.data and turns each map entry into a bar. A missing or empty list,
     * or entries that are not maps, give an empty or shorter list rather than an error.
     */
    public final ArrayList<SFStockChartKLineItemProperty> parseKLines(Object object) {
        String dt;
        String open;
        String high;
        String low;
        String close;
        String volume;
        String openInterest;
        String amount;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, "d20cf61a2e185856f1c23f0a69598b94", new Class[]{Object.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        ArrayList<SFStockChartKLineItemProperty> kLineItemProperties = new ArrayList<>();
        Object data = ObjectPathUtils.resolve(object, "result.data");
        if (data instanceof List) {
            List<Object> items = (List) data;
            if (ObjectPathUtils.isListNotEmpty(items).booleanValue()) {
                // Volume is divided by 100 for cn stock types, unless the name is a sector code or
                // starts with si. For example, a raw volume of 12345 becomes 123.45.
                int divider = (SFStockObject.isCnStockType(this.dataModel) && !StockCodeUtils.isSectorCode(this.name) && !this.name.startsWith("si")) ? 100 : 1;
                // Seven market types (us, gn, cff, fox, global, wh, spot) use one-letter keys such
                // as d, o and h. All others use full words, and their open interest key is
                // position.
                if (this.dataModel != MarketType.us && this.dataModel != MarketType.gn && this.dataModel != MarketType.cff && this.dataModel != MarketType.fox && this.dataModel != MarketType.global && this.dataModel != MarketType.wh && this.dataModel != MarketType.spot) {
                    dt = "day";
                    open = "open";
                    high = "high";
                    low = "low";
                    close = "close";
                    volume = "volume";
                    openInterest = "position";
                    amount = "amount";
                } else {
                    dt = "d";
                    open = "o";
                    high = "h";
                    low = "l";
                    close = "c";
                    volume = "v";
                    openInterest = "p";
                    amount = "a";
                }
                for (int i2 = 0; i2 < items.size(); i2++) {
                    Object item = items.get(i2);
                    if (item instanceof Map) {
                        SFStockChartKLineItemProperty property = new SFStockChartKLineItemProperty();
                        String date = ObjectPathUtils.getString(item, dt);
                        // The date field is split on spaces: part 0 becomes the date and part 1
                        // the time. Values with no space leave both unset, and any third part is
                        // dropped.
                        if (ObjectPathUtils.isNotEmptyString(date).booleanValue() && date.contains(" ")) {
                            String[] dts = date.split(" ");
                            property.setDate(dts[0]);
                            property.setTime(dts[1]);
                        }
                        property.setOpen(ObjectPathUtils.getDouble(item, open));
                        property.setHigh(ObjectPathUtils.getDouble(item, high));
                        property.setLow(ObjectPathUtils.getDouble(item, low));
                        property.setClose(ObjectPathUtils.getDouble(item, close));
                        property.setVolume(ObjectPathUtils.getDouble(item, volume) / divider);
                        property.setOpenInterest(ObjectPathUtils.getDouble(item, openInterest));
                        property.setAmount(ObjectPathUtils.getDouble(item, amount));
                        kLineItemProperties.add(property);
                    }
                }
            }
        }
        return kLineItemProperties;
    }

    /**
     * Maps a period enum, by ordinal, to its length in minutes; for example, ordinal 13 gives 5.
     * Any ordinal not listed returns 0.
     */
    public static int toMinutes(KlinePeriod simplePeriod) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{simplePeriod}, null, changeQuickRedirect, true, "2586885b3af0248ae9a26497f005f45b", new Class[]{KlinePeriod.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // 按周期枚举序号换算分钟数
        switch (simplePeriod.ordinal()) {
            case 12:
                return 1;
            case 13:
                return 5;
            case 14:
                return 15;
            case 15:
                return 30;
            case 16:
                return 60;
            case 17:
                return 120;
            case 18:
                return 240;
            case 24:
                return 3;
            case 25:
                return 10;
            case 26:
                return 90;
            case 27:
                return 180;
            default:
                return 0;
        }
    }

    /**
     * Entry point for each live quote. It first runs the throttled reload check, then updates the
     * last bar. Any exception from either step is printed and swallowed.
     */
    public final void updateChartData(SFStockChartData data, ArrayList<SFStockChartFuquanProperty> properties, RehabType rehabType, SFStockObject stock) {
        if (PatchProxy.proxy(new Object[]{data, properties, rehabType, stock}, this, changeQuickRedirect, false, "6e5509129fc9a0c602ad22d95c67b2dc", new Class[]{SFStockChartData.class, List.class, RehabType.class, SFStockObject.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // Example: the last refresh was at T and this call comes at T+16000 ms. The difference
            // is at least 15000, so the listener fires and the clock restarts. Another call at
            // T+20000 then does nothing.
            if (lastRefreshTime != 0 && (System.currentTimeMillis() - lastRefreshTime) >= refreshIntervalMillis
                    && refreshListener != null) {
                // load latest kline
                refreshListener.onRefresh();
                // refresh
                lastRefreshTime = System.currentTimeMillis();
            }
            applyLatestQuote(data, properties, rehabType, stock);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /** 用最新报价更新k线 */
    public final void applyLatestQuote(SFStockChartData data, ArrayList<SFStockChartFuquanProperty> properties,
                                       RehabType rehabType, SFStockObject stock) {
        if (PatchProxy.proxy(new Object[]{data, properties, rehabType, stock}, this, changeQuickRedirect, false, "acdae29267066d1836d26e1b05071b84", new Class[]{SFStockChartData.class, List.class, RehabType.class, SFStockObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // The instanceof test also rejects a null stock. Empty chart data leaves nothing to
        // update.
        if (data != null && ObjectPathUtils.isListNotEmpty(data.getDataItems()).booleanValue() && (stock instanceof SFStockObject)) {
            // A cn stock that is a fund is treated as the fund type. This affects which adjustment
            // fields are read and what restorePrice receives.
            MarketType stockType = stock.getStockType();
            if (stockType == MarketType.cn && stock.isStockFundType()) {
                stockType = MarketType.fund;
            }
            ArrayList<SFStockChartItemProperty> itemProperties = data.getDataItems();
            // Only the newest bar is changed, in place. The cast assumes the chart holds
            // candlestick items.
            SFStockChartKLineItemProperty lastItemProperty = (SFStockChartKLineItemProperty) itemProperties.get(itemProperties.size() - 1);
            boolean bogus = false;
            Calendar kCal = lastItemProperty.getDateTimeCalendar();

            // The quote's day and time strings are joined with one space and parsed as yyyy-MM-dd
            // HH:mm:ss. If parsing yields null, the method stops without changing anything.
            String format = String.format("%s %s", ChartDataHelper.formatDataDay(stock), ChartDataHelper.formatDataTime(stock));
            Calendar quoteCal = DateUtils.parseCalendar(format, "yyyy-MM-dd HH:mm:ss");
            if (quoteCal == null) {
                return;
            }

            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. A quote from another
            // day returns at once, so neither an update nor a reload happens.
            if (quoteCal.get(1) == kCal.get(1)
                    && quoteCal.get(2) == kCal.get(2)
                    && quoteCal.get(5) == kCal.get(5)) {
            } else {
                // 时间日期不匹配
                return;
            }

            //判断行情时间是否已到达最后一根k线的时间，`wh`类型须晚于该时间
            long dateCur = NumberParser.toLong(String.format("%d%02d%02d%02d%02d",
                    quoteCal.get(Calendar.YEAR), quoteCal.get(Calendar.MONTH), quoteCal.get(Calendar.DAY_OF_MONTH),
                    quoteCal.get(Calendar.HOUR_OF_DAY), quoteCal.get(Calendar.MINUTE)));

            // Both stamps are built the same way (zero-based month, zero-padded), so they compare
            // correctly as numbers. With the day already equal, only hour and minute differ.
            long dateLast = NumberParser.toLong(String.format("%d%02d%02d%02d%02d",
                    kCal.get(Calendar.YEAR), kCal.get(Calendar.MONTH), kCal.get(Calendar.DAY_OF_MONTH),
                    kCal.get(Calendar.HOUR_OF_DAY), kCal.get(Calendar.MINUTE)));

            // Example: quote 10:05 against bar 10:30 gives false, so the bar is updated. Quote
            // 10:30 gives true, a reload, except for wh, which stays false and still updates until
            // 10:31.
            bogus = stockType == MarketType.wh ?
                    dateCur > dateLast : dateCur >= dateLast;

            if (!bogus) {
                // 刷新
                if ((stock.open != 0 && (stock.price != 0 || stock.last_close != 0))) {
                    // Quotes with a zero open are ignored. A zero price falls back to last_close,
                    // so price cannot be 0 once this branch is entered.
                    double price = stock.price;
                    if (price == 0 && stock.last_close != 0) {
                        price = stock.last_close;
                    }

                    if (price != 0) {
                        // Adjustment is applied only for back or front rehab and only with factor
                        // rows present. Otherwise the raw quote price is written to the bar.
                        if ((rehabType == RehabType.Back || rehabType == RehabType.Front) && ObjectPathUtils.isListNotEmpty(properties).booleanValue()) {
                            // If no row qualifies in the loop below, this invalid marker and a
                            // close of 0 are what restorePrice receives.
                            float factor = ChartDataHelper.invalidValue.intValue();
                            float closePrice = 0.0f;
                            // Rows are walked from the end, assuming they are in date order. The
                            // first row whose date is on or before the last bar's date is taken.
                            for (int i2 = properties.size() - 1; i2 >= 0; i2--) {
                                SFStockChartFuquanProperty fuquanProperty = properties.get(i2);
                                Calendar fuquanCal = fuquanProperty.getDateCalendar();
                                if (StockChartFuquan.toDateInt(kCal) >= StockChartFuquan.toDateInt(fuquanCal)) {
                                    // Funds read the s and u fields, while other instruments read
                                    // the f and c fields, as their factor and close.
                                    if (stockType == MarketType.fund || (stockType == MarketType.cn && stock.isStockFundType())) {
                                        factor = fuquanProperty.getS();
                                        closePrice = fuquanProperty.getU();
                                    } else {
                                        factor = fuquanProperty.getF();
                                        closePrice = fuquanProperty.getC();
                                    }
                                    break;
                                }
                            }
                            price = StockChartFuquan.restorePrice(price, factor, closePrice, stockType, rehabType);
                        }

                        // The close always takes the new price. High and low only ever widen, so
                        // an earlier extreme inside the bar is kept.
                        lastItemProperty.setClose(price);
                        if (price > lastItemProperty.getHigh()) {
                            lastItemProperty.setHigh(price);
                        }
                        if (price < lastItemProperty.getLow()) {
                            lastItemProperty.setLow(price);
                        }
                    }
                }
            } else {
                // 尝试重新加载 日期相同
                if (lastRefreshTime != 0 && (System.currentTimeMillis() - lastRefreshTime) >= refreshIntervalMillis
                        && refreshListener != null) {
                    // The quote has reached the last bar's time. The same 15-second throttle as in
                    // updateChartData applies before asking the listener for new bars.
                    refreshListener.onRefresh();
                    lastRefreshTime = System.currentTimeMillis();
                }
            }
        }
    }
}
