/*
 * Stand-in for the indicator data servers: the northbound (沪股通/深股通) minute flows
 * (/moneyflow/api/openapi.php/Xgt_MinLineService.getMinLineData?type=NB). Each session minute's buy and sell
 * amounts are computed from the made-up stocks of standin/stocks.json: the last daily bar's turnover of the
 * Shanghai (sh) or Shenzhen (sz) stocks, spread over the session, bought on the rising stocks and sold on the falling.
 * And the daily northbound holding and margin rows of a stock (FigureDataF10Service.getDailyKData?idx=shareholding|rzrq),
 * computed from its bars.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
        s.on("/cn/api/openapi.php/FigureDataF10Service.getDailyKData", request -> {
            JsonObject result = new JsonObject();
            result.add("data", holding(request.getRequestUrl().queryParameter("symbol"), request.getRequestUrl().queryParameter("idx")));
            JsonObject body = new JsonObject();
            body.add("result", result);
            return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
        });
    }

    /**
     * One row a daily bar of the stock: {d, net_in, total, ratio}. The holders (northbound for shareholding, margin
     * buyers for rzrq) take a share of the day's turnover in the day's direction: net_in = turnover * share *
     * (close - open) / (high - low); total is the running sum, ratio its percent of the turnover so far.
     */
    public static JsonArray holding(String symbol, String idx) {
        double share = "rzrq".equals(idx) ? 0.08 : 0.05;
        JsonArray rows = new JsonArray();
        for (JsonObject stock : QuotesEndpoints.stocks()) {
            if (!"cn".equals(stock.get("market").getAsString()) || !stock.get("symbol").getAsString().equals(symbol)) {
                continue;
            }
            double total = 0;
            double turnover = 0;
            for (JsonElement e : stock.getAsJsonArray("bars")) {
                JsonArray bar = e.getAsJsonArray();
                double open = bar.get(1).getAsDouble();
                double high = bar.get(2).getAsDouble();
                double low = bar.get(3).getAsDouble();
                double close = bar.get(4).getAsDouble();
                double dayTurnover = close * bar.get(5).getAsDouble();
                double netIn = high > low ? dayTurnover * share * (close - open) / (high - low) : 0;
                total += netIn;
                turnover += dayTurnover;
                JsonObject row = new JsonObject();
                row.addProperty("d", bar.get(0).getAsString());
                row.addProperty("net_in", netIn);
                row.addProperty("total", total);
                row.addProperty("ratio", total * 100 / turnover);
                rows.add(row);
            }
        }
        return rows;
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
