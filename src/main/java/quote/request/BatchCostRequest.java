/*
 * Loads batch chip-cost history for one stock from a fixed endpoint whose query already carries
 * asc=1 and n=90,70. The inherited beginLoad adds the symbol, market, date, adjustment and period
 * parameters.
 */
package quote.request;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BatchCostRequest extends HistoryRequest {
  public static ChangeQuickRedirect changeQuickRedirect;

  public BatchCostRequest(Context context) {
    super(context);
    url = "https://quotes.example/cn/api/openapi.php/ChipDistDataService.batchCost?asc=1&n=90,70";
  }

  @Override
  public void addItems(Object object) {
    // When PatchProxy reports isSupported, the redirected implementation has already taken the
    // items, so the inherited handling is skipped.
    if (PatchProxy.proxy(new Object[] {object}, this, changeQuickRedirect, false,
            "c2aa3669e3287ea78767623726a65422", new Class[] {Object.class}, void.class)
        .isSupported) {
      return;
    }
    super.addItems(object);
  }
}
