/*
 * Builds the same request as the A-share loader, but takes the market parameter from the given
 * MarketType's string form, so one class serves every market. The reply is read under
 * "result.data" and no page parameters are sent.
 */
package a7;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import app.paging.NetworkLoader;
import finance.stock.MarketType;

/**
 * Up/down distribution of a whole HK or US market: one map of bar counts ("up_10" … "down_10",
 * "ping") and its "time".
 */
public final class MarketLoader extends NetworkLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MarketLoader(Context context, MarketType marketType) {
        super(context);
        this.url = "https://quotes.example/hq/api/market_overview";
        this.dataKey = "result.data";
        this.sendPageParams = false;
        putParam(marketType.toString(), "market");
    }
}
