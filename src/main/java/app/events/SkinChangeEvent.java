package app.events;

/**
 * Posted when the skin has changed; receivers apply it again to their views.
 */
public final class SkinChangeEvent {
}
