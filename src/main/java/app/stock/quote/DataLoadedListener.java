/*
 * Receives data-changed callbacks from an SFStockObject and, once the object reports isLoaded,
 * raises the owning QianDangQuote's dataLoaded flag, which RefreshTask reads to decide whether a
 * reload is due.
 */
package app.stock.quote;

import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObjectDataChangedListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DataLoadedListener implements SFStockObjectDataChangedListener.DataChangedCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final QianDangQuote owner;

    public DataLoadedListener(QianDangQuote owner) {
        this.owner = owner;
    }

    @Override
    public final void onDataChanged(SFStockObject object, boolean isBatch) {
        if (PatchProxy.proxy(new Object[]{object, Byte.valueOf(isBatch ? (byte) 1 : (byte) 0)}, (Object) this, changeQuickRedirect, false, "6c2c516736bf0c0ce802c2ea1a139714", new Class[]{SFStockObject.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // isBatch is not consulted, and an object that is not yet loaded leaves the flag as it was
        // rather than clearing it.
        if (object.isLoaded) {
            owner.dataLoaded = true;
        }
    }
}
