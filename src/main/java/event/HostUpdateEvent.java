package event;

/**
 * Posted when the debug host mapping has been loaded or changed.
 */
public final class HostUpdateEvent {
}
