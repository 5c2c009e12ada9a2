/*
 * Proceeds with the chain's request unchanged and returns the response as is, adding no headers
 * and no handling.
 */
package monitor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The first interceptor of OkHttpUtil's client; it hands the request on unchanged.
 */
public final class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
