/*
 * Network callback for a TradeDateLoader request. Failures pass the task's exception to the
 * loader. For CN-group markets, a String body is cached under today's key and decoded through
 * fetchDateList, and any other body fails the load. For other markets the response data goes to a
 * DateListUpdater on the loader's dispatcher.
 */
package stock.tradedate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import finance.stock.MarketType;
import net.dalneza.Response;
import task.Task;

import app.storage.MmkvStore;
import app.util2.ObjectPathUtils;


public final class TradeDateCallback implements Task.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TradeDateLoader loader;
    public final MarketType market;

    public TradeDateCallback(TradeDateLoader tradeDateLoader, MarketType market) {
        this.loader = tradeDateLoader;
        this.market = market;
    }

    @Override
    public final void onFailure(Task response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "55522451bccb1922c4bbe85ca27703cf", new Class[]{Task.class}, Void.TYPE).isSupported) {
            this.loader.setException(response.getException());
        }
    }

    @Override
    public final void onSuccess(Task response) {
        if (!PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, "96b28adc8d5aeac1a7fb38f95ff50c88", new Class[]{Task.class}, Void.TYPE).isSupported) {
            Object data = ((Response) response.getResult()).getData();
            // The branch depends on the market captured when the request was made, not on the
            // loader's current market.
            if (TradeDateLoader.isCnMarket(this.market)) {
                TradeDateLoader tradeDateLoader;
                if (data instanceof String) {
                    tradeDateLoader = this.loader;
                    MarketType market = this.market;
                    String str = (String) data;
                    // Only a non-empty body is cached, so an empty reply never overwrites the copy
                    // that loadTradeDates reads back on a later call the same day.
                    if (!PatchProxy.proxy(new Object[]{market, str}, tradeDateLoader, TradeDateLoader.changeQuickRedirect, false, "5153bd3f65b3ad57d3a1fa64b970cf66", new Class[]{MarketType.class, String.class}, Void.TYPE).isSupported && TradeDateLoader.isCnMarket(market) && ObjectPathUtils.isNotEmptyString(str)) {
                        MmkvStore.INSTANCE.kv.putString("SFStockChartTradeDateTask_CN_Cache_" + tradeDateLoader.getTodayKey(), str);
                    }
                    tradeDateLoader = this.loader;
                    if (!PatchProxy.proxy(new Object[]{tradeDateLoader, str}, null, TradeDateLoader.changeQuickRedirect, true, "b96206cac3f515c0a3de54af4daf2c51", new Class[]{TradeDateLoader.class, String.class}, Void.TYPE).isSupported) {
                        tradeDateLoader.fetchDateList(str);
                    }
                } else {
                    tradeDateLoader = this.loader;
                    // A CN-group response whose data is not a String is reported as a failure
                    // rather than parsed.
                    tradeDateLoader.setException(new Exception("Result Fail"));
                }
            } else {
                this.loader.getSettings().dispatch(new DateListUpdater(this, data));
            }
        }
    }
}
