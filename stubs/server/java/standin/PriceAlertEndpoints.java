/*
 * Stand-in for the price-alert server: /api/list/line lists a stock's alert lines {id, notice} and /api/delete removes
 * lines by id. Each made-up stock of standin/stocks.json starts with two alert lines, at the highest high and at the
 * lowest low of its bars; a deletion lasts as long as the server. Deleting an id that no line has answers status 10010
 * with a message naming it.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class PriceAlertEndpoints {
    private final Set<String> deleted = ConcurrentHashMap.newKeySet();

    private PriceAlertEndpoints() {
    }

    public static void register(StandInServer s) {
        PriceAlertEndpoints alerts = new PriceAlertEndpoints();
        s.on("/api/list/line", r -> reply(0, null, alerts.list(param(r, "market"), param(r, "symbol"), param(r, "num"))));
        s.on("/api/delete", alerts::delete);
    }

    /** The stock's lines not deleted yet, at most num of them. */
    private JsonArray list(String market, String symbol, String num) {
        JsonArray list = new JsonArray();
        int max = num != null && num.matches("\\d+") ? Integer.parseInt(num) : Integer.MAX_VALUE;
        for (JsonObject line : lines()) {
            if (line.get("market").getAsString().equals(market) && line.get("symbol").getAsString().equals(symbol)
                    && !deleted.contains(line.get("id").getAsString()) && list.size() < max) {
                JsonObject item = new JsonObject();
                item.add("id", line.get("id"));
                item.add("notice", line.get("notice"));
                list.add(item);
            }
        }
        return list;
    }

    private MockResponse delete(RecordedRequest r) {
        for (String id : String.valueOf(param(r, "ids")).split(",")) {
            boolean known = false;
            for (JsonObject line : lines()) {
                known |= line.get("id").getAsString().equals(id);
            }
            if (!known || !deleted.add(id)) {
                return reply(10010, "预警线" + id + "不存在", null);
            }
        }
        return reply(0, null, null);
    }

    /** Two lines a stock: id 2i+1 at the highest high, 2i+2 at the lowest low of stock i's bars. */
    static List<JsonObject> lines() {
        List<JsonObject> stocks = QuotesEndpoints.stocks();
        List<JsonObject> lines = new ArrayList<>();
        for (int i = 0; i < stocks.size(); i++) {
            double high = 0;
            double low = Double.MAX_VALUE;
            for (var bar : stocks.get(i).getAsJsonArray("bars")) {
                high = Math.max(high, bar.getAsJsonArray().get(2).getAsDouble());
                low = Math.min(low, bar.getAsJsonArray().get(3).getAsDouble());
            }
            lines.add(line(stocks.get(i), 2 * i + 1, high));
            lines.add(line(stocks.get(i), 2 * i + 2, low));
        }
        return lines;
    }

    private static JsonObject line(JsonObject stock, int id, double notice) {
        JsonObject line = new JsonObject();
        line.add("market", stock.get("market"));
        line.add("symbol", stock.get("symbol"));
        line.addProperty("id", id);
        line.addProperty("notice", notice);
        return line;
    }

    private static String param(RecordedRequest r, String name) {
        HttpUrl url = r.getRequestUrl();
        return url == null ? null : url.queryParameter(name);
    }

    private static MockResponse reply(int code, String message, JsonArray list) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        if (message != null) {
            status.addProperty("message", message);
        }
        JsonObject body = new JsonObject();
        body.add("status", status);
        if (list != null) {
            JsonObject data = new JsonObject();
            data.add("list", list);
            body.add("data", data);
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }
}
