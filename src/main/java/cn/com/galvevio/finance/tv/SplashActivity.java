/*
 * Decides the first screen. If PrivacyPrefs reports the privacy terms as agreed, the privacy panel
 * is hidden and MainActivity opens at once; otherwise the panel is shown with focus on the agree
 * button. initData attaches click listeners to the four buttons of that panel. startMainActivity
 * opens the main screen and finishes this activity.
 */
package cn.com.galvevio.finance.tv;

import android.content.Intent;
import android.view.View;

import app.base.ContentActivity;
import app.config.PrivacyPrefs;
import app.ui.listener.SplashButtonListener;
import app.ui.listener.SplashPrivacyListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SplashActivity extends ContentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "d0c6f4dae116bf48547d3c5994b4af8b", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (PrivacyPrefs.INSTANCE.hasAgreedPrivacy()) {
            // 8 is View.GONE; the 0 further down is View.VISIBLE.
            getViewHolder().setVisibility(R.id.layoutPrivacy, 8);
            startMainActivity();
            return;
        }
        getViewHolder().setVisibility(R.id.layoutPrivacy, 0);
        View btnAgree = (View) getViewHolder().findView(R.id.btnAgree);
        if (btnAgree != null) {
            // Initial focus on this button lets D-pad navigation on a TV start from it.
            btnAgree.requestFocus();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4a155e1ef34dcc86e062cda2099eb16c", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each listener gets this activity and an integer, and the same two listener classes serve
        // the four buttons with different integers.
        getViewHolder().setClickListener(R.id.btnLinkUser, new SplashButtonListener(this, 0));
        getViewHolder().setClickListener(R.id.btnLinkPrivacy, new SplashPrivacyListener(this, 0));
        getViewHolder().setClickListener(R.id.btnDisAgree, new SplashButtonListener(this, 1));
        getViewHolder().setClickListener(R.id.btnAgree, new SplashPrivacyListener(this, 1));
    }

    public final void startMainActivity() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2f94156210bc8387a235d4d5361c3f6d", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        // finish takes the splash off the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }
}
