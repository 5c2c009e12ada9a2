package stat;

/**
 * Posted when a chart view is to be counted in the usage statistics.
 */
public final class StatEvent {
}
