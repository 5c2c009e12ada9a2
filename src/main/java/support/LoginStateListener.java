/*
 * Ignores both arguments and always posts a fresh LoginChangeEvent through the shared dispatcher,
 * so success and failure are handled alike.
 */
package support;

import app.login.LoginManager;
import bus.EventDispatcher;
import event.LoginChangeEvent;

/**
 * Told when the stored login is dropped behind the user's back (a rejected token); the screens
 * then show the logged-out state.
 */
public final class LoginStateListener implements LoginManager.LoginCallback {
    @Override
    public final void onResult(Object data, Exception ex) {
        EventDispatcher.getDefault().post(new LoginChangeEvent());
    }
}
