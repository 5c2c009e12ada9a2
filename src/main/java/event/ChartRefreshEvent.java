/*
 * Built without an argument, type stays 0; the public field may also be set afterwards.
 */
package event;

/**
 * Posted when a chart setting has changed and the charts must refresh; type names the change.
 */
public final class ChartRefreshEvent {
    public int type;

    public ChartRefreshEvent() {
    }

    public ChartRefreshEvent(int type) {
        this.type = type;
    }
}
