/*
 * Runnable that finishes a trade-date response for markets outside the CN group. It pulls the list
 * at result.data out of the response object and makes sure the loader's last trade date is in it.
 * It then hands the list to the loader through setResult. TradeDateCallback dispatches it on the
 * loader's dispatcher.
 */
package stock.tradedate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Calendar;
import java.util.List;

import app.util2.ObjectPathUtils;

public final class DateListUpdater implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TradeDateCallback callback;
    public final Object result;

    public DateListUpdater(TradeDateCallback tradeDateCallback, Object obj) {
        this.callback = tradeDateCallback;
        this.result = obj;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7b1e340c10ecc8b99f7e63e106d16abd", new Class[0], Void.TYPE).isSupported) {
            List<String> dates;
            try {
                dates = ObjectPathUtils.getList(this.result, "result.data");
                if (ObjectPathUtils.isListNotEmpty(dates)) {
                    String format;
                    Calendar lastDate = this.callback.loader.lastTradeDate;
                    if (lastDate != null) {
                        // Formats the date as yyyy-MM-dd; MONTH is zero-based, so index 2 prints
                        // as 03, and %02d pads day 5 to 05.
                        format = String.format("%d-%02d-%02d", new Object[]{Integer.valueOf(lastDate.get(1)), Integer.valueOf(this.callback.loader.lastTradeDate.get(2) + 1), Integer.valueOf(this.callback.loader.lastTradeDate.get(5))});
                    } else {
                        format = null;
                    }
                    if (!dates.contains(format)) {
                        dates.add(format);
                    }
                }
                // Called even when the list is empty or missing; an exception above skips it and
                // only prints the trace.
                this.callback.loader.setResult(dates);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
