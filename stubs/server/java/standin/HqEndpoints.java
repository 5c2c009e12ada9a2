/*
 * Stand-in for the quote pages' servers: the rows of one page (/hq/api/page?market=cn|ft|us|hk, each row a map whose
 * dataType picks its list delegate) and the up/down distribution of a market (/hq/api/market_overview?market=...).
 * Both are computed from the made-up stocks of standin/stocks.json: a stock's change is its last daily close against
 * the one before. The A股 page's 行业/概念 group and the HK/US pages' plates list the plates of standin/plates.json, each
 * with its leading stock (a HK/US plate's change is the mean of its members'); the 期货 page lists the futures of
 * standin/futures.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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

    /** The rows of one page: its indexes, the hot-search rank, the overview, the HK/US pages' plates, the futures. */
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
        }
        JsonArray ownPlates = plates().getAsJsonArray(market); // the HK and US pages' plates
        for (JsonElement e : ownPlates == null ? new JsonArray() : ownPlates) {
            JsonObject plate = e.getAsJsonObject();
            List<JsonObject> members = members(plate, stocks);
            double chg = 0;
            for (JsonObject member : members) chg += change(member) / members.size();
            JsonObject lead = lead(members);
            JsonObject row = row("hkUsPlate");
            if ("hk".equals(market)) {
                row.addProperty("symbol", lead.get("symbol").getAsString());
                row.addProperty("name", plate.get("name").getAsString());
                row.addProperty("change_avg_price", chg);
                row.addProperty("symbol_name", lead.get("name").getAsString());
            } else {
                row.addProperty("category_cn", plate.get("name").getAsString());
                row.addProperty("percent", chg);
                row.addProperty("lead_cname", lead.get("name").getAsString());
                row.addProperty("leadShares", lead.get("symbol").getAsString());
            }
            plates.add(row);
        }
        if ("ft".equals(market)) {
            for (JsonObject future : QuotesEndpoints.futures()) {
                JsonObject row = row("futuresAllProduct");
                row.addProperty("market", future.get("market").getAsString());
                row.addProperty("symbol", future.get("symbol").getAsString());
                rows.add(row);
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
            JsonObject lead = lead(members(plate, stocks));
            JsonObject item = new JsonObject();
            item.addProperty("index_code", plate.get("code").getAsString());
            item.addProperty("index_name", plate.get("name").getAsString());
            item.addProperty("lz_symbol", lead == null ? "" : lead.get("symbol").getAsString());
            item.addProperty("lz_name", lead == null ? "" : lead.get("name").getAsString());
            list.add(item);
        }
        return list;
    }

    static List<JsonObject> members(JsonObject plate, List<JsonObject> stocks) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonElement member : plate.getAsJsonArray("members")) {
            for (JsonObject stock : stocks) {
                if (stock.get("symbol").getAsString().equals(member.getAsString())) members.add(stock);
            }
        }
        return members;
    }

    /** The member with the biggest change. */
    static JsonObject lead(List<JsonObject> members) {
        JsonObject lead = null;
        for (JsonObject stock : members) {
            if (lead == null || change(stock) > change(lead)) lead = stock;
        }
        return lead;
    }

    /**
     * The cn plates as stocks of their own for the quote lines: a plate's bar is the mean of its members' bars, each member
     * counted from 1000 at its first close, with their volumes added up.
     */
    static List<JsonObject> plateStocks() {
        List<JsonObject> list = new ArrayList<>();
        JsonObject all = plates();
        for (String group : new String[]{"hy", "gn"}) {
            for (JsonElement e : all.getAsJsonArray(group)) {
                JsonObject plate = e.getAsJsonObject();
                List<JsonObject> members = members(plate, QuotesEndpoints.stocks());
                JsonArray first = members.get(0).getAsJsonArray("bars");
                JsonArray bars = new JsonArray();
                for (int d = 0; d < first.size(); d++) {
                    JsonArray bar = new JsonArray();
                    bar.add(first.get(d).getAsJsonArray().get(0));
                    for (int k = 1; k <= 5; k++) {
                        double sum = 0;
                        for (JsonObject member : members) {
                            JsonArray own = member.getAsJsonArray("bars");
                            double value = own.get(d).getAsJsonArray().get(k).getAsDouble();
                            sum += k == 5 ? value : value / own.get(0).getAsJsonArray().get(4).getAsDouble() * 1000 / members.size();
                        }
                        bar.add(Math.round(sum * 100) / 100.0);
                    }
                    bars.add(bar);
                }
                JsonObject stock = new JsonObject();
                stock.addProperty("market", "plate");
                stock.addProperty("symbol", plate.get("code").getAsString());
                stock.addProperty("name", plate.get("name").getAsString());
                stock.addProperty("enName", "");
                stock.addProperty("status", "00");
                stock.add("bars", bars);
                list.add(stock);
            }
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
