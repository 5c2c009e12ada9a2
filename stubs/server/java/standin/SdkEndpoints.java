/*
 * Stand-in endpoints of the start-up reports and the analytics beacon: the start-init reply is built from the request
 * (device id, version) and this server (client ip, time, the hosts it stands in for); the DAU report and the beacon
 * are decoded (Base64 + gzip JSON for the beacon) and kept in received, for the launcher's log and the tests.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class SdkEndpoints {
    /** Each report as received: {"path":..., "params"|"beacon": ...}. */
    public static final List<JsonObject> received = new CopyOnWriteArrayList<>();

    private SdkEndpoints() {
    }

    public static void register(StandInServer s) {
        s.on("/clientSetting/api/start/init", request -> json(startInit(request)));
        s.on("/util/client_dau.json", request -> {
            record(request, "params", params(request.getRequestUrl()));
            JsonObject status = new JsonObject();
            status.addProperty("code", 0);
            return json(wrap("result", wrap("status", status)));
        });
        s.on("/mrt.gif", request -> {
            JsonObject beacon = decodeBeacon(request.getBody().readByteArray());
            record(request, "beacon", beacon);
            JsonObject reply = new JsonObject();
            reply.addProperty("received", beacon.getAsJsonArray("_ep").size());
            return json(reply);
        });
    }

    static JsonObject startInit(RecordedRequest request) {
        JsonObject params = params(request.getRequestUrl());
        record(request, "params", params);
        JsonObject log = new JsonObject();
        JsonArray hosts = new JsonArray();
        StandInServer.HOSTS.forEach(hosts::add);
        log.add("white_list", hosts);
        log.add("response_upload", new JsonArray());
        log.addProperty("ip", "127.0.0.1");
        log.addProperty("sys_time", System.currentTimeMillis());
        JsonObject diagnosis = new JsonObject();
        // no domain to ping: the diagnosis would send ICMP to hosts outside this machine
        diagnosis.add("netdiagnoDomains", new JsonArray());
        // every device of a known version samples all of its requests, the others a tenth
        diagnosis.addProperty("sampleRate", params.has("version") && !params.get("version").getAsString().isEmpty() ? 1.0 : 0.1);
        diagnosis.addProperty("rule", "instant");
        diagnosis.addProperty("netdiagnoSwitch", params.has("device_id") ? 1 : 0);
        log.add("netdiagnoConf", diagnosis);
        return wrap("result", wrap("data", wrap("log", log)));
    }

    /** The beacon's body: Base64 of gzipped UTF-8 JSON, or plain JSON when sent from the background. */
    static JsonObject decodeBeacon(byte[] body) throws Exception {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (!text.startsWith("{")) {
            try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(text)))) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                text = out.toString(StandardCharsets.UTF_8);
            }
        }
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static JsonObject params(HttpUrl url) {
        JsonObject params = new JsonObject();
        if (url != null) {
            for (String name : url.queryParameterNames()) {
                params.addProperty(name, url.queryParameter(name));
            }
        }
        return params;
    }

    private static void record(RecordedRequest request, String key, JsonObject value) {
        JsonObject entry = new JsonObject();
        entry.addProperty("path", StandInServer.pathOf(request));
        entry.add(key, value);
        received.add(entry);
    }

    private static JsonObject wrap(String key, JsonObject value) {
        JsonObject outer = new JsonObject();
        outer.add(key, value);
        return outer;
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(new Gson().toJson(body));
    }
}
