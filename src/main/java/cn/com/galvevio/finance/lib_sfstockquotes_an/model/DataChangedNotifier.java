/*
 * Runnable that delivers one pending data change from a stock object to a listener's callback,
 * then tries to unregister the listener from that object. It acts only while the listener is
 * marked pending, so once one run clears the flag, later runs for that listener do nothing until
 * pending is set again.
 */
package cn.com.galvevio.finance.lib_sfstockquotes_an.model;

import app.context.Formats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DataChangedNotifier implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SFStockObjectDataChangedListener listener;
    public final SFStockObject object;
    public final boolean forceNotify;

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f8d3e4dcc55aec6013533146a0570c05", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockObjectDataChangedListener listener = this.listener;
        SFStockObjectDataChangedListener.DataChangedCallback callback = listener.getCallback();
        // The flag is cleared and the time stamped before the callback runs, so a callback that
        // throws still counts as delivered.
        if (listener.pending && callback != null) {
            listener.lastNotifyTime = System.currentTimeMillis();
            listener.pending = false;

            try {
                callback.onDataChanged(this.object, this.forceNotify);
            } catch (Exception e) {
                if (Formats.isFlagSet()) {
                    throw new RuntimeException(e);
                }
            }
            // If a patch on the listener class handles this static-style call, the unregister
            // below is skipped.
            if (PatchProxy.proxy(new Object[]{listener, object}, null, SFStockObjectDataChangedListener.changeQuickRedirect, true, "e3d440979a343132921cc9eff40f8e53", new Class[]{SFStockObjectDataChangedListener.class, SFStockObject.class}, Void.TYPE).isSupported) {
                return;
            }
            listener.unregisterFromObject(object);
        }
    }

    public DataChangedNotifier(SFStockObjectDataChangedListener listener, SFStockObject object, boolean forceNotify) {
        this.listener = listener;
        this.object = object;
        this.forceNotify = forceNotify;
    }
}
