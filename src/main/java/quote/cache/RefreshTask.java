/*
 * Runnable that clears cached quote rows older than five days by calling clearExpiredData on the
 * given helper, so the cleanup can be handed to a thread or executor.
 */
package quote.cache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 负责清除无效缓存
 */
public final class RefreshTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final QuoteDbHelper dbHelper;

    public RefreshTask(QuoteDbHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "cc70eed0bf05415a88dacaaf24d94428", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dbHelper.clearExpiredData();
    }
}
