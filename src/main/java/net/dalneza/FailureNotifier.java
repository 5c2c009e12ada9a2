/*
 * Delivers a network failure to the request when ResponseCallback hands delivery to the secondary
 * dispatcher; errors are suppressed unless the Formats flag is set.
 */
package net.dalneza;

import app.context.Formats;

import java.io.IOException;

final class FailureNotifier implements Runnable {

    private final IOException exception;
    private final CacheAwareCall.ResponseCallback listener;

    FailureNotifier(CacheAwareCall.ResponseCallback listener, IOException exception)
    {
        this.listener = listener;
        this.exception = exception;
    }

    @Override
    public final void run() {
        try {
            listener.outer.request.setException(exception);
        } catch (Exception e) {
            if (Formats.isFlagSet()) throw new RuntimeException(e);
        }
    }
}
