/*
 * Keeps one ActivityLifecycleCallbacks on the Application and fans each activity event out to
 * listeners held in two maps whose keys are weak references, so a listener stops receiving events
 * once its key object is collected. registerCallbacks must run before any event flows; it resolves
 * the context through getContext, which lazily copies it from AppContextHolder, and registers only
 * when that context is an Application. The start and stop callbacks keep startedCount up to date,
 * and dispatchLifecycle turns changes in that count into foreground and background notifications
 * through the hidden flag. Each dispatch runs under the instance lock and drops entries whose weak
 * key has been cleared.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.context.AppContextHolder;
import app.util2.ObjectPathUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 应用的生命周期调度者
 */
public final class LifecycleDispatcher {
    //region 声明常量、变量及表达式
    /**
     * 生命周期调度的事件
     */
    public enum LifecycleEvent {
        /**
         * One constant per ActivityLifecycleCallbacks method; dispatchLifecycle switches on these
         * to choose which callback method to call.
         */
        onActivityCreated,
        onActivityStarted,
        onActivityResumed,
        onActivityPaused,
        onActivityStopped,
        onActivitySaveInstanceState,
        onActivityDestroyed;
        public static ChangeQuickRedirect changeQuickRedirect;

    }

    /**
     * Shared instance that holds the listener maps, the counter and the registration state for the
     * process.
     */
    public static final LifecycleDispatcher INSTANCE = new LifecycleDispatcher();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Activity生命周期的监听者
     */
    public HashMap<WeakReference<Object>, Application.ActivityLifecycleCallbacks> lifecycleCallbacks = new HashMap<>();

    /**
     * App进入前台或者后台的监听者
     */
    public HashMap<WeakReference<Object>, ForegroundListener> foregroundCallbacks = new HashMap<>();

    /**
     * 维护的上下文
     */
    public WeakReference<Context> contextRef;

    /**
     * 已经注册应用生命周期回调
     */
    public boolean registered;

    /**
     * 应用是否处于后台
     */
    public boolean hidden;

    /**
     * 当前已启动的Activity的数量
     */
    public int startedCount = 0;
    //endregion

    //region 事件调度者

    private void dispatchLifecycle(LifecycleEvent event, Activity activity, Bundle bundle) {
        // When PatchProxy reports the call as supported, the method returns here and none of the
        // dispatching below runs.
        if (PatchProxy.proxy(new Object[]{event, activity, bundle}, this, changeQuickRedirect, false, "fe765042781b93a52038d1881946a147", new Class[]{LifecycleEvent.class, Activity.class, Bundle.class}, void.class).isSupported) {
            return;
        }
        // The lock covers both map walks, so iteration and removal of stale entries cannot
        // interleave with another dispatch on this instance.
        synchronized (this) {
            // 调度活动相关事件
            if (ObjectPathUtils.isMapNotEmpty(lifecycleCallbacks)) {
                Iterator<Map.Entry<WeakReference<Object>, Application.ActivityLifecycleCallbacks>> callbackIterator = this.lifecycleCallbacks.entrySet().iterator();
                while (callbackIterator.hasNext()) {
                    Map.Entry<WeakReference<Object>, Application.ActivityLifecycleCallbacks> callbackEntry = callbackIterator.next();
                    // A null referent means the key object was collected; that listener is skipped
                    // and its entry removed through the iterator, which is the only removal that
                    // is valid during this loop.
                    if (callbackEntry.getKey().get() != null) {
                        // Bundle is passed only for created and save-instance-state; every other
                        // event gets the activity alone, and the callers pass null for the bundle.
                        switch (event) {
                            case onActivityCreated:
                                callbackEntry.getValue().onActivityCreated(activity, bundle);
                                break;

                            case onActivityStarted:
                                callbackEntry.getValue().onActivityStarted(activity);
                                break;

                            case onActivityResumed:
                                callbackEntry.getValue().onActivityResumed(activity);
                                break;

                            case onActivityPaused:
                                callbackEntry.getValue().onActivityPaused(activity);
                                break;

                            case onActivityStopped:
                                callbackEntry.getValue().onActivityStopped(activity);
                                break;

                            case onActivitySaveInstanceState:
                                callbackEntry.getValue().onActivitySaveInstanceState(activity, bundle);
                                break;

                            case onActivityDestroyed:
                                callbackEntry.getValue().onActivityDestroyed(activity);
                                break;

                            default:
                                break;
                        }
                    } else {
                        callbackIterator.remove();
                    }
                }
            }

            // 调度App可视相关事件
            if (ObjectPathUtils.isMapNotEmpty(this.foregroundCallbacks) && (event == LifecycleEvent.onActivityStarted || event == LifecycleEvent.onActivityStopped)) {
                // Foreground and background are derived only from started and stopped events, and
                // only when at least one foreground listener is registered, so with an empty map
                // hidden never changes.
                Iterator<Map.Entry<WeakReference<Object>, ForegroundListener>> listenerIterator = this.foregroundCallbacks.entrySet().iterator();

                // The flag is read once before the loop because the first listener flips hidden;
                // without the snapshot every later listener would see the new value and miss the
                // same transition.
                boolean wasHidden = this.hidden;

                while (listenerIterator.hasNext()) {
                    Map.Entry<WeakReference<Object>, ForegroundListener> listenerEntry = listenerIterator.next();
                    if (listenerEntry.getKey().get() != null) {
                        switch (event) {
                            case onActivityStarted:
                                // Example: the app is hidden and one activity starts, so the
                                // counter goes from 0 to 1; wasHidden is true and 1 > 0, so each
                                // live listener gets onForeground. Because hidden starts as false,
                                // the first start after registration fires nothing.
                                if (wasHidden && this.startedCount > 0) {
                                    this.hidden = false;
                                    listenerEntry.getValue().onForeground();
                                }
                                break;

                            case onActivityStopped:
                                // Example: activity A opens B, B starts (count 2) before A stops
                                // (count 1), so nothing fires; when the last activity stops the
                                // count reaches 0, hidden becomes true and each live listener gets
                                // onBackground.
                                if (!wasHidden && this.startedCount <= 0) {
                                    this.hidden = true;
                                    listenerEntry.getValue().onBackground();
                                }
                                break;

                            default:
                                break;
                        }
                    } else {
                        // Cleared keys are pruned here too, so a dispatch with only stale
                        // listeners leaves hidden unchanged.
                        listenerIterator.remove();
                    }
                }
            }

        }
    }

    //endregion

    //region 获取上下文

    public final Context getContext() {
        // A supported patch result replaces the whole lookup and its value is returned as the
        // context.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d1d03c40f226852b55b00fc4a809fd71", new Class[0], Context.class);
        if (result.isSupported) {
            return (Context) result.result;
        }
        // The holder is consulted only while contextRef is null; once set, a reference whose
        // context has been cleared makes this method return null without reading the holder again.
        if (this.contextRef == null && AppContextHolder.INSTANCE.getContext() != null) {
            this.contextRef = new WeakReference<>(AppContextHolder.INSTANCE.getContext());
        }
        WeakReference<Context> reference = this.contextRef;
        if (reference == null) {
            return null;
        } else {
            return reference.get();
        }
    }
    //endregion

    //region 注册回调抽象
    public final synchronized void registerCallbacks() {
        // The method is synchronized, so concurrent calls see registered consistently and cannot
        // register twice.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d08f4914f88ae93ef138afe01c8768de", new Class[0], void.class).isSupported) {
            return;
        }
        if (!this.registered) {
            Context context = this.getContext();

            // A null or non-Application context leaves registered false, so a later call can try
            // again once the holder has an Application.
            if (context instanceof Application) {
                Application application = (Application) context;
                application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

                    public static ChangeQuickRedirect changeQuickRedirect;
                    // The counter is increased before dispatch so the foreground check already
                    // sees the new count.
                    public final void onActivityStarted(Activity activity) {
                        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "2b76f4f36df684834b2e09c8750637b3", new Class[]{Activity.class}, void.class).isSupported) {
                            return;
                        }
                        LifecycleDispatcher dispatcher = LifecycleDispatcher.this;
                        if (!PatchProxy.proxy(new Object[]{activity}, dispatcher, LifecycleDispatcher.changeQuickRedirect, false, "9d1c7144d68949adef56a1fe25fac33b", new Class[]{Activity.class}, void.class).isSupported
                                && activity != null) {
                            // 创建的弱引用未被保存
                            new WeakReference<>(activity);
                        }

                        ++dispatcher.startedCount;
                        dispatcher.dispatchLifecycle(LifecycleEvent.onActivityStarted, activity, (Bundle) null);
                    }

                    public final void onActivityStopped(Activity activity) {
                        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "e91f71e0657c252685e974942e0d4a12", new Class[]{Activity.class}, void.class).isSupported) {
                            return;
                        }
                        LifecycleDispatcher dispatcher = LifecycleDispatcher.this;
                        // Decreasing before dispatch lets the background check see 0 when the last
                        // started activity stops.
                        --dispatcher.startedCount;
                        dispatcher.dispatchLifecycle(LifecycleEvent.onActivityStopped, activity, (Bundle) null);
                    }

                    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, "66995fa39dcceb42311ce56dcc863254", new Class[]{Activity.class, Bundle.class}, void.class).isSupported) {
                            return;
                        }
                        // The saved state Bundle is forwarded unchanged and may be null for a
                        // fresh activity.
                        LifecycleDispatcher.this.dispatchLifecycle(LifecycleEvent.onActivityCreated, activity, savedInstanceState);
                    }

                    public final void onActivityDestroyed(Activity activity) {
                        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "ad6d121ebc7404491d66a7162fd8ee4a", new Class[]{Activity.class}, void.class).isSupported) {
                            return;
                        }
                        LifecycleDispatcher.this.dispatchLifecycle(LifecycleDispatcher.LifecycleEvent.onActivityDestroyed, activity, (Bundle) null);
                    }

                    public final void onActivityPaused(Activity activity) {
                        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "8e3af0230a14db6d5b9de2fbee62de5b", new Class[]{Activity.class}, void.class).isSupported) {
                            return;
                        }
                        LifecycleDispatcher.this.dispatchLifecycle(LifecycleEvent.onActivityPaused, activity, (Bundle) null);
                    }

                    public final void onActivityResumed(Activity activity) {
                        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, "42ff797279055c56171ede5137c5ea6c", new Class[]{Activity.class}, void.class).isSupported) {
                            return;
                        }
                        LifecycleDispatcher.this.dispatchLifecycle(LifecycleEvent.onActivityResumed, activity, (Bundle) null);
                    }

                    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                        if (PatchProxy.proxy(new Object[]{activity, outState}, this, changeQuickRedirect, false, "576fcd244084c1960bb7b2032692c204", new Class[]{Activity.class, Bundle.class}, void.class).isSupported) {
                            return;
                        }
                        // outState is passed through so listeners can write into the same Bundle
                        // the platform will save.
                        LifecycleDispatcher.this.dispatchLifecycle(LifecycleEvent.onActivitySaveInstanceState, activity, outState);
                    }

                });

                // Set only after a successful registration, which keeps later calls from adding a
                // second set of callbacks.
                this.registered = true;
            }
        }
    }

    //endregion

    /**
     * App进入前台或者后台的监听者
     */
    public interface ForegroundListener {
        /**
         * 应用回到前台
         */
        void onForeground();

        /**
         * 应用进入后台
         */
        void onBackground();

        ChangeQuickRedirect changeQuickRedirect = null;
    }
}
