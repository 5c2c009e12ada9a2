/*
 * Holds the minute data prepared by LoaderCallback and receives the chart request's answer.
 * onResult hands both to FetchRunnable on the loader's dispatcher for parsing.
 */
package app.result;

import app.chart2.ChartDataHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResponseHandler implements ChartDataHelper.DataCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoaderCallback callback;
    public final Object data;

    public ResponseHandler(LoaderCallback loaderCallback, Object data) {
        this.callback = loaderCallback;
        this.data = data;
    }

    @Override
    public void onResult(Object response, Exception exception) {
        if (PatchProxy.proxy(new Object[]{response, exception}, this, changeQuickRedirect, false, "4a9b1921ed4c91af65d392d7bf7fad3e",
                new Class[]{Object.class, Exception.class}, void.class).isSupported) {
            return;
        }
        // The exception argument is not forwarded, so parsing runs with whatever response was
        // given.
        callback.loader.getSettings().dispatch(new FetchRunnable(this, response));
    }
}
