/*
 * Handles the result of the send-SMS-code request for LoginActivity. An exception is shown as a
 * tip after 2000 ms. On success a fixed tip is shown and the screen switches from phone entry to
 * code entry, then a fresh SmsCountdownTask is handed to the activity's timer to run the resend
 * countdown.
 */
package login;

import app.login.LoginManager;
import app.base.BaseActivity;

import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.login.ui.LoginActivity;
import cn.com.galvevio.finance.tv.login.view.InputVerifyCodeView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SmsCodeCallback implements LoginManager.LoginCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginActivity activity;

    public SmsCodeCallback(LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    @Override
    public final void onResult(Object obj, Exception exception) {
        if (PatchProxy.proxy(new Object[]{obj, exception}, this, changeQuickRedirect, false, "80bc7e6c393f28add584b259c9ff4e49", new Class[]{Object.class, Exception.class}, Void.TYPE).isSupported) {
            return;
        }
        LoginActivity loginactivity = activity;
        String s;
        if (exception != null) {
            s = LoginActivity.getErrorMessage(loginactivity, exception);
            loginactivity.showTipDelayed(2000L, s);
        } else {
            BaseActivity.showTip(loginactivity, "\u53D1\u9001\u9A8C\u8BC1\u7801\u6210\u529F\u3002");
            // Two PatchProxy checks guard the switch: the first, through LoginActivity's static
            // redirect, returns from onResult entirely when supported, while the second, on the
            // instance, only skips the block.
            PatchProxyResult patchproxyresult = PatchProxy.proxy(new Object[]{loginactivity}, null, LoginActivity.changeQuickRedirect, true, "9aeaba1e910f8fd1ef85dbc537592d85", new Class[]{LoginActivity.class}, Void.TYPE);
            if (patchproxyresult.isSupported) {
                return;
            }
            // 切换到验证码输入状态并开始倒计时
            if (!PatchProxy.proxy(new Object[0], loginactivity, LoginActivity.changeQuickRedirect, false, "dc343128b1e189cf0d057a44a706236f", new Class[0], Void.TYPE).isSupported) {
                StringBuilder stringbuilder = new StringBuilder();
                stringbuilder.append("\u5DF2\u53D1\u9001\u9A8C\u8BC1\u7801\u81F3 ");
                stringbuilder.append(loginactivity.phone);
                loginactivity.getViewHolder().setText(R.id.tvPhoneNumber, stringbuilder.toString());
                // Visibility 0 is View.VISIBLE and 8 is View.GONE: the number line and code view
                // appear while the phone input is removed.
                loginactivity.getViewHolder().setVisibility(R.id.tvPhoneNumber, 0);
                loginactivity.getViewHolder().setVisibility(R.id.editText_Login, 8);
                loginactivity.getViewHolder().setVisibility(R.id.inputVerifyCodeView, 0);
                InputVerifyCodeView inputverifycodeview = loginactivity.verifyCodeView;
                if (inputverifycodeview != null) {
                    // The code field is cleared so a previous attempt's digits don't carry over; a
                    // null view is skipped.
                    inputverifycodeview.setCode("");
                }
                loginactivity.getViewHolder().setSendSmsEnabled(false);
                loginactivity.inputMode = "smsCode";
                // A new task is built on every success, so each resend restarts the count from 60;
                // the send button stays disabled until that task re-enables it.
                loginactivity.timer.start(new SmsCountdownTask(loginactivity), 1000L, 1000L);
            }
        }
    }
}
