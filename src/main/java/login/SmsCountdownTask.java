/*
 * Counts down the wait before another SMS code can be requested, updating LoginActivity's send
 * button on each run and stopping the activity's timer when the count runs out.
 */
package login;

import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.login.ui.LoginActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SmsCountdownTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginActivity activity;
    public int secondsLeft;

    public SmsCountdownTask(LoginActivity loginactivity) {
        activity = loginactivity;
        // Starts at 60; each run subtracts one before acting.
        secondsLeft = 60;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1f8d05e11af1b9f0981fc9753263bfac", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StringBuilder stringbuilder;
        LoginActivity loginactivity;
        int remaining = secondsLeft + -1;
        secondsLeft = remaining;
        loginactivity = activity;
        // Run k leaves 60 - k. Runs 1 to 59 label the button with 59 down to 1 and keep it
        // disabled, and run 60 reaches 0, stops the timer, restores the plain label and re-enables
        // sending.
        if (remaining <= 0) {
            loginactivity.timer.stop();
            loginactivity.getViewHolder().setText(R.id.btnSendSms, "\u83B7\u53D6\u9A8C\u8BC1\u7801");
            loginactivity.getViewHolder().setSendSmsEnabled(true);
            return;
        } else {
            stringbuilder = new StringBuilder();
            stringbuilder.append("\u83B7\u53D6\u9A8C\u8BC1\u7801(");
            stringbuilder.append(secondsLeft);
            stringbuilder.append(")");
            loginactivity.getViewHolder().setText(R.id.btnSendSms, stringbuilder.toString());
            loginactivity.getViewHolder().setSendSmsEnabled(false);
            return;
        }
    }
}
