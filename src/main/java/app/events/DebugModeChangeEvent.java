package app.events;

/**
 * Posted when debug mode is switched on or off.
 */
public final class DebugModeChangeEvent {
}
