/*
 * Runnable that hands a PridaRenStore query's values back to it as the task result.
 */
package app.stock.pridaren;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

/**
 * 查询结果回调任务
 * <p>
 * 职责：将查询结果回传给存储任务
 * </p>
 */
public final class QueryResultTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ArrayList results;
    public final PridaRenStore store;

    public QueryResultTask(PridaRenStore store2, ArrayList arrayList) {
        this.store = store2;
        this.results = arrayList;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "494304f0678fbcf946af8fd80f20ee8f", new Class[0], Void.TYPE).isSupported) {
            PridaRenStore pridaRenStore = this.store;
            ArrayList arrayList = this.results;
            // Uses only the first value: ["x", "y"] sets "x", and an empty list sets an empty
            // string rather than the null NotifyTask sets.
            pridaRenStore.setResult(arrayList.isEmpty() ? "" : arrayList.get(0));
        }
    }
}
