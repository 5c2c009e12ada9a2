/*
 * Rewrites headers on each outgoing request. It drops not_cache_flag, replaces User-Agent with the
 * URL-encoded app user agent when that is not blank, and adds an SN-REQID header. The request id
 * is the current time in milliseconds, then a device suffix, then a four-digit random number. The
 * suffix is computed once into the static AppConfig.deviceIdSuffix from the session's fakeDid and
 * reused after that. When no suffix can be built, no SN-REQID header is added.
 */
package net.jalvovia;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.Random;

import app.collector.SessionInfo;
import config.AppConfig;
import app.support.AppInfo;
import app.support.UrlUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.text.StringsKt;
import util.device.Md5Holder;

final public class RequestIdInterceptor implements Interceptor {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Response intercept(Chain chain) throws IOException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chain}, this, changeQuickRedirect, false, "5702dc6f0b707365fe84ec60b8553e7b", new Class[]{Chain.class}, Response.class);
        if (result.isSupported)
            return (Response) result.result;
        Request request = chain.request();
        Request.Builder newBuilder = request.newBuilder();
        newBuilder.removeHeader("not_cache_flag");
        String UA = AppInfo.instance.getUserAgent();

        if (!StringsKt.isBlank(UA)) {
            newBuilder.removeHeader("User-Agent");
            // Encoding turns characters outside printable ASCII into percent escapes, which
            // OkHttp's header-value checks accept.
            String userAgent = UrlUtils.INSTANCE.urlEncode(UA);
            newBuilder.addHeader("User-Agent", userAgent);
        }

        StringBuilder builder = new StringBuilder();
        String requestId;
        // Computed only while the cached suffix is empty; once it is set, every later request
        // reuses it.
        if (TextUtils.isEmpty(AppConfig.deviceIdSuffix)) {
            String fakeDid = SessionInfo.INSTANCE.fakeDid;
            if (!TextUtils.isEmpty(fakeDid)) {
                if (fakeDid != null) {
                    byte[] bytes = fakeDid.getBytes();
                    // MD5 of the id as lower-case hex
                    synchronized (Md5Holder.class) {
                        MessageDigest digest = Md5Holder.md5Digest;
                        if (digest != null && bytes != null) {
                            digest.reset();
                            digest.update(bytes);
                            byte[] hash = digest.digest();
                            if (hash != null) {
                                StringBuffer hex = new StringBuffer();
                                for (int i = 0; i < hash.length; i++) {
                                    String part = Integer.toHexString(hash[i] & 0xff);
                                    // toHexString drops leading zeros, so a byte such as 0x0a
                                    // gives "a" and gets a "0" prefix. This keeps two hex digits
                                    // per byte, which is 32 digits for a 16-byte MD5 hash.
                                    if (part.length() < 2) {
                                        hex.append(0);
                                    }
                                    hex.append(part);
                                }
                                fakeDid = hex.toString();
                            } else {
                                fakeDid = null;
                            }
                        } else {
                            fakeDid = null;
                        }
                    }
                } else {
                    fakeDid = null;
                }
            }
            // Keeps the last 8 characters; for example, a 32-digit hash keeps its final 8 digits.
            // A string of 8 or fewer characters is kept whole. A null or empty value leaves the
            // suffix empty, so the next request tries again.
            AppConfig.deviceIdSuffix = !TextUtils.isEmpty(fakeDid) && fakeDid.length() > 8 ? fakeDid.substring(fakeDid.length() - 8) : fakeDid;
        }

        if (!TextUtils.isEmpty(AppConfig.deviceIdSuffix)) {
            builder.append(System.currentTimeMillis()).append(AppConfig.deviceIdSuffix);
            // nextInt(10000) gives 0 to 9999, and the loop pads it on the left with zeros: 42
            // becomes 0042. The id therefore always ends in exactly four digits.
            String r = "" + new Random().nextInt(10000);
            if (r.length() < 4) {
                int length = r.length();
                for (int i = 1; i <= 4 - length; i++) {
                    r = "0" + r;
                }
            }
            builder.append(r);
        }

        // Empty when no suffix exists, which skips the header below.
        requestId = builder.toString();

        if (!TextUtils.isEmpty(requestId)) {
            // Removing the header first leaves a single SN-REQID even if the caller had already
            // set one.
            newBuilder.removeHeader("SN-REQID");
            newBuilder.addHeader("SN-REQID", requestId);
        }

        return chain.proceed(newBuilder.build());
    }
}
