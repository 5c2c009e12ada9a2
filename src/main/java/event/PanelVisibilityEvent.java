/*
 * visible is final, so each show or hide request needs a new event.
 */
package event;

/**
 * Posted to show or hide the chart's side panel.
 */
public final class PanelVisibilityEvent {
    public final boolean visible;

    public PanelVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
