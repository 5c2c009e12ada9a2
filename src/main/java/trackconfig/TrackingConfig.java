/*
 * Neither the builder nor the config holds any settings, and the constructor ignores its argument.
 */
package trackconfig;

/**
 * The tracking SDK's configuration, built from a Builder.
 */
public final class TrackingConfig {

    public TrackingConfig(Builder builder) {
    }

    public static final class Builder {
    }
}
