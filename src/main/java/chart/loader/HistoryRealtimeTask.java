/*
 * Loads a month of historical intraday data for a cn, us or hk symbol. execute builds a URL from
 * market, name, year and month and starts the inherited loader. On success, the response is kept
 * while ChartDataHelper requests the symbol's chart, whose time list is then passed with the
 * response text to parseChunks. parseChunks splits the text at commas, rewrites each piece as its
 * own script, and runs the pieces through DataFetcher one by one, blocking on a latch until
 * ChunkResultCallback finishes each. loadState moves from Waiting to Loading, then to Loaded or
 * Error.
 */
package chart.loader;

import android.content.Context;

import app.chart2.AdjustMode;
import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.ChartModel;
import app.log.LogHelper;
import app.script.DataFetcher;
import app.util2.ObjectPathUtils;

import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartRealtimeItemProperty;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import finance.stock.MarketType;

import net.dalneza.Response;

import task.Task;
import task.TaskManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public final class HistoryRealtimeTask extends ChartLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both must be non-empty before execute, or getUrl returns null and nothing starts; they also
     * form part of each chunk's script variable name.
     */
    public String month;
    public String year;

    public HistoryRealtimeTask(Context context) {
        super(context);

        this.loadState = ChartLoader.LoadState.Waiting;
    }

    @Override
    public final void execute() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c087a71c3a283527b871b2a65d42749a", new Class[0], Void.TYPE).isSupported) {
            return;
        }

        String url = getUrl();
        // Without a URL the task starts nothing and loadState stays Waiting.
        if (ObjectPathUtils.isNotEmptyString(url)) {
            loader.response = new ChartModel();
            loader.url = url;
            loader.setCallback(new RequestCallback(this));
            this.loadState = LoadState.Loading;
            TaskManager.instance.startTask(this.loader);

        }

    }

    /**
     * Builds the request URL by filling the symbol, year and month placeholders of a per-market
     * template. Returns null for any other market or when year, month or name is empty; us and hk
     * symbols are uppercased first, while cn symbols are used as given.
     */
    private String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8a7d79c7a9c64a3c82ba37a13001446b", new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String url = null;

        if (this.dataModel != MarketType.cn && this.dataModel != MarketType.us && this.dataModel != MarketType.hk)
            return url;

        String yearValue = this.year;
        String monthValue = this.month;
        String nameValue = this.name;
        if (!ObjectPathUtils.isNotEmptyString(yearValue) || !ObjectPathUtils.isNotEmptyString(monthValue) || !ObjectPathUtils.isNotEmptyString(nameValue)) {
            return null;
        }

        switch (this.dataModel) {
            case cn:
                url = "https://finance.galvevio.com.cn/realstock/company/{symbol}/hisdata/{year}/{month}.js";
                break;
            case us:
                nameValue = nameValue.toUpperCase();
                url = "https://finance.galvevio.com.cn/his_min/us/{year}/{month}/{symbol}.js";
                break;
            case hk:
                nameValue = nameValue.toUpperCase();
                url = "https://finance.galvevio.com.cn/his_min/hk/{year}/{month}/{symbol}.js";
                break;
            default:
                return null;
        }

        if (url != null) {
            url = url.replace("{symbol}", nameValue).replace("{year}", yearValue).replace("{month}", monthValue);
        }
        return url;
    }

    /**
     * Receives the outcome of the URL request: a failure copies the exception and marks Error, and
     * a success chains a chart request whose answer goes to ParseCallback.
     */
    private static final class RequestCallback implements Task.TaskCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        private final HistoryRealtimeTask task;

        RequestCallback(HistoryRealtimeTask task) {
            this.task = task;
        }

        @Override
        public void onFailure(Task task) {
            if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "29ae0435e8e07b6b4a66e135dc66ef78", new Class[]{Task.class}, Void.TYPE).isSupported) {
                return;
            }

            Exception ex = task.getException();
            this.task.setException(ex);
            this.task.loadState = ChartLoader.LoadState.Error;
        }

        @Override
        public void onSuccess(Task task) {
            if (PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "c3017b0893ca81cff6e5d5622dd61aff", new Class[]{Task.class}, Void.TYPE).isSupported) {
                return;
            }

            // The response is held until the chart request answers, because parsing needs both the
            // raw script text and the chart's time list.
            Response response = (Response) task.getResult();
            ChartDataHelper.INSTANCE.requestChart(this.task.dataModel, this.task.name, AdjustMode.None, new ParseCallback(this, response));
        }

        private static final class ParseCallback implements ChartDataHelper.DataCallback {
            public static ChangeQuickRedirect changeQuickRedirect;

            private final RequestCallback requestCallback;
            private final Response response;

            ParseCallback(RequestCallback requestCallback, Response response) {
                this.requestCallback = requestCallback;
                this.response = response;
            }

            @Override
            public void onResult(Object result, Exception exception) {
                if (PatchProxy.proxy(new Object[]{result, exception}, this, changeQuickRedirect, false, "52ac78203aa09d77323d3594029c0e6f", new Class[]{Object.class, Exception.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A result that is not a map, or any failure during parsing, is printed and
                // reported as an error. loadState then becomes Error.
                try {
                    //noinspection unchecked
                    Map<String, Object> map = (Map<String, Object>) result;
                    // fetchChunks returns only after each chunk's latch is released or its wait is
                    // interrupted, so Loaded is set after all pieces have been handed out.
                    HistoryRealtimeTask.fetchChunks(this.requestCallback.task, (String) this.response.getData(), (List) map.get("time"));

                    this.requestCallback.task.loadState = ChartLoader.LoadState.Loaded;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    this.requestCallback.task.setException(ex);
                    this.requestCallback.task.loadState = ChartLoader.LoadState.Error;
                }
            }

        }
    }

    /**
     * Static entry point from ParseCallback into the instance method parseChunks.
     */
    private static void fetchChunks(HistoryRealtimeTask task, String jsContent, List<SFStockChartRealtimeItemProperty> _items) {
        if (PatchProxy.proxy(new Object[]{task, jsContent, _items}, null, changeQuickRedirect, true, "abc2573f66bcf600a9aa6aa4202365bf", new Class[]{HistoryRealtimeTask.class, String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        task.parseChunks(jsContent, _items);
    }

    /**
     * Empty content sets an empty result right away; otherwise the result is set by
     * ChunkResultCallback once the shared map reaches the piece count, not by this method.
     */
    private void parseChunks(String jsContent, final List<SFStockChartRealtimeItemProperty> items) {
        if (PatchProxy.proxy(new Object[]{jsContent, items}, this, changeQuickRedirect, false, "b528802a9d8a9a828f64238ec5605b76", new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        String symbol = this.name;
        HashMap<String, Object> result = new HashMap<>();

        if (ObjectPathUtils.isNotEmptyString(jsContent)) {
            if (this.dataModel == MarketType.hk || this.dataModel == MarketType.us) {
                symbol = symbol.toUpperCase();
            }

            MarketType model = dataModel;
            // The branches below rebuild each comma-separated piece into a statement. With three
            // pieces, piece 0 gets a closing quote appended, piece 1 becomes var
            // MLC_<var>="piece1", and piece 2 becomes var MLC_<var>="piece2 with no closing quote
            // added. A single piece is passed through unchanged.
            String[] fields = jsContent.split(",");
            final int total = fields.length;
            for (int i = 0; i < total; i++) {
                String script = fields[i];
                // _var is symbol_year_month, for example AAPL_<year>_<month>; it is passed to
                // DataFetcher as the variable key together with the MLC prefix.
                String _var = String.format("%s_%s_%s", symbol, year, month);
                // Rebuild each comma-separated piece into a script that can be evaluated on its own
                if (total > 1) {
                    if (i == (total - 1)) {
                        script = String.format("var %s_%s=\"%s", "MLC", _var, script);
                    } else {
                        if (i != 0) {
                            script = String.format("var %s_%s=\"%s\"", "MLC", _var, script);
                        } else {
                            script = String.format("%s\"", script);
                        }
                    }
                }

                // Replace dots in the variable name for us/hk symbols
                String varKey = _var;
                if ((model == MarketType.us || model == MarketType.hk) && _var.contains(".")) {
                    // A symbol such as BRK.B would put a dot into the script variable name, which
                    // a script identifier does not allow. So dots become $ both in the key and
                    // inside the script, giving BRK$B_<year>_<month>; cn names keep their dots.
                    varKey = _var.replace(".", "$");

                    if (script != null) {
                        script = script.replace(_var, varKey);
                    }
                }

                // Wait for the callback before handling the next piece
                CountDownLatch latch = new CountDownLatch(1);
                DataFetcher.INSTANCE.fetch(script, "MLC", model, varKey, new ChunkResultCallback(this, model, items, symbol, result, i, total, latch));
                try {
                    latch.await();
                } catch (InterruptedException ex) {
                    LogHelper.error("SFStockChartHistoryRealtimeTask", "SFStockChartJSParserFail", ex);
                }
            }
        } else {
            setResult(result);
        }
    }

    /**
     * Static bridge used by ChunkResultCallback to build chart data through the task's private
     * createChartData.
     */
    public static SFStockChartData buildChartData(HistoryRealtimeTask task, List<SFStockChartRealtimeItemProperty> items) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task, items}, null, changeQuickRedirect, true, "b880ef0618cd6e9e01a2292a58a3ff8a", new Class[]{HistoryRealtimeTask.class, List.class}, SFStockChartData.class);
        if (proxyResult.isSupported) {
            return (SFStockChartData) proxyResult.result;
        }

        SFStockChartData chartData = task.createChartData(items);
        return chartData;
    }


    /**
     * Wraps the items as chart data, computes ranges over all of them, and sets the previous value
     * from the first item's prevclose, falling back to its price when prevclose is 0. An empty
     * list yields data with no previous value set.
     */
    private SFStockChartData createChartData(List<SFStockChartRealtimeItemProperty> items) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, "474d46945fc4bd418b1d8b4cf32c2f5b", new Class[]{List.class}, SFStockChartData.class);
        if (proxyResult.isSupported) {
            return (SFStockChartData) proxyResult.result;
        }

        SFStockChartData data = new SFStockChartData();
        data.setDataItems(items);
        ChartDataHelper.INSTANCE.computeRanges(data, 0, items.size());
        if (ObjectPathUtils.isListNotEmpty(items)) {
            SFStockChartRealtimeItemProperty property = items.get(0);
            double price = property.getPrevclose();
            if (price == 0) {
                price = property.getPrice();
            }
            data.setPreValue(price);
        }
        return data;
    }
}
