/*
 * Runnable that completes its PridaRenStore with a null result; PridaRenStore's insert path
 * dispatches it after writing the row, so callers learn the write finished.
 */
package app.stock.pridaren;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 通知回调任务
 * <p>
 * 职责：通知存储操作完成
 * </p>
 */
public final class NotifyTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PridaRenStore store;

    public NotifyTask(PridaRenStore store2) {
        this.store = store2;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "24793f2704175ab16bcd2ed124d0a6c2", new Class[0], Void.TYPE).isSupported) {
            this.store.setResult(null);
        }
    }
}
