/*
 * Single shared holder of an OkHttpClient that stays null until some caller assigns it.
 */
package app.net;

import okhttp3.OkHttpClient;

/**
 * 行情连接共用的 OkHttpClient
 */
public final class HttpClientHolder {
    public static final HttpClientHolder INSTANCE = new HttpClientHolder();
    public OkHttpClient httpClient;
}
