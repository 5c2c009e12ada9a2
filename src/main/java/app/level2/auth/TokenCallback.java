/*
 * Last step of the registration chain. On success it wraps the RegisterTokenRequest result in a
 * TokenResponse stamped with the current time and hands it to the stored ResultCallback. On
 * failure it hands over the task's exception with a null result.
 */
package app.level2.auth;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.level2.auth.Level2Session.ResultCallback;
import task.Task;
import task.Task.TaskCallback;

public final class TokenCallback implements TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ResultCallback callback;
    public final String pcode;

    public TokenCallback(String str, String str2, ResultCallback resultCallback) {
        this.pcode = str;
        this.callback = resultCallback;
    }

    @Override
    public final void onSuccess(Task task) {
        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "d310116def96a5efa26038539885934f", new Class[]{Task.class}, Void.TYPE).isSupported) {
            TokenResponse tokenResponse = new TokenResponse();
            // The token field receives pcode, not the server token; the server's token is read
            // from data through TokenResponse.getToken.
            tokenResponse.token = this.pcode;
            tokenResponse.data = task.getResult();
            tokenResponse.timestamp = System.currentTimeMillis();
            this.callback.onResult(tokenResponse, null);
        }
    }

    @Override
    public final void onFailure(Task task) {
        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "ceff8f4286a992d0de3530f3bb0bffca", new Class[]{Task.class}, Void.TYPE).isSupported) {
            Exception exception = task.getException();
            this.callback.onResult(null, exception);
        }
    }
}
