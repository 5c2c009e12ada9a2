/*
 * Configures a network loader for the A-share up/down overview. It fixes the request address,
 * reads the reply under "result.data", sends no paging parameters and adds only the market
 * parameter.
 */
package a7;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

import app.paging.NetworkLoader;

/**
 * Up/down distribution of the A-share market, in the same shape as {@link MarketLoader}.
 */
public final class CnMarketLoader extends NetworkLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CnMarketLoader(Context context) {
        super(context);
        this.url = "https://quotes.example/hq/api/market_overview";
        this.dataKey = "result.data";
        this.sendPageParams = false;
        putParam("cn", "market");
    }
}
