package cn.com.galvevio.finance.lib_sfstockquotes_an.model;

import androidx.annotation.Keep;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.context.Formats;
import quotes.PriceField;
import finance.stock.MarketType;
import finance.stock.StockCodeUtils;
import app.util2.ObjectPathUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class SFStockObject {

    /**
     * Shared by every PatchProxy.proxy call in this class. When a call reports isSupported, its
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    String symbol;
    MarketType stockType;
    @PriceField
    public String type;
    @PriceField
    public String exchange;
    @PriceField
    public double chg;
    @PriceField
    public double last_close;
    @PriceField
    public double open;
    @PriceField
    public double volume;
    @PriceField
    public double price;
    @PriceField
    public double diff;

    public String totalHand;
    public String premarketDateTime;
    public double premarketChg;


    public StockCodeUtils.StockStatus status = StockCodeUtils.StockStatus.None;

    private Calendar dataDateTimeCalendar;

    private Calendar preMarketDataDateTimeCalendar;

    private long lastUpdateToDBTime;

    /**
     * Active listeners, keyed by source tag. They are read on the posting handler and changed from
     * callers, so the map is concurrent.
     */
    private ConcurrentHashMap<String, SFStockObjectDataChangedListener> mDataChangedListeners = new ConcurrentHashMap<>();
    /**
     * Listeners set aside by lifecycleOwnerOnPause for an owner that paused, keyed the same way.
     */
    private ConcurrentHashMap<String, SFStockObjectDataChangedListener> mOnPauseDataChangedListeners = new ConcurrentHashMap<>();

    public double buyPrice1, buyPrice6;
    public double sellPrice6;
    public double buyVolume1, buyVolume2, buyVolume3, buyVolume4, buyVolume5, buyVolume6, buyVolume7, buyVolume8, buyVolume9, buyVolume10;
    public double sellVolume1, sellVolume2, sellVolume3, sellVolume4, sellVolume5, sellVolume6, sellVolume7, sellVolume8, sellVolume9, sellVolume10;

    public boolean isLoaded, isLoading;
    public boolean indexInfoLoaded;
    public boolean moneyFlowLoaded;

    public SFStockObject assistDataObject;
    public boolean enableAssistStockObject;

    public String relatedAssetsCode;

    public boolean isStop() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9e491a4d28f4a266de2117c3592288a7", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The ordinals tie this to the declaration order of StockStatus, so reordering that enum
        // changes the result. Ordinals 1 to 6 and 8 count as stopped; 0, 7, any higher ordinal and
        // a null status do not.
        synchronized (this) {
            StockCodeUtils.StockStatus stockStatus = this.status;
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
        return ObjectPathUtils.isNotEmptyString(this.type).booleanValue() && !isIndex() && !isPlate();
    }

    public boolean isSupportIndexInfoStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c0f23392ad9ed7a2e6b7ae677a3da864", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // This is true only for cn symbols that are non-empty, are not "zdp_updown" and do not
        // start with "s_".
        return (ObjectPathUtils.isEmptyString(getSymbol()).booleanValue() || getStockType() == null || getStockType() != MarketType.cn || getSymbol().equals("zdp_updown") || getSymbol().startsWith("s_")) ? false : true;
    }

    public boolean isSupportMoneyFlowStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6a9f5091d07552edc314c63da9d62bb8", new Class[0], Boolean.TYPE);
        // Money flow support follows the index-info rule exactly.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isSupportIndexInfoStatus();
    }

    public boolean isUSMarketStatus() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bb22092e5c2707ca953ab6d609fff229", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return this.stockType == MarketType.market_status && ObjectPathUtils.isNotEmptyString(this.symbol).booleanValue() && this.symbol.equals("us");
    }

    public String key() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "21096a5a4f9e94a85b694eb49f79f8a1", new Class[0], String.class);
        // The key is built from market type and symbol. It is the default source tag for
        // registrations.
        return proxy.isSupported ? (String) proxy.result : stockObjectKey(getStockType(), getSymbol());
    }

    public void lifecycleOwnerOnPause(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, "08aa9e5488c50d4a834e3c29de6c8f80", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            if (ObjectPathUtils.isMapNotEmpty(this.mDataChangedListeners)) {
                // Move the paused owner's listeners aside and unregister them
                HashMap<String, SFStockObjectDataChangedListener> hashMap = new HashMap<>(this.mDataChangedListeners);
                // This iterates a copy, so unregistering from mDataChangedListeners does not
                // disturb the loop. Owners are matched by identity.
                for (String str : (Set<String>) hashMap.keySet()) {
                    SFStockObjectDataChangedListener sFStockObjectDataChangedListener = hashMap.get(str);
                    if (sFStockObjectDataChangedListener.getLifecycleOwner() == lifecycleOwner) {
                        this.mOnPauseDataChangedListeners.put(str, sFStockObjectDataChangedListener);
                        unRegisterDataChangedCallback(sFStockObjectDataChangedListener, this.mDataChangedListeners);
                    }
                }
            }
            // The assist, related and market-status callbacks are dropped on every pause, even
            // when no listener matched the owner.
            unRegisterAssistDataChangedCallback();
            unRegisterRelatedDataChangedCallback();
            unRegisterMarketStatusDataChangedCallback();
        }
    }

    @Deprecated
    public StockCodeUtils.PriceTrend myStockDiffStatus() {
        // For funds, the assist object's trend is used when its data may be used.
        return (getStockType() != MarketType.fund || !allowUseFundAssistDataObjectData()) ? diffStatus() : this.assistDataObject.diffStatus();
    }

    public void onDisconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "556c861ac943d4f954b965b6732e09c1", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All load flags and the level-1 calc data are cleared together.
        this.isLoading = false;
        this.isLoaded = false;
        this.indexInfoLoaded = false;
        this.moneyFlowLoaded = false;
        clearAllLevel1CalcTransData();
    }

    public double payDiff() {
        double d2 = this.buyVolume1 + this.buyVolume2 + this.buyVolume3 + this.buyVolume4 + this.buyVolume5;
        double d3 = this.sellVolume1 + this.sellVolume2 + this.sellVolume3 + this.sellVolume4 + this.sellVolume5;
        double d4 = this.buyPrice6;
        // Levels 6 to 10 count only when a sixth price level exists on either side. With buy
        // levels 1 to 5 summing to 5000 and sell levels to 3000, the result is 20.0.
        if (d4 > 0.0d || this.sellPrice6 > 0.0d) {
            d2 += this.buyVolume6 + this.buyVolume7 + this.buyVolume8 + this.buyVolume9 + this.buyVolume10;
            d3 += this.sellVolume6 + this.sellVolume7 + this.sellVolume8 + this.sellVolume9 + this.sellVolume10;
        }
        return (d2 - d3) / 100.0d;
    }

    public double payRadio() {
        double d2 = this.buyVolume1 + this.buyVolume2 + this.buyVolume3 + this.buyVolume4 + this.buyVolume5;
        double d3 = this.sellVolume1 + this.sellVolume2 + this.sellVolume3 + this.sellVolume4 + this.sellVolume5;
        double d4 = this.buyPrice6;
        if (d4 > 0.0d || this.sellPrice6 > 0.0d) {
            d2 += this.buyVolume6 + this.buyVolume7 + this.buyVolume8 + this.buyVolume9 + this.buyVolume10;
            d3 += this.sellVolume6 + this.sellVolume7 + this.sellVolume8 + this.sellVolume9 + this.sellVolume10;
        }
        // This gives a value between -1 and 1 for non-negative volumes. Buy 300 and sell 100 give
        // 0.5. A zero total returns 0 rather than NaN.
        double d5 = d2 + d3;
        if (d5 == 0.0d) {
            return 0.0d;
        }
        return (d2 - d3) / d5;
    }

    public StockCodeUtils.PriceTrend premarketDiffStatus() {
        double d2 = this.premarketChg;
        if (d2 == 0.0d) {
            return StockCodeUtils.PriceTrend.None;
        }
        // A zero premarket change gives None, not a direction.
        return d2 > 0.0d ? StockCodeUtils.PriceTrend.Raise : StockCodeUtils.PriceTrend.Falls;
    }

    public String premarketStatusText() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "988b6d5d6526f6cd3d69fa5769f672ae", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        synchronized (this) {
            // Any "AM" in premarketDateTime selects 盘前, otherwise 盘后. A null or empty time gives
            // an empty string.
            return ObjectPathUtils.isNotEmptyString(this.premarketDateTime).booleanValue() ? this.premarketDateTime.contains("AM") ? "盘前" : "盘后" : "";
        }
    }

    public void registerDataChangedCallback(Object obj, LifecycleOwner lifecycleOwner, SFStockObjectDataChangedListener.DataChangedCallback dataChangedCallback) {
        if (PatchProxy.proxy(new Object[]{obj, lifecycleOwner, dataChangedCallback}, this, changeQuickRedirect, false, "243a0c8579eaa08e0570dc2770f111e2", new Class[]{Object.class, LifecycleOwner.class, SFStockObjectDataChangedListener.DataChangedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no tag given, key() is used, so registrations that omit it share one slot per owner
        // object.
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
        // The long argument defaults to 300 here.
        registerDataChangedCallback(obj, lifecycleOwner, z, str, 300L, dataChangedCallback);
    }

    public void registerDataChangedCallback(Object obj, LifecycleOwner lifecycleOwner, String str, SFStockObjectDataChangedListener.DataChangedCallback dataChangedCallback) {
        if (PatchProxy.proxy(new Object[]{obj, lifecycleOwner, str, dataChangedCallback}, this, changeQuickRedirect, false, "7c106c0fe29ddfd371c6829893b10a5f", new Class[]{Object.class, LifecycleOwner.class, String.class, SFStockObjectDataChangedListener.DataChangedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Overloads without the boolean pass false.
        registerDataChangedCallback(obj, lifecycleOwner, false, str, dataChangedCallback);
    }

    public void registerDataChangedCallback(Object obj, LifecycleOwner lifecycleOwner, String str, long j2, SFStockObjectDataChangedListener.DataChangedCallback dataChangedCallback) {
        if (PatchProxy.proxy(new Object[]{obj, lifecycleOwner, str, new Long(j2), dataChangedCallback}, this, changeQuickRedirect, false, "b75b631e16a9c16058611dd92b8a181c", new Class[]{Object.class, LifecycleOwner.class, String.class, Long.TYPE, SFStockObjectDataChangedListener.DataChangedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        registerDataChangedCallback(obj, lifecycleOwner, false, str, j2, dataChangedCallback);
    }

    public void reloadCallAuctionTimeData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "da9e9de1cf15cf52d9c4c89c73933ce0", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // During call auction the first bid stands in for the price. diff and chg are rewritten
        // only when both buyPrice1 and last_close are non-zero. chg is a fraction: 10.5 against
        // 10.0 gives diff 0.5 and chg 0.05.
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

    public boolean requireAssistStockObject() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3dbe7e02bae858ef13eb6f297ace8b88", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.enableAssistStockObject) {
            // With the assist object enabled, HK needs one except for HSI, compared
            // case-insensitively. US needs one except for usstock_activetime. With it disabled,
            // only a fund tied to an index exchange or an A-share symbol needs one.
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

    public boolean requireClearRealtime() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "26616d9e23968c25c5ba2e0f29bb3549", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (isCnStockType(getStockType())) {
            Calendar dataDateTimeCalendar = getDataDateTimeCalendar();
            // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE. This is true only for data
            // stamped 9:00 to 9:29, and a null calendar gives false.
            if (dataDateTimeCalendar == null || dataDateTimeCalendar.get(11) != 9 || dataDateTimeCalendar.get(12) >= 30) {
                return false;
            }
            return true;
        }
        return false;
    }

    public boolean requireMarketStatusStockObject() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "604205a8d66dc1e06563a1ac4ac913df", new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : getStockType() == MarketType.cn || getStockType() == MarketType.hk || getStockType() == MarketType.us || getStockType() == MarketType.uk || getStockType() == MarketType.cb;
    }

    public boolean requireRelateStockObject() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "590a4ecaca240608a3d147d5acba07a9", new Class[0], Boolean.TYPE);
        // A related code equal to this object's own symbol needs no separate object.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : ObjectPathUtils.isNotEmptyString(this.relatedAssetsCode).booleanValue() && !getSymbol().equals(this.relatedAssetsCode);
    }

    public boolean requireShowHKBuySellValue() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ec5e5db97b3f46fe2ab67ef51af1c396", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // This applies only to HK before an open price exists, with data time before 9:20. A null
        // calendar gives false.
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

    public void setStockType(MarketType marketType) {
        this.stockType = marketType;
    }

    public void setSymbol(String str) {
        this.symbol = str;
    }

    /**
     * Everything below runs later on the Formats.getSecondaryFormat() handler, not on the caller's
     * thread. Field writes the caller makes after this call may already be visible to the
     * listeners.
     */
    public void stockDataChanged(final boolean z, final boolean z2) {
        if (PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "a275c4e68e85c308ea5db6c074d35cbf", new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Formats.getSecondaryFormat().post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "599101d05096baf64f4a3dffc25c842c", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The cached calendars are reset under the object lock so the next getter call
                // rebuilds them from the new data.
                synchronized (SFStockObject.this) {
                    SFStockObject.this.dataDateTimeCalendar = null;
                    SFStockObject.this.preMarketDataDateTimeCalendar = null;
                }
                // When z is false, the calendars are still reset but no listener is told.
                if (z && ObjectPathUtils.isMapNotEmpty(SFStockObject.this.mDataChangedListeners)) {
                    ArrayList arrayList = new ArrayList();
                    for (SFStockObjectDataChangedListener sFStockObjectDataChangedListener : SFStockObject.this.mDataChangedListeners.values()) {
                        // Listeners whose target is gone are only collected here and removed after
                        // the loop. Live listeners keep being served in the same pass.
                        if (sFStockObjectDataChangedListener.getTarget() == null) {
                            arrayList.add(sFStockObjectDataChangedListener);
                        } else {
                            SFStockObject sFStockObject = SFStockObject.this;
                            boolean z3 = z2;
                            // If PatchProxy takes over the listener's delivery method, this
                            // listener is skipped entirely for this change.
                            if (!PatchProxy.proxy(new Object[]{sFStockObject, new Byte(z3 ? (byte) 1 : (byte) 0)}, sFStockObjectDataChangedListener, SFStockObjectDataChangedListener.changeQuickRedirect, false, "b4c3f7af7b159bfdb42739421101d0af", new Class[]{SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                                SFStockObjectDataChangedListener.DataChangedCallback callback = sFStockObjectDataChangedListener.getCallback();
                                if (callback != null && sFStockObject != null) {
                                    // A z2 change, or a listener with throttleMs of 0, is always
                                    // delivered at once and does not update lastNotifyTime.
                                    if (z3 || sFStockObjectDataChangedListener.throttleMs == 0) {
                                        try {
                                            callback.onDataChanged(sFStockObject, z3);
                                        } catch (Exception e2) {
                                            // Callback exceptions are swallowed unless
                                            // Formats.isFlagSet() is true, in which case they are
                                            // rethrown wrapped.
                                            if (Formats.isFlagSet()) {
                                                throw new RuntimeException(e2);
                                            }
                                        }
                                    } else {
                                        // Throttled: a notification too soon after the last one is deferred once
                                        long currentTimeMillis = System.currentTimeMillis();
                                        long j2 = sFStockObjectDataChangedListener.lastNotifyTime;
                                        // The first throttled delivery, with lastNotifyTime still
                                        // 0, always goes through at once.
                                        if (j2 != 0) {
                                            long j3 = currentTimeMillis - j2;
                                            long j4 = sFStockObjectDataChangedListener.throttleMs;
                                            // Inside the window only one deferred notifier is
                                            // queued, for the rest of the window. With throttleMs
                                            // 300 and 120 ms elapsed, it fires after 180 ms.
                                            // Further changes are dropped while pending is set.
                                            if (j3 < j4) {
                                                if (sFStockObjectDataChangedListener.pending) {
                                                    continue;
                                                } else {
                                                    sFStockObjectDataChangedListener.pending = true;
                                                    Formats.getSecondaryFormat().postDelayed(new DataChangedNotifier(sFStockObjectDataChangedListener, sFStockObject, z3), j4 - j3);
                                                    continue;
                                                }
                                            }
                                        }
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
                    // Removal is by sourceTag, the same key the listener maps use.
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

    public String title() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4992fcd8289b45176ed586fb18a9f694", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        synchronized (this) {
            return StockFormatUtils.getDisplayName(this);
        }
    }

    public String totalHand() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6cc09db02bafa6460edbeb7a95274aaf", new Class[0], String.class);
        // Volume is shown in units of 万. For example, 1,234,567 becomes 123.4567 before formatting
        // to two places.
        return proxy.isSupported ? (String) proxy.result : StockFormatUtils.formatNumber(this.volume / 10000.0d, 2, false, false, null, "万");
    }

    public void unRegisterDataChangedCallback(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "9c89cffc6d590624375c7f3086242551", new Class[]{Object.class}, Void.TYPE).isSupported) {
            unRegisterDataChangedCallback(obj, null);
        }
    }

    public void unRegisterDataChangedCallback(Object obj, String str) {
        if (PatchProxy.proxy(new Object[]{obj, str}, this, changeQuickRedirect, false, "344b5bff1ea599a0437475fa21a39119", new Class[]{Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The object is removed from both the active and the paused maps, so a paused registration
        // cannot linger.
        unRegisterDataChangedCallback(str, obj, this.mDataChangedListeners);
        unRegisterDataChangedCallback(str, obj, this.mOnPauseDataChangedListeners);
    }

    public void updateToDB() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "af0bcf1ee96282720606e86f8b0b341e", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.lastUpdateToDBTime = System.currentTimeMillis();
    }

    public double volumeRate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "36feb2367b529d89c7685328cc20365e", new Class[0], Double.TYPE);
        return proxy.isSupported ? ((Double) proxy.result).doubleValue() : StockFormatUtils.getVolumeRatio(this);
    }
}
