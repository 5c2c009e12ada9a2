package cn.com.galvevio.finance.lib_sfstockquotes_an.model;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import finance.stock.MarketType;
import finance.stock.MarketTypeParser;
import finance.stock.StockCodeUtils;
import network.ConnectionManager;
import quote.fields.PriceField;
import stockcache.ChartDataManager;
import stockcache.StockObjectCache;
import stockcode.SymbolConverter;
import task.TaskManager;
import app.util2.ObjectPathUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class SFStockObject {
    /**
     * Each method first asks PatchProxy; when the result is supported it is returned instead of
     * running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 不能进行混淆
    @PriceField
    public double price;          // 最新价
    @PriceField
    public String cn_name;     //  名称
    @PriceField
    public String en_name;
    MarketType stockType;             // 证券类型
    String symbol;               // 股票代码
    public StockCodeUtils.TradeStopState status = StockCodeUtils.TradeStopState.None;  //交易状态
    @PriceField
    public String ext_status;      // 扩展状态，港股暗盘：AP_W 等待暗盘，AP_C 暗盘结束

    public String relatedAssetsCode;//相关标的代码

    public long refreshTime;// 上次刷新时间
    public boolean isLoaded; //是否是加载过（用于区分价格是否是0）
    // 相关的数据对象
    public SFStockObject relatedDataObject;
    // 辅助的数据对象
    public SFStockObject assistDataObject;
    private List<Map<String, String>> level1CalcTrans;
    public SFStockObject marketStatusDataObject;
    // 动态数据变更监听，
    private ConcurrentHashMap<String, SFStockObjectDataChangedListener> mDataChangedListeners = new ConcurrentHashMap<>();
    //生命周期暂停期间挂起的监听器
    private ConcurrentHashMap<String, SFStockObjectDataChangedListener> mOnPauseDataChangedListeners = new ConcurrentHashMap<>();

    public String foxShortTitle() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0c48bf01fe279d14e9e032101c735832", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // A formatter-level patch result, when supported, takes precedence over the built-in title
        // logic.
        PatchProxyResult formatterResult = PatchProxy.proxy(new Object[]{this}, null, StockObjectFormatter.changeQuickRedirect, true, "4d8bec033cedde6a45b1f7756e31bd02", new Class[]{SFStockObject.class}, String.class);
        if (formatterResult.isSupported) {
            return (String) formatterResult.result;
        }
        String shortTitle = title();
        // The substitution applies only when both markers are present. The first marker is removed
        // and the second is replaced with "-"; a title with just one marker is returned unchanged.
        if (ObjectPathUtils.isNotEmptyString(shortTitle) && shortTitle.contains("\u5373\u671f\u6c47\u7387") && shortTitle.contains("\u5151")) {
            shortTitle = shortTitle.replace("\u5373\u671f\u6c47\u7387", "").replace("\u5151", "-");
        }
        return shortTitle;
    }

    public String fmtStatusText() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b5943405338742c6fe27eada78ac0df7", new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Funds with a usable assist object take their status text from it, and this check runs
        // before the formatter patch is consulted.
        if (getStockType() == MarketType.fund && allowUseFundAssistDataObjectData()) {
            return assistDataObject.fmtStatusText();
        }
        PatchProxyResult formatterResult = PatchProxy.proxy(new Object[]{this}, null, StockObjectFormatter.changeQuickRedirect, true, "1f5422f0730f211ca473a7906a84e1a8", new Class[]{SFStockObject.class}, String.class);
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
        PatchProxyResult formatterResult = PatchProxy.proxy(new Object[]{this}, null, StockObjectFormatter.changeQuickRedirect, true, "51330ce91879f954c4ceba685711ced9", new Class[]{SFStockObject.class}, String.class);
        if (formatterResult.isSupported) {
            return (String) formatterResult.result;
        }
        double volumeRate = StockObjectFormatter.getVolumeRate(this);
        // A rate of exactly 0.0 is shown as "--", so a true zero cannot be told apart from missing
        // data.
        return volumeRate == 0.0 ? "--" : StockObjectFormatter.formatNumber(volumeRate, 2);
    }

    private List<Map<String, String>> getLevel1CalcTrans() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a9ab5056d9bc811dc8e5a6b19ee84211", new Class[0], List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        // Lazily created under the same lock as the registration methods, so concurrent callers
        // get the same list.
        synchronized (this) {
            if (level1CalcTrans == null) {
                level1CalcTrans = new ArrayList<>();
            }
            return level1CalcTrans;
        }
    }

    public SFStockObject(MarketType stockType, String symbol) {
        this.stockType = stockType;
        this.symbol = symbol;
    }

    public SFStockObject(String stockType, String symbol) {
        // The string form is parsed into a MarketType; the other constructor takes it directly.
        this.stockType = MarketTypeParser.parseMarketType(stockType);
        this.symbol = symbol;
    }

    public static SFStockObject create(String stockType, String symbol) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{stockType, symbol}, null, changeQuickRedirect, true, "1d25aae23f9a95617f6a6d957d0d7fce", new Class[]{String.class, String.class}, SFStockObject.class);
        if (patchResult.isSupported) {
            return (SFStockObject) patchResult.result;
        }
        return create(MarketTypeParser.parseMarketType(stockType), symbol);
    }

    public static boolean isCnStockType(MarketType stockType) {
        // Only these three types count as CN types here.
        return stockType == MarketType.cn || stockType == MarketType.rp || stockType == MarketType.cb;
    }

    // 缓存键：基金直接使用原始代码，其他类型先转换代码
    public static String stockObjectKey(MarketType stockType, String symbol) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{stockType, symbol}, null, changeQuickRedirect, true, "2fb3e67662e20c7921108948dbecb8f3", new Class[]{MarketType.class, String.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        // Funds keep the raw symbol; other types go through SymbolConverter first. The whole key
        // is lowercased, so keys ignore case. For example, a type printing as "fund" with symbol
        // "F1" gives "fund_f1".
        if (stockType == MarketType.fund) {
            return (stockType.toString() + "_" + symbol).toLowerCase();
        }
        return (stockType.toString() + "_" + SymbolConverter.convert(stockType, symbol)).toLowerCase();
    }

    public SFStockObject getAssistDataObject() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "74b4028c776d396e70417e2f72d7ab71", new Class[0], SFStockObject.class);
        if (patchResult.isSupported) {
            return (SFStockObject) patchResult.result;
        }
        SFStockObject assist = this.assistDataObject;
        if (assist == null) {
            // Falls back to a cache lookup without storing the result, so each call repeats the
            // lookup until assistDataObject is set. It returns null when no assist is required or
            // the symbol is empty.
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
        // The self-reference check matters because fmtStatusText delegates to assistDataObject. If
        // the object were its own assist, it would recurse without end. getSymbol() must be
        // non-null here or toLowerCase throws.
        return getStockType() == MarketType.fund
                && !StockCodeUtils.isFund(this.getSymbol().toLowerCase())
                && this.assistDataObject != null
                && this.assistDataObject != this;
    }


    public void registerDataChangedCallback(final Object target, final LifecycleOwner lifecycleOwner, final boolean registered, String key, long throttle, final SFStockObjectDataChangedListener.DataChangedCallback callback) {
        if (PatchProxy.proxy(new Object[]{target, lifecycleOwner, new Byte(registered ? (byte) 1 : (byte) 0), key, new Long(throttle), callback}, this, changeQuickRedirect, false, "8e5ec45224c383e558fc1ec30627c21e", new Class[]{Object.class, LifecycleOwner.class, Boolean.TYPE, String.class, Long.TYPE, SFStockObjectDataChangedListener.DataChangedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            if (ObjectPathUtils.isNotEmptyString(key) && target != null && callback != null) {
                // Registration is a silent no-op unless this object is held by StockObjectCache.
                // It is also a no-op when the key is empty or the target or callback is null.
                if (StockObjectCache.instance.contains(this)) {
                    boolean newCreate = false;
                    String sourceTag = SFStockObjectDataChangedListener.makeKey(target, key);
                    SFStockObjectDataChangedListener listener = mDataChangedListeners.get(sourceTag);
                    // Listeners are keyed by target plus key, so registering the same pair again
                    // updates the existing listener instead of adding a second one. Only a newly
                    // created listener acquires the cache entry, which keeps acquire counts
                    // matched to listeners.
                    if (listener == null) {
                        // listener不存在，要创建， 同时 缓存不用，立即创建缓存
                        newCreate = true;
                        listener = new SFStockObjectDataChangedListener() {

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
                    if (!PatchProxy.proxy(new Object[]{target}, listener, SFStockObjectDataChangedListener.changeQuickRedirect, false, "54d9ef7e737b6cc87d05c66eb2ea7c68", new Class[]{Object.class}, Void.TYPE).isSupported) {
                        // The target is held weakly so a registered listener does not keep it
                        // alive.
                        listener.targetRef = new WeakReference<>(target);
                    }
                    listener.sourceTag = sourceTag;
                    listener.callbackKey = key;
                    listener.bindLifecycle(lifecycleOwner);
                    listener.setCallback(callback);
                    listener.throttleMs = throttle;
                    listener.registered = registered;
                    mDataChangedListeners.put(listener.sourceTag, listener);
                    // Delivers current data at once when anything is already present: loaded, a
                    // non-zero price, or either name. Otherwise the caller waits for the next
                    // change. The second argument is the negation of isLoaded.
                    if (this.isLoaded || this.price != 0d || ObjectPathUtils.isNotEmptyString(cn_name) || ObjectPathUtils.isNotEmptyString(en_name)) {
                        callback.onDataChanged(this, !this.isLoaded);
                    }
                    if (newCreate) {
                        StockObjectCache.instance.acquire(this);
                    }
                    // Resets refreshTime to 0 so the object counts as never refreshed before the
                    // chart data task is started.
                    refreshTime = 0;
                    TaskManager.INSTANCE.startTask(ChartDataManager.instance.getController());
                    // Dependent objects are re-registered on every registration. Each register
                    // method first detaches from its previous object, so repeated calls do not
                    // stack callbacks.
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
                HashMap<String, SFStockObjectDataChangedListener> dataChangedListenerHashMap = new HashMap<>(mOnPauseDataChangedListeners);
                for (String key : dataChangedListenerHashMap.keySet()) {
                    SFStockObjectDataChangedListener dataChangedListener = dataChangedListenerHashMap.get(key);
                    // Owners are matched by identity, so only listeners suspended for this exact
                    // owner are restored. The loop walks a copy because entries are removed from
                    // the paused map inside it.
                    if (dataChangedListener.getLifecycleOwner() == lifecycleOwner) {
                        mDataChangedListeners.put(key, dataChangedListener);
                        StockObjectCache.instance.acquire(this);
                        // This finds the listener already put back at the line above, so it reuses
                        // it and does not count as new. That is why acquire is called explicitly
                        // here: the re-register path would not acquire again.
                        registerDataChangedCallback(dataChangedListener.getTarget(), dataChangedListener.getLifecycleOwner(), dataChangedListener.registered, dataChangedListener.callbackKey, dataChangedListener.throttleMs, dataChangedListener.getCallback());
                        mOnPauseDataChangedListeners.remove(key);
                    }
                }
            }
        }
    }

    public void lifecycleOwnerOnDestroy(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, "7c270f0759762edd5d1c40d541cf554d", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pause handling runs first. Then any paused entries for this owner are dropped and
        // stripped of lifecycle and callback, so they hold no further reference to the owner.
        this.lifecycleOwnerOnPause(lifecycleOwner);
        synchronized (this) {
            if (ObjectPathUtils.isMapNotEmpty(mOnPauseDataChangedListeners)) {
                HashMap<String, SFStockObjectDataChangedListener> dataChangedListenerHashMap = new HashMap<>(mOnPauseDataChangedListeners);
                for (String key : dataChangedListenerHashMap.keySet()) {
                    SFStockObjectDataChangedListener dataChangedListener = dataChangedListenerHashMap.get(key);
                    if (dataChangedListener.getLifecycleOwner() == lifecycleOwner) {
                        // Clearing lifecycle and callback, and resetting pending, lets the
                        // listener be discarded without firing later.
                        dataChangedListener.bindLifecycle(null);
                        dataChangedListener.setCallback(null);
                        dataChangedListener.pending = false;
                        mOnPauseDataChangedListeners.remove(key);
                    }
                }
            }
            // Runs after the owner's paused entries are gone, so the listener count below reflects
            // what remains.
            unRegisterAssistDataChangedCallback();
            unRegisterRelatedDataChangedCallback();
            unRegisterMarketStatusDataChangedCallback();
        }
    }

    public void registerAssistDataObject() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3674a80cd5cec994bb714d930c817409", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.assistDataObject != null && this.assistDataObject != this) {
            this.assistDataObject.unRegisterDataChangedCallback(this, "assistDataObject");
        }
        if (requireAssistStockObject() && ObjectPathUtils.isNotEmptyString(getAssistStockSymbol())) {
            this.assistDataObject = StockObjectCache.instance.getOrCreate(getAssistStockType(), getAssistStockSymbol());
            // The self-check prevents an object from subscribing to itself when the assist symbol
            // resolves to the same cache entry.
            if (this.assistDataObject != this && this.assistDataObject != null) {
                this.assistDataObject.registerDataChangedCallback(this, null, "assistDataObject", new SFStockObjectDataChangedListener.DataChangedCallback() {

                    @Override
                    public final void onDataChanged(SFStockObject stockObject, boolean onLoaded) {
                        if (PatchProxy.proxy(new Object[]{stockObject, new Byte(onLoaded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "55e6d90b369b534810c4634bd7128282", new Class[]{SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Changes in the assist object propagate only after this object has loaded
                        // its own data.
                        if (SFStockObject.this.isLoaded) {
                            SFStockObject.this.stockDataChanged(true, false);
                        }
                    }
                });
            }
        }
    }

    public void registerRelatedDataObject() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b448e67177012ee275c1d8faecac47fd", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.relatedDataObject != null && this.relatedDataObject != this) {
            this.relatedDataObject.unRegisterDataChangedCallback(this, "relatedDataObject");
        }
        if (requireRelateStockObject()) {
            // The related object shares this object's market type and uses relatedAssetsCode as
            // its symbol.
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

    public void registerMarketStatusDataObject() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2369da451285c6ea76295d0fa30f93b9", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.marketStatusDataObject != null && this.marketStatusDataObject != this) {
            this.marketStatusDataObject.unRegisterDataChangedCallback(this, "marketStatusDataObject");
        }
        if (requireMarketStatusStockObject() && ObjectPathUtils.isNotEmptyString(getMarketStatusStockSymbol())) {
            // The market status object always uses MarketType.market_status, whatever this
            // object's own type is.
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

    private void unRegisterAssistDataChangedCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1f65fafe5c7686eff33d90e009aad4ad", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Keeps the assist subscription while other listeners still exist and an assist object is
        // still required.
        if (this.assistDataObject != null && this.assistDataObject != this && (this.mDataChangedListeners.size() == 0 || !requireAssistStockObject())) {
            this.assistDataObject.unRegisterDataChangedCallback(this, "assistDataObject");
        }
    }

    private void unRegisterRelatedDataChangedCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "30786c24f2f7b2e41cec86c862db876e", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.relatedDataObject != null && this.relatedDataObject != this && (this.mDataChangedListeners.size() == 0 || !requireRelateStockObject())) {
            this.relatedDataObject.unRegisterDataChangedCallback(this, "relatedDataObject");
        }
    }

    private void unRegisterMarketStatusDataChangedCallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "13b1af689b90946a03125c8aa54766a4", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.marketStatusDataObject != null && this.marketStatusDataObject != this && (this.mDataChangedListeners.size() == 0 || !requireMarketStatusStockObject())) {
            this.marketStatusDataObject.unRegisterDataChangedCallback(this, "marketStatusDataObject");
        }
    }

    private boolean unRegisterDataChangedCallback(String source, Object target, Map<String, SFStockObjectDataChangedListener> listenerMap) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{source, target, listenerMap}, this, changeQuickRedirect, false, "73a195bc9d60275a553292b453becc3a", new Class[]{String.class, Object.class, Map.class}, Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        boolean found = false;
        synchronized (this) {
            if (ObjectPathUtils.isMapNotEmpty(listenerMap)) {
                // Iterates over a copy so listeners can be removed from the live map during the
                // loop.
                Map<String, SFStockObjectDataChangedListener> copy = new HashMap<>(listenerMap);
                for (SFStockObjectDataChangedListener dataChangedListener : copy.values()) {
                    boolean matcheer = false;
                    // Three match modes. A target alone matches listeners by target identity. A
                    // source alone matches the key built with a null target. Both together match
                    // one exact key. With neither, nothing matches, but the dependent-object
                    // cleanup below still runs.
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
                    // containsValue re-checks the live map, because an earlier removal in this
                    // loop may already have dropped the listener from it.
                    if (matcheer && listenerMap.containsValue(dataChangedListener)) {
                        unRegisterDataChangedCallback(dataChangedListener, listenerMap);
                        found = true;
                    }
                }
                // Dependents are detached only once no listeners remain or they are no longer
                // required; see the unRegister helpers.
                unRegisterAssistDataChangedCallback();
                unRegisterRelatedDataChangedCallback();
                unRegisterMarketStatusDataChangedCallback();
            }
            return found;
        }
    }
}
