/*
 * Holds one shared StockQuotesTask and forwards two realtime commands to it: reloadData refreshes
 * the web socket and stopRealtime calls forceRefresh(false).
 */
package stockcache;

import app.quotes.StockQuotesTask;
import network.ConnectionManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ChartDataManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ChartDataManager instance = new ChartDataManager();
    /**
     * Left null until getController first runs.
     */
    public StockQuotesTask controller;

    public final void reloadData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5af44367c6600d8818aba1adaaf5b0bb", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getController().refreshWebSocket();
    }

    /**
     * The controller is created on first use with the context from ConnectionManager.instance and
     * is reused after that; both commands go through this getter, so on the default path they
     * never see a null controller.
     */
    public final StockQuotesTask getController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "cbc8d265fe55a6eaa71aa9efc6e35276", new Class[0], StockQuotesTask.class);
        if (result.isSupported) {
            return (StockQuotesTask) result.result;
        } else if (controller == null) {
            controller = new StockQuotesTask(ConnectionManager.instance.getContext());
            return controller;
        } else {
            return controller;
        }

    }

    public final void stopRealtime() {
        if (PatchProxy.proxy(new Object[]{new Byte((byte) 0)}, this, changeQuickRedirect, false, "1d9c192b4303383cbd0b0998032698e7", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        getController().forceRefresh(false);
    }

}
