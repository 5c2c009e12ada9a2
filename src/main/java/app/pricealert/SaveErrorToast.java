/*
 * Runnable showing the fixed save-failure toast, run on the UI thread when a delete request yields
 * no response.
 */
package app.pricealert;

import android.content.Context;

import app.util2.ToastUtils;

public final class SaveErrorToast implements Runnable {

    public final Context context;

    public SaveErrorToast(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {

        ToastUtils.showToast(this.context, "预警线保存失败");
    }
}
