package event;

/**
 * Posted after a drawn line has been added, changed or removed.
 */
public final class DrawLineChangeEvent {
}
