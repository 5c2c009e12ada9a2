package standin;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;

/**
 * The start-up daily-active report (app/startup/DauReporter). The app ignores the answer's content; the server
 * acknowledges the report and echoes the device fields it received.
 */
public final class FoundationEndpoints {
    private FoundationEndpoints() {
    }

    public static void register(StandInServer s) {
        s.on("/util/client_dau.json", request -> {
            HttpUrl url = request.getRequestUrl();
            String md5Content = url.queryParameter("md5Content");
            String appVersion = url.queryParameter("appVersion");
            return new MockResponse().setHeader("Content-Type", "application/json").setBody(
                    "{\"result\":{\"status\":{\"code\":" + (md5Content == null ? 1 : 0) + "},\"data\":{\"md5Content\":\""
                            + (md5Content == null ? "" : md5Content) + "\",\"appVersion\":\""
                            + (appVersion == null ? "" : appVersion) + "\"}}}");
        });
    }
}
