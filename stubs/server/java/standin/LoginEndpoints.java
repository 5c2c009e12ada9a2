/*
 * Stand-in sign-in server (SMS code, phone login, cookie refresh, token check, alt login, user info, remote debug
 * hosts, the users' avatar image). Sign-in is a plain stand-in: it issues a six-digit code per phone and accepts only
 * that code; the session (uid, SSO cookie, login cookies) is derived from the phone number. Replies follow the shapes
 * the app's requests read.
 */
package standin;

import com.google.gson.Gson;

import java.io.InputStream;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public final class LoginEndpoints {
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /** sub (SSO cookie) -> phone of the sessions this server opened. */
    private static final Map<String, String> SESSIONS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long SESSION_SECONDS = 30L * 24 * 3600;

    private LoginEndpoints() {
    }

    /** The code last sent to this phone, as the user would read it from the SMS; null when none was sent. */
    public static String issuedCode(String phone) {
        return CODES.get(phone);
    }

    public static void register(StandInServer s) {
        s.on("/user/phone/sendsms", r -> {
            String phone = param(r, "phone");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return reply(status(false, "手机号格式错误"));
            }
            CODES.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
            return reply(status(true, "验证码已发送"));
        });
        s.on("/user/phone/login", r -> {
            String phone = param(r, "phone");
            String code = param(r, "code");
            if (phone == null || code == null || !code.equals(CODES.get(phone))) {
                return reply(status(false, "验证码错误"));
            }
            CODES.remove(phone);
            return reply(session(phone));
        });
        s.on("/user/wechat/alt", r -> {
            String phone = SESSIONS.get(String.valueOf(param(r, "alt")));
            return reply(phone == null ? status(false, "登录失败") : session(phone));
        });
        s.on("/user/sso/all-cookie", r -> {
            String phone = SESSIONS.get(String.valueOf(param(r, "sub")));
            if (phone == null) {
                return reply(status(false, "登录已失效"));
            }
            Map<String, Object> body = status(true, "");
            body.put("data", loginCookies(param(r, "sub"), phone));
            return reply(body);
        });
        s.on("/user/sso/userinfo", r -> {
            String phone = SESSIONS.get(String.valueOf(param(r, "sub")));
            return reply(phone == null ? status(false, "登录已失效") : session(phone));
        });
        s.on("/module-toggler/check-token", r ->
                reply(status(SESSIONS.containsKey(String.valueOf(param(r, "sub"))), "")));
        s.on("/avatar/*", r -> {
            try (InputStream image = LoginEndpoints.class.getResourceAsStream("/standin/avatar.png")) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().readFrom(image));
            }
        });
        s.on("/app/debug/host_config", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hosts", s.hostConfig());
            return reply(Map.of("result", Map.of("data", data)));
        });
    }

    private static Map<String, Object> session(String phone) {
        String sub = "SUB" + Integer.toHexString(phone.hashCode()) + Long.toHexString(RANDOM.nextLong());
        SESSIONS.put(sub, phone);
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> sso = new LinkedHashMap<>();
        sso.put("cookie", sub);
        sso.put("uid", uid(phone));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isjump", 0);
        data.put("errurl", "");
        data.put("sso_info", sso);
        data.put("cookie", loginCookies(sub, phone));
        data.put("nick", "用户" + phone.substring(phone.length() - 4));
        data.put("photo", "http://app.example/avatar/" + uid(phone) + ".png");
        data.put("uid", uid(phone));
        Map<String, Object> body = status(true, "登录成功");
        body.put("issued_at", now);
        body.put("expires", SESSION_SECONDS);
        body.put("data", data);
        return body;
    }

    private static Map<String, Object> loginCookies(String sub, String phone) {
        Map<String, Object> cookie = new LinkedHashMap<>();
        cookie.put("cookie", Map.of(".api.example", Map.of("SUB", sub), ".app.example", Map.of("SUB", sub)));
        cookie.put("expire", System.currentTimeMillis() / 1000 + SESSION_SECONDS);
        cookie.put("uid", uid(phone));
        return cookie;
    }

    private static String uid(String phone) {
        return String.valueOf(Math.abs((long) phone.hashCode()) % 9_000_000_000L + 1_000_000_000L);
    }

    private static Map<String, Object> status(boolean ok, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", ok);
        body.put("msg", msg);
        return body;
    }

    private static String param(RecordedRequest r, String name) {
        HttpUrl url = r.getRequestUrl();
        String value = url == null ? null : url.queryParameter(name);
        if (value == null && r.getBodySize() > 0) {
            HttpUrl form = HttpUrl.parse("http://form/?" + r.getBody().clone().readUtf8());
            value = form == null ? null : form.queryParameter(name);
        }
        return value;
    }

    private static MockResponse reply(Object body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(new Gson().toJson(body));
    }
}
