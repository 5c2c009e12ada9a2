/*
 * Stand-in for the Discover tab's servers: the watchlist (HoldV2Service.getAllPySymbolsList, per uid or terminal_id)
 * and the 7x24 news list (/7x24/list, newest first, older pages with id=<lastId>&dire=b). Both are computed from the
 * made-up stocks of standin/stocks.json: each user's watchlist is those stocks in an order that follows the user's
 * id, and each news item reports one daily bar of one stock, at a minute of its own after that day's close.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class DiscoverEndpoints {
    static final int NEWS_PAGE = 20;
    private static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);

    private DiscoverEndpoints() {
    }

    public static void register(StandInServer s) {
        s.on("/portfolio/api/openapi.php/HoldV2Service.getAllPySymbolsList", r -> reply(watchlist(owner(r))));
        s.on("/7x24/list", r -> reply(news(param(r, "id"), "b".equals(param(r, "dire")))));
    }

    /** The user the request is for: the uid when logged in, else the terminal id. */
    static String owner(RecordedRequest r) {
        String uid = param(r, "uid");
        return uid != null && !uid.isEmpty() ? "uid:" + uid : "terminal:" + param(r, "terminal_id");
    }

    /** All made-up stocks as watchlist entries {code, type, sub_type, market}, starting at a place set by the owner. */
    static JsonArray watchlist(String owner) {
        List<JsonObject> stocks = QuotesEndpoints.stocks();
        int start = Math.floorMod(owner.hashCode(), stocks.size());
        JsonArray data = new JsonArray();
        for (int i = 0; i < stocks.size(); i++) {
            JsonObject stock = stocks.get((start + i) % stocks.size());
            String market = stock.get("market").getAsString();
            String symbol = stock.get("symbol").getAsString();
            JsonObject entry = new JsonObject();
            boolean cn = "cn".equals(market);
            entry.addProperty("code", cn ? symbol.substring(2) : symbol);
            entry.addProperty("type", market);
            entry.addProperty("sub_type", "");
            entry.addProperty("market", cn ? symbol.substring(0, 2) : market);
            data.add(entry);
        }
        return data;
    }

    /** News items {id, content, created_at}, newest first; with older set, only those below the given id. */
    static JsonArray news(String id, boolean older) {
        List<JsonObject> items = new ArrayList<>();
        List<LocalDate> dates = new ArrayList<>();
        List<JsonObject> stocks = QuotesEndpoints.stocks();
        for (int k = 0; k < stocks.size(); k++) {
            JsonObject stock = stocks.get(k);
            JsonArray bars = stock.getAsJsonArray("bars");
            for (int i = 1; i < bars.size(); i++) {
                JsonArray bar = bars.get(i).getAsJsonArray();
                double close = bar.get(4).getAsDouble();
                double previous = bars.get(i - 1).getAsJsonArray().get(4).getAsDouble();
                LocalDate date = LocalDate.parse(bar.get(0).getAsString());
                JsonObject item = new JsonObject();
                // the k-th stock's report of a day comes k minutes after 15:00 +08:00
                item.addProperty("created_at", HTTP_DATE.format(date.atTime(15, 0).plusMinutes(k).atOffset(ZoneOffset.ofHours(8))));
                item.addProperty("content", String.format(Locale.ROOT, "%s(%s)%s收于%.2f，%s%.2f%%，成交量%d股。",
                        stock.get("name").getAsString(), stock.get("symbol").getAsString(), bar.get(0).getAsString(),
                        close, close >= previous ? "涨" : "跌", Math.abs(close / previous - 1) * 100, bar.get(5).getAsLong()));
                int at = 0;
                while (at < dates.size() && !dates.get(at).isAfter(date)) {
                    at++;
                }
                dates.add(at, date);
                items.add(at, item);
            }
        }
        // Oldest first gets the smallest id, so ids grow with time and "older" means a smaller id.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).addProperty("id", String.valueOf(i + 1));
        }
        long below = older && id != null && id.matches("\\d+") ? Long.parseLong(id) : Long.MAX_VALUE;
        JsonArray data = new JsonArray();
        for (int i = items.size() - 1; i >= 0 && data.size() < NEWS_PAGE; i--) {
            if (Long.parseLong(items.get(i).get("id").getAsString()) < below) {
                data.add(items.get(i));
            }
        }
        return data;
    }

    private static String param(RecordedRequest r, String name) {
        HttpUrl url = r.getRequestUrl();
        return url == null ? null : url.queryParameter(name);
    }

    private static MockResponse reply(JsonArray data) {
        JsonObject result = new JsonObject();
        result.add("data", data);
        JsonObject body = new JsonObject();
        body.add("result", result);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }
}
