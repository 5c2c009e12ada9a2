/*
 * Posts a new LoginChangeEvent on the default EventDispatcher each time notifyLogin runs. The
 * event carries no data, so receivers read the login state themselves.
 */
package app.login;

import bus.EventDispatcher;
import event.LoginChangeEvent;

/**
 * Tells the screens that the stored login changed.
 */
public final class LoginEvents {
    public static final LoginEvents INSTANCE = new LoginEvents();

    public final void notifyLogin() {
        EventDispatcher.getDefault().post(new LoginChangeEvent());
    }
}
