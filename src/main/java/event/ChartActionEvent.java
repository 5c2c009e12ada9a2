/*
 * The no-argument constructor leaves action at 0, so an event built that way carries action 0.
 */
package event;

/**
 * Posted when an action on a chart (a gesture or a panel button) has happened; action names it.
 */
public final class ChartActionEvent {
    public int action;

    public ChartActionEvent() {
    }

    public ChartActionEvent(int action) {
        this.action = action;
    }
}
