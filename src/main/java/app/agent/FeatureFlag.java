/*
 * Names the agent's switchable features; the static block adds each of the five constants to the
 * mutable ENABLED_FEATURES set, so all of them start enabled.
 */
package app.agent;

import java.util.HashSet;

public enum FeatureFlag {
    HttpResponseBodyCapture,
    CrashReporting,
    AnalyticsEvents,
    InteractionTracing,
    DefaultInteractions;

    public static final HashSet ENABLED_FEATURES = new HashSet();

    static {
        ENABLED_FEATURES.add(HttpResponseBodyCapture);
        ENABLED_FEATURES.add(CrashReporting);
        ENABLED_FEATURES.add(AnalyticsEvents);
        ENABLED_FEATURES.add(InteractionTracing);
        ENABLED_FEATURES.add(DefaultInteractions);
    }
}
