package app.event;

/**
 * A change the open screens refresh on: LoginChangeEvent after a login or logout, DebugSettingChangedEvent after a
 * debug switch is stored.
 */
public class LoginEvent {
}
