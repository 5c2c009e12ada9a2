/*
 * Builds a request for major stock events for the current symbol, market and chart period, runs it
 * through the shared loader task and passes the parsed event map to handleResult. The URL comes
 * from a template whose {symbol}, {kType} and {market} placeholders are filled in turn. An mType
 * filter is appended for funds and for a non-zero kType. loadState moves from Waiting to Loading
 * when the task starts, then to Loaded or Error in the callback, and non-empty results are kept in
 * resultCache keyed by chart config.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartLoader;
import app.util2.ObjectPathUtils;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import finance.stock.MarketType;
import net.dalneza.Response;
import stockcache.StockObjectCache;
import task.Task;
import task.TaskManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

public final class MajorEventsLoader extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds event maps from successful responses, keyed by chartConfig.toString(). A later
     * response for the same config replaces the earlier one, and empty results are never stored.
     */
    public final HashMap<String, Map<String, Object>> resultCache = new HashMap<>();

    public MajorEventsLoader(Context context) {
        super(context);
        // Starts as Waiting, and execute moves it on only when it builds a url that passes the
        // emptiness check.
        this.loadState = ChartLoader.LoadState.Waiting;
    }

    @Override
    public final void execute() {
        String url = null;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1be24cd6e14f84d9fd53958e918e8dc3", new Class[0], Void.TYPE).isSupported) {
            // Redirect point for the URL builder. When supported, its String result is used as the
            // url unchanged.
            PatchProxyResult urlResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bd153c0ce23143aff564afc17c18db64", new Class[0], String.class);
            if (!urlResult.isSupported) {
                // Without a name or a data model, the url stays null and no request is started.
                if (!(this.name == null || this.dataModel == null)) {
                    url = "https://quotes.example/hq/api/openapi.php/MajorEventsService.getHQEventK?symbol={symbol}&market={market}&kType={kType}&isAll=1".replace("{symbol}", this.name);
                    PatchProxyResult kTypeResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6e862f59844643eccad666eaf7dd8dad", new Class[0], String.class);
                    String kType;
                    if (!kTypeResult.isSupported) {
                        // kType code the service expects for the chart period
                        int kTypeCode;
                        if (this.chartConfig != null) {
                            // Only ordinals 6 to 9 map to codes 1 to 4. Every other ordinal, and a
                            // null chartConfig, gives 0.
                            switch (this.chartConfig.ordinal()) {
                                case 6:
                                    kTypeCode = 1;
                                    break;
                                case 7:
                                    kTypeCode = 2;
                                    break;
                                case 8:
                                    kTypeCode = 3;
                                    break;
                                case 9:
                                    kTypeCode = 4;
                                    break;
                                default:
                                    kTypeCode = 0;
                                    break;
                            }
                        } else {
                            kTypeCode = 0;
                        }
                        kType = String.valueOf(kTypeCode);
                    } else {
                        kType = (String) kTypeResult.result;
                    }
                    // Placeholders are filled in the order symbol, kType, market, so at this step
                    // the url still holds {market}.
                    String withKType = url.replace("{kType}", kType);
                    SFStockObject stockObject = StockObjectCache.instance.find(this.dataModel, this.name);
                    boolean isFund = false;
                    // The fund market is used only for the cn data model when the cached stock
                    // object exists and reports a fund type. Every other case uses the data
                    // model's own string.
                    if (this.dataModel != MarketType.cn || stockObject == null || !stockObject.isStockFundType()) {
                        url = withKType.replace("{market}", this.dataModel.toString());
                    } else {
                        url = withKType.replace("{market}", "fund");
                        isFund = true;
                    }
                    // Funds always get the 1,2,3 filter, and other symbols get 9,12 only when
                    // kType is not "0". A non-fund request with kType 0 therefore carries no
                    // mType. The filter is URL-encoded because it contains commas.
                    if (isFund) {
                        url = String.format("%s&mType=%s", url, ObjectPathUtils.urlEncode("1,2,3"));
                    } else if (!kType.equals("0")) {
                        url = String.format("%s&mType=%s", url, ObjectPathUtils.urlEncode("9,12"));
                    }
                }
            } else {
                url = (String) urlResult.result;
            }
            if (ObjectPathUtils.isNotEmptyString(url)) {
                // The same loader task is reused, so its url and callback are replaced on every
                // execute.
                this.loader.url = url;
                this.loader.setCallback(new Task.TaskCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onSuccess(Task task) {
                        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "a84b369267ce31c27aae2fcc9aad6c10", new Class[]{Task.class}, Void.TYPE).isSupported) {
                            // The task result is cast to Response, and its data is searched for
                            // the nested path result.data.data.
                            Object data = ((Response) task.getResult()).getData();
                            MajorEventsLoader loader = MajorEventsLoader.this;
                            if (!PatchProxy.proxy(new Object[]{loader, data}, null, MajorEventsLoader.changeQuickRedirect, true, "09d9b97cb761267b8d91e564a702c6f7", new Class[]{MajorEventsLoader.class, Object.class}, Void.TYPE).isSupported) {
                                if (!PatchProxy.proxy(new Object[]{data}, loader, MajorEventsLoader.changeQuickRedirect, false, "ebe5253fd3710662b953441c839d400c", new Class[]{Object.class}, Void.TYPE).isSupported) {
                                    Map<String, Object> map = ObjectPathUtils.getMap(data, "result.data.data");
                                    // A map reported empty is replaced by a new HashMap.
                                    // handleResult then gets a fresh empty map, and nothing is
                                    // cached.
                                    if (ObjectPathUtils.isMapEmpty(map)) {
                                        map = new HashMap<>();
                                    }
                                    if (ObjectPathUtils.isMapNotEmpty(map) && loader.resultCache != null && loader.chartConfig != null) {
                                        loader.resultCache.put(loader.chartConfig.toString(), map);
                                    }
                                    // Called for empty results too, so an empty response is still
                                    // passed on.
                                    loader.handleResult(map);
                                }
                            }
                            // Set after the result handling, and also when the inner dispatches
                            // take that handling over.
                            loader.loadState = ChartLoader.LoadState.Loaded;
                        }
                    }

                    @Override
                    public final void onFailure(Task task) {
                        if (!PatchProxy.proxy(new Object[]{task}, this, changeQuickRedirect, false, "64be05a2b97af28f17f6e165ac186256", new Class[]{Task.class}, Void.TYPE).isSupported) {
                            // The task's exception is passed on before the state changes to Error.
                            MajorEventsLoader.this.handleError(task.getException());
                            MajorEventsLoader.this.loadState = ChartLoader.LoadState.Error;
                        }
                    }
                });
                // Set before startTask so that a callback finishing during startTask is not
                // overwritten back to Loading.
                this.loadState = ChartLoader.LoadState.Loading;
                TaskManager.instance.startTask(this.loader);
            }
        }
    }
}
