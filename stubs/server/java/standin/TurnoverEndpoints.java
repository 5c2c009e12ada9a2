/*
 * Stand-in for the servers of the chart's turnover rate (getTurnoverRate of cn, hk and us) and of the large net
 * volume indicator (Lv2_MinKService, idx=ddjl: minute line, minute K and daily). Every answer is computed from the
 * request and the daily bars of standin/stocks.json; a symbol the data lacks gets an empty list.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Serves synthetic turnover and large-order net volume data. register maps each path to a handler
 * that looks the symbol up through ChartEndpoints.stock and derives its numbers from that stock's
 * daily bars. Each bar is read as date, open, high, low, close and volume at positions 0 to 5. The
 * handler then wraps the resulting array with ChartEndpoints.result and json. The two minute
 * handlers also take the market's minute list from ChartEndpoints.minutes, so their timestamps
 * match ChartEndpoints' own minute data.
 */
public final class TurnoverEndpoints {

    /** A stock's tradable shares: fifty times its mean daily volume, so a mean day turns 2% of them over. */
    static final int SHARES_PER_MEAN_VOLUME = 50;

    public static void register(StandInServer s) {
        s.on("/cn/api/openapi.php/StockInfoService.getTurnoverRate", TurnoverEndpoints::turnover);
        s.on("/hk/api/openapi.php/StockInfoService.getTurnoverRate", TurnoverEndpoints::turnover);
        s.on("/us/api/openapi.php/UsDailyKlineService.getTurnoverRate", TurnoverEndpoints::turnover);
        s.on("/moneyflow/api/openapi.php/Lv2_MinKService.getDailyKData", TurnoverEndpoints::dailyNetVolume);
        s.on("/moneyflow/api/openapi.php/Lv2_MinKService.getMinKLineData", TurnoverEndpoints::minuteKNetVolume);
        s.on("/moneyflow/api/openapi.php/Lv2_MinKService.getMinLineData", TurnoverEndpoints::minuteNetVolume);
    }

    static double shares(JsonArray bars) {
        double sum = 0;
        for (int d = 0; d < bars.size(); d++) {
            sum += bars.get(d).getAsJsonArray().get(5).getAsDouble();
        }
        return sum / bars.size() * SHARES_PER_MEAN_VOLUME;
    }

    /** The turnover rate of each day in percent (volume over the shares), newest first, as the loader reverses it. */
    private static MockResponse turnover(RecordedRequest request) {
        JsonObject stock = ChartEndpoints.stock(request.getRequestUrl().queryParameter("symbol"));
        JsonArray data = new JsonArray();
        if (stock != null) {
            JsonArray bars = stock.getAsJsonArray("bars");
            double shares = shares(bars);
            for (int d = bars.size() - 1; d >= 0; d--) {
                JsonObject item = new JsonObject();
                item.addProperty("d", bars.get(d).getAsJsonArray().get(0).getAsString());
                item.addProperty("tv", Math.round(bars.get(d).getAsJsonArray().get(5).getAsDouble() / shares * 1e6) / 1e4);
                data.add(item);
            }
        }
        return ChartEndpoints.json(ChartEndpoints.result(data));
    }

    /**
     * The large orders' net volume of a bar: a fifth of its volume, bought where the close ends above the open and
     * sold where below, in the share of the day's range that the move covers.
     */
    static long netVolume(JsonArray bar) {
        double range = bar.get(2).getAsDouble() - bar.get(3).getAsDouble();
        double move = bar.get(4).getAsDouble() - bar.get(1).getAsDouble();
        return range == 0 ? 0 : Math.round(bar.get(5).getAsDouble() / 5 * move / range);
    }

    private static JsonArray bars(RecordedRequest request) {
        JsonObject stock = ChartEndpoints.stock(request.getRequestUrl().queryParameter("symbol"));
        return stock == null ? new JsonArray() : stock.getAsJsonArray("bars");
    }

    private static JsonObject point(String key, String time, long value) {
        JsonObject item = new JsonObject();
        item.addProperty(key, time);
        item.addProperty("v", value);
        return item;
    }

    private static MockResponse dailyNetVolume(RecordedRequest request) {
        JsonArray data = new JsonArray();
        for (int d = 0; d < bars(request).size(); d++) {
            JsonArray bar = bars(request).get(d).getAsJsonArray();
            data.add(point("d", bar.get(0).getAsString(), netVolume(bar)));
        }
        return ChartEndpoints.json(ChartEndpoints.result(data));
    }

    /** Each day's net volume spread evenly over the minute K bars of the last five days, stamped as ChartEndpoints' minute K. */
    private static MockResponse minuteKNetVolume(RecordedRequest request) {
        JsonArray bars = bars(request);
        JsonArray data = new JsonArray();
        int scale = Integer.parseInt(request.getRequestUrl().queryParameter("scale"));
        if (bars.size() > 0 && scale > 0) {
            List<String> minutes = ChartEndpoints.minutes(ChartEndpoints.stock(request.getRequestUrl().queryParameter("symbol")).get("market").getAsString());
            int count = (minutes.size() - 1) / scale;
            for (int d = Math.max(0, bars.size() - 5); d < bars.size() && count > 0; d++) {
                JsonArray bar = bars.get(d).getAsJsonArray();
                for (int k = 1; k <= count; k++) {
                    data.add(point("d", bar.get(0).getAsString() + " " + minutes.get(k * scale) + ":00", netVolume(bar) / count));
                }
            }
        }
        return ChartEndpoints.json(ChartEndpoints.result(data));
    }

    /** Today's minutes, stamped as ChartEndpoints' minute line, each with the last day's net volume spread evenly. */
    private static MockResponse minuteNetVolume(RecordedRequest request) {
        JsonArray bars = bars(request);
        JsonArray data = new JsonArray();
        if (bars.size() > 0) {
            JsonArray bar = bars.get(bars.size() - 1).getAsJsonArray();
            List<String> minutes = ChartEndpoints.minutes(ChartEndpoints.stock(request.getRequestUrl().queryParameter("symbol")).get("market").getAsString());
            for (String minute : minutes) {
                data.add(point("m", minute + ":00", netVolume(bar) / minutes.size()));
            }
        }
        return ChartEndpoints.json(ChartEndpoints.result(data));
    }
}
