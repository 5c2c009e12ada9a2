/*
 * Handles two splash screen buttons, chosen by action. Action 0 opens the user terms page through
 * AppInfo. Any other value records the privacy terms as not agreed, finishes the activity and
 * kills the app's own process. Each path first offers the click to PatchProxy and does nothing
 * more if a patch handles it.
 */
package app.ui.listener;

import android.view.View;

import cn.com.galvevio.finance.tv.SplashActivity;

import com.meituan.robust.PatchProxy;

import app.config.PrivacyPrefs;
import app.support.AppInfo;

public final class SplashButtonListener implements View.OnClickListener {
  public final int action;
  public final SplashActivity activity;

  @Override
  public final void onClick(View view) {
    AppInfo appInfo = AppInfo.instance;
    int i = this.action;
    SplashActivity splashActivity = activity;
    switch (i) {
      case 0:
        if (!PatchProxy.proxy(new Object[]{splashActivity, view}, null, SplashActivity.changeQuickRedirect, true,
            "67519899bd3cac9f6e2b2f8856762b0e", new Class[]{SplashActivity.class, View.class}, void.class).isSupported) {
          appInfo.openWebPage(splashActivity, "https://portal.example/app/user_terms.shtml");
        }
        return;
      default:
        if (!PatchProxy.proxy(new Object[]{splashActivity, view}, null, SplashActivity.changeQuickRedirect, true,
            "8f567a22e1d8e44252e865033e4ca8ce", new Class[]{SplashActivity.class, View.class}, void.class).isSupported) {
          // False is stored before the process ends, so the next launch reads the terms as not
          // agreed.
          PrivacyPrefs.INSTANCE.setAgreedPrivacy(false);
          splashActivity.finish();
          // Privacy terms declined: terminate the app process
          if (!PatchProxy.proxy(new Object[0], appInfo, AppInfo.changeQuickRedirect, false,
              "bccefad7195a6939d0f58f671931af69", new Class[0], void.class).isSupported) {
            try {
              // killProcess on the app's own pid ends the whole process, and any exception thrown
              // here is only printed.
              android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
        return;
    }
  }

  public SplashButtonListener(SplashActivity splashActivity, int i) {
    this.action = i;
    this.activity = splashActivity;
  }
}
