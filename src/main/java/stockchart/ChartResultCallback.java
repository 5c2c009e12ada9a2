/*
 * Gets the merged fetch results and passes them, together with the left and right lists given at
 * construction, to the owning RealtimeDay5Task's buildResult, then stores the outcome with
 * setResult.
 */
package stockchart;

import app.script.DataFetcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class ChartResultCallback implements DataFetcher.FetchCallback {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final List rightList;
	public final List leftList;
	public final RealtimeDay5Task owner;

	public ChartResultCallback(RealtimeDay5Task task, ArrayList arrayList, List list) {
		this.owner = task;
		this.leftList = arrayList;
		this.rightList = list;
	}

	@Override
	public final void onResult(Serializable serializable) {
		RealtimeDay5Task task = this.owner;
		if (!PatchProxy.proxy(new Object[]{serializable}, this, changeQuickRedirect, false, "cb8c3f7c990229811c4d37892ec1e497", new Class[]{Object.class}, Void.TYPE).isSupported) {
			try {
				// The payload is cast to ArrayList; any exception, a failed cast included, is
				// printed and skipped, so setResult is not called.
				task.setResult(task.buildResult((ArrayList) serializable, this.leftList, this.rightList));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
