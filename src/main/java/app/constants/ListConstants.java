/*
 * Static constant lists for the chart screens; the private constructor keeps the class from being
 * instantiated.
 */
package app.constants;

import app.chart2.IndicatorType;

import java.util.Collections;
import java.util.List;

public final class ListConstants {
    // The quote-page index charts show no attached indicator panel.
    public static final List<IndicatorType> DEFAULT_ATTACH_TECH_TYPES = Collections.emptyList();

    private ListConstants() {
    }
}
