/*
 * Links a stock object's data-change notifications to a callback and ties them to a lifecycle
 * owner that it observes. The owner and the listened target are held weakly, and the callback is
 * read and written under the instance lock. DataChangedNotifier reads pending and the callback,
 * stamps lastNotifyTime, then calls unregisterFromObject, which detaches only once the object and
 * its enabled extra data have loaded. bindLifecycle moves observer registration between owners,
 * and onDestroy stops observing.
 */
package cn.com.galvevio.finance.lib_sfstockquotes_an.model;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util2.ObjectPathUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

/**
 * 股票主数据改变的监听器：
 * 1. 当主数据改变时，通过 {@link DataChangedCallback#onDataChanged(SFStockObject, boolean)} 回调
 * 2. 可以通过 {@link #bindLifecycle(LifecycleOwner)} 方法的调用，更改监听器绑定的生命周期
 */
public class SFStockObjectDataChangedListener implements DefaultLifecycleObserver {

    public static ChangeQuickRedirect changeQuickRedirect;

    /*
     * 绑定的生命周期组件
     */
    public WeakReference<LifecycleOwner> ownerRef;

    //是否有待回调的数据变化
    public boolean pending;

    //监听的目标
    public WeakReference<Object> targetRef;

    /*
     *  数据变化的回调
     */
    public SFStockObjectDataChangedListener.DataChangedCallback callback;
    /**
     * Wall-clock millis of the last delivery, written by DataChangedNotifier.
     */
    public long lastNotifyTime;
    public long throttleMs = 300L;
    /**
     * 注册到Object上的一串key
     */
    public String callbackKey;
    public String sourceTag;
    /**
     * unregisterFromObject does nothing while this is false.
     */
    public boolean registered = false;

    /**
     * 解绑
     */
    public final void unregisterFromObject(SFStockObject sfStockObject) {
        if (PatchProxy.proxy(new Object[]{sfStockObject}, this, changeQuickRedirect, false, "8c466f4fd4772b9f8cdbebfcd1c1c464", new Class[]{SFStockObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is removed unless the listener is registered and the object is non-null and
        // loaded.
        if (registered && sfStockObject != null && sfStockObject.isLoaded) {
            boolean isNeedUnregister = true;
            // Example: a loaded object with index info supported and enabled but indexInfoLoaded
            // false gives isNeedUnregister false, so the registration stays; money flow is checked
            // the same way.
            if (sfStockObject.isSupportIndexInfoStatus()) {
                if (sfStockObject.indexInfoStatus && !sfStockObject.indexInfoLoaded) {
                    isNeedUnregister = false;
                }
            }
            if (sfStockObject.isSupportMoneyFlowStatus()) {
                if (sfStockObject.moneyFlowStatus && !sfStockObject.moneyFlowLoaded) {
                    isNeedUnregister = false;
                }
            }
            if (isNeedUnregister) {
                // Removed by the weakly held target and callbackKey; the target is null here if it
                // has been collected.
                sfStockObject.unRegisterDataChangedCallback(getTarget(), callbackKey);
            }
        }
    }

    /**
     * Builds "<target hashCode>_<key>": a target with hash 42 and key "q" gives "42_q"; a null
     * target, or a key that ObjectPathUtils.isNotEmptyString rejects, leaves its side empty, so
     * both null give "_".
     */
    public static String makeKey(Object target, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, key}, null, changeQuickRedirect, true, "b0a8dea48efc9cd1cd71a69d26b3e1b3", new Class[]{Object.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String targetString = target != null ? String.valueOf(target.hashCode()) : "";
        String keyString = ObjectPathUtils.isNotEmptyString(key) ? key : "";
        return targetString + "_" + keyString;
    }


    public final LifecycleOwner getLifecycleOwner() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "cd2b92e0b47e5a048377cabab589aeb0", new Class[0], LifecycleOwner.class);
        // Null when unbound or the owner has been collected.
        return result.isSupported ? (LifecycleOwner) result.result : ownerRef == null ? null : ownerRef.get();
    }

    public final void bindLifecycle(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, "1d10299e5265551e36d5e1dcc4fffd49", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // Rebinding the same owner is a no-op. Otherwise the old owner loses this observer before
        // the new one gains it, so at most one lifecycle is observed through ownerRef, and null
        // just unbinds.
        if (this.getLifecycleOwner() != lifecycleOwner) {
            if (this.getLifecycleOwner() != null) {
                this.getLifecycleOwner().getLifecycle().removeObserver(this);
            }

            if (lifecycleOwner != null) {
                this.ownerRef = new WeakReference<>(lifecycleOwner);
                lifecycleOwner.getLifecycle().addObserver(this);
            } else {
                this.ownerRef = null;
            }

        }
    }

    public final void setCallback(final SFStockObjectDataChangedListener.DataChangedCallback callback) {
        // Locked so a callback set on one thread is seen by the notifier calling getCallback on
        // another.
        synchronized (this) {
            this.callback = callback;
        }
    }

    public final SFStockObjectDataChangedListener.DataChangedCallback getCallback() {
        synchronized (this) {
            return this.callback;
        }
    }

    /**
     * 监听的目标
     */
    public final Object getTarget() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0c856d323d04137428ac8e647ce96a6a", new Class[0], Object.class);
        // Null if no target was set or it has been collected.
        return result.isSupported ? result.result : this.targetRef != null ? this.targetRef.get() : null;
    }

    //region --------------实现生命周期监听-----------------

    public final void a() {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, "7ca77ce93a13a28cbe64fee4a8047d9a", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stops observing the owner but leaves ownerRef set, so getLifecycleOwner keeps returning
        // it while it is reachable and bindLifecycle with the same owner stays a no-op.
        if (this.getLifecycleOwner() != null) {
            this.getLifecycleOwner().getLifecycle().removeObserver(this);
        }

    }

    @Override
    public void onStart(LifecycleOwner owner) {
    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    //endregion

    public interface DataChangedCallback {
        /**
         * DataChangedNotifier passes its forceNotify flag as the second argument.
         */
        void onDataChanged(final SFStockObject sfStockObject, final boolean isLoadFromDB);
    }

}
