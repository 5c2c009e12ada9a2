/*
 * Timer task that, on each run, reloads its QianDangQuote when fresh stock data has been flagged
 * and no load is in progress.
 */
package app.stock.quote;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final QianDangQuote owner;

    public RefreshTask(QianDangQuote owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if(PatchProxy.proxy(new Object[0],(Object)this,changeQuickRedirect,false,"aa06458a5a748bc289bbd755fe555cad",new Class[0],Void.TYPE).isSupported)
            return;
        QianDangQuote quote = this.owner;
        // Two further patch-proxy checks keyed on QianDangQuote's redirect guard the reload; if
        // either reports the call as supported, this tick does nothing.
        if(!PatchProxy.proxy(new Object[]{quote},null,QianDangQuote.changeQuickRedirect,true,"e3416581630fff559e3f13b0e713ac31",new Class[]{QianDangQuote.class},Void.TYPE).isSupported) {
            // reload only when new stock data arrived and no request is running
            if(!PatchProxy.proxy(new Object[0],quote,QianDangQuote.changeQuickRedirect,false,"d89e4a8f64b499e7587ff2e15eb84a46",new Class[0],Void.TYPE).isSupported && !quote.loading && quote.dataLoaded) {
                // Clearing the flag first makes later ticks wait for DataLoadedListener to signal
                // again instead of reloading on every tick.
                quote.dataLoaded = false;
                quote.beginLoad();
            }
        }
    }
}
