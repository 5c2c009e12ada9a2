/*
 * Runnable wrapper that invokes a CompletionListener's onComplete once posted, as PriceAlertApi
 * does on the decor view.
 */
package app.pricealert;

public final class CallbackRunnable implements Runnable {

    public final AlertManager.CompletionListener callback;

    public CallbackRunnable(AlertManager.CompletionListener callback) {
        this.callback = callback;

    }

    @Override
    public final void run() {

        callback.onComplete();
    }
}
