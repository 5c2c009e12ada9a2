/*
 * Stand-in for the quote pages' servers: the rows of one page (/hq/api/page?market=cn|ft|us|hk, each row a map whose
 * dataType picks its list delegate) and the up/down distribution of a market (/hq/api/market_overview?market=...).
 * Both are computed from the made-up stocks of standin/stocks.json: a stock's change is its last daily close against
 * the one before. The A股 page's 行业/概念 group lists the plates of standin/plates.json, each with its leading stock.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class HqEndpoints {
    /** Bar keys of the overview, from the biggest rise to the biggest fall, with their lower bounds in percent. */
    static final String[] UP = {"up_10", "up_7_10", "up_5_7", "up_2_5", "up_0_2"};
    static final double[] UP_FROM = {10, 7, 5, 2, 0};
    static final String[] DOWN = {"down_0_2", "down_2_5", "down_5_7", "down_7_10", "down_10"};
    static final double[] DOWN_TO = {2, 5, 7, 10, Double.MAX_VALUE};

    private HqEndpoints() {
    }

    public static void register(StandInServer s) {
        s.on("/hq/api/page", r -> reply(page(param(r, "market"))));
        s.on("/hq/api/market_overview", r -> reply(overview(param(r, "market"))));
    }

    /** Change of a stock in percent: last close against the close before. */
    static double change(JsonObject stock) {
        JsonArray bars = stock.getAsJsonArray("bars");
        double last = bars.get(bars.size() - 1).getAsJsonArray().get(4).getAsDouble();
        double before = bars.get(bars.size() - 2).getAsJsonArray().get(4).getAsDouble();
        return (last - before) / before * 100;
    }

    static boolean isIndex(JsonObject stock) {
        String symbol = stock.get("symbol").getAsString();
        return symbol.startsWith("sh000") || symbol.startsWith("sz399");
    }

    /** The counts of every bar, "ping" and the time of the last bar, for the stocks of one market. */
    static JsonObject overview(String market) {
        JsonObject data = new JsonObject();
        for (String key : UP) data.addProperty(key, 0);
        data.addProperty("ping", 0);
        for (String key : DOWN) data.addProperty(key, 0);
        String time = "";
        for (JsonObject stock : QuotesEndpoints.stocks()) {
            if (!stock.get("market").getAsString().equals(market) || isIndex(stock)) continue;
            double chg = change(stock);
            String key = "ping";
            if (chg > 0) {
                for (int i = 0; i < UP.length; i++) if (chg >= UP_FROM[i]) { key = UP[i]; break; }
            } else if (chg < 0) {
                for (int i = 0; i < DOWN.length; i++) if (-chg <= DOWN_TO[i]) { key = DOWN[i]; break; }
            }
            data.addProperty(key, data.get(key).getAsInt() + 1);
            JsonArray bars = stock.getAsJsonArray("bars");
            time = bars.get(bars.size() - 1).getAsJsonArray().get(0).getAsString() + " 15:00:00";
        }
        data.addProperty("time", time);
        return data;
    }

    /** The rows of one page: its indexes, the hot-search rank, the overview and, on the HK/US pages, the plates. */
    static JsonArray page(String market) {
        JsonArray rows = new JsonArray();
        List<JsonObject> stocks = QuotesEndpoints.stocks();
        JsonArray hot = new JsonArray();
        JsonArray plates = new JsonArray();
        int position = 1;
        for (JsonObject stock : stocks) {
            if (!stock.get("market").getAsString().equals(market)) continue;
            JsonObject ref = new JsonObject();
            ref.addProperty("market", market);
            ref.addProperty("symbol", stock.get("symbol").getAsString());
            if (isIndex(stock) || !"cn".equals(market) && position <= 2) {
                JsonObject index = ref.deepCopy();
                index.addProperty("dataType", "index");
                index.addProperty("position", String.valueOf(position++));
                rows.add(index);
            }
            if (!isIndex(stock) && hot.size() < 5) hot.add(ref);
            if ("hk".equals(market) && !isIndex(stock)) {
                JsonObject plate = row("hkUsPlate");
                plate.addProperty("symbol", stock.get("symbol").getAsString());
                plate.addProperty("name", stock.get("name").getAsString());
                plate.addProperty("change_avg_price", change(stock));
                plate.addProperty("symbol_name", stock.get("name").getAsString());
                plates.add(plate);
            } else if ("us".equals(market)) {
                JsonObject plate = row("hkUsPlate");
                plate.addProperty("category_cn", stock.get("name").getAsString());
                plate.addProperty("percent", change(stock));
                plate.addProperty("lead_cname", stock.get("name").getAsString());
                plate.addProperty("leadShares", stock.get("symbol").getAsString());
                plates.add(plate);
            }
        }
        if (hot.size() > 0) {
            JsonObject title = row("title");
            title.addProperty("title", "热搜榜");
            rows.add(title);
            JsonObject rank = row("hotSearchRank");
            rank.add("list", hot);
            rows.add(rank);
        }
        if (!"ft".equals(market)) {
            JsonObject overview = row("marketOverView");
            overview.add("data", overview(market));
            rows.add(overview);
        }
        if ("cn".equals(market)) {
            JsonObject group = row("cnHyGnGroup");
            JsonObject cnPlates = plates();
            group.add("hy_list", plateList(cnPlates.getAsJsonArray("hy"), stocks));
            group.add("gn_list", plateList(cnPlates.getAsJsonArray("gn"), stocks));
            rows.add(group);
        }
        rows.addAll(plates);
        return rows;
    }

    /** One entry per plate: its code and name, and the member with the biggest change as the leading stock. */
    static JsonArray plateList(JsonArray plates, List<JsonObject> stocks) {
        JsonArray list = new JsonArray();
        for (JsonElement e : plates) {
            JsonObject plate = e.getAsJsonObject();
            JsonObject lead = null;
            for (JsonElement member : plate.getAsJsonArray("members")) {
                for (JsonObject stock : stocks) {
                    if (stock.get("symbol").getAsString().equals(member.getAsString())
                            && (lead == null || change(stock) > change(lead))) lead = stock;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("index_code", plate.get("code").getAsString());
            item.addProperty("index_name", plate.get("name").getAsString());
            item.addProperty("lz_symbol", lead == null ? "" : lead.get("symbol").getAsString());
            item.addProperty("lz_name", lead == null ? "" : lead.get("name").getAsString());
            list.add(item);
        }
        return list;
    }

    static JsonObject plates() {
        try (InputStreamReader in = new InputStreamReader(
                HqEndpoints.class.getResourceAsStream("/standin/plates.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonObject row(String dataType) {
        JsonObject row = new JsonObject();
        row.addProperty("dataType", dataType);
        return row;
    }

    private static String param(RecordedRequest r, String name) {
        HttpUrl url = r.getRequestUrl();
        return url == null ? null : url.queryParameter(name);
    }

    private static MockResponse reply(JsonElement data) {
        JsonObject result = new JsonObject();
        result.add("data", data);
        JsonObject body = new JsonObject();
        body.add("result", result);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }
}
