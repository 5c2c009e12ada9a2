/*
 * Collects one decoded list per URL fetch into a shared results list. When the count reaches the
 * number of URLs, it hands the whole list to the chart callback. Each String payload counts the
 * latch down once, so a waiting thread can tell when every fetch has answered.
 */
package stockchart;

import app.script.DataFetcher;
import app.util2.ObjectPathUtils;
import finance.stock.MarketType;
import net.dalneza.ClientHolder;
import com.google.gson.Gson;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class MultiResultCallback implements DataFetcher.FetchCallback {
	public static ChangeQuickRedirect changeQuickRedirect;
	public final DataFetcher.FetchCallback callback;
	public final ArrayList results;
	public final CountDownLatch latch;
	public final MarketType dataType;
	public final String[] urls;

	public MultiResultCallback(MarketType marketType, ArrayList arrayList, String[] strArr, ChartResultCallback chartResultCallback, CountDownLatch countDownLatch) {
		this.dataType = marketType;
		this.results = arrayList;
		this.urls = strArr;
		this.callback = chartResultCallback;
		this.latch = countDownLatch;
	}

	@Override
	public final void onResult(Serializable obj) {
		// Non-String payloads are ignored entirely: nothing is added and the latch is not counted
		// down.
		if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "74a29b7f67533c6b19356f437e18d78d", new Class[]{Object.class}, Void.TYPE).isSupported && (obj instanceof String)) {
			Gson decoder = ClientHolder.getSharedClient();
			Type type = new RealtimeItemListType().getType();
			List list;
			try {
				list = (List) decoder.fromJson((String) obj, type);
			} catch (Exception e2) {
				e2.printStackTrace();
				// A parse failure still adds an empty list, so the result count can still reach
				// urls.length.
				list = new ArrayList();
			}
			// These market types keep at most 272 points
			if ((this.dataType == MarketType.rp || this.dataType == MarketType.cb) && ObjectPathUtils.isListNotEmpty(list)) {
				// Removes points from the end, keeping the first 272; for example, 300 points
				// become 272.
				while (list.size() > 272) {
					list.remove(list.size() - 1);
				}
			}
			this.results.add(list);
			// For example, with two URLs the callback fires on the second result, but only when
			// the size equals the URL count exactly.
			if (this.results.size() == this.urls.length) {
				this.callback.onResult(this.results);
			}
			// The count-down comes after the callback, so a thread waiting on the latch resumes
			// only after the final result has been delivered.
			this.latch.countDown();
		}
	}
}
