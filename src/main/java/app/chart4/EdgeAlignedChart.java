package app.chart4;

/**
 * A chart whose first and last x labels align to the content edges instead of centring.
 */
public interface EdgeAlignedChart {
}
