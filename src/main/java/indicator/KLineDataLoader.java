/*
 * Picks a request URL from the chart period and symbol, starts it as an async task through
 * TaskManager, and turns the response list at "result.data" into a map that is handed to
 * handleResult. loadState moves from Waiting (set in the constructor) to Loading when the task
 * starts, and then to Loaded or Error in the callback. The loader's url and callback are both set
 * before the task is started.
 */
package indicator;

import android.content.Context;

import app.chart2.ChartDataHelper;
import app.chart2.ChartLoader;
import app.chart2.KlinePeriod;
import app.util2.ObjectPathUtils;
import net.dalneza.Response;
import task.Task;
import task.TaskManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class KLineDataLoader extends BaseIndicator {

    @Override
    public void execute() {
        String url = null;
        KlinePeriod period = this.chartConfig;
        String symbol = this.name;
        // There are three endpoints: Realtime uses the minute line, special periods use minute K
        // with a scale, and every other period uses daily K data.
        if (period == KlinePeriod.Realtime) {
            url = "https://quotes.example/moneyflow/api/openapi.php/Lv2_MinKService.getMinLineData?idx=ddjl&symbol={symbol}";
        } else if (ChartDataHelper.isSpecialPeriod(period)) {
            url = "https://quotes.example/moneyflow/api/openapi.php/Lv2_MinKService.getMinKLineData?idx=ddjl&symbol={symbol}&scale={scale}";
            // The scale comes from this.period, the field, not from the local period variable,
            // which holds chartConfig.
            url = url.replace("{scale}", String.valueOf(this.period));
        } else {
            url = "https://quotes.example/moneyflow/api/openapi.php/Lv2_MinKService.getDailyKData?idx=ddjl&symbol={symbol}";
        }
        if (ObjectPathUtils.isNotEmptyString(url)) {
            url = url.replace("{symbol}", name);
        }
        if (ObjectPathUtils.isNotEmptyString(url)) {
            loader.url = url;
            loader.setCallback(new Task.TaskCallback() {
                @Override
                public void onFailure(Task task) {
                    Exception e = task.getException();
                    handleError(e);
                    // handleError runs before loadState becomes Error; likewise, Loaded is set
                    // only after handleData and handleResult return, so code reached from them
                    // still sees Loading.
                    loadState = ChartLoader.LoadState.Error;
                }

                @Override
                public void onSuccess(Task task) {
                    // The cast assumes the task result is a Response.
                    Response response = (Response) task.getResult();

                    Object result = response.getData();
                    handleData(result);
                    loadState = ChartLoader.LoadState.Loaded;
                }
            });
            loadState = ChartLoader.LoadState.Loading;
            TaskManager.instance.startTask(loader);
        }
    }

    public KLineDataLoader(Context context) {
        super(context);
        loadState = ChartLoader.LoadState.Waiting;
    }

    private void handleData(Object responseData) {
        List<?> items = ObjectPathUtils.getList(responseData, "result.data");
        // A missing or empty list is replaced with an empty one, so handleResult is still called,
        // with an empty map.
        if (ObjectPathUtils.isListEmpty(items)) {
            items = new ArrayList();
        }
        Map<String, Object> map = getDataMap(items);
        handleResult(map);
    }

    // 以 m / d / tv 中第一个非空字段为键，v 为值
    private Map<String, Object> getDataMap(List<?> items) {
        // If two items yield the same key, the later one overwrites the earlier; items with no key
        // or a null v are skipped. For example, {m:"0930", v:5} becomes "0930" → 5.
        Map<String, Object> map = new HashMap<>();
        if (ObjectPathUtils.isListNotEmpty(items)) {
            for (Object item : items) {
                String key = ObjectPathUtils.getString(item, "m");
                if (ObjectPathUtils.isEmptyString(key)) {
                    key = ObjectPathUtils.getString(item, "d");
                }
                if (ObjectPathUtils.isEmptyString(key)) {
                    key = ObjectPathUtils.getString(item, "tv");
                }
                Object value = ObjectPathUtils.resolve(item, "v");
                if (ObjectPathUtils.isNotEmptyString(key) && value != null) {
                    map.put(key, value);
                }
            }
        }
        return map;
    }
}
