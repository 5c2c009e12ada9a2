/*
 * Stand-in for the app's servers (quotes, charts, watchlist, news, login, price alerts, reports, beacon): one plain HTTP and
 * WebSocket server on 127.0.0.1, used by the launcher and the tests. The app reaches it through its own debug host
 * mapping (see hostConfig()). Each area registers its endpoints in an *Endpoints class; every answer is computed from
 * the request and from the data file of made-up stocks, in the format the app's parsers read.
 */
package standin;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public final class StandInServer extends Dispatcher implements Closeable {

    /** Answers one request path. */
    public interface Endpoint {
        MockResponse answer(RecordedRequest request) throws Exception;
    }

    /** Every server host the app's code names; hostConfig() maps each to this server. */
    public static final List<String> HOSTS = List.of(
            "quotes.example", "stock.example", "api.quotes.example", "api.example", "www.quotes.example",
            "stockdata.example", "stock.quotes.example", "market-data.example", "trading-service.example",
            "stocks.example", "stock2.quotes.example", "stock2.example", "stock.market-data.example",
            "quotes.market-data.example", "vip.stock.market-data.example", "vip.stock.example", "portal.example",
            "pay.example", "hq.example", "futures2.example", "finance.example", "app.example",
            "watchlist.quotes.example", "vip.quotes.example", "stock2.market-data.example", "quotes.market.example",
            "market-data2.example", "gu.market-data.example", "futures.example", "drawing-help.example",
            "app.finance.example", "api.news.example", "beacon.analytics.example", "ws.example",
            "app.finance.galvevio.com.cn", "finance.galvevio.com.cn", "pricealert.example");

    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final MockWebServer server = new MockWebServer();

    public StandInServer() {
        server.setDispatcher(this);
    }

    /** A server that answers every endpoint the app calls, as the launcher and the start tests use it. */
    public static StandInServer withAllEndpoints() {
        StandInServer s = new StandInServer();
        FoundationEndpoints.register(s);
        QuotesEndpoints.register(s);
        ChartEndpoints.register(s);
        IndicatorsEndpoints.register(s);
        LoginEndpoints.register(s);
        SdkEndpoints.register(s);
        DiscoverEndpoints.register(s);
        HqEndpoints.register(s);
        ChartPanelEndpoints.register(s);
        PriceAlertEndpoints.register(s);
        TurnoverEndpoints.register(s);
        return s;
    }

    /** Registers the answer for a request path (the part of the URL before '?'; a trailing '*' matches any rest). */
    public StandInServer on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        return this;
    }

    public StandInServer start() throws IOException {
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        return this;
    }

    public int port() {
        return server.getPort();
    }

    /** The debug host mapping lines ("127.0.0.1:PORT host") that send every named host to this server. */
    public String hostConfig() {
        StringBuilder lines = new StringBuilder();
        for (String host : HOSTS) {
            lines.append("127.0.0.1:").append(port()).append(' ').append(host).append('\n');
        }
        return lines.toString();
    }

    /** The request's path; a request sent to this server as the HTTP proxy names the whole URL in its request line. */
    public static String pathOf(RecordedRequest request) {
        String target = request.getRequestLine().split(" ")[1];
        if (target.startsWith("http://")) {
            return okhttp3.HttpUrl.get(target).encodedPath();
        }
        return request.getRequestUrl() == null ? request.getPath() : request.getRequestUrl().encodedPath();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = pathOf(request);
        Endpoint endpoint = endpoints.get(path);
        for (Map.Entry<String, Endpoint> e : endpoints.entrySet()) {
            // a path registered with a trailing '*' answers every path that starts with the rest
            if (endpoint == null && e.getKey().endsWith("*") && path.startsWith(e.getKey().substring(0, e.getKey().length() - 1))) {
                endpoint = e.getValue();
            }
        }
        if (endpoint == null) {
            return new MockResponse().setResponseCode(404).setBody("no endpoint " + path);
        }
        try {
            return endpoint.answer(request);
        } catch (Exception e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }
}
