/*
 * Completes a token login task for LoginManager. On success it saves the result through
 * saveLoginResult and then passes it to dispatchLoginResult. On failure it passes only the
 * exception.
 */
package app.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

public final class TokenCallback implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginManager owner;

    public TokenCallback(LoginManager loginManager) {
        this.owner = loginManager;
    }

    @Override
    public final void onFailure(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "b2065b7d45780f1d7688948a7da7af94", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        Exception exception = task.getException();
        this.owner.dispatchLoginResult(null, exception);
    }

    @Override
    public final void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "21e8f44129b675b63e9c76c989b81f96", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // Saving happens before dispatch, so a login callback that reads LoginManager state
        // already sees the new result.
        LoginManager.saveLoginResult(this.owner, task.getResult());
        this.owner.dispatchLoginResult(task.getResult(), null);
    }
}
