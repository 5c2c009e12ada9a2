/*
 * Handles the login request's result for LoginActivity: an exception becomes a tip shown after
 * 2000 ms, while a success either opens the web verification page or completes the login. The
 * choice comes from the isjump and errurl fields read out of the result object.
 */
package login;

import android.content.Intent;

import app.login.LoginManager;
import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.tv.login.ui.LoginActivity;
import cn.com.galvevio.finance.tv.login.ui.WbVerifyWebActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoginVerifyCallback implements LoginManager.LoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginActivity activity;

    public LoginVerifyCallback(LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    @Override
    public final void onResult(Object obj, Exception exception) {
        if (PatchProxy.proxy(new Object[]{obj, exception}, this, changeQuickRedirect, false, "4e60f4d975be692f892a9d4813f4d2c6", new Class[]{Object.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginActivity loginactivity = activity;
        String s;
        boolean flag;
        boolean flag1;
        Intent intent;
        // Unless PatchProxy takes over the call, exactly one of the error tip, the verify page or
        // the success path runs.
        if (exception != null) {
            s = LoginActivity.getErrorMessage(loginactivity, exception);
            loginactivity.showTipDelayed(2000L, s);
        } else {
            // Verification is opened only when isjump equals 1 and errurl is non-empty. For
            // example, isjump 1 with an empty or missing errurl goes straight to onLoginSuccess,
            // and so does isjump 0 with a url.
            int jump = ObjectPathUtils.getInt(obj, "isjump");
            s = ObjectPathUtils.getString(obj, "errurl");
            if (jump == 1) {
                flag1 = true;
            } else {
                flag1 = false;
            }
            if (s == null || s.length() == 0) {
                flag = true;
            } else {
                flag = false;
            }
            // 需要跳转验证页时打开网页，否则直接登录成功
            if (flag1 && !flag) {
                intent = new Intent(loginactivity, WbVerifyWebActivity.class);
                intent.putExtra("url", s);
                loginactivity.startActivity(intent);
            } else {
                LoginActivity.onLoginSuccess(loginactivity);
            }
        }
    }
}
