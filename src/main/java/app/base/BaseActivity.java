/*
 * Base screen class that wraps the Android activity callbacks with shared behaviour. It registers
 * itself with the default EventDispatcher in onCreate and unregisters in onDestroy. It pins the
 * font scale to 1 in both getResources and onConfigurationChanged, and it logs and drops
 * exceptions from startActivity and onSaveInstanceState. Each onStart attaches a fresh TipHelper
 * view and syncs the debug focus overlay, so showTipDelayed and showTip do nothing before the
 * first onStart. Every method first asks PatchProxy whether a Robust patch replaces it; when the
 * result is supported, the patched result is returned and the body is skipped. Subclasses may
 * override onCreate, onDestroy, onBackPressed and the event handlers, but the other lifecycle
 * callbacks here are final.
 */
package app.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import bus.EventDispatcher;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.lifecycle3.ChartLifecycleActivity;
import app.support.AppInfo;
import app.support.KvStore;
import app.support.LogUtils;
import app.support.ViewUtils;

import app.focus.FocusInfoView;
import app.tip.TipHelper;
import app.tip.TipRunnable;

import app.event.LoginEvent;
import event.LoginChangeEvent;

import app.text.StringUtils;
import log.LogFacade;

public class BaseActivity extends ChartLifecycleActivity {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; while no patch is installed,
     * each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Overlay added by updateFocusView only while the debug_show_focus_view_info flag is on; it is
     * null otherwise and is set back to null when the flag is off.
     */
    public FocusInfoView focusView;
    /**
     * Replaced on each onStart by a newly created helper; it is null before the first onStart, and
     * showTipDelayed then does nothing.
     */
    public TipHelper tipHelper;

    @Override
    public final void startActivity(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, "462f63259f9572e2fb97f0545b9d0bca", new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any exception from launching, such as no activity matching the intent, is logged under
        // the BaseActivity tag and dropped, so the caller never sees the failure and the current
        // screen stays.
        try {
            super.startActivity(intent);
        } catch (Exception e) {
            LogFacade.tag("BaseActivity").error(e, "");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, "7e5b3e689d57003e3c65eacab12b7745", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Exceptions while saving state are logged and dropped instead of crashing, so the saved
        // bundle may be incomplete.
        try {
            super.onSaveInstanceState(bundle);
        } catch (Exception e) {
            LogFacade.tag("BaseActivity").error(e, "");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The condition is negated, so when a patch handles onCreate, super.onCreate is skipped as
        // well.
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, "bddc944071374ebed8e0a0ea38c8cd08", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(bundle);
            LogFacade.tag("lifeCycle").debug(getClass().getSimpleName() + ".onCreate()");
            // Each of the two steps below has its own patch check, so a patch can replace the
            // navigation bar colour or the registration alone while the rest of onCreate still
            // runs.
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "69ef0405f77e985099ae5fc105b94c0f", new Class[0], Void.TYPE).isSupported) {
                // Colour 0 is fully transparent ARGB.
                getWindow().setNavigationBarColor(0);
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7da40a002706e227d710e26d88c8dab8", new Class[0], Void.TYPE).isSupported) {
                // Register only once with the event hub.
                EventDispatcher eventDispatcher = EventDispatcher.getDefault();
                boolean registered;
                // The subscribers map is read under the dispatcher's lock, and registering only
                // when this instance is absent keeps the same activity from being registered
                // twice.
                synchronized (eventDispatcher) {
                    registered = eventDispatcher.subscribers.containsKey(this);
                }
                if (!registered) {
                    EventDispatcher.getDefault().register(this);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d7522595c77dadc8d772638e3c95ea82", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LogFacade.tag("lifeCycle").debug(getClass().getSimpleName() + ".onDestroy()");
        // Unregistering comes before super.onDestroy, so event delivery stops before the
        // superclass tears the activity down.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2a23a1d39e106151c6fd75ccf6f2b5bc", new Class[0], Void.TYPE).isSupported) {
            EventDispatcher.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public final Resources getResources() {
        Float valueOf;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8e1eb4306293dee4b983dc30693ad583", new Class[0], Resources.class);
        if (result.isSupported) {
            return (Resources) result.result;
        }
        Resources resources = super.getResources();
        if (resources != null) {
            try {
                // The check runs on every getResources call, so a font scale change coming from
                // the system is undone on the next read.
                Configuration configuration = resources.getConfiguration();
                if (configuration != null) {
                    valueOf = Float.valueOf(configuration.fontScale);
                } else {
                    valueOf = null;
                }
                // A null configuration counts as non-default and also takes the reset path.
                // Example: a system font scale of 1.3 fails the equality test and triggers the
                // reset; exactly 1.0 leaves the resources untouched.
                boolean defaultFontScale = valueOf != null && valueOf.floatValue() == 1.0f;
                // Keep the font scale fixed at the default.
                if (!defaultFontScale) {
                    Configuration defaultConfiguration = new Configuration();
                    // setToDefaults resets every field of the new Configuration, not only
                    // fontScale, so updateConfiguration receives a wholly default configuration
                    // together with the current display metrics.
                    defaultConfiguration.setToDefaults();
                    resources.updateConfiguration(defaultConfiguration, resources.getDisplayMetrics());
                }
            } catch (Exception e) {
                // Failures are printed and ignored; the same Resources object is returned whether
                // or not the reset succeeded.
                e.printStackTrace();
            }
        }
        return resources;
    }

    @Override
    public final void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c5c386541a175f31b27b7d501a54b0f4", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        // A new TipHelper is created and attached on every start, and it replaces the previous
        // reference in tipHelper.
        TipHelper helper = new TipHelper(this);
        if (!PatchProxy.proxy(new Object[]{this}, helper, TipHelper.changeQuickRedirect, false, "785ce1a64f816e1416d8b1abe801eee1", new Class[]{Activity.class}, Void.TYPE).isSupported) {
            ViewUtils.instance.addViewToActivity(helper, this);
        }
        this.tipHelper = helper;
        // Re-reading the debug flag on each start lets a change made while the screen was stopped
        // take effect when it returns.
        updateFocusView();
    }

    /**
     * Removes the helper's pendingTask callback from its Handler, then posts a TipRunnable
     * carrying text and millis. Nothing happens when tipHelper is null or when text is null or
     * blank.
     */
    public final void showTipDelayed(long millis, String text) {
        if (PatchProxy.proxy(new Object[]{text, new Long(millis)}, this, changeQuickRedirect, false, "c54334671db6cd3edb73c01eca8937e9", new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TipHelper tipHelper = this.tipHelper;
        if (tipHelper != null) {
            // The helper's own patch hook is checked too; if it handles the call, nothing is
            // posted.
            if (PatchProxy.proxy(new Object[]{text, new Long(millis)}, tipHelper, TipHelper.changeQuickRedirect, false, "620de078590414e0394dc81a12e5ec57", new Class[]{String.class, Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (text != null && !StringUtils.isBlank(text)) {
                Handler handler = tipHelper.handler;
                handler.removeCallbacks(tipHelper.pendingTask);
                handler.post(new TipRunnable(tipHelper, text, millis));
            }
        }
    }

    /**
     * Syncs the overlay with the stored flag, whose default is false. With the flag on, a missing
     * view is created and attached and an existing one is kept. With the flag off, any existing
     * view is detached and the field is cleared.
     */
    public final void updateFocusView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5331fda04a20e820ffaf2d49dbf50d30", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        boolean showFocusInfo = KvStore.INSTANCE.getBooleanOrDefault("debug_show_focus_view_info", false);
        ViewUtils viewUtils = ViewUtils.instance;
        if (showFocusInfo) {
            if (this.focusView == null) {
                FocusInfoView view = new FocusInfoView(this);
                if (!PatchProxy.proxy(new Object[]{this}, view, FocusInfoView.changeQuickRedirect, false, "06a7d6f36954bbaf95b9ce8bb5c7222c", new Class[]{Activity.class}, Void.TYPE).isSupported) {
                    viewUtils.addViewToActivity(view, this);
                }
                this.focusView = view;
                return;
            }
            return;
        }
        View oldView = this.focusView;
        // Removal goes through ViewUtils' patch hook; when that is patched, the view is left to
        // the patch, but the field is still cleared below.
        if (!PatchProxy.proxy(new Object[]{oldView}, viewUtils, ViewUtils.changeQuickRedirect, false, "68a1e7b85cf310a6c1b23cfbe7096c9a", new Class[]{View.class}, Void.TYPE).isSupported) {
            ViewParent parent = null;
            if (oldView != null) {
                parent = oldView.getParent();
            }
            // A null view, or one without a ViewGroup parent, is skipped without error.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(oldView);
            }
        }
        this.focusView = null;
    }

    /**
     * Main-thread handler for LoginChangeEvent that does nothing unless a patch or a subclass
     * override supplies behaviour.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChangeEvent(LoginChangeEvent loginChangeEvent) {
        if (PatchProxy.proxy(new Object[]{loginChangeEvent}, this, changeQuickRedirect, false, "ff3f4e4a360eed183619c29e2546b982", new Class[]{LoginChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyEvent}, this, changeQuickRedirect, false, "148177777e34071b31644da1e2c0c2b6", new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The key event is logged only in debug mode; in every mode it is passed on unchanged and
        // the superclass result is returned.
        if (AppInfo.instance.isDebugMode()) {
            LogUtils.logError("dispatchKeyEvent() activity=" + this + " \nevent=" + keyEvent, "tester");
        }
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "840c61e1309ff56cba7d8609a8920324", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "552e6b0dda9d9dde69f45e7e1441b090", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        if (PatchProxy.proxy(new Object[]{configuration}, this, changeQuickRedirect, false, "42753385dbf794df13f767f81fd73be0", new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            return;
        }
        // The incoming configuration is changed in place, so the superclass and any other holder
        // of this object see fontScale 1, matching the reset in getResources.
        configuration.fontScale = 1.0f;
        super.onConfigurationChanged(configuration);
    }

    /**
     * Runs on the main thread because updateFocusView adds and removes views; each login event
     * re-reads the debug flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginChangeEvent(LoginEvent loginEvent) {
        if (PatchProxy.proxy(new Object[]{loginEvent}, this, changeQuickRedirect, false, "bef76cd0fb026fb6284cd115fbe1f383", new Class[]{LoginEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        updateFocusView();
    }

    @Override
    public final void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3fb139c1c3e9331003914d2bfe368da6", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8b79a15cef5127efee4e3edbdd1e7c37", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
    }

    /**
     * Static shortcut that calls showTipDelayed with 2000 as the millis value; baseActivity must
     * not be null.
     */
    public static void showTip(BaseActivity baseActivity, String str) {
        if (PatchProxy.proxy(new Object[]{baseActivity, str, new Long(0L), new Integer(2), null}, null, changeQuickRedirect, true, "27d701bf3e88f4190e06598836f2b82b", new Class[]{BaseActivity.class, String.class, Long.TYPE, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        baseActivity.showTipDelayed(2000L, str);
    }
}
