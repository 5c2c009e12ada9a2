/*
 * Stand-in for the indicator data servers: the northbound (沪股通/深股通) minute flows
 * (/moneyflow/api/openapi.php/Xgt_MinLineService.getMinLineData?type=NB). Each session minute's buy and sell
 * amounts are computed from the made-up stocks of standin/stocks.json: the last daily bar's turnover of the
 * Shanghai (sh) or Shenzhen (sz) stocks, spread over the session, bought on the rising stocks and sold on the falling.
 * And the daily northbound holding and margin rows of a stock (FigureDataF10Service.getDailyKData?idx=shareholding|rzrq),
 * computed from its bars. And a stock's major events (MajorEventsService.getHQEventK): its cash dividends of
 * standin/dividends.json, keyed by the bar of the K period (kType 0 day, 1 week, 2 month, 3 quarter, 4 year) that holds
 * the ex-date.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.IsoFields;

import okhttp3.mockwebserver.MockResponse;

public final class IndicatorsEndpoints {

    public static void register(StandInServer s) {
        s.on("/moneyflow/api/openapi.php/Xgt_MinLineService.getMinLineData", request -> {
            JsonObject data = new JsonObject();
            data.add("SH_NB", northbound("sh"));
            data.add("SZ_NB", northbound("sz"));
            return answer(data);
        });
        s.on("/cn/api/openapi.php/FigureDataF10Service.getDailyKData", request ->
                answer(holding(request.getRequestUrl().queryParameter("symbol"), request.getRequestUrl().queryParameter("idx"))));
        s.on("/hq/api/openapi.php/MajorEventsService.getHQEventK", request -> {
            JsonObject data = new JsonObject();
            data.add("data", majorEvents(request.getRequestUrl().queryParameter("symbol"),
                    Integer.parseInt(request.getRequestUrl().queryParameter("kType"))));
            return answer(data);
        });
    }

    /** {result: {data}}, as the app's parsers read it. */
    private static MockResponse answer(JsonElement data) {
        JsonObject result = new JsonObject();
        result.add("data", data);
        JsonObject body = new JsonObject();
        body.add("result", result);
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    /** {date of the period's last bar: {data: [{desc}]}} of the symbol's dividends. */
    public static JsonObject majorEvents(String symbol, int kType) {
        JsonObject events = new JsonObject();
        JsonArray dividends;
        try (InputStreamReader in = new InputStreamReader(
                IndicatorsEndpoints.class.getResourceAsStream("/standin/dividends.json"), StandardCharsets.UTF_8)) {
            dividends = JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("dividends");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (JsonObject stock : QuotesEndpoints.stocks()) {
            if (!stock.get("symbol").getAsString().equals(symbol)) {
                continue;
            }
            for (JsonElement d : dividends) {
                JsonObject dividend = d.getAsJsonObject();
                if (!dividend.get("symbol").getAsString().equals(symbol)) {
                    continue;
                }
                String exDate = dividend.get("date").getAsString();
                String barDate = null;
                for (JsonElement e : stock.getAsJsonArray("bars")) {
                    String date = e.getAsJsonArray().get(0).getAsString();
                    if (periodOf(date, kType).equals(periodOf(exDate, kType))) {
                        barDate = date;
                    }
                }
                if (barDate == null) {
                    continue;
                }
                if (!events.has(barDate)) {
                    JsonObject day = new JsonObject();
                    day.add("data", new JsonArray());
                    events.add(barDate, day);
                }
                JsonObject event = new JsonObject();
                event.addProperty("desc", exDate + " 每股派现" + dividend.get("cash").getAsString() + "元");
                events.getAsJsonObject(barDate).getAsJsonArray("data").add(event);
            }
        }
        return events;
    }

    private static String periodOf(String date, int kType) {
        LocalDate day = LocalDate.parse(date);
        switch (kType) {
            case 1: return day.get(IsoFields.WEEK_BASED_YEAR) + "W" + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
            case 2: return date.substring(0, 7);
            case 3: return day.getYear() + "Q" + day.get(IsoFields.QUARTER_OF_YEAR);
            case 4: return date.substring(0, 4);
            default: return date;
        }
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
