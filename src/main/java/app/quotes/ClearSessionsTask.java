/*
 * Runs on the socket dispatcher to shut down every client in a session list it shares with
 * StockQuoteTask. It clears each client's lastSymbols, closes the client, and then empties the
 * list, so the next batch run has to create new clients.
 */
package app.quotes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import app.util2.ObjectPathUtils;
import quote.socket.QuoteSocketClient;

public final class ClearSessionsTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the owner's session list itself, not a copy. Clearing it here also empties the list
     * that StockQuoteTask's getters return.
     */
    public final List<QuoteSocketClient> sessions;

    public ClearSessionsTask(ArrayList<QuoteSocketClient> arrayList) {
        this.sessions = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "94a1f75c1d358e2b215ea0097ca55c04", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<QuoteSocketClient> list = this.sessions;
        if (ObjectPathUtils.isListNotEmpty(list)) {
            for (QuoteSocketClient quoteSocketClient : list) {
                quoteSocketClient.lastSymbols = null;
                quoteSocketClient.close();
            }
            // The list is cleared after the loop rather than inside it, because removing entries
            // while the for-each iterator walks the list would break the iteration.
            list.clear();
        }
    }
}
