/*
 * Completes an SSO user-info task for LoginManager. On success it saves the result through
 * saveLoginResult and then hands it to dispatchSsoResult. On failure it forwards only the
 * exception to dispatchSsoResult.
 */
package app.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import task.Task;

public final class UserInfoCallback implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoginManager owner;

    public UserInfoCallback(LoginManager loginManager) {
        this.owner = loginManager;
    }

    @Override
    public final void onFailure(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "0ffeb99c88fef629f3a11aae0d6eccac", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        Exception exception = task.getException();
        this.owner.dispatchSsoResult(null, exception);
    }

    @Override
    public final void onSuccess(Task task) {
        if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "a6ed60e921d1936e3b6b05b6a4e65f3d", new Class[]{Task.class}, Void.TYPE).isSupported) {
            return;
        }
        // This follows the same save-then-dispatch order as TokenCallback, but results go to the
        // SSO callback instead of the login callback.
        LoginManager.saveLoginResult(this.owner, task.getResult());
        this.owner.dispatchSsoResult(task.getResult(), null);
    }
}
