/*
 * Final parsing step of a minute-line load. run takes the loader through the handler's callback,
 * parses the minute data the handler kept together with the chart response given as data, and
 * stores the list with setResult. Exceptions are printed and swallowed, which leaves the result
 * unset.
 */
package app.result;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Map;

public final class FetchRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResponseHandler handler;
    public final Object data;

    public FetchRunnable(ResponseHandler responseHandler, Object data) {
        this.handler = responseHandler;
        this.data = data;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "83e6331b16225f3f6be2452c6198a2a1",
                new Class[0], void.class).isSupported) {
            return;
        }
        try {
            MinlineLoader loader = handler.callback.loader;
            // data is the chart response, cast to Map and passed on as the builder's params, while
            // handler.data supplies the minute points; a failed cast is caught below.
            ArrayList list = MinlineLoader.parseMinlineList(loader, handler.data, (Map) data);
            loader.setResult(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
