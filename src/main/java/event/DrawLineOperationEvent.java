package event;

/**
 * Posted after an operation from the drawing panel (undo, clear, lock...).
 */
public final class DrawLineOperationEvent {
}
