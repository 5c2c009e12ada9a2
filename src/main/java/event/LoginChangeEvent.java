package event;

import app.event.LoginEvent;

/**
 * Posted after a login or a logout has been stored.
 */
public final class LoginChangeEvent extends LoginEvent {
}
