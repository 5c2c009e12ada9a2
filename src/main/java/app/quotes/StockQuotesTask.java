/*
 * Keeps cached quote objects current. It turns the active stocks into market-specific quote keys,
 * sends them over WebSocket or HTTP, and parses the keyed response rows back into those objects.
 * requestQuotes builds four key lists per pass and records each code's market type in
 * stockTypeByCode; parseQuoteLines later reads that map to tie a response key such as
 * hq_str_<code> back to a stock. parseQuoteLines pairs each row with a ColumnMap and groups the
 * rows by stock key. applyQuoteMap then updates each stock under its lock, with fillStockFields
 * deriving valuation figures from info rows, and saves the changed stocks in one SQLite
 * transaction. A Timer-driven poll and the 50 ms debounce in scheduleRefresh decide when the next
 * pass runs.
 */
package app.quotes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Log;

import app.context.Formats;
import app.lifecycle2.LifecycleDispatcher;
import app.log.LogHelper;
import app.util2.NumberParser;
import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.ColumnApplier;
import finance.stock.MarketType;
import finance.stock.StockCodeUtils;

import network.ConnectionManager;

import quote.cache.QuoteDbHelper;
import quote.cache.RefreshTask;

import quote.fields.BasicInfoParser;
import quote.fields.CalcTransParser;
import quote.fields.ColumnMap;
import quote.fields.DetailParser;
import quote.fields.FundQuoteParser;
import quote.fields.FuturesIndexSpec;
import quote.fields.ForexIndexSpec;
import quote.fields.MarketColumnParser;
import quote.fields.ParsedRow;
import quote.fields.QuoteParser;
import quote.fields.StockFieldBase;
import quote.fields.StockFieldMapper;
import quote.fields.StockFieldMapperAlt;
import quote.fields.StockQuoteParser;
import quote.fields.TrendDateParser;

import stockcache.ChartDataManager;
import stockcache.StockObjectCache;

import task.BaseTask;
import task.TaskManager;
import task.dispatch.DispatchHandle;
import task.dispatch.GuardedRunnable;
import task.dispatch.TaskDispatcher;

import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Owns the per-market parsers, the code-to-market map, the dispatchers and the polling state that
 * the request path and the parse path share. Nearly every method first hands its arguments to
 * PatchProxy.proxy. When the result reports isSupported, the method returns that result instead of
 * running its own body.
 */
public final class StockQuotesTask extends BaseTask {
    /**
     * Redirect handle passed to the PatchProxy.proxy calls that open the static and instance
     * methods of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Writable SQLite handle opened once in the constructor. applyQuoteMap saves every changed
     * stock into it inside a single transaction per call.
     */
    public final SQLiteDatabase database;
    /**
     * One parser per market family, created once and reused on every pass. parseQuoteLines asks
     * them for the ColumnMap that fits a response key, and requestQuotes, applyQuoteMap and
     * fillStockFields call them to build keys or read rows. cnQuotes carries the most work:
     * level-2, money-flow, index-count and extended rows.
     */
    public final StockFieldMapper cnQuotes = new StockFieldMapper();
    public final CalcTransParser hkQuotes = new CalcTransParser();
    public final DetailParser usQuotes = new DetailParser();
    public final FundQuoteParser fundQuotes = new FundQuoteParser();
    public final StockQuoteParser globalQuotes = new StockQuoteParser();
    public final FuturesIndexSpec giQuotes = new FuturesIndexSpec();
    public final BasicInfoParser optionQuotes = new BasicInfoParser();
    public final ForexIndexSpec globalBdQuotes = new ForexIndexSpec();
    public final QuoteParser lseQuotes = new QuoteParser();
    public final TrendDateParser msciQuotes = new TrendDateParser();
    public final MarketColumnParser marketStatusQuotes = new MarketColumnParser();
    public final StockFieldMapperAlt sbQuotes = new StockFieldMapperAlt();
    /**
     * Maps each requested stock code to its market type. requestQuotes fills it on every pass, and
     * parseQuoteLines reads it when a response key's prefix alone does not fix the market, for
     * example a plain hq_str_<code> row. Entries are overwritten here but never removed.
     */
    public final HashMap<String, MarketType> stockTypeByCode = new HashMap<>();
    /**
     * Runs the database clean-up task queued by the constructor and the DbLoadTask queued at the
     * start of each request pass.
     */
    public final TaskDispatcher parseTask;
    /**
     * Used only for the 50 ms delayed runnable posted by scheduleRefresh.
     */
    public final TaskDispatcher delayRequestTask;
    /**
     * Handle of the delayed request posted by scheduleRefresh. It is replaced under this object's
     * lock, and the previous handle is cancelled first, so only the newest delay can fire.
     */
    public DispatchHandle pendingRequest;
    /**
     * Dispatcher on which requestQuotes and the poll restart actually run, reached after the
     * debounce delay.
     */
    public final TaskDispatcher sendRequestTask;
    /**
     * Non-null while polling is active. startPolling returns early while it is set, cancelPolling
     * clears it, and restartPolling does nothing while it is null.
     */
    public Timer pollTimer;
    /**
     * Repeating task scheduled on pollTimer; cancelPolling cancels and drops it.
     */
    public TimerTask pollTask;
    /**
     * Created lazily by getWebSocketSender and reused. It carries the WebSocket keys and receives
     * the refreshAll, resetAll and refresh* calls made by requestQuotes.
     */
    public StockQuoteTask webSocketSender;
    /**
     * Created lazily by sendHttpRequest and reused, so each send replaces the codes of the
     * previous one on the same instance.
     */
    public StockQuotesHttpTask httpSendTask;
    /**
     * While true, requestQuotes treats WebSocket as inactive, so it flushes codes to HTTP in
     * batches, and sendQuotesRequest routes over HTTP. requestQuotes resets it to false at the end
     * of each pass.
     */
    public boolean suspended;

    /**
     * Creates the three named dispatchers, opens the database and queues the expired-row clean-up,
     * then registers a foreground listener with LifecycleDispatcher. The dispatchers must exist
     * before the clean-up step, because that step is handed to parseTask.
     */
    public StockQuotesTask(Context context) {
        super(context);
        this.parseTask = Formats.createFormat("com.SFStockQuotesTask.Parser");
        this.delayRequestTask = Formats.createFormat("com.SFStockQuotesTask.DelayRequest");
        this.sendRequestTask = Formats.createFormat("com.SFStockQuotesTask.SendRequest");

        // The helper is kept only long enough to open the writable database and start its
        // clean-up.
        QuoteDbHelper helper = new QuoteDbHelper(context);
        this.database = helper.getWritableDatabase();
        if (!PatchProxy.proxy(new Object[]{this.parseTask}, helper, QuoteDbHelper.changeQuickRedirect, false, "d24c8bb7621c46028cea8011c8b0e1dd", new Class[]{TaskDispatcher.class}, Void.TYPE).isSupported) {
            try {
                // Clean-up normally runs on parseTask through RefreshTask; only when that
                // dispatcher is null does clearExpiredData run on the constructing thread. Any
                // exception is logged and construction continues.
                if (this.parseTask != null) {
                    this.parseTask.dispatch(new RefreshTask(helper));
                } else {
                    helper.clearExpiredData();
                }
            } catch (Exception e) {
                LogHelper.error("SFStockQuotesDBHelper", "Delete invalid_time Data", e);
            }
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6411ed8336670ef2b23815c17f8e5a44", new Class[0], Void.TYPE).isSupported) {
            // The listener is registered with the shared LifecycleDispatcher, whose callback map
            // is guarded by the dispatcher's own lock.
            LifecycleDispatcher dispatcher = LifecycleDispatcher.INSTANCE;
            QuotesStateListener listener = new QuotesStateListener(this);
            if (!PatchProxy.proxy(new Object[]{listener, this}, dispatcher, LifecycleDispatcher.changeQuickRedirect, false, "43b8c42f7a71a7eaad72c42647c9521e", new Class[]{LifecycleDispatcher.ForegroundListener.class, Object.class}, Void.TYPE).isSupported) {
                synchronized (dispatcher) {
                    HashMap<WeakReference<Object>, LifecycleDispatcher.ForegroundListener> listeners = dispatcher.foregroundCallbacks;
                    // A null callback map means no registration happens at all.
                    if (listeners != null) {
                        // Register only once per owner
                        boolean registered = false;
                        // The map is keyed by WeakReference, so presence is found by comparing
                        // each referent with this task rather than by a map lookup. An owner
                        // already present is not registered twice.
                        for (Map.Entry<WeakReference<Object>, LifecycleDispatcher.ForegroundListener> entry : listeners.entrySet()) {
                            if (entry.getKey().get() == this) {
                                registered = true;
                                break;
                            }
                        }
                        if (!registered) {
                            // The dispatcher installs its own lifecycle callbacks lazily, on the
                            // first registration of any owner.
                            if (!dispatcher.registered) {
                                dispatcher.registerCallbacks();
                            }
                            // The key wraps this task in a WeakReference, so the key itself does
                            // not keep the task strongly reachable.
                            dispatcher.foregroundCallbacks.put(new WeakReference<>(this), listener);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs one request pass over every active stock. It first queues a DbLoadTask on parseTask.
     * With no stocks it stops polling; otherwise it sorts each stock's request keys into four
     * lists, sets loading flags, records code-to-market entries, sends the lists over WebSocket or
     * HTTP, and then starts the poll timer if none exists. scheduleRefresh reaches it through its
     * delayed runnable on sendRequestTask.
     */
    public static void requestQuotes(StockQuotesTask task) {
        if (PatchProxy.proxy(new Object[]{task, null, Byte.valueOf((byte) 0)}, null, changeQuickRedirect, true, "cc0f541c284bc7e4f274fdfb88b9ae9d", new Class[]{StockQuotesTask.class, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{null, Byte.valueOf((byte) 0)}, task, changeQuickRedirect, false, "75f31fed969cc9040618ee9f97e22781", new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The stock list comes from StockObjectCache's active stocks; a null or empty result takes
        // the no-stocks branch below.
        List<SFStockObject> stocks = null;
        if (!ObjectPathUtils.isListNotEmpty(null)) {
            stocks = StockObjectCache.instance.getActiveStocks();
        }
        // The cached-data load is queued before any network request and receives the same stock
        // list that this pass requests.
        task.parseTask.dispatch(new DbLoadTask(task, stocks));
        ConnectionManager connection = ConnectionManager.instance;
        // With nothing to request, polling stops; over WebSocket the sender's refreshAll is still
        // invoked.
        if (!ObjectPathUtils.isListNotEmpty(stocks)) {
            task.cancelPolling();
            if (connection.getProtocol() == ConnectionManager.Protocol.WebSocket) {
                task.getWebSocketSender().refreshAll();
            }
        } else {
            // Four destination lists. arrayList holds ordinary keys sent by sendQuotesRequest.
            // indexList_2 holds CN level-2 keys and arrayList2 holds HK level-2 keys, both sent
            // with sendQuotes. hkCodes_http holds HK keys that go over HTTP even while WebSocket
            // is the protocol.
            ArrayList<String> arrayList = new ArrayList<>();
            ArrayList<String> indexList_2 = new ArrayList<>();
            ArrayList<String> arrayList2 = new ArrayList<>();
            ArrayList<String> hkCodes_http = new ArrayList<>();
            ConnectionManager.Protocol protocol = connection.getProtocol();
            ConnectionManager.Protocol protocol2 = ConnectionManager.Protocol.WebSocket;
            // isWSActive decides the loading flags and whether arrayList is flushed in HTTP
            // batches. A suspended task behaves as if WebSocket were off for this pass.
            boolean isWSActive = protocol == protocol2;
            if (task.suspended) {
                isWSActive = false;
            }
            // Latched once some stock is neither loaded nor loading while WebSocket is active. The
            // sender is then reset once after the loop rather than once per stock.
            boolean needRefreshTask = false;
            for (SFStockObject stock : stocks) {
                MarketType subType = stock.getStockType();
                // Skips an HK stock for this pass when it is viewed in detail,
                // CalcTransParser.isQuoteAvailable reports false and it has been requested before
                // (non-zero refreshTime). A supported redirect result replaces this test.
                if (subType == MarketType.hk) {
                    PatchProxyResult skipResult = PatchProxy.proxy(new Object[]{stock}, null, CalcTransParser.changeQuickRedirect, true, "152f051151ac1db4a4636d5f6b43edb6", new Class[]{SFStockObject.class}, Boolean.TYPE);
                    if (skipResult.isSupported ? ((Boolean) skipResult.result).booleanValue()
                            : stock.getStockType() == MarketType.hk && stock.isViewDetails && !CalcTransParser.isQuoteAvailable(stock) && stock.refreshTime != 0L) {
                        continue;
                    }
                }
                ChartDataManager chartManager = ChartDataManager.instance;
                StockQuoteParser globalParser = task.globalQuotes;
                // Keys are chosen by the ordinal of the market type. Each branch first offers its
                // list-building call to PatchProxy and leaves the lists unchanged when the
                // redirect handles it.
                switch (subType.ordinal()) {
                    case 0:
                    case 9:
                    case 10: {
                        // Sector codes request the quote plus its ysd_ and _i rows, and add _zdp
                        // and money-flow rows when the stock's flags ask for them. The money-flow
                        // prefix is zjlxn_ with level-2 money flow and lv1_zjlxn_ otherwise.
                        boolean isSector = StockCodeUtils.isSectorCode(stock.getSymbol());
                        String flowPrefix = "lv1_zjlxn_";
                        StockFieldMapper cnParser = task.cnQuotes;
                        if (isSector) {
                            if (PatchProxy.proxy(new Object[]{arrayList, indexList_2, stock}, cnParser, StockFieldMapper.changeQuickRedirect, false, "7026a25f7ba23c13cc29e39e840c59ec", new Class[]{List.class, List.class, SFStockObject.class}, Void.TYPE).isSupported) {
                                break;
                            }
                            String code = StockFieldBase.getCode(stock);
                            arrayList.add(code);
                            arrayList.add("ysd_" + code);
                            arrayList.add(code + "_i");
                            if (stock.indexInfoStatus) {
                                arrayList.add(code + "_zdp");
                            }
                            if (stock.moneyFlowStatus) {
                                arrayList.add((connection.hasMoneyFlowLevel2() ? new StringBuilder("zjlxn_") : new StringBuilder("lv1_zjlxn_")).append(code).toString());
                            }
                            break;
                        }
                        // Codes that StockCodeUtils.isAShareBoard accepts request only a
                        // money-flow row, and only when moneyFlowStatus is set.
                        if (StockCodeUtils.isAShareBoard(stock.getSymbol())) {
                            if (PatchProxy.proxy(new Object[]{arrayList, indexList_2, stock}, cnParser, StockFieldMapper.changeQuickRedirect, false, "a84dc43aea0657c4dba738b6b16ce259", new Class[]{List.class, List.class, SFStockObject.class}, Void.TYPE).isSupported) {
                                break;
                            }
                            String code = StockFieldBase.getCode(stock);
                            if (stock.moneyFlowStatus) {
                                arrayList.add((connection.hasMoneyFlowLevel2() ? new StringBuilder("zjlxn_") : new StringBuilder("lv1_zjlxn_")).append(code).toString());
                            }
                            break;
                        }
                        if (PatchProxy.proxy(new Object[]{arrayList, indexList_2, stock, Byte.valueOf((byte) 0)}, cnParser, StockFieldMapper.changeQuickRedirect, false, "2d31338056f6bc784ca537dd3d27054d", new Class[]{List.class, List.class, SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            break;
                        }
                        String code = StockFieldBase.getCode(stock);
                        if (ObjectPathUtils.isNotEmptyString(code)) {
                            // Codes ending in zdp_updown or starting with s_ are requested bare,
                            // with no ysd_, _i, _zdp or money-flow companions.
                            if (!code.endsWith("zdp_updown") && !code.startsWith("s_")) {
                                List<String> target;
                                // Level-2 keys need all of these: the stock is viewed in detail,
                                // the chart controller is not suspended, the connection is up, and
                                // the symbol starts with neither si nor bj. For code X that yields
                                // 2cn_X, 2cn_X_orders and 2cn_X_tr in indexList_2, and the
                                // companion keys below go into the same list. Otherwise X goes to
                                // arrayList with its companions.
                                if (stock.isViewDetails && !chartManager.getController().suspended && connection.isConnected()
                                        && !stock.getSymbol().startsWith("si") && !stock.getSymbol().startsWith("bj")) {
                                    indexList_2.add("2cn_".concat(code));
                                    indexList_2.add("2cn_" + code + "_orders");
                                    indexList_2.add("2cn_" + code + "_tr");
                                    target = indexList_2;
                                } else {
                                    arrayList.add(code);
                                    target = arrayList;
                                }
                                if (stock.indexInfoStatus) {
                                    target.add(code.concat("_zdp"));
                                }
                                if (stock.moneyFlowStatus) {
                                    // bj symbols keep the lv1_zjlxn_ prefix even when level-2
                                    // money flow is available, so for code X the key is zjlxn_X or
                                    // lv1_zjlxn_X.
                                    if (connection.hasMoneyFlowLevel2() && !stock.getSymbol().startsWith("bj")) {
                                        flowPrefix = "zjlxn_";
                                    }
                                    target.add(flowPrefix.concat(code));
                                }
                                // Every non-bare CN stock ends with ysd_X and X_i. A stock outside
                                // level-2 with neither flag set therefore contributes exactly
                                // three keys: X, ysd_X and X_i.
                                target.add("ysd_".concat(code));
                                target.add(code.concat("_i"));
                                break;
                            }
                            arrayList.add(code);
                        }
                        break;
                    }
                    case 1: {
                        CalcTransParser hkParser = task.hkQuotes;
                        if (PatchProxy.proxy(new Object[]{arrayList, arrayList2, hkCodes_http, stock, Byte.valueOf((byte) 0)}, hkParser, CalcTransParser.changeQuickRedirect, false, "301b5dcc034338b0a3d2812db43c2afa", new Class[]{List.class, List.class, List.class, SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            break;
                        }
                        // Pre-IPO HK stocks request rt_hk<code>_preipo and hk<code>_i, and add two
                        // broker rows and a transaction row when viewed in detail.
                        String code = StockFieldBase.getCode(stock);
                        boolean preIPORequest;
                        if (stock.isHKPreIPO()) {
                            arrayList.add("rt_hk" + code + "_preipo");
                            arrayList.add("hk" + code + "_i");
                            if (stock.isViewDetails) {
                                arrayList.add("rt_hk" + code + "_preipo_broker1");
                                arrayList.add("rt_hk" + code + "_preipo_broker2");
                                arrayList.add("rt_hk" + code + "_preipo_tr");
                            }
                            preIPORequest = true;
                        } else {
                            // With HK level-2 access, a level-2 symbol viewed in detail while the
                            // chart is active gets seven 2_hk_ keys in arrayList2: the quote, _i,
                            // three tick rows and two broker rows. Every other stock gets
                            // rt_hk<code> and hk<code>_i in arrayList.
                            if (connection.hasHkLevel2()) {
                                if (CalcTransParser.isLevel2Symbol(stock.getSymbol()) && stock.isViewDetails && !chartManager.getController().suspended) {
                                    if (stock.isViewDetails) {
                                        arrayList2.add("2_hk_" + code);
                                        arrayList2.add("hk" + code + "_i");
                                        arrayList2.add("2_hk_t_" + code + "_0");
                                        arrayList2.add("2_hk_t_" + code + "_1");
                                        arrayList2.add("2_hk_t_" + code + "_2");
                                        arrayList2.add("2_hk_broker_" + code + "_1");
                                        arrayList2.add("2_hk_broker_" + code + "_2");
                                    } else {
                                        arrayList.add("rt_hk" + code);
                                        arrayList.add("hk" + code + "_i");
                                    }
                                } else {
                                    arrayList.add("rt_hk" + code);
                                    arrayList.add("hk" + code + "_i");
                                }
                            } else {
                                List<String> target;
                                // Without HK level-2 access, a level-2 symbol that is not forced
                                // onto WebSocket goes to hkCodes_http while WebSocket is the
                                // protocol and the chart is active. Everything else stays in
                                // arrayList.
                                if (CalcTransParser.isLevel2Symbol(stock.getSymbol()) && !stock.isHKForceWS && connection.getProtocol() == protocol2
                                        && !chartManager.getController().suspended) {
                                    target = hkCodes_http;
                                } else {
                                    target = arrayList;
                                }
                                // The quote key uses rt_hk when CalcTransParser.needsRealtime or
                                // detail viewing calls for it, and hk otherwise; for code X that
                                // is rt_hkX or hkX.
                                target.add((!CalcTransParser.needsRealtime(stock) && !stock.isViewDetails ? "hk" : "rt_hk") + code);
                                // A stock that needs an assist object also requests the assist's
                                // quote over HTTP, with the same prefix choice. The key is added
                                // only once even when several stocks share that assist.
                                if (target == hkCodes_http && stock.requireAssistStockObject()) {
                                    SFStockObject assistDataObject = stock.assistDataObject;
                                    if (assistDataObject != null) {
                                        String assistCode = StockFieldBase.getCode(assistDataObject);
                                        String assistKey = (!CalcTransParser.needsRealtime(stock) && !stock.isViewDetails ? "hk" : "rt_hk") + assistCode;
                                        if (!target.contains(assistKey)) {
                                            target.add(assistKey);
                                        }
                                    }
                                }
                                target.add("hk" + code + "_i");
                            }
                            preIPORequest = false;
                        }
                        // Records whether pre-IPO keys were requested. applyQuoteMap and the HK
                        // info reader compare it with isHKPreIPO to pick the row handling and to
                        // detect a status change.
                        stock.isHKPreIPORequest = preIPORequest;
                        break;
                    }
                    case 2: {
                        DetailParser usParser = task.usQuotes;
                        if (PatchProxy.proxy(new Object[]{arrayList, null, stock, Byte.valueOf((byte) 0)}, usParser, DetailParser.changeQuickRedirect, false, "7e06f692345657f68bf68efe87713bac", new Class[]{List.class, List.class, SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            break;
                        }
                        String code = StockFieldBase.getCode(stock);
                        if (ObjectPathUtils.isNotEmptyString(code)) {
                            // US stocks request usr_<code> and gb_<code>_i, plus usr_<code>_tr
                            // when viewed in detail; an empty code requests nothing.
                            arrayList.add("usr_" + code);
                            arrayList.add("gb_" + code + "_i");
                            if (stock.isViewDetails) {
                                arrayList.add("usr_" + code + "_tr");
                            }
                        }
                        break;
                    }
                    case 3:
                    case 5:
                    case 6:
                    case 7: {
                        if (PatchProxy.proxy(new Object[]{arrayList, null, stock, Byte.valueOf((byte) 0)}, globalParser, StockQuoteParser.changeQuickRedirect, false, "534ba55e97032595ad64a5f957f9563c", new Class[]{List.class, List.class, SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            break;
                        }
                        MarketType stockType = stock.getStockType();
                        String code = StockFieldBase.getCode(stock);
                        arrayList.add(code);
                        // An _i row is added for global, gn and cff codes and for wh codes not
                        // starting with btc_. Every other type in this branch requests only the
                        // bare code.
                        if (stockType != MarketType.global && stockType != MarketType.gn && stockType != MarketType.cff
                                && (stockType != MarketType.wh || code.startsWith("btc_"))) {
                            break;
                        }
                        arrayList.add(code + "_i");
                        break;
                    }
                    case 4: {
                        FundQuoteParser fundParser = task.fundQuotes;
                        if (PatchProxy.proxy(new Object[]{arrayList, null, stock, Byte.valueOf((byte) 0)}, fundParser, FundQuoteParser.changeQuickRedirect, false, "caa2a122ea14dc442c6cf19be8bd399b", new Class[]{List.class, List.class, SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            break;
                        }
                        String code = StockFieldBase.getCode(stock);
                        // Codes starting with fzh skip both f_ and fu_. Other funds request
                        // f_<code>, plus fu_<code> when fundTypeAppPrefix is set and is not H.;
                        // this matches parseQuoteLines, which discards fu_ rows for H. funds.
                        if (!code.startsWith("fzh")) {
                            if (ObjectPathUtils.isNotEmptyString(stock.fundTypeAppPrefix) && !stock.fundTypeAppPrefix.equals("H.")) {
                                arrayList.add("fu_".concat(code));
                            }
                            arrayList.add("f_".concat(code));
                        }
                        // Every fund, fzh codes included, requests fu_rate_<code> and
                        // f_all_<code>_i.
                        arrayList.add("fu_rate_".concat(code));
                        arrayList.add("f_all_" + code + "_i");
                        break;
                    }
                    case 11: {
                        StockFieldMapperAlt sbParser = task.sbQuotes;
                        if (PatchProxy.proxy(new Object[]{arrayList, null, stock, Byte.valueOf((byte) 0)}, sbParser, StockFieldMapperAlt.changeQuickRedirect, false, "70fe0bede55b3ac4c0bd71b3c3dc8ea0", new Class[]{List.class, List.class, SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            break;
                        }
                        arrayList.add(StockFieldBase.getCode(stock));
                        break;
                    }
                    case 12: {
                        FuturesIndexSpec giParser = task.giQuotes;
                        if (PatchProxy.proxy(new Object[]{arrayList, null, stock, Byte.valueOf((byte) 0)}, giParser, FuturesIndexSpec.changeQuickRedirect, false, "69e17d8572c9b4df739030a19eb1ffaf", new Class[]{List.class, List.class, SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            break;
                        }
                        String code = StockFieldBase.getCode(stock);
                        // The znb_ prefix is added only when missing, so both znb_X and X become
                        // znb_X, and the _i key follows the prefixed code.
                        if (!code.startsWith("znb_")) {
                            code = "znb_".concat(code);
                        }
                        arrayList.add(code);
                        arrayList.add(code + "_i");
                        break;
                    }
                    case 13: {
                        QuoteParser lseParser = task.lseQuotes;
                        if (PatchProxy.proxy(new Object[]{arrayList, null, stock, Byte.valueOf((byte) 0)}, lseParser, QuoteParser.changeQuickRedirect, false, "d82e8d1fbc09476904aad6a61ed6dcd3", new Class[]{List.class, List.class, SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            break;
                        }
                        String code = StockFieldBase.getCode(stock);
                        // Same prefix normalisation with lse_: X becomes lse_X, and lse_X is left
                        // as it is.
                        if (!code.startsWith("lse_")) {
                            code = "lse_".concat(code);
                        }
                        arrayList.add(code);
                        arrayList.add(code + "_i");
                        break;
                    }
                    case 14: {
                        TrendDateParser msciParser = task.msciQuotes;
                        if (PatchProxy.proxy(new Object[]{arrayList, null, stock, Byte.valueOf((byte) 0)}, msciParser, TrendDateParser.changeQuickRedirect, false, "74b2912e4176959e644bbeaf821082f3", new Class[]{List.class, List.class, SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            break;
                        }
                        String code = StockFieldBase.getCode(stock);
                        if (!code.startsWith("msci_")) {
                            code = "msci_".concat(code);
                        }
                        arrayList.add(code);
                        arrayList.add(code + "_i");
                        break;
                    }
                    case 15:
                    case 16: {
                        BasicInfoParser optionParser = task.optionQuotes;
                        if (PatchProxy.proxy(new Object[]{arrayList, null, stock, Byte.valueOf((byte) 0)}, optionParser, BasicInfoParser.changeQuickRedirect, false, "c3037656f3595636668bd8e8e5f53e7d", new Class[]{List.class, List.class, SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            break;
                        }
                        MarketType stockType = stock.getStockType();
                        String code = StockFieldBase.getCode(stock);
                        StringBuilder builder;
                        // gpop options request CON_OP_ and CON_SO_ rows, spop options request
                        // P_OP_ only, and both add an _i row on their prefix. Any other type
                        // reaching this branch requests nothing.
                        if (stockType == MarketType.gpop) {
                            arrayList.add("CON_OP_" + code);
                            arrayList.add("CON_SO_" + code);
                            builder = new StringBuilder("CON_OP_");
                        } else {
                            if (stockType != MarketType.spop) {
                                break;
                            }
                            arrayList.add("P_OP_" + code);
                            builder = new StringBuilder("P_OP_");
                        }
                        arrayList.add(builder.append(code).append("_i").toString());
                        break;
                    }
                    case 18: {
                        if (PatchProxy.proxy(new Object[]{arrayList, stock}, globalParser, StockQuoteParser.changeQuickRedirect, false, "c36a2c791c0f64da8efd8417ce5f4a19", new Class[]{List.class, SFStockObject.class}, Void.TYPE).isSupported) {
                            break;
                        }
                        // Spot codes get the gds_ prefix unconditionally, unlike the znb_, lse_
                        // and msci_ branches, which check first.
                        String code = "gds_" + StockFieldBase.getCode(stock);
                        arrayList.add(code);
                        arrayList.add(code + "_i");
                        break;
                    }
                    case 19: {
                        ForexIndexSpec globalBdParser = task.globalBdQuotes;
                        if (PatchProxy.proxy(new Object[]{arrayList, null, stock, Byte.valueOf((byte) 0)}, globalBdParser, ForexIndexSpec.changeQuickRedirect, false, "873a645d838b04ceeb897f06ff5ed36a", new Class[]{List.class, List.class, SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            break;
                        }
                        // The code is lower-cased, so mixed-case codes share one globalbd_ key.
                        arrayList.add("globalbd_" + StockFieldBase.getCode(stock).toLowerCase());
                        break;
                    }
                    case 20: {
                        MarketColumnParser marketStatusParser = task.marketStatusQuotes;
                        if (PatchProxy.proxy(new Object[]{arrayList, null, stock, Byte.valueOf((byte) 0)}, marketStatusParser, MarketColumnParser.changeQuickRedirect, false, "3cdeddc67ffe887556643d35bb2fabac", new Class[]{List.class, List.class, SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            break;
                        }
                        String code = StockFieldBase.getCode(stock);
                        // market_status_ is prefixed once, as with znb_, and no _i row is
                        // requested.
                        if (!code.startsWith("market_status_")) {
                            code = "market_status_".concat(code);
                        }
                        arrayList.add(code);
                        break;
                    }
                    default:
                        // Unknown ordinals request nothing. The type is logged only while
                        // Formats.isFlagSet() is true, and the stock still goes through the
                        // refresh and loading bookkeeping below.
                        if (Formats.isFlagSet()) {
                            Log.d("SFStockQuotesTask", "Not Found SFQuotesStockType" + subType.toString());
                        }
                        break;
                }
                // A refreshTime of 0 marks a stock that was never requested. It becomes 1, so
                // later passes and the HK skip test above treat it as requested until
                // applyQuoteMap stores a real time.
                if (stock.refreshTime == 0L) {
                    stock.refreshTime = 1L;
                }
                // Latches on the first unloaded, idle stock seen while WebSocket is active.
                if (isWSActive && !needRefreshTask && !stock.isLoaded && !stock.isLoading) {
                    needRefreshTask = true;
                }
                // isLoading is raised for every stock except one that is already loaded while
                // WebSocket is active; in that case the flag is left as it is.
                if (!isWSActive || !stock.isLoaded) {
                    stock.isLoading = true;
                }
                // Recording the market type here lets parseQuoteLines classify responses such as
                // hq_str_<code> or hq_str_2cn_<code>. A code shared by two types keeps the last
                // one written.
                task.stockTypeByCode.put(StockFieldBase.getCode(stock), subType);
                // Without WebSocket, arrayList is flushed over HTTP once it reaches 200 keys. A
                // stock can add several keys, so a batch can exceed 200: with three keys per CN
                // stock, the 67th stock brings the list to 201 and all 201 go out together.
                if (!isWSActive && arrayList.size() >= 200) {
                    task.sendHttpRequest(arrayList);
                    arrayList.clear();
                }
            }
            // The reset happens once, before any list of this pass is sent.
            if (needRefreshTask) {
                task.getWebSocketSender().resetAll();
            }
            // Each non-empty list is sent. An empty arrayList, arrayList2 or indexList_2 instead
            // triggers the sender's matching refreshPrimary, refreshTertiary or refreshSecondary.
            // hkCodes_http is sent only when non-empty.
            if (ObjectPathUtils.isListNotEmpty(arrayList)) {
                task.sendQuotesRequest(arrayList);
            } else {
                task.getWebSocketSender().refreshPrimary();
            }
            if (ObjectPathUtils.isListNotEmpty(arrayList2)) {
                task.sendQuotes(arrayList2);
            } else {
                task.getWebSocketSender().refreshTertiary();
            }
            if (ObjectPathUtils.isListNotEmpty(indexList_2)) {
                task.sendQuotes(indexList_2);
            } else {
                task.getWebSocketSender().refreshSecondary();
            }
            if (ObjectPathUtils.isListNotEmpty(hkCodes_http)) {
                task.sendHttpRequest(hkCodes_http);
            }
            // startPolling returns early when a timer already exists, so repeated passes keep a
            // single timer.
            task.startPolling();
        }
        // suspended lasts for exactly one request pass.
        if (task.suspended) {
            task.suspended = false;
        }
    }

    /**
     * Static entry that feeds a received list of rows to parseQuoteLines with z false, so matched
     * stocks are notified of changes and saved to the database.
     */
    public static void parseQuotesList(StockQuotesTask task, List list) {
        if (PatchProxy.proxy(new Object[]{task, list}, null, changeQuickRedirect, true, "9595d39b87f67ea239b94720ce1d53e4", new Class[]{StockQuotesTask.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{list}, task, changeQuickRedirect, false, "82f001c48e83a28f4746c652eab62ec8", new Class[]{List.class}, Void.TYPE).isSupported) {
            task.parseQuoteLines(list, false);
        }
    }

    /**
     * Debounces requests. Any pending delayed request is cancelled, and a new runnable is posted
     * on delayRequestTask to run 50 ms later. When it fires, it hands requestQuotes to
     * sendRequestTask and prints any exception instead of propagating it. Three calls within 50 ms
     * therefore lead to one request pass, started 50 ms after the last call.
     */
    public final void scheduleRefresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6702fef6882b3bfb3970e157ebcc2489", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Locking this object keeps the cancel-then-replace of pendingRequest atomic when several
        // threads call at once.
        synchronized (this) {
            DispatchHandle dispatchHandle = this.pendingRequest;
            if (dispatchHandle != null) {
                // Cancelling clears every callback and message on the handle's Handler and sets
                // the wrapped GuardedRunnable's cancelled flag. A failure here is printed and does
                // not stop the new request from being scheduled.
                if (!PatchProxy.proxy(new Object[0], dispatchHandle, DispatchHandle.changeQuickRedirect, false, "fa8b4e2c503ae0496f4dced33e1d1726", new Class[0], Void.TYPE).isSupported) {
                    try {
                        Handler handler = dispatchHandle.handler;
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        GuardedRunnable guarded = dispatchHandle.task;
                        if (guarded != null && !guarded.cancelled) {
                            guarded.cancelled = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            this.pendingRequest = this.delayRequestTask.dispatchDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1ea0c665c052d60abd87c5eaf77d30a3", new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // The delay runs on delayRequestTask, but the request itself runs on
                    // sendRequestTask, the same dispatcher that restartPolling uses.
                    StockQuotesTask.this.sendRequestTask.dispatch(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6c43c6543af2251464d762e2b17a54da", new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            try {
                                // Exceptions from a request pass are printed and dropped, so they
                                // do not propagate into the dispatcher.
                                StockQuotesTask.requestQuotes(StockQuotesTask.this);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }, 50L);
        }
    }

    /**
     * Converts raw response rows into ParsedRows grouped by stock key and passes them to
     * applyQuoteMap with the same z. The first key of each row map names the row, for example
     * hq_str_hk<code> or hq_str_2cn_<code>_tr. Its prefix and suffix decide the symbol, the market
     * type and the ColumnMap used later, and stockTypeByCode fills in types the key does not fix.
     * The tests depend on order: longer or suffixed prefixes must be checked before shorter ones
     * that would also match.
     */
    public final void parseQuoteLines(List<Map<String, String[]>> quotesList, boolean z) {
        // A supported redirect, a null list or an empty list ends parsing without touching any
        // stock.
        if (PatchProxy.proxy(new Object[]{quotesList, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "8b179e41a59ee5c03c7d8322e5025ddf", new Class[]{List.class, Boolean.TYPE}, Void.TYPE).isSupported || !ObjectPathUtils.isListNotEmpty(quotesList)) {
            return;
        }
        HashMap<String, List<ParsedRow>> map = new HashMap<>();
        for (Map<String, String[]> quoteData : quotesList) {
            ParsedRow row = new ParsedRow();
            // Only the first key of each row map is read; any further entries in the same map are
            // ignored.
            String code = quoteData.keySet().iterator().next();
            String[] values = quoteData.get(code);
            row.values = values;
            // Rows whose branch sets no type and finds no stockTypeByCode entry keep this cn
            // default.
            MarketType marketType = MarketType.cn;
            String symbol = null;
            // Rows ending in _i are info rows. They get no ColumnMap and are flagged valid, so
            // applyQuoteMap passes them to fillStockFields. Keys beginning hq_str_usr never take
            // this path, even when the code itself ends in _i.
            if (code.endsWith("_i") && !code.startsWith("hq_str_usr")) {
                row.valid = true;
                if (code.startsWith("hq_str_hk")) {
                    // Each branch here strips its prefix and the two-character _i suffix.
                    // hq_str_hkX_i gives X after 9 characters, hq_str_gb_X_i gives X after 10,
                    // hq_str_lse_X_i after 11, and hq_str_f_all_X_i after 13.
                    symbol = code.substring(9, code.length() - 2);
                    marketType = MarketType.hk;
                } else if (code.startsWith("hq_str_gb")) {
                    symbol = code.substring(10, code.length() - 2);
                    marketType = MarketType.us;
                } else if (code.startsWith("hq_str_lse")) {
                    marketType = MarketType.uk;
                    symbol = code.substring(11, code.length() - 2);
                } else if (code.startsWith("hq_str_f_all_")) {
                    marketType = MarketType.fund;
                    symbol = code.substring(13, code.length() - 2);
                } else if (code.startsWith("hq_str_gn") || code.startsWith("hq_str_hy") || code.startsWith("hq_str_dy")) {
                    if (this.stockTypeByCode.containsKey(null)) {
                        marketType = this.stockTypeByCode.get(null);
                    }
                    // Sector keys starting gn, hy or dy keep that prefix in the symbol, because
                    // only the 7-character hq_str_ is stripped.
                    symbol = code.substring(7, code.length() - 2);
                } else if (code.startsWith("hq_str_hf_")) {
                    marketType = MarketType.global;
                    symbol = code.substring(7, code.length() - 2);
                } else if (code.startsWith("hq_str_nf_")) {
                    // nf_ info rows keep nf_ in the symbol and take the recorded type, defaulting
                    // to gn; fx_s and DINIW_ rows below default to wh in the same way.
                    symbol = code.substring(7, code.length() - 2);
                    if (this.stockTypeByCode.containsKey(symbol)) {
                        marketType = this.stockTypeByCode.get(symbol);
                    } else {
                        marketType = MarketType.gn;
                    }
                } else if (code.startsWith("hq_str_fx_s") || code.startsWith("hq_str_DINIW_")) {
                    symbol = code.substring(7, code.length() - 2);
                    if (this.stockTypeByCode.containsKey(symbol)) {
                        marketType = this.stockTypeByCode.get(symbol);
                    } else {
                        marketType = MarketType.wh;
                    }
                } else if (code.startsWith("hq_str_msci")) {
                    marketType = MarketType.msci;
                    symbol = code.substring(12, code.length() - 2);
                } else if (code.startsWith("hq_str_znb_")) {
                    marketType = MarketType.gi;
                    symbol = code.substring(11, code.length() - 2);
                } else if (code.startsWith("hq_str_gds_")) {
                    marketType = MarketType.spot;
                    symbol = code.substring(11, code.length() - 2);
                } else if (code.startsWith("hq_str_CON_OP_")) {
                    marketType = MarketType.gpop;
                    symbol = code.substring(14, code.length() - 2);
                } else if (code.startsWith("hq_str_P_OP_")) {
                    marketType = MarketType.spop;
                    symbol = code.substring(12, code.length() - 2);
                } else if (code.startsWith("hq_str_")) {
                    symbol = code.substring(7, code.length() - 2);
                    if (this.stockTypeByCode.containsKey(symbol)) {
                        marketType = this.stockTypeByCode.get(symbol);
                    }
                } else {
                    marketType = null;
                }
            } else if (code.startsWith("hq_str_rt_hk") && code.endsWith("_preipo")) {
                symbol = code.substring(12, code.length() - 7);
                CalcTransParser hkParser = this.hkQuotes;
                PatchProxyResult mapResult = PatchProxy.proxy(new Object[0], hkParser, CalcTransParser.changeQuickRedirect, false, "059178b345e350dafe152a4586bcb4e1", new Class[0], ColumnMap.class);
                ColumnMap columnMap;
                if (mapResult.isSupported) {
                    columnMap = (ColumnMap) mapResult.result;
                } else {
                    // Fallback column layout for the pre-IPO quote row. forceUpdate lets the row
                    // apply even when its timestamp is older than stock.time.
                    columnMap = new ColumnMap();
                    columnMap.cnNameIndex = 0;
                    columnMap.openIndex = 1;
                    columnMap.lastCloseIndex = 2;
                    columnMap.priceIndex = 5;
                    columnMap.maxIndex = 3;
                    columnMap.minIndex = 4;
                    columnMap.volumeIndex = 9;
                    columnMap.amountIndex = 8;
                    columnMap.dataDayIndex = 10;
                    columnMap.dataTimeIndex = 11;
                    columnMap.buyPrice2Index = 13;
                    columnMap.sort1BuyNumber = 14;
                    columnMap.buyVolume2Index = 15;
                    columnMap.column_for_buy2_num = 16;
                    columnMap.buyPrice3Index = 17;
                    columnMap.column_for_buy3_num = 18;
                    columnMap.buyVolume3Index = 19;
                    columnMap.column_for_buy4_num = 20;
                    columnMap.buyPrice4Index = 21;
                    columnMap.column_for_buy5_num = 22;
                    columnMap.sellPrice2Index = 23;
                    columnMap.sort1SellNumber = 24;
                    columnMap.sellVolume2Index = 25;
                    columnMap.column_for_sell2_num = 26;
                    columnMap.sellPrice3Index = 27;
                    columnMap.column_for_sell3_num = 28;
                    columnMap.sellVolume3Index = 29;
                    columnMap.column_for_sell4_num = 30;
                    columnMap.sellPrice4Index = 31;
                    columnMap.column_for_sell5_num = 32;
                    columnMap.column_for_preipo_info = 33;
                    columnMap.forceUpdate = true;
                }
                row.mColumnMap = columnMap;
                marketType = MarketType.hk;
            } else if (code.startsWith("hq_str_rt_hk") && (code.endsWith("_preipo_broker1") || code.endsWith("_preipo_broker2"))) {
                symbol = code.substring(12, code.length() - 15);
                CalcTransParser hkParser = this.hkQuotes;
                PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{code, values}, hkParser, CalcTransParser.changeQuickRedirect, false, "5e9b044e4e0d8cd93942adce53015da7", new Class[]{String.class, String[].class}, ColumnMap.class);
                ColumnMap columnMap;
                if (mapResult.isSupported) {
                    columnMap = (ColumnMap) mapResult.result;
                } else {
                    columnMap = new ColumnMap();
                    // Broker and transaction maps set their column to values.length - 1, the last
                    // column of this very row. That is how applyQuoteMap later recognises the row
                    // kind: a row of 8 values gets index 7, and 8 > 7 passes.
                    if (code.endsWith("_preipo_broker1")) {
                        columnMap.column_for_broker_buy = values.length - 1;
                    } else if (code.endsWith("_preipo_broker2")) {
                        columnMap.column_for_broker_sell = values.length - 1;
                    }
                    columnMap.forceUpdate = true;
                }
                row.mColumnMap = columnMap;
                marketType = MarketType.hk;
            } else if (code.startsWith("hq_str_rt_hk") && code.endsWith("_preipo_tr")) {
                symbol = code.substring(12, code.length() - 10);
                CalcTransParser hkParser = this.hkQuotes;
                PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{values}, hkParser, CalcTransParser.changeQuickRedirect, false, "02cb23daa466a9fb84c3f969c2d8a79a", new Class[]{String[].class}, ColumnMap.class);
                ColumnMap columnMap;
                if (mapResult.isSupported) {
                    columnMap = (ColumnMap) mapResult.result;
                } else {
                    columnMap = new ColumnMap();
                    columnMap.column_for_trans = values.length - 1;
                    columnMap.forceUpdate = true;
                }
                row.mColumnMap = columnMap;
                marketType = MarketType.hk;
            } else if (code.startsWith("hq_str_rt_hk")) {
                // Everything after the 12-character hq_str_rt_hk prefix is the symbol.
                symbol = code.substring(12);
                CalcTransParser hkParser = this.hkQuotes;
                PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{symbol}, hkParser, CalcTransParser.changeQuickRedirect, false, "730f80d76063d0a07b37917cf06021fb", new Class[]{String.class}, ColumnMap.class);
                ColumnMap columnMap;
                if (mapResult.isSupported) {
                    columnMap = (ColumnMap) mapResult.result;
                } else {
                    // Same layout as the plain hq_str_hk map below, but with forceUpdate set, so
                    // the timestamp check in applyQuoteMap never drops realtime rows as older.
                    columnMap = new ColumnMap();
                    columnMap.enNameIndex = 0;
                    columnMap.cnNameIndex = 1;
                    columnMap.openIndex = 2;
                    columnMap.lastCloseIndex = 3;
                    columnMap.priceIndex = 6;
                    columnMap.maxIndex = 4;
                    columnMap.minIndex = 5;
                    columnMap.buyIndex = 9;
                    columnMap.sellIndex = 10;
                    columnMap.sort1BuyNumber = 9;
                    columnMap.sort1SellNumber = 10;
                    columnMap.volumeIndex = 12;
                    columnMap.amountIndex = 11;
                    columnMap.dataDayIndex = 17;
                    columnMap.dataTimeIndex = 18;
                    columnMap.week52MinIndex = 16;
                    columnMap.week52MaxIndex = 15;
                    columnMap.chgIndex = 8;
                    columnMap.chgMultiplier = 0.01;
                    // lotUnit is 1.0 for a level-2 symbol and 1000.0 otherwise.
                    columnMap.lotUnit = CalcTransParser.isLevel2Symbol(symbol) ? 1.0 : 1000.0;
                    columnMap.forceUpdate = true;
                }
                row.mColumnMap = columnMap;
                marketType = MarketType.hk;
            } else if (code.startsWith("hq_str_hk")) {
                symbol = code.substring(9);
                CalcTransParser hkParser = this.hkQuotes;
                PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{symbol}, hkParser, CalcTransParser.changeQuickRedirect, false, "f28f6cd584f7fb36479a4a09a13941f0", new Class[]{String.class}, ColumnMap.class);
                ColumnMap columnMap;
                if (mapResult.isSupported) {
                    columnMap = (ColumnMap) mapResult.result;
                } else {
                    columnMap = new ColumnMap();
                    columnMap.enNameIndex = 0;
                    columnMap.cnNameIndex = 1;
                    columnMap.openIndex = 2;
                    columnMap.lastCloseIndex = 3;
                    columnMap.priceIndex = 6;
                    columnMap.maxIndex = 4;
                    columnMap.minIndex = 5;
                    columnMap.buyIndex = 9;
                    columnMap.sellIndex = 10;
                    columnMap.sort1BuyNumber = 9;
                    columnMap.sort1SellNumber = 10;
                    columnMap.volumeIndex = 12;
                    columnMap.amountIndex = 11;
                    columnMap.dataDayIndex = 17;
                    columnMap.dataTimeIndex = 18;
                    columnMap.week52MinIndex = 16;
                    columnMap.week52MaxIndex = 15;
                    columnMap.chgIndex = 8;
                    columnMap.chgMultiplier = 0.01;
                    columnMap.lotUnit = CalcTransParser.isLevel2Symbol(symbol) ? 1.0 : 1000.0;
                }
                row.mColumnMap = columnMap;
                marketType = MarketType.hk;
            } else if (code.startsWith("hq_str_2_hk_t_") && (code.endsWith("_0") || code.endsWith("_1") || code.endsWith("_2"))) {
                if (values == null || values.length <= 0) {
                    marketType = null;
                } else {
                    symbol = code.substring(14, code.length() - 2);
                    CalcTransParser hkParser = this.hkQuotes;
                    PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{values}, hkParser, CalcTransParser.changeQuickRedirect, false, "1b2a9ab5c1633ddad33b09249ba37d4b", new Class[]{String[].class}, ColumnMap.class);
                    ColumnMap columnMap;
                    if (mapResult.isSupported) {
                        columnMap = (ColumnMap) mapResult.result;
                    } else {
                        columnMap = new ColumnMap();
                        columnMap.column_for_trans = values.length - 1;
                    }
                    row.mColumnMap = columnMap;
                    marketType = MarketType.hk;
                }
            } else if (code.startsWith("hq_str_2_hk_broker_") && (code.endsWith("_1") || code.endsWith("_2"))) {
                symbol = code.substring(19, code.length() - 2);
                CalcTransParser hkParser = this.hkQuotes;
                PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{code, values}, hkParser, CalcTransParser.changeQuickRedirect, false, "b7631f4e19d26a8bf4eaf6e44bfa29e4", new Class[]{String.class, String[].class}, ColumnMap.class);
                ColumnMap columnMap;
                if (mapResult.isSupported) {
                    columnMap = (ColumnMap) mapResult.result;
                } else {
                    columnMap = new ColumnMap();
                    if (code.endsWith("_1")) {
                        columnMap.column_for_broker_buy = values.length - 1;
                    } else if (code.endsWith("_2")) {
                        columnMap.column_for_broker_sell = values.length - 1;
                    }
                }
                row.mColumnMap = columnMap;
                marketType = MarketType.hk;
            } else if (code.startsWith("hq_str_2_hk_")) {
                symbol = code.substring(12);
                CalcTransParser hkParser = this.hkQuotes;
                PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{symbol}, hkParser, CalcTransParser.changeQuickRedirect, false, "88edca83c94d841a1ef067ff7950e08e", new Class[]{String.class}, ColumnMap.class);
                ColumnMap columnMap;
                if (mapResult.isSupported) {
                    columnMap = (ColumnMap) mapResult.result;
                } else {
                    columnMap = new ColumnMap();
                    columnMap.enNameIndex = 0;
                    columnMap.cnNameIndex = 1;
                    columnMap.openIndex = 2;
                    columnMap.lastCloseIndex = 3;
                    columnMap.priceIndex = 6;
                    columnMap.maxIndex = 4;
                    columnMap.minIndex = 5;
                    columnMap.buyIndex = 9;
                    columnMap.sellIndex = 10;
                    columnMap.volumeIndex = 12;
                    columnMap.amountIndex = 11;
                    columnMap.dataDayIndex = 17;
                    columnMap.dataTimeIndex = 18;
                    columnMap.week52MinIndex = 16;
                    columnMap.week52MaxIndex = 15;
                    columnMap.chgIndex = 8;
                    columnMap.column_for_trig_unchange = 19;
                    columnMap.chgMultiplier = 0.01;
                    columnMap.buyPrice2Index = 20;
                    columnMap.buyVolume2Index = 21;
                    columnMap.buyPrice3Index = 22;
                    columnMap.buyVolume3Index = 23;
                    columnMap.buyPrice4Index = 24;
                    columnMap.buyVolume4Index = 25;
                    columnMap.buyPrice5Index = 26;
                    columnMap.buyVolume5Index = 27;
                    columnMap.sellPrice1Index = 28;
                    columnMap.sellVolume1Index = 29;
                    columnMap.sellPrice2Index = 30;
                    columnMap.sellVolume2Index = 31;
                    columnMap.sellPrice3Index = 32;
                    columnMap.sellVolume3Index = 33;
                    columnMap.sellPrice4Index = 34;
                    columnMap.sellVolume4Index = 35;
                    columnMap.sellPrice5Index = 36;
                    columnMap.sellVolume5Index = 37;
                    columnMap.column_for_cahnge_ym = 38;
                    columnMap.column_for_total_price = 39;
                    columnMap.lotUnit = CalcTransParser.isLevel2Symbol(symbol) ? 1.0 : 1000.0;
                    columnMap.forceUpdate = true;
                }
                row.mColumnMap = columnMap;
                marketType = MarketType.hk;
            } else if (code.startsWith("hq_str_usr_") && code.endsWith("_tr")) {
                symbol = code.substring(11, code.length() - 3);
                row.mColumnMap = this.usQuotes.createShortColumns();
                marketType = MarketType.us;
            } else if (code.startsWith("hq_str_usr_")) {
                symbol = code.substring(11, code.length());
                row.mColumnMap = this.usQuotes.createDetailColumns();
                marketType = MarketType.us;
            } else if (code.startsWith("hq_str_s_")) {
                symbol = code.substring(7, code.length());
                ColumnMap columnMap = new ColumnMap();
                columnMap.priceIndex = 1;
                columnMap.chgMultiplier = 0.01;
                columnMap.chgIndex = 3;
                columnMap.diffIndex = 2;
                columnMap.volumeIndex = 4;
                columnMap.amountIndex = 5;
                row.mColumnMap = columnMap;
            } else if (code.startsWith("hq_str_fu_rate_")) {
                SFStockObject fundStock = findFundStock(code.substring(15, code.length()));
                if (fundStock == null) {
                    marketType = null;
                } else {
                    symbol = StockCodeUtils.stripMarketPrefix(fundStock.getSymbol());
                    marketType = fundStock.getStockType();
                    row.mColumnMap = this.fundQuotes.buildFundPriceIndexes();
                }
            } else if (code.startsWith("hq_str_fu_")) {
                SFStockObject fundStock = findFundStock(code.substring(10, code.length()));
                if (fundStock == null) {
                    marketType = null;
                } else {
                    symbol = StockCodeUtils.stripMarketPrefix(fundStock.getSymbol());
                    marketType = fundStock.getStockType();
                    // fu_ rows for funds whose fundTypeAppPrefix is H. are discarded by clearing
                    // both symbol and type.
                    if (!ObjectPathUtils.isEmptyString(fundStock.fundTypeAppPrefix) && fundStock.fundTypeAppPrefix.equals("H.")) {
                        symbol = null;
                        marketType = null;
                    } else {
                        row.mColumnMap = this.fundQuotes.buildFundIndexes();
                    }
                }
            } else if (code.startsWith("hq_str_f_")) {
                SFStockObject fundStock = findFundStock(code.substring(9, code.length()));
                if (fundStock == null) {
                    marketType = null;
                } else {
                    symbol = StockCodeUtils.stripMarketPrefix(fundStock.getSymbol());
                    marketType = fundStock.getStockType();
                    row.mColumnMap = this.fundQuotes.buildPublishIndexes(fundStock);
                }
            } else if (code.startsWith("hq_str_DINIW") || code.startsWith("hq_str_EURI") || code.startsWith("hq_str_XAUUSD") || code.startsWith("hq_str_XAGUSD") || code.startsWith("hq_str_btc_")) {
                marketType = MarketType.wh;
                symbol = code.substring(7, code.length());
                row.mColumnMap = this.globalQuotes.buildSymbolIndexes(code);
            } else if (code.startsWith("hq_str_fx_s")) {
                marketType = MarketType.wh;
                symbol = code.substring(7, code.length());
                row.mColumnMap = this.globalQuotes.buildMinimalIndexes();
            } else if (code.startsWith("hq_str_nf_") || code.startsWith("hq_str_hf_")) {
                symbol = code.substring(7, code.length());
                if (this.stockTypeByCode.containsKey(symbol)) {
                    marketType = this.stockTypeByCode.get(symbol);
                } else if (code.startsWith("hq_str_nf_")) {
                    marketType = MarketType.gn;
                } else {
                    marketType = MarketType.global;
                }
                if (marketType == MarketType.gn) {
                    row.mColumnMap = this.globalQuotes.buildTradeIndexes();
                } else if (marketType == MarketType.cff) {
                    row.mColumnMap = this.globalQuotes.buildStockIndexes();
                } else if (marketType == MarketType.global) {
                    row.mColumnMap = this.globalQuotes.buildMarketIndexes(marketType);
                }
            } else if (code.startsWith("hq_str_gds_")) {
                symbol = code.substring(11, code.length());
                marketType = MarketType.spot;
                row.mColumnMap = this.globalQuotes.buildSimpleIndexes();
            } else if (code.startsWith("hq_str_znb_")) {
                symbol = code.substring(7, code.length());
                marketType = MarketType.gi;
                row.mColumnMap = this.giQuotes.buildFuturesIndexes();
            } else if (code.startsWith("hq_str_CON_OP_") || code.startsWith("hq_str_P_OP_")) {
                if (code.startsWith("hq_str_P_OP_")) {
                    symbol = code.substring(12, code.length());
                    marketType = MarketType.spop;
                } else {
                    symbol = code.substring(14, code.length());
                    marketType = MarketType.gpop;
                }
                row.mColumnMap = this.optionQuotes.createColumnsFor(marketType);
            } else if (code.startsWith("hq_str_CON_SO_")) {
                symbol = code.substring(14, code.length());
                marketType = MarketType.gpop;
                row.mColumnMap = this.optionQuotes.createDefaultColumns();
            } else if (code.startsWith("hq_str_globalbd_")) {
                symbol = code.substring(16, code.length());
                marketType = MarketType.globalbd;
                row.mColumnMap = this.globalBdQuotes.buildForexIndexes();
            } else if (code.startsWith("hq_str_2cn_") && code.endsWith("_tr")) {
                if (values.length <= 0) {
                    marketType = null;
                } else {
                    symbol = code.substring(11, code.length() - 3);
                    if (this.stockTypeByCode.containsKey(symbol)) {
                        marketType = this.stockTypeByCode.get(symbol);
                    }
                    row.mColumnMap = this.cnQuotes.buildLastIndexFields(values);
                }
            } else if (code.startsWith("hq_str_2cn_") && code.endsWith("_orders")) {
                symbol = code.substring(11, code.length() - 7);
                if (this.stockTypeByCode.containsKey(symbol)) {
                    marketType = this.stockTypeByCode.get(symbol);
                }
                row.mColumnMap = this.cnQuotes.buildDefaultFields();
            } else if (code.startsWith("hq_str_2cn_")) {
                symbol = code.substring(11, code.length());
                if (this.stockTypeByCode.containsKey(symbol)) {
                    marketType = this.stockTypeByCode.get(symbol);
                }
                row.mColumnMap = this.cnQuotes.buildQuoteFields(symbol);
            } else if (code.startsWith("hq_str_sb")) {
                symbol = code.substring(7, code.length());
                marketType = this.stockTypeByCode.containsKey(symbol) ? this.stockTypeByCode.get(symbol) : MarketType.sb;
                row.mColumnMap = this.cnQuotes.buildBaseFields();
            } else if (code.startsWith("hq_str_zdp_updown")) {
                symbol = "zdp_updown";
                if (this.stockTypeByCode.containsKey("zdp_updown")) {
                    marketType = this.stockTypeByCode.get("zdp_updown");
                }
                row.mColumnMap = this.cnQuotes.buildMoneyFlowTimeFields();
            } else if (code.startsWith("hq_str_") && code.endsWith("_zdp")) {
                symbol = code.substring(7, code.length() - 4);
                if (this.stockTypeByCode.containsKey(symbol)) {
                    marketType = this.stockTypeByCode.get(symbol);
                }
                row.mColumnMap = this.cnQuotes.buildIndexStockCountFields();
            } else if (code.startsWith("hq_str_lv1_zjlxn_hy") || code.startsWith("hq_str_lv1_zjlxn_gn") || code.startsWith("hq_str_lv1_zjlxn_dy") || code.startsWith("hq_str_lv1_zjlxn_hs_a") || code.startsWith("hq_str_lv1_zjlxn_sh_a") || code.startsWith("hq_str_lv1_zjlxn_sz_a") || code.startsWith("hq_str_lv1_zjlxn_cyb") || code.startsWith("hq_str_lv1_zjlxn_kcb") || code.startsWith("hq_str_zjlxn_hy") || code.startsWith("hq_str_zjlxn_gn") || code.startsWith("hq_str_zjlxn_dy") || code.startsWith("hq_str_zjlxn_hs_a") || code.startsWith("hq_str_zjlxn_sh_a") || code.startsWith("hq_str_zjlxn_sz_a") || code.startsWith("hq_str_zjlxn_cyb") || code.startsWith("hq_str_zjlxn_kcb")) {
                int start;
                if (code.startsWith("hq_str_lv1_zjlxn_")) {
                    start = 17;
                } else {
                    start = 13;
                }
                symbol = code.substring(start, code.length());
                if (this.stockTypeByCode.containsKey(symbol)) {
                    marketType = this.stockTypeByCode.get(symbol);
                }
                row.mColumnMap = this.cnQuotes.buildMoneyFlowFields(symbol);
            } else if (code.startsWith("hq_str_zjlxn_") || code.startsWith("hq_str_lv1_zjlxn_")) {
                int start;
                if (code.startsWith("hq_str_lv1_zjlxn_")) {
                    start = 17;
                } else {
                    start = 13;
                }
                symbol = code.substring(start, code.length());
                if (this.stockTypeByCode.containsKey(symbol)) {
                    marketType = this.stockTypeByCode.get(symbol);
                }
                row.mColumnMap = this.cnQuotes.buildMoneyFlowIndexFields();
            } else if (code.startsWith("hq_str_lse")) {
                symbol = code.substring(11, code.length());
                marketType = MarketType.uk;
                row.mColumnMap = this.lseQuotes.createQuoteColumns();
            } else if (code.startsWith("hq_str_msci")) {
                symbol = code.substring(12, code.length());
                marketType = MarketType.msci;
                row.mColumnMap = this.msciQuotes.createColumns();
            } else if (code.startsWith("hq_str_market_status")) {
                // The market_status prefix and the underscore after it, 21 characters in all, are
                // removed; the map then depends on the resulting symbol.
                symbol = code.substring(21, code.length());
                marketType = MarketType.market_status;
                row.mColumnMap = this.marketStatusQuotes.createColumnsForMarket(symbol);
            } else if (code.startsWith("hq_str_ysd_")) {
                symbol = code.substring(11, code.length());
                if (this.stockTypeByCode.containsKey(symbol)) {
                    marketType = this.stockTypeByCode.get(symbol);
                }
                row.mColumnMap = this.cnQuotes.buildExtendedFields();
            } else if (code.startsWith("hq_str_")) {
                symbol = code.substring(7, code.length());
                if (this.stockTypeByCode.containsKey(symbol)) {
                    marketType = this.stockTypeByCode.get(symbol);
                }
                row.mColumnMap = this.cnQuotes.buildFieldsForMarket(marketType, symbol);
            } else {
                marketType = null;
            }
            // A row survives only with a symbol, a market type, and either a ColumnMap or the info
            // flag. A branch that found nothing usable leaves one of these unset.
            if (row.mColumnMap == null && !row.valid || !ObjectPathUtils.isNotEmptyString(symbol) || marketType == null) {
                continue;
            }
            // The same ParsedRow object is filed under each candidate key. For funds, the symbol
            // without its market prefix is also filed with sh, sz and of in front, so the row
            // reaches the cached fund whichever of those keys it is stored under.
            ArrayList<String> codes = new ArrayList<>();
            codes.add(symbol);
            if (marketType == MarketType.fund) {
                // Funds may be keyed under any exchange prefix
                String symbol3 = StockCodeUtils.stripMarketPrefix(symbol);
                codes.add("sh" + symbol3);
                codes.add("sz" + symbol3);
                codes.add("of" + symbol3);
            }
            // Rows for one stock build up in arrival order; applyQuoteMap depends on that order
            // when it clears and then accumulates trade text.
            for (String code2 : codes) {
                String stockCode = SFStockObject.stockObjectKey(marketType, code2);
                List<ParsedRow> rowList2;
                if (map.containsKey(stockCode)) {
                    rowList2 = map.get(stockCode);
                } else {
                    rowList2 = new ArrayList<>();
                    map.put(stockCode, rowList2);
                }
                rowList2.add(row);
            }
        }
        applyQuoteMap(map, z);
    }

    /**
     * Applies grouped rows to cached stocks, and z chooses the lookup and the follow-up. With z
     * true, a stock is read straight from StockObjectCache's stocksByKey map and is neither
     * notified nor saved. With z false, it comes from getByKey, gets stockDataChanged(true,
     * false), and is saved in one database transaction after every key is processed.
     */
    public final void applyQuoteMap(HashMap<String, List<ParsedRow>> map, boolean z) {
        if (PatchProxy.proxy(new Object[]{map, Byte.valueOf(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "aaef16533bf29a5e4da14a58a4462d8a", new Class[]{Map.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty map ends here, before the database step.
        if (!ObjectPathUtils.isMapNotEmpty(map)) {
            return;
        }
        ArrayList<SFStockObject> changedStocks = new ArrayList<>();
        for (String key : map.keySet()) {
            SFStockObject stock;
            if (z) {
                StockObjectCache cache = StockObjectCache.instance;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, cache, StockObjectCache.changeQuickRedirect, false, "f37bc3c738b163472d9a88e7ad58629f", new Class[]{String.class}, SFStockObject.class);
                if (result.isSupported) {
                    stock = (SFStockObject) result.result;
                } else if (ObjectPathUtils.isEmptyString(key)) {
                    stock = null;
                } else {
                    PatchProxyResult mapResult = PatchProxy.proxy(new Object[0], cache, StockObjectCache.changeQuickRedirect, false, "153ff35b30be4a1d6e409417fc83f200", new Class[0], HashMap.class);
                    HashMap stockMap;
                    if (mapResult.isSupported) {
                        stockMap = (HashMap) mapResult.result;
                    } else {
                        // stocksByKey is created on first use, so an unknown key yields null
                        // rather than failing.
                        if (cache.stocksByKey == null) {
                            cache.stocksByKey = new HashMap<>();
                        }
                        stockMap = cache.stocksByKey;
                    }
                    stock = (SFStockObject) stockMap.get(key);
                }
            } else {
                stock = StockObjectCache.instance.getByKey(key);
            }
            // Keys with no cached stock, or with no rows, are skipped silently.
            if (stock == null) {
                continue;
            }
            List<ParsedRow> rows = map.get(key);
            if (ObjectPathUtils.isListEmpty(rows)) {
                continue;
            }
            // All row handling for one stock, plus the final loading flags, runs while holding the
            // stock's monitor.
            synchronized (stock) {
                // Used only by the HK timestamp check below.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                MarketType stockType = stock.getStockType();
                stock.getSymbol();
                // Makes the first trade row of this update clear calcTrans once; later trade rows
                // then add to the cleared value instead of wiping it again.
                boolean transCleared = false;
                for (ParsedRow row : rows) {
                    String[] values = row.values;
                    ColumnMap columnMap = row.mColumnMap;
                    // Rows without values are skipped.
                    if (values == null) {
                        continue;
                    }
                    // Each row has its own try block, so a malformed row is dropped without
                    // stopping the others; it is printed only while Formats.isFlagSet().
                    try {
                        // Info rows carry no map. They are applied through fillStockFields and
                        // kept in quotes_IData, so the valuation figures can be recomputed after
                        // later quote rows change the price.
                        if (columnMap == null) {
                            if (row.valid) {
                                fillStockFields(values, stock, z);
                                stock.quotes_IData = values;
                            }
                            continue;
                        }
                        if (stockType == MarketType.hk) {
                            // Pre-IPO stocks that were requested as pre-IPO test the broker-buy,
                            // broker-sell and transaction columns in that order. The first test
                            // the row's length passes decides what the row is, as traced in
                            // parseQuoteLines.
                            if (stock.isHKPreIPO() && stock.isHKPreIPORequest) {
                                if (values.length > columnMap.column_for_broker_buy) {
                                    stock.hkBrokerBuy = values;
                                    continue;
                                }
                                if (values.length > columnMap.column_for_broker_sell) {
                                    stock.hkBrokerSell = values;
                                    continue;
                                }
                                if (values.length > columnMap.column_for_trans) {
                                    this.hkQuotes.setCalcTrans(values, stock);
                                    continue;
                                }
                                // A pre-IPO quote row that reaches the fifth buy or sell count
                                // column clears the stored count data before the row is parsed
                                // below.
                                if (values.length > columnMap.column_for_buy5_num) {
                                    stock.clearBuyNumData();
                                }
                                if (values.length > columnMap.column_for_sell5_num) {
                                    stock.clearSellNumData();
                                }
                            } else {
                                ConnectionManager connection = ConnectionManager.instance;
                                // Without HK level-2 access, the per-level order counts are
                                // cleared. With it, tick rows, then broker buy and broker sell
                                // rows are recognised by length as above; tick rows add to
                                // calcTrans after the once-per-update clear.
                                if (!connection.hasHkLevel2()) {
                                    stock.clearBuyNumData();
                                    stock.clearSellNumData();
                                } else if (connection.hasHkLevel2()) {
                                    if (values.length > columnMap.column_for_trans) {
                                        if (!transCleared) {
                                            stock.calcTrans = null;
                                            transCleared = true;
                                        }
                                        this.hkQuotes.appendCalcTrans(values, stock);
                                        continue;
                                    }
                                    if (values.length > columnMap.column_for_broker_buy) {
                                        stock.hkBrokerBuy = values;
                                        continue;
                                    }
                                    if (values.length > columnMap.column_for_broker_sell) {
                                        stock.hkBrokerSell = values;
                                        continue;
                                    }
                                }
                            }
                            // Only rows long enough to hold both the day column and the time
                            // column take part in the timestamp check.
                            int dateColumn = columnMap.dataDayIndex;
                            if (values.length > dateColumn) {
                                int timeColumn = columnMap.dataTimeIndex;
                                if (values.length > timeColumn) {
                                    String dateStr = values[dateColumn];
                                    String timeStr = values[timeColumn];
                                    // Date and time are merged into one yyyy-MM-dd HH:mm:ss
                                    // string. Slashes become dashes, and a five-character HH:mm
                                    // time gains :00, so 10:30 parses as 10:30:00.
                                    if (dateStr.contains("/")) {
                                        dateStr = dateStr.replace("/", "-");
                                    }
                                    if (timeStr.length() == 5) {
                                        timeStr = timeStr + ":00";
                                    }
                                    Date date;
                                    try {
                                        date = format.parse(dateStr + " " + timeStr);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        date = null;
                                    }
                                    // Older data is dropped unless forced or level-2 is active
                                    if (date != null && date.getTime() < stock.time && !columnMap.forceUpdate
                                            && !ConnectionManager.instance.hasHkLevel2()) {
                                        continue;
                                    }
                                    // stock.time moves to the row's timestamp. An unparseable
                                    // stamp leaves stock.time unchanged, and the row still
                                    // applies.
                                    if (date != null) {
                                        stock.time = date.getTime();
                                    }
                                }
                            }
                            // An HK row with fewer than two values resets the status to None
                            // unless the stock has exited.
                            if (values.length < 2 && stock.status != StockCodeUtils.TradeStopState.Exit) {
                                stock.status = StockCodeUtils.TradeStopState.None;
                            }
                        }
                        // A row longer than its map's lastIndex is treated as trade text. The
                        // first such row clears calcTrans, then each row's joined values are put
                        // in front of the text gathered so far.
                        if (values.length > columnMap.lastIndex) {
                            if (!transCleared) {
                                stock.calcTrans = null;
                                transCleared = true;
                            }
                            stock.calcTrans = ObjectPathUtils.isEmptyString(stock.calcTrans) ? "" : stock.calcTrans + ",";
                            stock.calcTrans = StockCodeUtils.joinArray(values) + stock.calcTrans;
                            continue;
                        }
                        // US trade rows longer than column_for_us_trans replace usCalcTrans with
                        // the joined row.
                        int usTransColumn = columnMap.column_for_us_trans;
                        if (values.length > usTransColumn) {
                            stock.usCalcTrans = StockCodeUtils.joinArray(values);
                            continue;
                        }
                        if (usTransColumn == 1) {
                            continue;
                        }
                        // Rows whose map has moneyFlowTimeIndex 1, or sets mostInIndex or
                        // riseNumIndex, go to the cnQuotes helpers and skip the general field
                        // parsing.
                        if (columnMap.moneyFlowTimeIndex == 1) {
                            this.cnQuotes.parseIndexSums(values, stock);
                            continue;
                        }
                        if (columnMap.mostInIndex != Integer.MAX_VALUE) {
                            this.cnQuotes.parseMoneyFlow(values, columnMap, stock);
                            continue;
                        }
                        if (columnMap.riseNumIndex != Integer.MAX_VALUE) {
                            this.cnQuotes.applyIndexCounts(values, columnMap, stock);
                            continue;
                        }
                        // General path: ColumnApplier fills the mapped fields and normalises the
                        // status. Then the stored info row, if any, is applied again, because
                        // fillStockFields derives market value, turnover, PE and PB from the price
                        // just updated.
                        ColumnApplier.parseFields(values, columnMap, stock);
                        ColumnApplier.normalizeStatus(values, columnMap, stock);
                        String[] quotes_IData = stock.quotes_IData;
                        if (quotes_IData != null && quotes_IData.length > 0) {
                            fillStockFields(quotes_IData, stock, z);
                        }
                    } catch (Exception e) {
                        if (Formats.isFlagSet()) {
                            e.printStackTrace();
                        }
                    }
                }
                // After all rows, the average price is recomputed and the stock is marked loaded
                // and not loading. refreshTime and localUpdateDataTime both take the current
                // wall-clock time, replacing the placeholder 1 set by requestQuotes.
                stock.calcAvgPrice();
                stock.isLoaded = true;
                stock.isLoading = false;
                stock.refreshTime = stock.localUpdateDataTime = System.currentTimeMillis();
                // Level-1 trade calculation starts for a cn, cb or rp stock that is viewed in
                // detail and is neither a plate nor an index, but only when the connection is down
                // or the symbol starts with bj.
                if (stock.isViewDetails && !stock.isPlate() && !stock.isIndex()
                        && (stock.getStockType() == MarketType.cn || stock.getStockType() == MarketType.cb || stock.getStockType() == MarketType.rp)
                        && (!ConnectionManager.instance.isConnected() || stock.getSymbol().toLowerCase().startsWith("bj"))) {
                    stock.beginLevel1CalcTrans();
                }
                // Only the z false path notifies the stock and queues it for saving.
                if (!z) {
                    stock.stockDataChanged(true, false);
                    changedStocks.add(stock);
                }
            }
        }
        // Changed stocks are written in one transaction. setTransactionSuccessful is reached only
        // when every saveObject call succeeds; otherwise endTransaction rolls all of them back.
        // Failures are logged only while Formats.isFlagSet().
        SQLiteDatabase db = this.database;
        if (!PatchProxy.proxy(new Object[]{changedStocks, db}, null, QuoteDbHelper.changeQuickRedirect, true, "7ffb1f98c38c86c9b50cabc03fa9d2f0", new Class[]{List.class, SQLiteDatabase.class}, Void.TYPE).isSupported
                && !ObjectPathUtils.isListEmpty(changedStocks) && db != null) {
            try {
                db.beginTransaction();
                try {
                    for (SFStockObject changed : changedStocks) {
                        QuoteDbHelper.saveObject(changed, db);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } catch (Exception e) {
                if (Formats.isFlagSet()) {
                    LogHelper.error("SFStockQuotesDBHelper", "", e);
                }
            }
        }
    }

    /**
     * Finds a cached fund by trying the code bare, then with sh, sz and of prefixes; the first hit
     * wins and null means nothing matched. For code 123456 it tries the fund keys for 123456,
     * sh123456, sz123456 and of123456 in that order.
     */
    public final SFStockObject findFundStock(String s) {
        MarketType fund = MarketType.fund;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fund, s}, this, changeQuickRedirect, false, "c7404f705eafde85f23d0d9bf20adad8", new Class[]{MarketType.class, String.class}, SFStockObject.class);
        if (result.isSupported) {
            return (SFStockObject) result.result;
        }
        String[] prefixes = {"", "sh", "sz", "of"};
        SFStockObject stock = null;
        for (int i = 0; i < 4; i++) {
            String symbol = prefixes[i] + s;
            stock = StockObjectCache.instance.getByKey(SFStockObject.stockObjectKey(fund, symbol));
            if (stock != null) {
                break;
            }
        }
        return stock;
    }

    /**
     * Applies an info (_i) row to a stock, choosing the reader by the stock's own market type. For
     * cn, rp and cb it parses the columns here and derives market value, turnover, PE, PB and PS
     * from the stock's current price. HK gets the same treatment with its own column order, and
     * other types delegate to their parser. stats goes to the HK and fund readers; on HK a true
     * value stops a related object from being registered.
     */
    public final void fillStockFields(String[] fields, SFStockObject stockObj, boolean stats) {
        Object[] objArr2 = {fields, stockObj, Byte.valueOf(stats ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<?>[] clsArr = new Class[3];
        clsArr[0] = String[].class;
        clsArr[1] = SFStockObject.class;
        clsArr[2] = Boolean.TYPE;
        if (PatchProxy.proxy(objArr2, this, changeQuickRedirect2, false, "5773a9a6b851f8397f3247d99175b6a3", clsArr, Void.TYPE).isSupported) {
            return;
        }
        MarketType marketType = stockObj.getStockType();
        if (marketType == MarketType.cn || marketType == MarketType.rp || marketType == MarketType.cb) {
            StockFieldMapper stockFieldMapper = this.cnQuotes;
            // Sector stocks take only type and pe, from columns 0 and 1, and return.
            if (StockCodeUtils.isSectorCode(stockObj.getSymbol())) {
                if (!PatchProxy.proxy(new Object[]{fields, stockObj}, stockFieldMapper, StockFieldMapper.changeQuickRedirect, false, "a773341d69ec83c90b799408251c815d", new Class[]{String[].class, SFStockObject.class}, Void.TYPE).isSupported) {
                    if (fields.length > 0) {
                        stockObj.type = fields[0];
                    }
                    if (fields.length > 1) {
                        stockObj.pe = NumberParser.toDouble(fields[1]);
                    }
                }
                return;
            }
            if (PatchProxy.proxy(new Object[]{fields, stockObj}, stockFieldMapper, StockFieldMapper.changeQuickRedirect, false, "82f10ff2781221f620d818e821e20a64", new Class[]{String[].class, SFStockObject.class}, Void.TYPE).isSupported) {
                return;
            }
            if (fields.length > 0) {
                stockObj.type = fields[0];
            }
            // Column 15 holds a trade state, and an empty column leaves the status alone. 3 always
            // sets Exit. 0 and 2 set NotSell, and 1 sets None unless the stock is stopped, but
            // these three apply only when the status is already not None or forceUser_iWithStatus
            // accepts the value.
            if (fields.length > 15) {
                String stateStr = fields[15];
                if (stateStr.length() != 0) {
                    int tState = NumberParser.toInt(stateStr);
                    if (tState != 3) {
                        if (stockObj.status != StockCodeUtils.TradeStopState.None || stockObj.forceUser_iWithStatus(tState)) {
                            if (tState == 0) {
                                stockObj.status = StockCodeUtils.TradeStopState.NotSell;
                            } else if (tState == 1) {
                                if (!stockObj.isStop()) {
                                    stockObj.status = StockCodeUtils.TradeStopState.None;
                                }
                            } else if (tState == 2) {
                                stockObj.status = StockCodeUtils.TradeStopState.NotSell;
                            } else if (tState == 3) {
                                stockObj.status = StockCodeUtils.TradeStopState.Exit;
                            }
                        }
                    } else {
                        stockObj.status = StockCodeUtils.TradeStopState.Exit;
                    }
                }
            }
            if (fields.length > 14) {
                stockObj.publish_price = NumberParser.toDouble(fields[14]);
            }
            // The valuation price is the live price, or the last close when both price and volume
            // are zero, so an untraded stock is valued at its last close.
            double price = stockObj.price;
            if (price == 0.0d && stockObj.volume == 0.0d) {
                price = stockObj.last_close;
            }
            // Missing columns read as 0; the ratio checks below then yield 0 instead of dividing
            // by zero.
            double totalShares = fields.length > 7 ? NumberParser.toDouble(fields[7]) : 0.0d;
            double circulateShares = fields.length > 8 ? NumberParser.toDouble(fields[8]) : 0.0d;
            double netProfit = fields.length > 12 ? NumberParser.toDouble(fields[12]) : 0.0d;
            double annualProfit = fields.length > 13 ? NumberParser.toDouble(fields[13]) : 0.0d;
            double netAssetPerShare = fields.length > 5 ? NumberParser.toDouble(fields[5]) : 0.0d;
            double incomePerShare = fields.length > 4 ? NumberParser.toDouble(fields[4]) : 0.0d;
            double quarterProfit;
            String[] quarterParts;
            // Column 25 is pipe-separated, and its second part is the quarterly figure; fewer than
            // two parts gives 0.
            if (fields.length > 25 && (quarterParts = fields[25].split("\\|")).length > 1) {
                quarterProfit = NumberParser.toDouble(quarterParts[1]);
            } else {
                quarterProfit = 0.0d;
            }
            double week52Max = fields.length > 19 ? NumberParser.toDouble(fields[19]) : 0.0d;
            double week52Min = fields.length > 20 ? NumberParser.toDouble(fields[20]) : 0.0d;
            double day5Volume = fields.length > 6 ? NumberParser.toDouble(fields[6]) : 0.0d;
            double limitRate = fields.length > 21 ? NumberParser.toDouble(fields[21]) : 0.0d;
            String name = fields.length > 22 ? fields[22] : null;
            String currency = fields.length > 11 ? fields[11] : null;
            stockObj.currency = currency;
            double conversionDenominator = 1.0d;
            double exchangeRate;
            // Non-CNY stocks take a rate from column 26 divided by 100: the first part for US, the
            // second for HK, and 1 for any other currency. With column 26 = 650|90, an HK stock
            // gets 0.9. A non-positive result falls back to 1.
            if (ObjectPathUtils.isNotEmptyString(currency) && !currency.equals("CNY") && fields.length > 26) {
                String[] rateParts = fields[26].split("\\|");
                if (currency.equals("US") && rateParts.length > 0) {
                    exchangeRate = NumberParser.toDouble(rateParts[0]) / 100.0d;
                } else if (!currency.equals("HK") || rateParts.length <= 1) {
                    exchangeRate = 1.0d;
                } else {
                    exchangeRate = NumberParser.toDouble(rateParts[1]) / 100.0d;
                }
                if (exchangeRate <= 0.0d) {
                    exchangeRate = 1.0d;
                }
            } else {
                exchangeRate = 1.0d;
            }
            double conversionNumerator;
            String[] conversionParts;
            // Column 29 is kept as conversionRateStr, and when it holds a numerator and a
            // denominator it scales PB; an empty numerator counts as 1. With 10/1 the ratio is 10,
            // and a value with one part leaves both at 1.
            if (fields.length > 29 && (conversionParts = (stockObj.conversionRateStr = fields[29]).split("/")).length >= 2) {
                conversionNumerator = conversionParts[0].length() > 0 ? NumberParser.toDouble(conversionParts[0]) : 1.0d;
                if (conversionParts[1].length() > 0) {
                    conversionDenominator = NumberParser.toDouble(conversionParts[1]);
                }
            } else {
                conversionNumerator = 1.0d;
            }
            // Column 23 splits on | into the science type, same-share type, minimum price and two
            // share counts; the two counts are multiplied by 10000.
            if (fields.length > 23) {
                String[] scienceArr = fields[23].split("\\|");
                if (scienceArr.length > 0) {
                    stockObj.scienceType = scienceArr[0];
                }
                if (scienceArr.length > 1) {
                    stockObj.scienceSameShareType = scienceArr[1];
                }
                if (scienceArr.length > 2) {
                    stockObj.scienceMinimumPrice = NumberParser.toDouble(scienceArr[2]);
                }
                if (scienceArr.length > 3) {
                    stockObj.totalRegistStock = NumberParser.toDouble(scienceArr[3]) * 10000.0d;
                }
                if (scienceArr.length > 4) {
                    stockObj.publishStock = NumberParser.toDouble(scienceArr[4]) * 10000.0d;
                }
                // For types starting Z, G or R, volume is rescaled once per flagged update: by 100
                // for sz symbols viewed in detail while connected, by 10 otherwise. Clearing
                // volumeRequireUpdate stops the factor from being applied twice.
                if (stockObj.volumeRequireUpdate && (stockObj.type.startsWith("Z") || stockObj.type.startsWith("G") || stockObj.type.startsWith("R"))) {
                    stockObj.volume = ConnectionManager.instance.isConnected() && stockObj.isViewDetails && stockObj.getSymbol().startsWith("sz") ? stockObj.volume * 100.0d : stockObj.volume * 10.0d;
                    stockObj.volumeRequireUpdate = false;
                }
            }
            // The name from column 22 is used only when the stock has no title yet.
            if (ObjectPathUtils.isEmptyString(stockObj.title()) && ObjectPathUtils.isNotEmptyString(name)) {
                stockObj.cn_name = name;
            }
            // dataTime must split into three parts; 09:20:00 gives hour 9 and minute 20, so price
            // falls back to last_close.
            if (ObjectPathUtils.isNotEmptyString(stockObj.dataTime) && stockObj.last_close != 0.0d) {
                String[] timeParts = stockObj.dataTime.split(":");
                if (timeParts.length == 3) {
                    int hour = NumberParser.toInt(timeParts[0]);
                    int minute = NumberParser.toInt(timeParts[1]);
                    // Before the 9:25 auction, value the stock at the last close
                    if (hour < 9 || hour == 9 && minute < 25) {
                        price = stockObj.last_close;
                    }
                }
            }
            // Share counts from columns 7 and 8 are multiplied by 10000, and market values
            // multiply them by the valuation price. Column 7 = 50000 and price 10 give totalStock
            // 5e8 and totalPrice 5e9.
            double totalStock = stockObj.totalStock = totalShares * 10000.0d;
            double circulateStock = circulateShares * 10000.0d;
            stockObj.circulateStock = circulateStock;
            double totalPrice = stockObj.totalPrice = totalStock * price;
            stockObj.circulatePrice = circulateStock * price;
            stockObj.perIncome = incomePerShare;
            stockObj.perNetAsset = netAssetPerShare;
            stockObj.week52Max = week52Max;
            stockObj.week52Min = week52Min;
            stockObj.lastDay5PerMinuteVolume = day5Volume;
            stockObj.trendUpDownStopRate = limitRate;
            if (ObjectPathUtils.isNotEmptyString(stockObj.type) && stockObj.type.equals("I") || stockObj.price == 0.0d || price == 0.0d) {
                stockObj.turnover = -1.0d;
            } else if (circulateStock == 0.0d) {
                stockObj.turnover = 0.0d;
            } else {
                stockObj.turnover = stockObj.volume / (circulateShares * 100.0d);
            }
            double annualProfitTotal;
            // PE = price * column 7 * rate / (column 13 * 10000). Price 10, column 7 = 50000,
            // column 13 = 2.5 and rate 1 give 500000 / 25000 = 20. A zero price or zero profit
            // gives 0.
            if (price != 0.0d && (annualProfitTotal = annualProfit * 10000.0d) != 0.0d) {
                stockObj.pe = price * totalShares * exchangeRate / annualProfitTotal;
            } else {
                stockObj.pe = 0.0d;
            }
            // pe_s divides total market value times the rate by column 12 * 1e8: totalPrice 5e9
            // with column 12 = 2.5 gives 20. pe_a divides it by four times the quarterly figure
            // instead.
            if (netProfit != 0.0d && price != 0.0d && totalShares != 0.0d) {
                stockObj.pe_s = totalPrice * exchangeRate / (1E08 * netProfit);
            } else {
                stockObj.pe_s = 0.0d;
            }
            if (quarterProfit != 0.0d && price != 0.0d && totalShares != 0.0d) {
                stockObj.pe_a = totalPrice * exchangeRate / (quarterProfit * 4.0d);
            } else {
                stockObj.pe_a = 0.0d;
            }
            // With no PE and mrqStatus 1, PE falls back to the price (or the last close if
            // untraded) divided by mrqMgsy, provided mrqMgsy is positive.
            if (stockObj.pe == 0.0d && stockObj.mrqStatus == 1) {
                double tmpPrice_DM = stockObj.price;
                if (tmpPrice_DM == 0.0d && stockObj.volume == 0.0d) {
                    tmpPrice_DM = stockObj.last_close;
                }
                double mrq_MgsyDM = stockObj.mrqMgsy;
                if (mrq_MgsyDM > 0.0d) {
                    stockObj.pe = tmpPrice_DM / mrq_MgsyDM;
                }
            }
            // PB = price * rate / (conversion ratio * column 5), and a negative result becomes 0.
            // Price 10, column 5 = 4 and ratio 1 give 2.5; ratio 10 gives 0.25. A zero net asset
            // or zero price gives 0.
            if (netAssetPerShare == 0.0d || price == 0.0d || (stockObj.pb = price * exchangeRate / (conversionNumerator / conversionDenominator * netAssetPerShare)) < 0.0d) {
                stockObj.pb = 0.0d;
            }
            // Column 24 holds two |-separated prices stored as trendUpStopPrice and
            // trendDownStopPrice; both are set only when two parts exist.
            if (fields.length > 24) {
                String[] limitParts = fields[24].split("\\|");
                if (limitParts.length > 1) {
                    stockObj.trendUpStopPrice = NumberParser.toDouble(limitParts[0]);
                    stockObj.trendDownStopPrice = NumberParser.toDouble(limitParts[1]);
                }
            }
            if (fields.length > 27) {
                String statusStr = fields[27];
                // The -1 limit keeps empty trailing parts. A column of just | therefore yields two
                // empty parts, and profitStatus becomes an empty string instead of keeping its old
                // value.
                String[] statusStrArr = statusStr.split("\\|", -1);
                if (statusStrArr.length > 0) {
                    stockObj.profitStatus = statusStrArr[0];
                } else if (statusStr.equals("|")) {
                    stockObj.profitStatus = "";
                }
                if (statusStrArr.length > 1) {
                    stockObj.VIEState = statusStrArr[1];
                }
            }
            if (fields.length > 28) {
                stockObj.name_suffix = fields[28];
            }
            // type_2 and tradeTimes are overwritten only by non-empty values, so an empty column
            // keeps what an earlier row set.
            if (fields.length > 30) {
                String type2 = fields[30];
                if (ObjectPathUtils.isNotEmptyString(type2)) {
                    stockObj.type_2 = type2;
                }
            }
            if (fields.length > 31) {
                String tradeTimes = fields[31];
                if (tradeTimes.length() > 0) {
                    stockObj.tradeTimes = tradeTimes;
                }
            }
            if (fields.length > 32) {
                stockObj.dividendYield = NumberParser.toDouble(fields[32]);
            }
            if (fields.length > 34) {
                stockObj.industry = fields[34];
            }
            if (fields.length > 33) {
                String[] closeParts = fields[33].split("\\|");
                if (closeParts.length > 0) {
                    stockObj.lastYearClose = NumberParser.toDouble(closeParts[0]);
                    if (closeParts.length > 1) {
                        stockObj.lastMonthClose = NumberParser.toDouble(closeParts[1]);
                    }
                    if (closeParts.length > 2) {
                        stockObj.lastWeekClose = NumberParser.toDouble(closeParts[2]);
                    }
                }
            }
            if (fields.length > 35) {
                stockObj.ext_name = fields[35];
            }
            // Column 36 is the previous run of rising or falling days, extended by the current
            // diff. diff > 0 with 3 gives 4, and diff > 0 with -2 restarts at 1. diff < 0 with -2
            // gives -3, and a zero diff gives 0.
            if (fields.length > 36) {
                int iVal_R = NumberParser.toInt(fields[36]);
                double diffDM = stockObj.diff;
                int iDaysOfRise;
                if (diffDM > 0.0d) {
                    if (iVal_R > 0) {
                        iDaysOfRise = iVal_R + 1;
                    } else {
                        iDaysOfRise = 1;
                    }
                } else if (diffDM < 0.0d) {
                    if (iVal_R < 0) {
                        iDaysOfRise = iVal_R - 1;
                    } else {
                        iDaysOfRise = -1;
                    }
                } else {
                    iDaysOfRise = 0;
                }
                stockObj.riseDayNumNumber = iDaysOfRise;
                stockObj.riseDayNum = Integer.toString(iDaysOfRise);
            }
            if (fields.length > 16) {
                stockObj.roe = NumberParser.toDouble(fields[16]);
            }
            if (fields.length > 37) {
                stockObj.lastQ4TotalRevenue = NumberParser.toDouble(fields[37]);
            }
            // PS uses the stored lastQ4TotalRevenue, so a value from an earlier row still applies
            // when column 37 is absent. totalPrice 5e9 and revenue 1e9 give 5; missing revenue or
            // market value gives 0.
            double lastQ4TotalRevenueDM = stockObj.lastQ4TotalRevenue;
            if (lastQ4TotalRevenueDM != 0.0d) {
                double totalPriceDM = stockObj.totalPrice;
                if (totalPriceDM != 0.0d) {
                    stockObj.ps = totalPriceDM * exchangeRate / lastQ4TotalRevenueDM;
                    return;
                }
            }
            stockObj.ps = 0.0d;
        } else if (marketType == MarketType.hk) {
            CalcTransParser calcTransParser = this.hkQuotes;
            if (!PatchProxy.proxy(new Object[]{fields, stockObj, Byte.valueOf(stats ? (byte) 1 : (byte) 0)}, calcTransParser, CalcTransParser.changeQuickRedirect, false, "8acb2a7fbc5f64d22d64a840fe1cbca6", new Class[]{String[].class, SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                if (fields.length > 0) {
                    stockObj.type = fields[0];
                }
                // Column 19 is preferred for cn_name, and column 15 is used only when 19 is empty.
                // When both are empty, the name is not overwritten.
                String str14 = fields.length > 19 ? fields[19] : "";
                boolean isName_EN = ObjectPathUtils.isNotEmptyString(str14);
                if (isName_EN) {
                    stockObj.cn_name = str14;
                }
                String str15 = fields.length > 15 ? fields[15] : "";
                boolean isName_CN = ObjectPathUtils.isNotEmptyString(str15);
                if (!isName_EN && isName_CN) {
                    stockObj.cn_name = str15;
                }
                // Column 14 maps 0 to Exit, 1 to None, 2 to 4 to Stop, 5 to NewWaitSell and 6 to
                // NotSell; other values keep the status. A row of at most one value resets the
                // status to None unless the stock has exited.
                if (fields.length > 14) {
                    switch (NumberParser.toInt(fields[14])) {
                        case 0:
                            stockObj.status = StockCodeUtils.TradeStopState.Exit;
                            break;
                        case 1:
                            stockObj.status = StockCodeUtils.TradeStopState.None;
                            break;
                        case 2:
                        case 3:
                        case 4:
                            stockObj.status = StockCodeUtils.TradeStopState.Stop;
                            break;
                        case 5:
                            stockObj.status = StockCodeUtils.TradeStopState.NewWaitSell;
                            break;
                        case 6:
                            stockObj.status = StockCodeUtils.TradeStopState.NotSell;
                            break;
                        default:
                            break;
                    }
                } else if (fields.length <= 1 && stockObj.status != StockCodeUtils.TradeStopState.Exit) {
                    stockObj.status = StockCodeUtils.TradeStopState.None;
                }
                double allVolume = 0.0d;
                if (fields.length > 7) {
                    allVolume = NumberParser.toDouble(fields[7]);
                }
                double tmpPrice_DM = stockObj.price;
                if (tmpPrice_DM == 0.0d && stockObj.volume == 0.0d) {
                    tmpPrice_DM = stockObj.last_close;
                }
                double dVal_1 = 0.0d;
                if (fields.length > 9) {
                    dVal_1 = NumberParser.toDouble(fields[9]);
                }
                double dVal_2 = 0.0d;
                if (fields.length > 13) {
                    dVal_2 = NumberParser.toDouble(fields[13]);
                }
                double dVal_3 = 0.0d;
                if (fields.length > 17) {
                    dVal_3 = NumberParser.toDouble(fields[17]);
                }
                int iVal_1 = 0;
                if (fields.length > 18) {
                    iVal_1 = NumberParser.toInt(fields[18]);
                }
                double dVal_4 = 0.0d;
                if (fields.length > 20) {
                    dVal_4 = NumberParser.toDouble(fields[20]);
                }
                stockObj.HKOrUSAllVolume = allVolume;
                if ((ObjectPathUtils.isNotEmptyString(stockObj.type) && stockObj.type.equals("I")) || (stockObj.price == 0.0d || tmpPrice_DM == 0.0d)) {
                    stockObj.turnover = -1.0d;
                } else if ((10000.0d * allVolume) == 0.0d) {
                    stockObj.turnover = 0.0d;
                } else {
                    stockObj.turnover = stockObj.volume / (allVolume * 100.0d);
                }
                // totalPrice is column 9 times the price, or times the last close when the stock
                // is untraded.
                stockObj.totalPrice = tmpPrice_DM * dVal_1;
                stockObj.totalStock = dVal_1;
                stockObj.perIncome = dVal_2;
                stockObj.minPriceUnit = dVal_3;
                if (iVal_1 != 0) {
                    stockObj.perLotStock = iVal_1;
                }
                stockObj.lastDay5PerMinuteVolume = dVal_4;
                if (fields.length > 16) {
                    stockObj.publish_price = NumberParser.toDouble(fields[16]);
                }
                // For PE, the price falls back first to last close and then to publish_price, so a
                // stock that has not traded can still show ratios.
                double tmpPrice_DM2 = stockObj.price;
                if (tmpPrice_DM2 == 0.0d && stockObj.last_close != 0.0d) {
                    tmpPrice_DM2 = stockObj.last_close;
                }
                if (tmpPrice_DM2 == 0.0d && stockObj.publish_price != 0.0d) {
                    tmpPrice_DM2 = stockObj.publish_price;
                }
                double dVal_5 = 0.0d;
                if (fields.length > 21) {
                    dVal_5 = NumberParser.toDouble(fields[21]);
                }
                // pe_s = price * column 9 / column 21, PE = price * column 9 / column 22 and
                // perIncomeTTM = column 22 / column 9. Price 50, column 9 = 1e9 and column 22 =
                // 5e9 give PE 10 and perIncomeTTM 5.
                if (dVal_5 == 0.0d || tmpPrice_DM2 == 0.0d || dVal_1 == 0.0d) {
                    stockObj.pe_s = 0.0d;
                } else {
                    stockObj.pe_s = (tmpPrice_DM2 * dVal_1) / dVal_5;
                }
                double dVal_6 = 0.0d;
                if (fields.length > 22) {
                    dVal_6 = NumberParser.toDouble(fields[22]);
                }
                if (dVal_6 == 0.0d || tmpPrice_DM2 == 0.0d || dVal_1 == 0.0d) {
                    stockObj.pe = 0.0d;
                } else {
                    stockObj.pe = (tmpPrice_DM2 * dVal_1) / dVal_6;
                }
                if (dVal_6 == 0.0d || dVal_1 == 0.0d) {
                    stockObj.perIncomeTTM = 0.0d;
                } else {
                    stockObj.perIncomeTTM = dVal_6 / dVal_1;
                }
                // Column 24 becomes ext_status and marks pre-IPO data as loaded; pre-IPO stocks
                // are forced to None status.
                if (fields.length > 24) {
                    String str24 = stockObj.ext_status;
                    stockObj.ext_status = fields[24];
                    stockObj.isHKPreIPOLoaded = true;
                    if (stockObj.isHKPreIPO()) {
                        stockObj.status = StockCodeUtils.TradeStopState.None;
                    }
                    // A mismatch between isHKPreIPO and the keys last requested, or a change from
                    // a non-empty previous ext_status, marks the stock unloaded. ChartDataManager
                    // then stops realtime and reloads, so the next pass requests the matching key
                    // set.
                    if ((stockObj.isHKPreIPO() && !stockObj.isHKPreIPORequest) || ((!stockObj.isHKPreIPO() && stockObj.isHKPreIPORequest) || (ObjectPathUtils.isNotEmptyString(str24) && !str24.equals(stockObj.ext_status)))) {
                        stockObj.isLoaded = false;
                        ChartDataManager chartManager = ChartDataManager.instance;
                        chartManager.stopRealtime();
                        chartManager.reloadData();
                    }
                }
                if (fields.length > 8) {
                    stockObj.isWarrant = NumberParser.toInt(fields[8]);
                }
                // Column 25 is a |-separated record of up to 15 parts read in fixed order.
                // conversionPrice is the current price times the conversion rate from part 1.
                if (fields.length > 25) {
                    String cSFType = fields[25];
                    if (ObjectPathUtils.isNotEmptyString(cSFType)) {
                        String[] strArr39 = cSFType.split("\\|");
                        if (strArr39.length > 0) {
                            stockObj.type_2 = strArr39[0];
                        }
                        if (strArr39.length > 1) {
                            double conversionRate = stockObj.conversionRate = NumberParser.toDouble(strArr39[1]);
                            stockObj.conversionPrice = stockObj.price * conversionRate;
                        }
                        if (strArr39.length > 2) {
                            stockObj.circulation = NumberParser.toDouble(strArr39[2]);
                        }
                        if (strArr39.length > 3) {
                            stockObj.perLotStock = NumberParser.toInt(strArr39[3]);
                        }
                        if (strArr39.length > 4) {
                            stockObj.expireDate = strArr39[4];
                        }
                        if (strArr39.length > 5) {
                            stockObj.lastTradingDate = strArr39[5];
                        }
                        if (strArr39.length > 6) {
                            // Part 6 names the related asset. A related data object is registered
                            // only when none exists and stats is false.
                            stockObj.relatedAssetsCode = strArr39[6];
                            if (stockObj.relatedDataObject == null && !stats) {
                                stockObj.registerRelatedDataObject();
                            }
                        }
                        if (strArr39.length > 7) {
                            stockObj.hedgeValue = NumberParser.toDouble(strArr39[7]);
                        }
                        if (strArr39.length > 8) {
                            stockObj.outstandingQuantity = NumberParser.toDouble(strArr39[8]);
                        }
                        if (strArr39.length > 9) {
                            stockObj.exercisePrice = NumberParser.toDouble(strArr39[9]);
                        }
                        if (strArr39.length > 10) {
                            stockObj.lmpliedVolatility = NumberParser.toDouble(strArr39[10]);
                        }
                        if (strArr39.length > 11) {
                            stockObj.priceInOutside = NumberParser.toDouble(strArr39[11]);
                        }
                        if (strArr39.length > 12) {
                            stockObj.recoveryPrice = NumberParser.toDouble(strArr39[12]);
                        }
                        if (strArr39.length > 13) {
                            stockObj.exerciseLowPrice = NumberParser.toDouble(strArr39[13]);
                        }
                        if (strArr39.length > 14) {
                            stockObj.exerciseHighPrice = NumberParser.toDouble(strArr39[14]);
                        }
                    }
                }
                if (fields.length > 26) {
                    stockObj.dividendYield = NumberParser.toDouble(fields[26]);
                }
                if (fields.length > 27) {
                    stockObj.perNetAsset = NumberParser.toDouble(fields[27]);
                }
                if (fields.length > 28) {
                    stockObj.industry = fields[28];
                }
                if (fields.length > 29) {
                    String[] strArr42 = fields[29].split("\\|");
                    if (strArr42.length > 0) {
                        if (strArr42.length > 0) {
                            stockObj.lastYearClose = NumberParser.toDouble(strArr42[0]);
                        }
                        if (strArr42.length > 1) {
                            stockObj.lastMonthClose = NumberParser.toDouble(strArr42[1]);
                        }
                        if (strArr42.length > 2) {
                            stockObj.lastWeekClose = NumberParser.toDouble(strArr42[2]);
                        }
                    }
                }
                if (fields.length > 30) {
                    stockObj.roe = NumberParser.toDouble(fields[30]);
                }
                if (fields.length > 31) {
                    stockObj.roa = NumberParser.toDouble(fields[31]);
                }
                if (fields.length > 33) {
                    stockObj.currency = fields[33];
                }
            }
        } else if (marketType == MarketType.us) {
            // US, UK, fund, gi, msci, the global-style types and options delegate to their parser;
            // types not listed in these branches leave the stock untouched.
            this.usQuotes.parseDetail(fields, stockObj);
        } else if (marketType == MarketType.uk) {
            this.lseQuotes.parseQuote(fields, stockObj);
        } else if (marketType == MarketType.fund) {
            this.fundQuotes.parseFundFields(fields, stockObj, stats);
        } else if (marketType == MarketType.gi) {
            FuturesIndexSpec zNBQuoteParser = this.giQuotes;
            if (!PatchProxy.proxy(new Object[]{fields, stockObj}, zNBQuoteParser, FuturesIndexSpec.changeQuickRedirect, false, "ea46971a5e22a13690955791d8ebcb0a", new Class[]{String[].class, SFStockObject.class}, Void.TYPE).isSupported) {
                String trendDate;
                // gi rows keep column 0 as trendDate only when it splits into three dash-separated
                // parts; otherwise trendDate is cleared. Column 1 carries |-separated year, month
                // and week closes.
                if (fields.length > 0 && ObjectPathUtils.isNotEmptyString(trendDate = fields[0]) && trendDate.split("-").length == 3) {
                    stockObj.trendDate = trendDate;
                } else {
                    stockObj.trendDate = null;
                }
                if (fields.length > 1) {
                    String[] strArr = fields[1].split("\\|");
                    if (strArr.length > 0) {
                        stockObj.lastYearClose = NumberParser.toDouble(strArr[0]);
                        if (strArr.length > 1) {
                            stockObj.lastMonthClose = NumberParser.toDouble(strArr[1]);
                        }
                        if (strArr.length > 2) {
                            stockObj.lastWeekClose = NumberParser.toDouble(strArr[2]);
                        }
                    }
                }
            }
        } else if (marketType == MarketType.msci) {
            this.msciQuotes.parseTrendDate(fields, stockObj);
        } else if (marketType == MarketType.gn || marketType == MarketType.spot || marketType == MarketType.cff || marketType == MarketType.wh || marketType == MarketType.global) {
            this.globalQuotes.parseTrendFields(fields, stockObj, marketType);
        } else if (marketType == MarketType.gpop || marketType == MarketType.spop || marketType == MarketType.gzop) {
            this.optionQuotes.parseBasicInfo(fields, stockObj);
        }
    }

    /**
     * Prepares a new request pass over all active stocks and schedules it, or returns false and
     * schedules nothing when there are none. With forceRefresh false, every stock's refreshTime is
     * reset to 0, marking it unrequested. With true, each stock not yet loaded triggers a
     * WebSocket resetAll, once per such stock.
     */
    public final boolean forceRefresh(boolean forceRefresh) {
        Object[] objArr = {Byte.valueOf(forceRefresh ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Boolean.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "89afe50c5522cbd89f3b6ba571dbb048", clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        List<SFStockObject> stocks = StockObjectCache.instance.getActiveStocks();
        if (ObjectPathUtils.isListEmpty(stocks)) {
            return false;
        }
        Iterator<SFStockObject> it = stocks.iterator();
        while (it.hasNext()) {
            SFStockObject stockObject = it.next();
            if (!forceRefresh) {
                stockObject.refreshTime = 0L;
            } else if (!stockObject.isLoaded) {
                refreshWebSocket();
            }
        }
        // The pass itself is debounced through scheduleRefresh.
        scheduleRefresh();
        return true;
    }

    /**
     * Sends keys over HTTP with the single reusable StockQuotesHttpTask: its codes are replaced, a
     * TaskResultListener is attached the first time, and TaskManager starts it. A null or empty
     * list sends nothing.
     */
    public final void sendHttpRequest(ArrayList<String> stockCodes) {
        if (PatchProxy.proxy(new Object[] {stockCodes}, this, changeQuickRedirect, false, "959f22650a3e5c1bc29a2d29fd05e541", new Class[] {List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ObjectPathUtils.isListNotEmpty(stockCodes)) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bffeef887d7f28914fbd327cd5c5fb98", new Class[0], StockQuotesHttpTask.class);
            StockQuotesHttpTask request;
            if (proxy.isSupported) {
                request = (StockQuotesHttpTask) proxy.result;
            } else {
                if (httpSendTask == null) {
                    httpSendTask = new StockQuotesHttpTask(ConnectionManager.instance.getContext());
                }
                request = httpSendTask;
            }
            request.codes = stockCodes;
            if (request.listener == null) {
                request.listener = new TaskResultListener(this);
            }
            // The joined codes are logged only while Formats.isFlagSet().
            TaskManager.instance.startTask(request);
            if (Formats.isFlagSet()) {
                Log.d("SFStockQuotesTaskSendH", StockCodeUtils.joinList(stockCodes));
            }
        }
    }

    /**
     * Static wrapper around cancelPolling, used by the restart runnable.
     */
    public static void stopPolling(StockQuotesTask syncTask) {
        if (PatchProxy.proxy(new Object[] {syncTask}, null, changeQuickRedirect, true, "55a6a5c249aac936d2ab59d23243ad58", new Class[] {StockQuotesTask.class}, Void.TYPE).isSupported) {
            return;
        }
        syncTask.cancelPolling();
    }

    /**
     * Routes ordinary keys. When the protocol is anything but Http and the task is not suspended,
     * they go through the shared WebSocket sender, with a BatchResultListener attached once;
     * otherwise they go to sendHttpRequest. On the WebSocket path an empty list sends nothing.
     */
    public final void sendQuotesRequest(ArrayList<String> stockCodes) {
        if (PatchProxy.proxy(new Object[] {stockCodes, Byte.valueOf((byte) 0)}, this, changeQuickRedirect, false, "b40422dceb33b987221741914897a4b8", new Class[] {List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (ConnectionManager.instance.getProtocol() != ConnectionManager.Protocol.Http && !suspended) {
            if (!PatchProxy.proxy(new Object[] {stockCodes}, this, changeQuickRedirect, false, "931e337623d4d63818469f69262f421d", new Class[] {List.class}, Void.TYPE).isSupported && ObjectPathUtils.isListNotEmpty(stockCodes)) {
                StockQuoteTask task = getWebSocketSender();
                task.pendingCodes = stockCodes;
                if (task.listener == null) {
                    task.listener = new BatchResultListener(this);
                }
                TaskManager.instance.startTask(task);
                if (Formats.isFlagSet()) {
                    Log.d("SFStockQuotesTaskSendW", StockCodeUtils.joinList(stockCodes));
                }
            }
            return;
        }
        sendHttpRequest(stockCodes);
    }

    /**
     * Restarts polling on sendRequestTask. startPolling reads the protocol and timeout each time
     * it runs, so a restart recomputes the period.
     */
    public final void restartPolling() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "60558c65f9eec93db6117b08cba07efc", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.sendRequestTask.dispatch(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                // Nothing happens when no timer exists, so a stopped poll is never started by a
                // restart.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2fb4ed2587981e16e301be6d69eca74e", new Class[0], Void.TYPE).isSupported || StockQuotesTask.this.pollTimer == null) {
                    return;
                }
                StockQuotesTask.stopPolling(StockQuotesTask.this);
                if (PatchProxy.proxy(new Object[]{StockQuotesTask.this}, null, StockQuotesTask.changeQuickRedirect, true, "265977329827738f93b89bff76deb090", new Class[]{StockQuotesTask.class}, Void.TYPE).isSupported) {
                    return;
                }
                StockQuotesTask.this.startPolling();
            }
        });
    }

    /**
     * Cancels the scheduled TimerTask and drops both references, which lets the next startPolling
     * create a fresh timer.
     */
    public final void cancelPolling() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "25db64f5a9b421b7df617e966041fe9c", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.pollTask != null) {
            this.pollTask.cancel();
            this.pollTask = null;
        }
        if (this.pollTimer != null) {
            this.pollTimer = null;
        }
    }

    /**
     * Starts the repeating poll unless a timer already exists. Over HTTP each tick calls
     * scheduleRefresh. Over WebSocket it calls forceRefresh(true), and when that returns false, as
     * it does with no active stocks, the sender's refreshAll runs instead.
     */
    public final void startPolling() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f9e49ed41816cec5d20b09bd7d51ddc5", new Class[0], Void.TYPE).isSupported || this.pollTimer != null) {
            return;
        }
        this.pollTimer = new Timer();
        // Any old task is cancelled and replaced, because a java.util.TimerTask can be scheduled
        // only once.
        if (this.pollTask != null) {
            this.pollTask.cancel();
            this.pollTask = null;
        }
        if (this.pollTask == null) {
            this.pollTask = new TimerTask() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4cd221e293d395314b3a9c2aefeb04e8", new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    StockQuotesTask quotesTask = StockQuotesTask.this;
                    if (ConnectionManager.instance.getProtocol() == ConnectionManager.Protocol.Http) {
                        if (!PatchProxy.proxy(new Object[]{quotesTask}, null, StockQuotesTask.changeQuickRedirect, true, "fdcf9b2af469c8015ab0774b2cfb104e", new Class[]{StockQuotesTask.class}, Void.TYPE).isSupported) {
                            if (!PatchProxy.proxy(new Object[0], quotesTask, StockQuotesTask.changeQuickRedirect, false, "31e2b139f5df0ff90df3141f120a0240", new Class[0], Void.TYPE).isSupported) {
                                quotesTask.scheduleRefresh();
                            }
                        }
                    } else if (!PatchProxy.proxy(new Object[]{quotesTask}, null, StockQuotesTask.changeQuickRedirect, true, "a09318bb9c672cccf13b625c80e34c8d", new Class[]{StockQuotesTask.class}, Void.TYPE).isSupported) {
                        if (!PatchProxy.proxy(new Object[0], quotesTask, StockQuotesTask.changeQuickRedirect, false, "ba9ac119146e19346a417e9cb724a384", new Class[0], Void.TYPE).isSupported
                                && !quotesTask.forceRefresh(true)) {
                            quotesTask.getWebSocketSender().refreshAll();
                        }
                    }
                }
            };
        }
        ConnectionManager connection = ConnectionManager.instance;
        // The period is 3000 ms, or over HTTP the connection's timeout when it is non-zero. The
        // first tick waits one full period, so a timeout of 5000 gives ticks every 5000 ms.
        long period = 3000L;
        if (connection.getProtocol() == ConnectionManager.Protocol.Http) {
            long timeout = connection.timeout;
            if (timeout != 0L) {
                period = timeout;
            }
        }
        pollTimer.schedule(pollTask, period, period);
    }

    /**
     * Task entry point; every execution only debounces a request pass.
     */
    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "73b356347a67c39e03c7ff1d19fbd834", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        scheduleRefresh();
    }

    /**
     * Creates the shared WebSocket sender on first use with the ConnectionManager context, and
     * returns that same instance afterwards.
     */
    public final StockQuoteTask getWebSocketSender() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7e3758772e823ed4fbb5ec4c4a1f9988", new Class[0], StockQuoteTask.class);
        if (proxy.isSupported) {
            return (StockQuoteTask) proxy.result;
        }
        if (this.webSocketSender == null) {
            this.webSocketSender = new StockQuoteTask(ConnectionManager.instance.getContext());
        }
        return this.webSocketSender;
    }

    /**
     * Resets all WebSocket keys through the shared sender.
     */
    public final void refreshWebSocket() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4d93c21946dc9822be7a2e6d7d2a0201", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getWebSocketSender().resetAll();
    }

    /**
     * Sends the level-2 lists; it routes exactly as sendQuotesRequest does.
     */
    public final void sendQuotes(ArrayList<String> arrayList) {
        if (PatchProxy.proxy(new Object[]{arrayList}, this, changeQuickRedirect, false, "d4db671071d14814b595ddde0c39fb42", new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        sendQuotesRequest(arrayList);
    }
}
