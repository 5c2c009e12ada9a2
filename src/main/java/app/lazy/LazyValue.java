/*
 * Caches the first result of a Provider. getValue is synchronized, and clearing the provider
 * rather than testing the value marks the work as done, so a null result is kept as well.
 */
package app.lazy;

import app.function.Provider;

/**
 * A value computed by its provider on the first getValue call and kept from then on.
 */
public final class LazyValue {
    private Provider provider;
    private Object value;

    public LazyValue(Provider provider) {
        this.provider = provider;
    }

    public synchronized Object getValue() {
        if (provider != null) {
            value = provider.get();
            // If get throws, this line is never reached, the provider stays set and the next call
            // tries again.
            provider = null;
        }
        return value;
    }
}
