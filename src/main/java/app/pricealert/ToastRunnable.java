/*
 * Runnable that shows a given message as a toast; PriceAlertApi queues it on the UI thread for
 * delete responses whose status is not zero.
 */
package app.pricealert;

import android.content.Context;

import app.util2.ToastUtils;

public final class ToastRunnable implements Runnable {

    public final Context context;
    public final String message;

    public ToastRunnable(Context context, String message) {
        this.context = context;
        this.message = message;

    }

    @Override
    public final void run() {

        ToastUtils.showToast(this.context, this.message);
    }
}
