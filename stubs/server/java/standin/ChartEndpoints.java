/*
 * Stand-in for the chart servers: trade sessions and dates, the intraday minute line, the daily K script (cn, hk, us), minute
 * K bars, the five-day script (and the HK five-day line), the adjustment factors (qfq/hfq) and the daily B/S marks. Every
 * answer is computed from the made-up stocks of standin/stocks.json (their daily bars; the last one is the previous
 * trading day) and the cash dividends of standin/dividends.json. A symbol the data does not hold gets 404. Scripts carry
 * their JSON percent-encoded, the form the app's api_decode reads.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class ChartEndpoints {

    public static void register(StandInServer s) {
        s.on("/hq/api/openapi.php/TradingTimeService.getTimes", ChartEndpoints::tradeTimes);
        s.on("/futures/api/openapi.php/InterfaceInfoService.getMarket", ChartEndpoints::tradeTimes);
        s.on("/cn/api/openapi.php/CN_MinlineService.getMinlineData", ChartEndpoints::minline);
        s.on("/hkstock/api/openapi.php/HK_StockService.getHKMinline", ChartEndpoints::minline);
        s.on("/usstock/api/json_v2.php/US_MinlineNService.getMinline", ChartEndpoints::minline);
        s.on("/cn/api/openapi.php/CN_MarketDataService.getKLineData", ChartEndpoints::minuteK);
        s.on("/realstock/company/klc_td_sh.txt", ChartEndpoints::tradeDates);
        s.on("/realstock/company/*", ChartEndpoints::companyFile);
        s.on("/stock/hkstock/*", ChartEndpoints::companyFile);
        s.on("/hk/api/openapi.php/HK_MinKLineService.getKLineData", ChartEndpoints::minuteK);
        s.on("/hk/api/openapi.php/HK_MinlineService.getMinline", ChartEndpoints::hkFiveDays);
        s.on("/staticdata/us/*", r -> {
            String symbol = r.getRequestUrl().pathSegments().get(2);
            JsonObject stock = stock(symbol);
            return stock == null ? notFound() : dayK(symbol, stock.getAsJsonArray("bars"));
        });
        s.on("/finance/hq/upbs/*", ChartEndpoints::bsMarks);
        s.on("/list=wxbs_*", ChartEndpoints::lastBsMark);
    }

    /**
     * The B/S marks of the daily bars: 1 (buy) where the close crosses above BBI, the mean of its 3, 6, 12 and 24 day
     * averages, and 2 (sell) where it crosses below.
     */
    static JsonObject marks(JsonObject stock) {
        JsonArray bars = stock.getAsJsonArray("bars");
        JsonObject marks = new JsonObject();
        double previous = Double.NaN;
        for (int d = 23; d < bars.size(); d++) {
            double bbi = 0;
            for (int n : new int[]{3, 6, 12, 24}) {
                double sum = 0;
                for (int k = d - n + 1; k <= d; k++) {
                    sum += bar(bars, k).get(4).getAsDouble();
                }
                bbi += sum / n / 4;
            }
            double above = bar(bars, d).get(4).getAsDouble() - bbi;
            if (!Double.isNaN(previous) && (previous <= 0) != (above <= 0)) {
                marks.addProperty(bar(bars, d).get(0).getAsString(), above > 0 ? "1" : "2");
            }
            previous = above;
        }
        return marks;
    }

    private static MockResponse bsMarks(RecordedRequest request) {
        String file = request.getRequestUrl().pathSegments().get(3);
        String symbol = file.substring(0, file.length() - ".js".length());
        JsonObject stock = stock(symbol);
        return stock == null ? notFound() : script("var upbs_" + symbol + "=" + marks(stock) + ";");
    }

    /** The mark of the last daily bar, as "date,mark" (empty without one). */
    private static MockResponse lastBsMark(RecordedRequest request) {
        String symbol = request.getRequestUrl().encodedPath().substring("/list=wxbs_".length());
        JsonObject stock = stock(symbol);
        if (stock == null) {
            return notFound();
        }
        JsonArray bars = stock.getAsJsonArray("bars");
        String date = bar(bars, bars.size() - 1).get(0).getAsString();
        JsonElement mark = marks(stock).get(date);
        return script("var hq_str_wxbs_" + symbol + "=\"" + (mark == null ? "" : date + "," + mark.getAsString()) + "\";");
    }

    /** The trading days of the cn market: the dates of the cn composite index's bars. */
    private static MockResponse tradeDates(RecordedRequest request) {
        JsonArray dates = new JsonArray();
        for (JsonElement bar : stock("sh000001").getAsJsonArray("bars")) {
            dates.add(bar.getAsJsonArray().get(0));
        }
        return script("var datelist=\"" + encode(dates.toString()) + "\";");
    }

    /** The sessions of a market as [open, close] pairs. */
    static String[][] sessions(String market) {
        switch (market) {
            case "hk":
                return new String[][]{{"09:30", "12:00"}, {"13:00", "16:00"}};
            case "us":
                return new String[][]{{"09:30", "16:00"}};
            default:
                return new String[][]{{"09:30", "11:30"}, {"13:00", "15:00"}};
        }
    }

    private static MockResponse tradeTimes(RecordedRequest request) {
        // the cn service names the market "market", the service of the other markets "category"
        String market = request.getRequestUrl().queryParameter("market");
        if (market == null) {
            market = request.getRequestUrl().queryParameter("category");
        }
        JsonArray time = new JsonArray();
        for (String[] session : sessions(market == null ? "cn" : market)) {
            JsonArray pair = new JsonArray();
            pair.add(session[0]);
            pair.add(session[1]);
            time.add(pair);
        }
        JsonObject row = new JsonObject();
        row.add("time", time);
        JsonArray data = new JsonArray();
        data.add(row);
        return json(result(data));
    }

    /** One point a session minute (09:30, then each minute after an open), moving around the previous close. */
    private static MockResponse minline(RecordedRequest request) {
        JsonObject stock = stock(request.getRequestUrl().queryParameter("symbol"));
        if (stock == null) {
            return notFound();
        }
        JsonArray bars = stock.getAsJsonArray("bars");
        double prev = bar(bars, bars.size() - 1).get(4).getAsDouble();
        double dayVolume = bar(bars, bars.size() - 1).get(5).getAsDouble();
        JsonArray data = new JsonArray();
        // the us service answers rows "time,volume,average,price" joined by ";", the others JSON
        StringBuilder rows = new StringBuilder();
        double amount = 0;
        double volume = 0;
        int i = 0;
        for (String minute : minutes(stock.get("market").getAsString())) {
            double price = round(prev * (1 + 0.015 * Math.sin(i / 40.0 + bars.size())));
            double v = Math.floor(dayVolume / 240 * (1 + 0.5 * Math.cos(i / 7.0)));
            volume += v;
            amount += v * price;
            JsonObject point = new JsonObject();
            point.addProperty("m", minute + ":00");
            point.addProperty("p", String.valueOf(price));
            point.addProperty("v", String.valueOf((long) v));
            point.addProperty("avg_p", String.valueOf(round(amount / volume)));
            data.add(point);
            rows.append(minute).append(":00,").append((long) v).append(',').append(round(amount / volume)).append(',').append(price).append(';');
            i++;
        }
        return stock.get("market").getAsString().equals("us") ? script(rows.toString()) : json(result(data));
    }

    /** The session minutes of a market: the open of the first session, then every minute after each open. */
    static List<String> minutes(String market) {
        List<String> minutes = new ArrayList<>();
        String[][] sessions = sessions(market);
        minutes.add(sessions[0][0]);
        for (String[] session : sessions) {
            for (int m = toMinute(session[0]) + 1; m <= toMinute(session[1]); m++) {
                minutes.add(String.format(Locale.ROOT, "%02d:%02d", m / 60, m % 60));
            }
        }
        return minutes;
    }

    private static int toMinute(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    /** Bars of scale minutes over the last days: each day's open, high, low and close spread over its sessions. */
    private static MockResponse minuteK(RecordedRequest request) {
        JsonObject stock = stock(request.getRequestUrl().queryParameter("symbol"));
        if (stock == null) {
            return notFound();
        }
        int scale = Integer.parseInt(request.getRequestUrl().queryParameter("scale"));
        String datalen = request.getRequestUrl().queryParameter("datalen");
        int limit = datalen == null ? 1023 : Integer.parseInt(datalen);
        List<String> minutes = minutes(stock.get("market").getAsString());
        JsonArray bars = stock.getAsJsonArray("bars");
        JsonArray data = new JsonArray();
        for (int d = Math.max(0, bars.size() - 5); d < bars.size(); d++) {
            JsonArray day = bar(bars, d);
            double open = day.get(1).getAsDouble(), high = day.get(2).getAsDouble();
            double low = day.get(3).getAsDouble(), close = day.get(4).getAsDouble();
            int count = (minutes.size() - 1) / scale;
            double last = open;
            for (int k = 1; k <= count; k++) {
                double next = k == count ? close : open + (close - open) * k / count
                        + (high - low) * 0.3 * Math.sin(k * 1.7);
                next = round(Math.max(low, Math.min(high, next)));
                JsonObject item = new JsonObject();
                item.addProperty("day", day.get(0).getAsString() + " " + minutes.get(k * scale) + ":00");
                item.addProperty("open", String.valueOf(last));
                item.addProperty("high", String.valueOf(Math.max(last, next)));
                item.addProperty("low", String.valueOf(Math.min(last, next)));
                item.addProperty("close", String.valueOf(next));
                item.addProperty("volume", String.valueOf((long) (day.get(5).getAsDouble() / count)));
                data.add(item);
                last = next;
            }
        }
        while (data.size() > limit) {
            data.remove(0);
        }
        return json(result(data));
    }

    /** /realstock/company/{symbol}/{file}: the daily K, five-day and adjustment factor scripts. */
    private static MockResponse companyFile(RecordedRequest request) {
        String[] parts = request.getRequestUrl().encodedPath().split("/");
        String symbol = parts[3];
        String file = parts[parts.length - 1];
        JsonObject stock = stock(symbol);
        if (stock == null) {
            return notFound();
        }
        if (parts.length == 7 && parts[4].equals("hisdata")) {
            return ChartPanelEndpoints.monthMinutes(stock, symbol, parts[5], file);
        }
        JsonArray bars = stock.getAsJsonArray("bars");
        switch (file) {
            case "klc_kl.js":
            case "klc2_kl.js":
                return dayK(symbol, bars);
            case "klc_cm.js": {
                // the last five days, each a list of minute points, each encoded on its own
                List<String> days = new ArrayList<>();
                for (int d = Math.max(0, bars.size() - 5); d < bars.size(); d++) {
                    days.add(encode(dayPoints(stock, d).toString()));
                }
                return script("var KLC_ML_" + symbol + "=\"" + String.join(",", days) + "\";");
            }
            case "qfq.js":
            case "hfq.js":
                return script("var " + file.substring(0, 3) + "_" + symbol + "={\"data\":" + factors(stock, file.startsWith("q")) + "};");
            default:
                return notFound();
        }
    }

    /** The HK five-day line: the minute points of the last five days, a list a day. */
    private static MockResponse hkFiveDays(RecordedRequest request) {
        JsonObject stock = stock(request.getRequestUrl().queryParameter("symbol"));
        if (stock == null) {
            return notFound();
        }
        JsonArray bars = stock.getAsJsonArray("bars");
        JsonArray days = new JsonArray();
        for (int d = Math.max(0, bars.size() - 5); d < bars.size(); d++) {
            days.add(dayPoints(stock, d));
        }
        return json(result(days));
    }

    /** The daily K script: every bar of the data file, var KLC_K2_{symbol as the app names it, in lower case}. */
    private static MockResponse dayK(String symbol, JsonArray bars) {
        JsonArray items = new JsonArray();
        for (JsonElement e : bars) {
            JsonArray b = e.getAsJsonArray();
            JsonObject item = new JsonObject();
            item.addProperty("date", b.get(0).getAsString());
            item.add("open", b.get(1));
            item.add("high", b.get(2));
            item.add("low", b.get(3));
            item.add("close", b.get(4));
            item.add("volume", b.get(5));
            items.add(item);
        }
        return script("var KLC_K2_" + symbol.toLowerCase(Locale.ROOT) + "=\"" + encode(items.toString()) + "\";");
    }

    /** The minute points of day d: its close reached along the session from the previous close. */
    static JsonArray dayPoints(JsonObject stock, int d) {
        JsonArray bars = stock.getAsJsonArray("bars");
        JsonArray day = bar(bars, d);
        double prev = d > 0 ? bar(bars, d - 1).get(4).getAsDouble() : day.get(1).getAsDouble();
        double close = day.get(4).getAsDouble();
        List<String> minutes = minutes(stock.get("market").getAsString());
        JsonArray points = new JsonArray();
        double amount = 0;
        double volume = 0;
        for (int i = 0; i < minutes.size(); i++) {
            double price = round(prev + (close - prev) * (i + 1) / minutes.size());
            double v = Math.floor(day.get(5).getAsDouble() / minutes.size());
            volume += v;
            amount += v * price;
            JsonObject point = new JsonObject();
            point.addProperty("date", day.get(0).getAsString());
            point.addProperty("time", minutes.get(i) + ":00");
            point.addProperty("price", price);
            point.addProperty("avg_price", round(amount / volume));
            point.addProperty("volume", v);
            point.addProperty("prevclose", String.valueOf(prev));
            points.add(point);
        }
        return points;
    }

    /**
     * The adjustment factors, newest first. A cash dividend D on day X, after a close P the day before, gives the
     * factor P / (P - D): front adjustment divides the prices before X by the product of the later factors, back
     * adjustment multiplies the prices from X on by the product of the earlier ones.
     */
    static JsonArray factors(JsonObject stock, boolean front) {
        JsonArray bars = stock.getAsJsonArray("bars");
        List<String> dates = new ArrayList<>();
        List<Double> factors = new ArrayList<>();
        for (JsonElement e : dividends()) {
            JsonObject dividend = e.getAsJsonObject();
            if (!dividend.get("symbol").getAsString().equals(stock.get("symbol").getAsString())) {
                continue;
            }
            String date = dividend.get("date").getAsString();
            for (int d = 1; d < bars.size(); d++) {
                if (bar(bars, d).get(0).getAsString().equals(date)) {
                    double close = bar(bars, d - 1).get(4).getAsDouble();
                    dates.add(date);
                    factors.add(close / (close - dividend.get("cash").getAsDouble()));
                }
            }
        }
        JsonArray list = new JsonArray();
        double product = 1;
        if (front) {
            for (int k = dates.size() - 1; k >= 0; k--) {
                list.add(factor(dates.get(k), product));
                product *= factors.get(k);
            }
            list.add(factor(bar(bars, 0).get(0).getAsString(), product));
        } else {
            List<JsonObject> ascending = new ArrayList<>();
            ascending.add(factor(bar(bars, 0).get(0).getAsString(), 1));
            for (int k = 0; k < dates.size(); k++) {
                product *= factors.get(k);
                ascending.add(factor(dates.get(k), product));
            }
            for (int k = ascending.size() - 1; k >= 0; k--) {
                list.add(ascending.get(k));
            }
        }
        return list;
    }

    private static JsonObject factor(String date, double f) {
        JsonObject factor = new JsonObject();
        factor.addProperty("d", date);
        factor.addProperty("f", f);
        return factor;
    }

    private static synchronized JsonArray dividends() {
        try (InputStreamReader in = new InputStreamReader(
                ChartEndpoints.class.getResourceAsStream("/standin/dividends.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("dividends");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stock of a chart symbol: sh600000, 00700 (or hk00700), DEMO (any case). */
    static JsonObject stock(String symbol) {
        if (symbol == null) {
            return null;
        }
        for (JsonObject stock : QuotesEndpoints.stocks()) {
            String own = stock.get("symbol").getAsString();
            if (own.equalsIgnoreCase(symbol) || ("hk" + own).equalsIgnoreCase(symbol)) {
                return stock;
            }
        }
        return null;
    }

    private static JsonArray bar(JsonArray bars, int index) {
        return bars.get(index).getAsJsonArray();
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static JsonObject result(JsonArray data) {
        JsonObject result = new JsonObject();
        result.add("data", data);
        JsonObject body = new JsonObject();
        body.add("result", result);
        return body;
    }

    static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString());
    }

    static MockResponse script(String text) {
        return new MockResponse().setHeader("Content-Type", "application/javascript; charset=utf-8").setBody(text);
    }

    private static MockResponse notFound() {
        return new MockResponse().setResponseCode(404).setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody("{\"result\":{\"status\":{\"code\":404,\"msg\":\"unknown symbol\"}}}");
    }
}
