/*
 * Stand-in for the servers of the chart's side panels: the chip distribution of a day (getDayChip) and its cost
 * summary (batchCost), the level-2 order book of a thousand price levels a side (getQianDang), the call-auction
 * minutes before the open (getMinlineData_pre) and the minute lines of a month
 * (realstock/company/<symbol>/hisdata/<year>/<month>.js, reached through ChartEndpoints' company files). Every answer
 * is computed from the request and the daily bars of standin/stocks.json; a symbol or a past day the data lacks gets
 * none.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class ChartPanelEndpoints {

    /** Price steps of a chip distribution. */
    static final int STEPS = 100;

    public static void register(StandInServer s) {
        s.on("/cn/api/openapi.php/ChipDistDataService.getDayChip", ChartPanelEndpoints::dayChip);
        s.on("/cn/api/openapi.php/ChipDistDataService.batchCost", ChartPanelEndpoints::batchCost);
        s.on("/cn/api/openapi.php/CN_MinlineService.getMinlineData_pre", ChartPanelEndpoints::auction);
        s.on("/cn/api/openapi.php/CN_TransactionsService.getQianDang", ChartPanelEndpoints::orderBook);
    }

    /** The index of the day's bar; a day after the last bar (today, which the file has no bar for) gets the last; else -1. */
    private static int day(JsonArray bars, String date) {
        for (int d = 0; d < bars.size(); d++) {
            if (bars.get(d).getAsJsonArray().get(0).getAsString().equals(date)) {
                return d;
            }
        }
        return date.compareTo(bars.get(bars.size() - 1).getAsJsonArray().get(0).getAsString()) > 0 ? bars.size() - 1 : -1;
    }

    private static String param(RecordedRequest request, String name) {
        String value = request.getRequestUrl().queryParameter(name);
        return value == null ? "" : URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    /**
     * The chips held at the close of day d: every bar up to d spreads its volume evenly over the price steps between
     * its low and high, and each later day turns a tenth of the older chips over. Row 0 holds the step prices, row 1
     * the volumes.
     */
    static double[][] chips(JsonArray bars, int d) {
        double low = Double.MAX_VALUE;
        double high = 0;
        for (int k = 0; k <= d; k++) {
            low = Math.min(low, bars.get(k).getAsJsonArray().get(3).getAsDouble());
            high = Math.max(high, bars.get(k).getAsJsonArray().get(2).getAsDouble());
        }
        double step = (high - low) / (STEPS - 1);
        double[][] chips = new double[2][STEPS];
        for (int i = 0; i < STEPS; i++) {
            chips[0][i] = Math.round((low + i * step) * 100) / 100.0;
        }
        for (int k = 0; k <= d; k++) {
            JsonArray bar = bars.get(k).getAsJsonArray();
            int from = (int) Math.round((bar.get(3).getAsDouble() - low) / step);
            int to = (int) Math.round((bar.get(2).getAsDouble() - low) / step);
            double weight = Math.pow(0.9, d - k);
            for (int i = from; i <= to; i++) {
                chips[1][i] += Math.floor(bar.get(5).getAsDouble() * weight / (to - from + 1));
            }
        }
        return chips;
    }

    /** The price below which the given share of the chips lies. */
    static double priceAt(double[][] chips, double share) {
        double total = 0;
        for (double v : chips[1]) {
            total += v;
        }
        double sum = 0;
        for (int i = 0; i < STEPS; i++) {
            sum += chips[1][i];
            if (sum >= total * share) {
                return chips[0][i];
            }
        }
        return chips[0][STEPS - 1];
    }

    private static MockResponse dayChip(RecordedRequest request) {
        JsonObject stock = ChartEndpoints.stock(param(request, "symbol"));
        JsonArray data = new JsonArray();
        int d = stock == null ? -1 : day(stock.getAsJsonArray("bars"), param(request, "date"));
        if (d >= 0) {
            double[][] chips = chips(stock.getAsJsonArray("bars"), d);
            JsonObject item = new JsonObject();
            item.addProperty("date", param(request, "date"));
            JsonArray prices = new JsonArray();
            JsonArray volumes = new JsonArray();
            for (int i = 0; i < STEPS; i++) {
                prices.add(chips[0][i]);
                volumes.add(chips[1][i]);
            }
            item.add("prices", prices);
            item.add("volumes", volumes);
            data.add(item);
        }
        return ChartEndpoints.json(ChartEndpoints.result(data));
    }

    /**
     * For each share n of "n=90,70": the price range holding the middle n% of the chips, its concentration (range
     * over the sum of its ends), the median cost and the winner ratio (the share of chips bought below the day's close);
     * ratios are fractions, the app shows them as percentages.
     */
    private static MockResponse batchCost(RecordedRequest request) {
        JsonObject stock = ChartEndpoints.stock(param(request, "symbol"));
        JsonArray data = new JsonArray();
        int d = stock == null ? -1 : day(stock.getAsJsonArray("bars"), param(request, "date"));
        if (d >= 0) {
            JsonArray bars = stock.getAsJsonArray("bars");
            double[][] chips = chips(bars, d);
            double close = bars.get(d).getAsJsonArray().get(4).getAsDouble();
            double total = 0;
            double below = 0;
            for (int i = 0; i < STEPS; i++) {
                total += chips[1][i];
                below += chips[0][i] <= close ? chips[1][i] : 0;
            }
            JsonObject item = new JsonObject();
            item.addProperty("date", param(request, "date"));
            for (String n : param(request, "n").split(",")) {
                double share = Double.parseDouble(n) / 100;
                JsonObject range = new JsonObject();
                double rangeLow = priceAt(chips, (1 - share) / 2);
                double rangeHigh = priceAt(chips, (1 + share) / 2);
                range.addProperty("low", rangeLow);
                range.addProperty("high", rangeHigh);
                JsonObject cost = new JsonObject();
                cost.addProperty("winner", Math.round(below / total * 10000) / 10000.0);
                cost.add("pricelist", range);
                cost.addProperty("jzd", Math.round((rangeHigh - rangeLow) / (rangeHigh + rangeLow) * 10000) / 10000.0);
                cost.addProperty("cost50", priceAt(chips, 0.5));
                JsonArray costs = new JsonArray();
                costs.add(cost);
                item.add(n, costs);
            }
            data.add(item);
        }
        return ChartEndpoints.json(ChartEndpoints.result(data));
    }

    /**
     * The call auction from 09:15 to 09:25: the indicated price moves from the previous close to the day's open (the
     * one the quote lines give), the matched volume grows and the unmatched one shrinks.
     */
    private static MockResponse auction(RecordedRequest request) {
        JsonObject stock = ChartEndpoints.stock(param(request, "symbol"));
        JsonArray data = new JsonArray();
        if (stock != null) {
            JsonArray bars = stock.getAsJsonArray("bars");
            JsonArray last = bars.get(bars.size() - 1).getAsJsonArray();
            double prev = last.get(4).getAsDouble();
            double open = prev * 1.002;
            double volume = last.get(5).getAsDouble();
            for (int i = 0; i <= 10; i++) {
                JsonObject minute = new JsonObject();
                minute.addProperty("m", String.format(Locale.ROOT, "09:%02d:00", 15 + i));
                minute.addProperty("p", Math.round((prev + (open - prev) * i / 10) * 100) / 100.0);
                minute.addProperty("mat", Math.floor(volume * 0.002 * (i + 1)));
                minute.addProperty("unmat", Math.floor(volume * 0.001 * (10 - i)));
                data.add(minute);
            }
        }
        return ChartEndpoints.json(ChartEndpoints.result(data));
    }

    /**
     * The order book around the previous close: a thousand buy levels a cent apart below it and a thousand sell levels
     * above, each [level, orders, price, volume]; the volume thins out with the distance and swells every tenth cent.
     */
    private static MockResponse orderBook(RecordedRequest request) {
        JsonObject stock = ChartEndpoints.stock(param(request, "symbol"));
        JsonObject book = new JsonObject();
        if (stock != null) {
            JsonArray bars = stock.getAsJsonArray("bars");
            JsonArray last = bars.get(bars.size() - 1).getAsJsonArray();
            for (String side : new String[]{"buy", "sell"}) {
                JsonArray levels = new JsonArray();
                for (int k = 1; k <= 1000; k++) {
                    JsonArray level = new JsonArray();
                    level.add(k);
                    level.add(1 + k % 7);
                    level.add(Math.round((last.get(4).getAsDouble() + (side.equals("buy") ? -k : k) * 0.01) * 100) / 100.0);
                    level.add(Math.floor(last.get(5).getAsDouble() / 1000 / k * (k % 10 == 0 ? 5 : 1)));
                    levels.add(level);
                }
                JsonObject list = new JsonObject();
                list.add("data", levels);
                book.add(side, list);
            }
        }
        JsonObject result = new JsonObject();
        result.add("data", book);
        JsonObject body = new JsonObject();
        body.add("result", result);
        return ChartEndpoints.json(body);
    }

    /** The month's days of the symbol, each day's minute points encoded on its own, joined by commas. */
    static MockResponse monthMinutes(JsonObject stock, String symbol, String year, String monthFile) {
        String month = monthFile.substring(0, monthFile.length() - ".js".length());
        JsonArray bars = stock.getAsJsonArray("bars");
        List<String> days = new ArrayList<>();
        for (int d = 0; d < bars.size(); d++) {
            if (bars.get(d).getAsJsonArray().get(0).getAsString().startsWith(year + "-" + month + "-")) {
                days.add(ChartEndpoints.encode(ChartEndpoints.dayPoints(stock, d).toString()));
            }
        }
        return ChartEndpoints.script("var MLC_" + symbol + "_" + year + "_" + month + "=\"" + String.join(",", days) + "\";");
    }
}
