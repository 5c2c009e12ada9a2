/*
 * Runs on the socket dispatcher to forget the last subscribed symbols of every client in a shared
 * session list. Unlike ClearSessionsTask, the clients stay open and stay in the list.
 */
package app.quotes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import app.util2.ObjectPathUtils;
import quote.socket.QuoteSocketClient;

public final class DetachSessionsTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final List<QuoteSocketClient> sessions;

    public DetachSessionsTask(ArrayList<QuoteSocketClient> arrayList) {
        this.sessions = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fbd05d18eeada56a0efb318ce732c83f", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<QuoteSocketClient> list = this.sessions;
        if (ObjectPathUtils.isListNotEmpty(list)) {
            for (QuoteSocketClient quoteSocketClient : list) {
                // Only lastSymbols is reset here. The client's symbols, its connection and the
                // list itself are left untouched.
                quoteSocketClient.lastSymbols = null;
            }
        }
    }
}
