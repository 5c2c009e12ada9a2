/*
 * Stand-in for the indicator data servers: the northbound (沪股通/深股通) minute flows
 * (/moneyflow/api/openapi.php/Xgt_MinLineService.getMinLineData?type=NB). Each session minute's buy and sell
 * amounts are computed from the made-up stocks of standin/stocks.json: the last daily bar's turnover of the
 * Shanghai (sh) or Shenzhen (sz) stocks, spread over the session, bought on the rising stocks and sold on the falling.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

public final class IndicatorsEndpoints {

    public static void register(StandInServer s) {
        s.on("/moneyflow/api/openapi.php/Xgt_MinLineService.getMinLineData", request -> {
            JsonObject data = new JsonObject();
            data.add("SH_NB", northbound("sh"));
            data.add("SZ_NB", northbound("sz"));
            JsonObject result = new JsonObject();
            result.add("data", data);
            JsonObject body = new JsonObject();
            body.add("result", result);
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
        });
    }

    /** One row a session minute (09:30-11:30, 13:00-15:00): {ts, buy, sell}, summed since the open. */
    public static JsonArray northbound(String exchange) {
        double buy = 0;
        double sell = 0;
        for (JsonObject stock : QuotesEndpoints.stocks()) {
            if (!"cn".equals(stock.get("market").getAsString()) || !stock.get("symbol").getAsString().startsWith(exchange)) {
                continue;
            }
            JsonArray bars = stock.getAsJsonArray("bars");
            JsonArray last = bars.get(bars.size() - 1).getAsJsonArray();
            double open = last.get(1).getAsDouble();
            double close = last.get(4).getAsDouble();
            double turnover = close * last.get(5).getAsDouble();
            if (close >= open) {
                buy += turnover;
            } else {
                sell += turnover;
            }
        }
        JsonArray rows = new JsonArray();
        int minutes = 241;
        for (int i = 0; i < minutes; i++) {
            int minute = i <= 120 ? 9 * 60 + 30 + i : 13 * 60 + i - 120;
            JsonObject row = new JsonObject();
            row.addProperty("ts", String.format("%02d:%02d:00", minute / 60, minute % 60));
            row.addProperty("buy", buy * (i + 1) / minutes);
            row.addProperty("sell", sell * (i + 1) / minutes);
            rows.add(row);
        }
        return rows;
    }
}
