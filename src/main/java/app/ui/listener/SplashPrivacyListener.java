/*
 * Handles two splash screen buttons, chosen by action. Action 0 opens the privacy terms page
 * through AppInfo. Any other value accepts the terms, initializes the app's third-party SDKs and
 * starts the main activity. Each path first offers the click to PatchProxy and does nothing more
 * if a patch handles it.
 */
package app.ui.listener;

import android.view.View;

import cn.com.galvevio.finance.tv.FinanceApp;
import cn.com.galvevio.finance.tv.SplashActivity;

import com.meituan.robust.PatchProxy;

import app.config.PrivacyPrefs;
import app.support.AppInfo;

public final class SplashPrivacyListener implements View.OnClickListener {
  public final int action;
  public final SplashActivity activity;

  @Override
  public final void onClick(View view) {
    int i = this.action;
    SplashActivity splashActivity = activity;
    switch (i) {
      case 0:
        if (!PatchProxy.proxy(new Object[]{splashActivity, view}, null, SplashActivity.changeQuickRedirect, true,
            "ba648a3ef7f97b110caf6f09389e37af", new Class[]{SplashActivity.class, View.class}, void.class).isSupported) {
          AppInfo.instance.openWebPage(splashActivity, "https://portal.example/app/privacy_terms.shtml");
        }
        return;
      default:
        if (!PatchProxy.proxy(new Object[]{splashActivity, view}, null, SplashActivity.changeQuickRedirect, true,
            "ac3e6fcf0e77364a9cc4946d39a3253e", new Class[]{SplashActivity.class, View.class}, void.class).isSupported) {
          // The flag is stored before initThirdPartySdks() and startMainActivity(), so anything they run
          // that reads hasAgreedPrivacy() sees true.
          PrivacyPrefs.INSTANCE.setAgreedPrivacy(true);
          FinanceApp.appProvider.getApp().initThirdPartySdks();
          splashActivity.startMainActivity();
        }
        return;
    }
  }

  /**
   * The constructor's i becomes action, so 0 builds the terms-page listener and any other value
   * builds the accept listener.
   */
  public SplashPrivacyListener(SplashActivity splashActivity, int i) {
    this.action = i;
    this.activity = splashActivity;
  }
}
