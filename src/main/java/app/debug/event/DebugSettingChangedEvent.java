package app.debug.event;

import app.event.LoginEvent;

/**
 * Posted when a switch on the debug screen has been stored.
 */
public final class DebugSettingChangedEvent extends LoginEvent {
}
