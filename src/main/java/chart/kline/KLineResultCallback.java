/*
 * Forwards the text from DataFetcher to a KLineParseTask on the loader's dispatcher, together with
 * the market type captured when the fetch began.
 */
package chart.kline;

import app.script.DataFetcher;

import finance.stock.MarketType;

import java.io.Serializable;

public final class KLineResultCallback implements DataFetcher.FetchCallback {

    public final KLineLoader loader;
    public final MarketType type;

    public KLineResultCallback(KLineLoader loader, MarketType type) {
        this.loader = loader;
        this.type = type;
    }

    @Override
    public final void onResult(Serializable object) {
        loader.getSettings().dispatch(new KLineParseTask(this, object));
    }

}
