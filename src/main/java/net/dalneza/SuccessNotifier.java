/*
 * Delivers a parsed Response to the request when ResponseCallback hands delivery to the secondary
 * dispatcher; errors are suppressed unless the Formats flag is set.
 */
package net.dalneza;

import app.context.Formats;

final class SuccessNotifier implements Runnable {
        private final CacheAwareCall.ResponseCallback listener;
        private final Response result;

        SuccessNotifier(CacheAwareCall.ResponseCallback listener ,Response result) {
            this.listener = listener;
            this.result = result;
        }

        @Override
        public final void run() {
            try {
                listener.outer.request.setResult(result);
            } catch (Exception e) {
                if (Formats.isFlagSet()) throw new RuntimeException(e);
            }
        }
}
