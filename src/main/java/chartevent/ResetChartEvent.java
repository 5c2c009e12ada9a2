package chartevent;

/**
 * Posted when the chart's overlays are reset.
 */
public final class ResetChartEvent {
}
