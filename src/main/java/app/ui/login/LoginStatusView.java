/*
 * Shows the login prompt layout only while the user is logged out, and hides it once they are
 * logged in. The constructor inflates the layout into this view and sets the initial visibility.
 * While the view is attached to a window it is registered on the default EventBus. Each
 * LoginChangeEvent then re-reads the login state on the main thread.
 */
package app.ui.login;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.LoginChangeEvent;

import org.greenrobot.eventbus.ThreadMode;

import app.support.LoginHelper;

import kotlin.jvm.internal.Intrinsics;

/**
 * 未登录时可见的登录视图
 */
public final class LoginStatusView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LoginStatusView(Context context) {
        // Passes null attributes and default style 0, so only the setup below configures the view.
        super(context, null, 0);
        setFocusable(true);
        View.inflate(context, R.layout.item_multi_chart_login, this);
        updateVisibility();
    }

    public final void updateVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bc52deea55e5847e154592e1a2d9ebb0", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 8 and 0 are View.GONE and View.VISIBLE. GONE also gives up the view's layout space.
        setVisibility(LoginHelper.INSTANCE.isLoggedIn() ? 8 : 0);
    }

    @Override
    public final void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a4c7bda2e4b8c6e54ceffa40977dd289", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "01264c51a8a0bd98298bd23d2425d2e5", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Unregistering on detach stops EventBus from holding the detached view and sending events
        // to it.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLoginChangeEvent(LoginChangeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "06543b519b68993d99ed2b21fb810fac", new Class[]{LoginChangeEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(event, "event");
        updateVisibility();
    }
}
