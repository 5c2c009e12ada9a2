/*
 * Parses a MarketType.wh response. run takes the loader from the callback, converts data with
 * parseRealtimeItems and stores the items with setResult. Exceptions are printed and swallowed,
 * which leaves the result unset and loadState at the Loaded value set by LoaderCallback.
 */
package app.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class RealtimeRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LoaderCallback callback;
    public final Object data;

    public RealtimeRunnable(LoaderCallback loaderCallback, Object data) {
        this.callback = loaderCallback;
        this.data = data;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c0f5507aad04b8301e02a063ec90814f",
                new Class[0], void.class).isSupported) {
            return;
        }
        try {
            MinlineLoader loader = callback.loader;
            List list = MinlineLoader.parseRealtimeItems(loader, data);
            loader.setResult(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
