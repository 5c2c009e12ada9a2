/*
 * Loads per-day chip distribution history for one stock from a fixed endpoint with asc=1 in its
 * query. Before the request is sent, the inherited beginLoad adds the per-stock query parameters.
 */
package quote.request;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DayChipRequest extends HistoryRequest {
  public static ChangeQuickRedirect changeQuickRedirect;

  public DayChipRequest(Context context) {
    super(context);
    url = "https://quotes.example/cn/api/openapi.php/ChipDistDataService.getDayChip?asc=1";
  }

  @Override
  public void addItems(Object object) {
    // A supported PatchProxy result means another implementation already ran, so the inherited
    // addItems is not called.
    if (PatchProxy.proxy(new Object[] {object}, this, changeQuickRedirect, false,
            "ddf7c94b3b50733b376fa3755a685ebe", new Class[] {Object.class}, void.class)
        .isSupported) {
      return;
    }
    super.addItems(object);
  }
}
