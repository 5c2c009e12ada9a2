package stat;

import java.util.Map;

/**
 * Posted when a chart view is to be counted in the usage statistics, with the event's name and
 * parameters.
 */
public final class StatEvent {
    public final String eventName;
    public final Map<String, String> params;

    public StatEvent(String eventName, Map<String, String> params) {
        this.eventName = eventName;
        this.params = params;
    }
}
