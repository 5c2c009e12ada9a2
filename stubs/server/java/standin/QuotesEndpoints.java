/*
 * Stand-in for the quote servers: the HTTP quote list (/r=<millis>&list=<codes>) and the quote WebSocket
 * (/wskt?[token=T&]list=<codes>, then "=c1,c2" or "*T\n=c1,..." messages). Every answer is computed from the made-up
 * stocks of standin/stocks.json, the futures of standin/futures.json and the plates of standin/plates.json (each made
 * from its member stocks): the last daily bar is the previous close, and today's price moves with each answer.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class QuotesEndpoints {

    /** The made-up stocks, keyed by the request key of their quote line (sh600000, hk00700, rt_hk00700, usr_demo). */
    private static Map<String, JsonObject> byKey;
    private static final AtomicInteger TICK = new AtomicInteger();

    public static void register(StandInServer s) {
        s.on("/r=*", request -> new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8")
                .setBody(httpLines(codes(request.getPath()))));
        s.on("/wskt", QuotesEndpoints::socket);
        // level 2: the client address, the token for a list of level-2 codes, the user's level-2 status
        s.on("/", request -> new MockResponse().setBody(request.getPath().contains("sys_clientip")
                ? "var sys_clientip=\"127.0.0.1\";\nvar sys_serverip=\"127.0.0.1\";\n" : ""));
        s.on("/api/level2/auth", QuotesEndpoints::registerToken);
        s.on("/api/level2/lv2_status", request -> json("{\"result\":{\"code\":0,\"data\":{}}}"));
    }

    /** Level 2 is a paid service: the stand-in answers unpaid unless a test's own call sets this. */
    public static volatile boolean level2Paid;
    private static final Map<String, String> TOKENS = new java.util.concurrent.ConcurrentHashMap<>();

    private static MockResponse registerToken(RecordedRequest request) {
        String query = request.getRequestUrl().encodedQuery() == null ? "" : request.getRequestUrl().encodedQuery();
        okhttp3.HttpUrl params = okhttp3.HttpUrl.get("http://x/?" + query + "&" + request.getBody().readUtf8());
        String list = params.queryParameter("list");
        if (!level2Paid || list == null) {
            return json("{\"result\":{\"status\":{\"code\":0},\"data\":{\"code\":3}}}");
        }
        String token = Integer.toHexString((params.queryParameter("uid") + "|" + list).hashCode());
        TOKENS.put(token, list);
        return json("{\"result\":{\"status\":{\"code\":0},\"data\":{\"code\":1,\"token\":\"" + token + "\"}}}");
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /** A level-2 code (2cn_, 2_hk_) is answered only under a token this server issued for it. */
    static boolean authorized(String token, List<String> codes) {
        for (String code : codes) {
            if ((code.startsWith("2cn_") || code.startsWith("2_hk_"))
                    && (token == null || !TOKENS.getOrDefault(token, "").contains(code))) {
                return false;
            }
        }
        return true;
    }

    private static String token(String text) {
        int at = text.indexOf("token=");
        if (text.startsWith("*")) {
            return text.substring(1, text.indexOf('\n'));
        }
        return at < 0 ? null : text.substring(at + 6).split("&")[0];
    }

    /** Every stock of the data file, as read from standin/stocks.json. */
    public static synchronized List<JsonObject> stocks() {
        return read("/standin/stocks.json", "stocks");
    }

    /** The futures of standin/futures.json: global (market "global", key hf_SYMBOL) and domestic ("gn", nf_SYMBOL). */
    static List<JsonObject> futures() {
        return read("/standin/futures.json", "futures");
    }

    /** The objects of one array of a data file. */
    private static List<JsonObject> read(String file, String array) {
        List<JsonObject> list = new ArrayList<>();
        try (InputStreamReader in = new InputStreamReader(
                QuotesEndpoints.class.getResourceAsStream(file), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray(array)) {
                list.add(e.getAsJsonObject());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    private static synchronized Map<String, JsonObject> byKey() {
        if (byKey == null) {
            byKey = new LinkedHashMap<>();
            for (JsonObject stock : stocks()) {
                String market = stock.get("market").getAsString();
                String symbol = stock.get("symbol").getAsString();
                if (market.equals("hk")) {
                    byKey.put("hk" + symbol, stock);
                    byKey.put("rt_hk" + symbol, stock);
                } else if (market.equals("us")) {
                    byKey.put("usr_" + symbol.toLowerCase(Locale.ROOT), stock);
                } else {
                    byKey.put(symbol, stock);
                }
            }
            for (JsonObject future : futures()) {
                String prefix = future.get("market").getAsString().equals("global") ? "hf_" : "nf_";
                byKey.put(prefix + future.get("symbol").getAsString(), future);
            }
            for (JsonObject plate : HqEndpoints.plateStocks()) {
                byKey.put(plate.get("symbol").getAsString(), plate);
            }
        }
        return byKey;
    }

    /** The codes of "list=a,b" in a path or a subscription message. */
    static List<String> codes(String text) {
        List<String> codes = new ArrayList<>();
        int at = text.lastIndexOf("list=");
        String list = at >= 0 ? text.substring(at + 5) : text.substring(text.lastIndexOf('=') + 1);
        int end = list.indexOf('&');
        for (String code : (end >= 0 ? list.substring(0, end) : list).split(",")) {
            if (!code.trim().isEmpty()) {
                codes.add(code.trim());
            }
        }
        return codes;
    }

    /** HTTP reply: one var line a code; a code the data file lacks gets an empty value. */
    static String httpLines(List<String> codes) {
        int tick = TICK.incrementAndGet();
        StringBuilder body = new StringBuilder();
        for (String code : codes) {
            JsonObject stock = byKey().get(code);
            body.append("var hq_str_").append(code).append("=\"")
                    .append(stock == null ? info(code) : line(code, stock, tick)).append("\";\n");
        }
        return body.toString();
    }

    /** WebSocket frame: "code=fields" lines for known codes, then sys_nxkey for the unknown ones. */
    static String socketFrame(List<String> codes) {
        int tick = TICK.incrementAndGet();
        StringBuilder frame = new StringBuilder();
        List<String> unknown = new ArrayList<>();
        for (String code : codes) {
            JsonObject stock = byKey().get(code);
            if (stock == null && !info(code).isEmpty()) {
                frame.append(code).append('=').append(info(code)).append('\n');
            } else if (stock == null) {
                unknown.add(code);
            } else {
                frame.append(code).append('=').append(line(code, stock, tick)).append('\n');
            }
        }
        if (!unknown.isEmpty()) {
            frame.append("sys_nxkey=").append(String.join(",", unknown)).append('\n');
        }
        return frame.toString();
    }

    private static MockResponse socket(RecordedRequest request) {
        List<String> subscribed = new ArrayList<>(codes(request.getPath()));
        String[] token = {token(request.getPath())};
        ScheduledExecutorService pusher = Executors.newSingleThreadScheduledExecutor();
        return new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                send(webSocket);
                // The server pushes the moving quotes of the subscribed codes until the socket closes.
                pusher.scheduleAtFixedRate(() -> send(webSocket), 500, 500, TimeUnit.MILLISECONDS);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                if (text.isEmpty()) {
                    return; // heartbeat
                }
                synchronized (subscribed) {
                    subscribed.clear();
                    subscribed.addAll(codes(text));
                    if (text.startsWith("*")) {
                        token[0] = token(text);
                    }
                }
                send(webSocket);
            }

            private void send(WebSocket webSocket) {
                List<String> codes;
                synchronized (subscribed) {
                    codes = new ArrayList<>(subscribed);
                }
                if (!authorized(token[0], codes)) {
                    webSocket.send("sys_auth=FAILED");
                } else if (!codes.isEmpty()) {
                    webSocket.send(socketFrame(codes));
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                pusher.shutdownNow();
                webSocket.close(1000, null);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                pusher.shutdownNow();
            }
        });
    }

    /** The info line ("code_i") of a cn share: its type "A"; empty for every other code. */
    static String info(String code) {
        JsonObject stock = code.endsWith("_i") ? byKey().get(code.substring(0, code.length() - 2)) : null;
        return stock == null || !stock.get("market").getAsString().equals("cn") || code.matches("(sh000|sz399).*") ? "" : "A";
    }

    /** The quote line of one stock, in the column layout its market's parser reads. */
    static String line(String code, JsonObject stock, int tick) {
        JsonArray bars = stock.getAsJsonArray("bars");
        JsonArray last = bars.get(bars.size() - 1).getAsJsonArray();
        double prev = last.get(4).getAsDouble();
        double open = prev * 1.002;
        double price = prev * (1 + 0.02 * Math.sin(tick / 3.0 + bars.size()));
        double high = Math.max(open, price) * 1.004;
        double low = Math.min(open, price) * 0.996;
        double volume = Math.floor(last.get(5).getAsDouble() * 0.4) + tick * 1000;
        double amount = volume * price;
        double diff = price - prev;
        double chg = diff / prev * 100;
        String name = stock.get("name").getAsString();
        String enName = stock.get("enName").getAsString();
        // the minute line is a whole session, so the quote is one just after today's close of its market
        String[][] sessions = ChartEndpoints.sessions(stock.get("market").getAsString());
        LocalDateTime now = LocalDate.now().atTime(LocalTime.parse(sessions[sessions.length - 1][1]).plusSeconds(3));
        List<String> f = new ArrayList<>();
        switch (stock.get("market").getAsString()) {
            case "hk":
                // en name, name, open, prev close, high, low, price, diff, chg %, bid, ask, amount, volume, pe, yield,
                // 52-week high and low, date, time
                add(f, enName, name, n(open), n(prev), n(high), n(low), n(price), n(diff), n(chg), n(price - 0.2),
                        n(price + 0.2), n(amount), n(volume), "18.5", "0.9", n(high * 1.3), n(low * 0.7),
                        now.format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), now.format(DateTimeFormatter.ofPattern("HH:mm")));
                break;
            case "us":
                // name, price, chg %, date time, diff, open, high, low, 52-week high and low, volume, ...,
                // "Mar 5 04:00PM EDT" (25), prev close (26), its year (29), amount (30)
                add(f, name, n(price), n(chg), now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")), n(diff),
                        n(open), n(high), n(low), n(high * 1.3), n(low * 0.7), n(volume), n(volume * 1.1), "0", "6.1",
                        "6.3", "0", "0", "0.96", "0", n(volume * 1.2), "0", "0", "0", "0", "0",
                        now.format(DateTimeFormatter.ofPattern("MMM d hh:mma", Locale.US)) + " EDT", n(prev), "0", "0",
                        String.valueOf(now.getYear()), n(amount));
                break;
            case "global":
                // price, -, bid, ask, high, low, time, prev close, open, open interest, bid and ask volume, date, name, volume
                add(f, n(price), "", n(price - 0.01), n(price + 0.01), n(high), n(low),
                        now.format(DateTimeFormatter.ofPattern("HH:mm:ss")), n(prev), n(open), n(volume * 3), "12", "15",
                        now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")), name, n(volume));
                break;
            case "gn":
                // name, time, open, high, low, prev close, bid, ask, price, settlement, prev settlement, bid and ask
                // volume, open interest, volume, -, -, date
                add(f, name, now.format(DateTimeFormatter.ofPattern("HHmmss")), n(open), n(high), n(low), n(prev),
                        n(price - 1), n(price + 1), n(price), n(price), n(prev), "12", "15", n(volume * 3), n(volume), "", "",
                        now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")));
                break;
            default:
                // name, open, prev close, price, high, low, bid, ask, volume, amount, five bid levels (volume, price),
                // five ask levels (volume, price), date, time, status
                add(f, name, n(open), n(prev), n(price), n(high), n(low), n(price - 0.01), n(price + 0.01),
                        n(volume), n(amount));
                for (int level = 1; level <= 5; level++) {
                    add(f, n(level * 1200 + tick), n(price - 0.01 * level));
                }
                for (int level = 1; level <= 5; level++) {
                    add(f, n(level * 1100 + tick), n(price + 0.01 * level));
                }
                add(f, now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")),
                        now.format(DateTimeFormatter.ofPattern("HH:mm:ss")), stock.get("status").getAsString());
        }
        return String.join(",", f);
    }

    private static void add(List<String> fields, String... values) {
        for (String value : values) {
            fields.add(value);
        }
    }

    private static String n(double value) {
        return value == Math.rint(value) && Math.abs(value) > 1000 ? String.valueOf((long) value)
                : String.format(Locale.ROOT, "%.2f", value);
    }
}
