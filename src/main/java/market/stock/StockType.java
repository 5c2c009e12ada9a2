/*
 * Sets up the base loader for the quote page endpoint, with rows at result.data and no paging
 * parameters. The only query parameter is market, chosen once from the fragment's class.
 */
package market.stock;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import app.paging.NetworkLoader;
import market.hq.HQCnFragment;
import market.hq.HQCnFragmentVariant2;
import market.hq.HQCnFragmentVariant3;
import market.hq.HQCnFragmentVariant4;

/**
 * Rows of one quote page (A股, 期货, 美股 or 港股, by the page's fragment), each a map whose
 * "dataType" picks its delegate.
 */
public final class StockType extends NetworkLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StockType(Context context, HQCnFragment fragment) {
        super(context);
        this.url = "https://quotes.example/hq/api/page";
        this.dataKey = "result.data";
        this.sendPageParams = false;
        // cn is the default, so a fragment of none of the three variant types, such as a plain
        // HQCnFragment, loads the cn page. The checks run in order and the first match wins.
        String market = "cn";
        if (fragment instanceof HQCnFragmentVariant2) {
            market = "ft";
        } else if (fragment instanceof HQCnFragmentVariant4) {
            market = "us";
        } else if (fragment instanceof HQCnFragmentVariant3) {
            market = "hk";
        }
        putParam(market, "market");
    }
}
