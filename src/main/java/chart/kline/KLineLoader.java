/*
 * Loads K-line bars for one symbol and market, then delivers them as a list of
 * SFStockChartKLineItemProperty through setResult. execute calls buildUrl and buildParams, then
 * starts the inherited network task, whose callbacks send each payload to handleResult. For simple
 * sources (see isSimpleSource), the text goes through DataFetcher and KLineResultCallback to
 * KLineParseTask on the loader's dispatcher. Other sources are parsed here, and the list reaches
 * setResult through ChartDataHelper.requestChart and KLineLoadCallback. The fields dataModel,
 * name, loadState and the task come from ChartLoader, and isSimpleSource must give the same answer
 * at request time and at parse time.
 */
package chart.kline;

import android.content.Context;

import app.chart2.AdjustMode;
import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.ChartModel;
import app.script.DataFetcher;
import app.util2.NumberParser;
import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartKLineItemProperty;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import finance.stock.MarketType;

import net.dalneza.MapDeserializer;
import net.dalneza.Response;

import stockcache.StockObjectCache;

import task.NetworkTask;
import task.Task;
import task.TaskManager;
import task.TaskRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * K线数据加载器
 */
public final class KLineLoader extends ChartLoader {

    /**
     * Starts in the Waiting state and uses the day-K dispatcher, which the parse tasks of this
     * loader are later dispatched on.
     */
    public KLineLoader(Context context) {
        super(context);
        loadState = LoadState.Waiting;
        settings = ChartDataHelper.INSTANCE.dayKDispatcher;
    }

    /**
     * 请求数据
     */
    @Override
    public final void execute() {
        String url = null;
        try {
            url = buildUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The request starts only when a task object exists and the built URL is non-empty, so
        // unlisted market ordinals never reach TaskManager.
        if (loader != null && ObjectPathUtils.isNotEmptyString(buildUrl())) {
            loader.url = url;
            buildParams(loader);
            // Simple sources are read into a ChartModel and the rest into a MapDeserializer, which
            // matches the String versus Map branches in handleResult.
            loader.response = isSimpleSource() ? new ChartModel() : new MapDeserializer();
            loader.setCallback(new TaskRequest.ProgressCallback() {
                @Override
                public void onSuccess(Task task) {
                    loadState = LoadState.Loaded;
                    Response response = (Response) task.getResult();
                    // A finished request is handled here only when the response came from cache;
                    // other payloads are handled in onProgress.
                    if (response.fromCache) {
                        handleResult(KLineLoader.this, response.getData());
                    }
                }

                @Override
                public void onFailure(Task task) {
                    loadState = LoadState.Error;
                    setException(task.getException());
                }

                @Override
                public void onProgress(TaskRequest request, Object result, long nCurrent) {
                    handleResult(KLineLoader.this, result);
                }
            });
            // The state is set to Loading before the task starts, so a callback that runs during
            // startTask leaves Loaded or Error as the final state.
            loadState = LoadState.Loading;
            TaskManager.instance.startTask(loader);
        }
    }

    /**
     * 有行情日期时附带dataDay参数，否则置位两个标志
     */
    private void buildParams(NetworkTask task) {
        boolean noDataDay = false;
        // The cached quote object for this market and symbol supplies the trading day when one is
        // known.
        SFStockObject stockObject = StockObjectCache.instance.find(dataModel, name);
        String dataDay;
        if (stockObject != null && ObjectPathUtils.isNotEmptyString(dataDay = stockObject.fmtDataDay())) {
            task.putParam(dataDay, "dataDay");
        } else {
            noDataDay = true;
        }
        // Without a data day the task may be cached and retried; with one, both flags are off.
        task.cacheable = noDataDay;
        task.retryEnabled = noDataDay;
    }

    public static void handleResult(KLineLoader loader, Object result) {
        loader.handleResult(result);
    }

    private void handleResult(Object result) {
        // Text from a simple source is handed to DataFetcher with a data key. Ordinals 0, 1, 2, 9,
        // 10 and 14 use KLC_K2, and the others keep KLC_KL.
        if (isSimpleSource() && result instanceof String) {
            MarketType type = dataModel;
            String key = "KLC_KL";
            // 按市场类型的序号选择数据键
            switch (type.ordinal()) {
                case 0:
                case 1:
                case 2:
                case 9:
                case 10:
                case 14:
                    key = "KLC_K2";
                    break;
                default:
                    break;
            }
            DataFetcher.INSTANCE.fetch((String) result, key, type, name, new KLineResultCallback(this, type));
        } else {
            try {
                // A Map response holds its rows under the path result.data, and any other response
                // is used as it is.
                Object object = result instanceof Map ? ObjectPathUtils.getObject(result, "result.data") : result;
                List list = null;
                // Forex data comes as one delimited string instead of a JSON list.
                if (dataModel == MarketType.wh && object instanceof String) {
                    list = parseRawData((String) object);
                } else if (dataModel == MarketType.uk || dataModel == MarketType.gn || dataModel == MarketType.cff || dataModel == MarketType.gpop ||
                        dataModel == MarketType.spop || dataModel == MarketType.spot || dataModel == MarketType.gi || dataModel == MarketType.sb || dataModel == MarketType.globalbd) {
                    // These markets use the short keys (d, o, h, l, c, v, ...). A payload that is
                    // not a List becomes an empty list, so an empty result is still delivered.
                    list = object instanceof List ? parseKLineList((List<Map>) object, false) : new ArrayList<SFStockChartKLineItemProperty>();
                } else {
                    // All other markets use the full key names such as date, open and close.
                    list = object instanceof List ? parseKLineList((List<Map>) object, true) : new ArrayList<SFStockChartKLineItemProperty>();
                }
                // The parsed list reaches setResult only through KLineLoadCallback, once
                // requestChart answers for this market, symbol and adjust mode.
                ChartDataHelper.INSTANCE.requestChart(dataModel, name, getAdjustMode(), new KLineLoadCallback(this, (ArrayList) list));

            } catch (Exception e) {
                // A failure while parsing is only printed, and this path does not call setResult.
                e.printStackTrace();
            }
        }
    }

    /**
     * 解析通用类型的K线数据--接口格式返回的JSON列表数据
     *
     * @param result       : 接口返回JSON列表数据
     * @param isStandardKV : 采用标准key-value格式
     */
    public final ArrayList<SFStockChartKLineItemProperty> parseKLineList(List<Map> result, boolean isStandardKV) {
        // Each map gives one bar. Rows that lack a date, open, high, low, close or volume are
        // skipped, not filled in.
        ArrayList<SFStockChartKLineItemProperty> list = new ArrayList<>();
        if (ObjectPathUtils.isListNotEmpty(result)) {
            for (Map obj : result) {
                /**
                 * 字段名称映射：标准格式与简写格式
                 */
                String KEY_DATE = isStandardKV ? "date" : "d";
                String KEY_OPEN = isStandardKV ? "open" : "o";
                String KEY_HIGH = isStandardKV ? "high" : "h";
                String KEY_LOW = isStandardKV ? "low" : "l";
                String KEY_CLOSE = isStandardKV ? "close" : "c";
                String KEY_VOLUME = isStandardKV ? "volume" : "v";
                String KEY_POST_VOL = isStandardKV ? "postVol" : "pv";
                String KEY_POST_AMT = isStandardKV ? "postAmt" : "pa";
                String KEY_POSITION = isStandardKV ? "position" : "p";
                String KEY_SETTLE = isStandardKV ? "settle" : "s";
                String day = ObjectPathUtils.getString(obj, KEY_DATE);
                // A missing date key falls back to the key day, which works with either key style.
                if (day == null) {
                    day = ObjectPathUtils.getString(obj, "day");
                }
                String open = ObjectPathUtils.getString(obj, KEY_OPEN);
                String high = ObjectPathUtils.getString(obj, KEY_HIGH);
                String low = ObjectPathUtils.getString(obj, KEY_LOW);
                String close = ObjectPathUtils.getString(obj, KEY_CLOSE);
                String volume = ObjectPathUtils.getString(obj, KEY_VOLUME);
                String preVol = ObjectPathUtils.getString(obj, KEY_POST_VOL);
                String preAmt = ObjectPathUtils.getString(obj, KEY_POST_AMT);
                String position = ObjectPathUtils.getString(obj, KEY_POSITION);
                String settle = ObjectPathUtils.getString(obj, KEY_SETTLE);
                if (ObjectPathUtils.isNotEmptyString(day) && ObjectPathUtils.isNotEmptyString(close) && ObjectPathUtils.isNotEmptyString(high)
                        && ObjectPathUtils.isNotEmptyString(low) && ObjectPathUtils.isNotEmptyString(open) && ObjectPathUtils.isNotEmptyString(volume)) {
                    SFStockChartKLineItemProperty item = new SFStockChartKLineItemProperty();
                    item.setDate(day);
                    item.setClose(NumberParser.toDouble(close));
                    item.setHigh(NumberParser.toDouble(high));
                    item.setLow(NumberParser.toDouble(low));
                    item.setOpen(NumberParser.toDouble(open));
                    item.setVolume(NumberParser.toDouble(volume));
                    // For sb the volume is divided by 100, so 25000 becomes 250.
                    if (dataModel == MarketType.sb) {
                        item.setVolume(item.getVolume() / 100);
                    }
                    // Missing optional fields are stored as ChartDataHelper.invalidValue instead
                    // of zero, so later checks can tell them apart from real zeros.
                    item.setPostVol(ObjectPathUtils.isNotEmptyString(preVol) ? NumberParser.toDouble(preVol) : ChartDataHelper.invalidValue);
                    item.setPostAmt(ObjectPathUtils.isNotEmptyString(preAmt) ? NumberParser.toDouble(preAmt) : ChartDataHelper.invalidValue);
                    item.setOpenInterest(ObjectPathUtils.isNotEmptyString(position) ? NumberParser.toDouble(position) : ChartDataHelper.invalidValue);
                    item.setSettle(ObjectPathUtils.isNotEmptyString(settle) ? NumberParser.toDouble(settle) : ChartDataHelper.invalidValue);
                    // Because the item is added afterwards, list.size() - 1 is the index of the
                    // previous kept bar, and it is -1 for the first bar.
                    fillZeroPrices(item, list, list.size() - 1);
                    list.add(item);
                }
            }
        }
        return list;
    }

    /**
     * 构造请求URL
     */
    public final String buildUrl() {
        // The symbol in code may be rewritten per market before it replaces {symbol}.
        String url = null;
        String code = name;
        // 按市场类型的序号选择接口
        switch (dataModel.ordinal()) {
            case 0:
            case 9:
            case 10:
                url = "https://www.quotes.example/realstock/company/{symbol}/hisdata_klc2/klc_kl.js";
                break;
            case 1:
                url = "https://www.quotes.example/stock/hkstock/{symbol}/klc2_kl.js";
                break;
            case 2:
                // For ordinal 2 the adjust mode chooses the pre-adjusted endpoint, the
                // post-adjusted endpoint or the static file. Only the static file counts as a
                // simple source.
                if (getAdjustMode() == AdjustMode.Front) {
                    url = "https://api.quotes.example/us/api/openapi.php/US_ExtDailyService.getPre?symbol={symbol}&size=999";
                } else if (getAdjustMode() == AdjustMode.Back) {
                    url = "https://api.quotes.example/us/api/openapi.php/US_ExtDailyService.getPost?symbol={symbol}&size=999";
                } else {
                    url = "https://www.quotes.example/staticdata/us/{symbol}";
                }
                break;
            case 3:
                // The check ignores case, so BTC_XYZ and btc_xyz both lose their first four
                // characters, and the code below then lowercases the rest, giving xyz.
                if (code.toUpperCase().startsWith("BTC_")) {
                    code = code.substring(4);
                    url = "https://api.quotes.example/fx/api/openapi.php/BtcService.getDayKLine?symbol={symbol}";
                } else {
                    url = "https://vip.quotes.example/forex/api/openapi.php/NewForexService.getDayKLine?symbol={symbol}";
                }
                code = code.toLowerCase();
                break;
            case 5:
            case 8:
                url = "https://stock2.quotes.example/futures/api/openapi.php/GlobalFuturesService.getGlobalFuturesDailyKLine?symbol={symbol}";
                // For example, hf_cl becomes CL.
                code = code.replace("hf_", "").toUpperCase();
                break;
            case 6:
            case 7:
                // 国内期货
                code = code.replace("nf_", "").toUpperCase();
                url = "https://stock2.quotes.example/futures/api/openapi.php/InnerFuturesNewService.getDailyKLine?symbol={symbol}";
                break;
            case 11:
                // 新三板
                url = "https://stock.quotes.example/thirdmarket/api/openapi.php/ThirdDataService.getDailyData?symbol={symbol}";
                // replace removes every sb in the symbol, not only a leading one.
                code = code.replace("sb", "");
                break;
            case 12:
                code = code.replace("znb_", "").toUpperCase();
                url = "https://stock.quotes.example/usstock/api/openapi.php/Global_IndexService.getDayLine?symbol={symbol}&num=100";
                break;
            case 13:
                url = "https://api.quotes.example/lse/api/openapi.php/LSEService.getDays?symbol={symbol}";
                break;
            case 14:
                // MSCI指数
                url = "https://www.quotes.example/staticdata/msci/{symbol}";
                break;
            case 15:
                url = "https://stock.quotes.example/futures/api/openapi.php/StockOptionDaylineService.getOptionDayline?symbol={symbol}&exchange=shop";
                code = code.toUpperCase();
                break;
            case 16:
                url = "https://stock.quotes.example/futures/api/openapi.php/OptionJSService.getOptionDayline?symbol={symbol}";
                // Only an exact P_OP_ prefix is removed, and it is case-sensitive.
                if (code.startsWith("P_OP_")) {
                    code = code.substring(5);
                }
                break;
            case 18:
                // 大宗现货
                url = "https://stock2.quotes.example/futures/api/openapi.php/SpotService.getDaily?symbol={symbol}";
                code = code.replace("gds_", "").toUpperCase();
                break;
            case 19:
                // 全球债券日K
                url = "https://api.quotes.example/bd/api/openapi.php/GlobalBondYieldService.getDayLine?symbol={symbol}&refresh=1";
                code = code.replace("globalbd_", "");
                break;
            // Unlisted ordinals such as 4 and 17 leave url null, and null is returned.
            default:
                break;
        }
        // Every {symbol} in the template is replaced with the adjusted code.
        return ObjectPathUtils.isNotEmptyString(url) ? url.replace("{symbol}", code) : url;
    }

    /**
     * True for the markets whose URLs point at .js or staticdata files, whose text DataFetcher
     * parses. For ordinal 2 this holds only without price adjustment.
     */
    public final boolean isSimpleSource() {
        switch (dataModel.ordinal()) {
            case 0:
            case 1:
            case 9:
            case 10:
            case 14:
                return true;
            case 2:
                return getAdjustMode() == AdjustMode.None;
            default:
                return false;
        }
    }

    /**
     * Fills zero prices in a fixed order, and each step uses values set by the steps before it.
     * Open takes the previous bar's close (or its own close), close takes open, high takes the
     * larger of the two and low the smaller. With a previous close of 10 and a bar of open 0,
     * close 12, high 0, low 11, the result is open 10, close 12, high 12, low 11.
     */
    public final void fillZeroPrices(SFStockChartKLineItemProperty item, ArrayList list, int prePos) {
        if (item != null) {
            double open = item.getOpen();
            double close = item.getClose();
            double high = item.getHigh();
            double low = item.getLow();
            if (open == 0.0D) {
                // If prePos is negative or out of range, the bar falls back to its own close. If
                // that is zero too, the other prices stay zero.
                open = prePos >= 0 && ObjectPathUtils.isListNotEmpty(list) && list.size() > prePos ?
                        ((SFStockChartKLineItemProperty) list.get(prePos)).getClose() : item.getClose();
                item.setOpen(open);
            }
            if (close == 0.0D) {
                close = open;
                item.setClose(open);
            }
            if (high == 0.0D) {
                high = open < close ? close : open;
                item.setHigh(high);
            }
            if (low == 0.0D) {
                low = open > close ? close : open;
                item.setLow(low);
            }
        }
    }

    /**
     * 解析以"|"和","分隔的原生数据
     */
    public final ArrayList<SFStockChartKLineItemProperty> parseRawData(String raw) {
        // Bars are separated by | and fields by commas. For example, d,1,2,3,4 gives open 1, low
        // 2, high 3 and close 4, with volume and amount set to invalidValue.
        ArrayList<SFStockChartKLineItemProperty> list = new ArrayList<>();
        if (ObjectPathUtils.isNotEmptyString(raw)) {
            String[] items = raw.split("\\|");
            if (items.length > 0) {
                for (String string : items) {
                    if (ObjectPathUtils.isNotEmptyString(string)) {
                        String[] fields = string.split(",");
                        SFStockChartKLineItemProperty item = new SFStockChartKLineItemProperty();
                        if (fields.length > 0) {
                            item.setDate(fields[0]);
                        }
                        // The raw field order is date, open, low, high, close, volume, amount, so
                        // low comes before high.
                        item.setOpen(fields.length > 1 ? NumberParser.toDouble(fields[1]) : ChartDataHelper.invalidValue);
                        item.setLow(fields.length > 2 ? NumberParser.toDouble(fields[2]) : ChartDataHelper.invalidValue);
                        item.setHigh(fields.length > 3 ? NumberParser.toDouble(fields[3]) : ChartDataHelper.invalidValue);
                        item.setClose(fields.length > 4 ? NumberParser.toDouble(fields[4]) : ChartDataHelper.invalidValue);
                        item.setVolume(fields.length > 5 ? NumberParser.toDouble(fields[5]) : ChartDataHelper.invalidValue);
                        item.setAmount(fields.length > 6 ? NumberParser.toDouble(fields[6]) : ChartDataHelper.invalidValue);
                        fillZeroPrices(item, list, list.size() - 1);
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

}
