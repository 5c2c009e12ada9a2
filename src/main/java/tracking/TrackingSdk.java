/*
 * One shared instance, created on first use of Holder; both fields stay null until they are
 * assigned.
 */
package tracking;

import android.content.Context;

import trackconfig.TrackingConfig;

/**
 * The tracking SDK's process-wide state: the application context and the configuration that
 * AppInit hands it at start-up.
 */
public final class TrackingSdk {
    public Context context;
    public TrackingConfig config;

    public static final class Holder {
        public static final TrackingSdk INSTANCE = new TrackingSdk();
    }
}
