package app.debug.event;

/**
 * Posted when a switch on the debug screen has been stored.
 */
public final class DebugSettingChangedEvent {
}
