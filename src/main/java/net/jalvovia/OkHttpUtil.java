/*
 * Builds and holds the app's two shared OkHttp clients and works out the debug proxy and trust-all
 * TLS settings they use. setup calls initClients and then AppBootstrap.init. initClients fills the
 * static secureClient, with timeouts, interceptors, an event listener factory and optional
 * trust-all TLS, and the static insecureClient, with SafeDnsResolver and retries. Both builds read
 * getProxy, which gives a proxy only in debug mode with a stored ip and port. Every public method
 * first asks PatchProxy and, when it reports support, returns that result and skips its own body.
 */
package net.jalvovia;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.support.AppInfo;
import app.support.KvStore;
import support.SslProvider;
import app.support.TrustAllManager;

import app.login.CookieInterceptor;

import monitor.HeaderInterceptor;

import log.LogFacade;

import net.landevex.AppBootstrap;

import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;

public final class OkHttpUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final OkHttpUtil INSTANCE = new OkHttpUtil();
    /**
     * Both clients are static, so they are shared process-wide, and they stay null until
     * initClients builds them.
     */
    public static OkHttpClient insecureClient;
    public static OkHttpClient secureClient;

    public final OkHttpClient getInsecureClient() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0c84feec8b8a93923c59cf333f5241f4", new Class[0], OkHttpClient.class);
        if (patchProxyResult.isSupported) {
            return (OkHttpClient) patchProxyResult.result;
        }
        OkHttpClient httpClient = insecureClient;
        // Before initClients has run, each call returns a fresh default client that is not cached,
        // so it has none of the configured timeouts, DNS resolver or proxy.
        if (httpClient == null) {
            OkHttpClient fallbackClient = new OkHttpClient();
            return fallbackClient;
        }
        return httpClient;
    }

    public final void initClients() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6818c277556f2043065334bb2c6a3473", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        OkHttpUtil okHttpUtil = INSTANCE;
        // Each client build sits behind its own PatchProxy check, so a patch can replace either
        // build alone; a skipped build leaves that static field as it was.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ec372d939d559e1f1ee9f5cd166a9afe", new Class[0], Void.TYPE).isSupported) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.readTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(10, TimeUnit.SECONDS);
            // Interceptors run in the order they are added, so HeaderInterceptor sees each request
            // first and TraceInterceptor last.
            builder.addInterceptor(new HeaderInterceptor());
            builder.addInterceptor(new RequestIdInterceptor());
            builder.addInterceptor(new CookieInterceptor());
            builder.addInterceptor(new LoggingInterceptor());
            builder.addInterceptor(new HostMappingInterceptor());
            builder.addInterceptor(new TraceInterceptor());
            builder.eventListenerFactory(new HttpClientFactory());
            // Trust-all TLS is set only when isTrustAllHttpsCert allows it; otherwise the builder
            // keeps OkHttp's default TLS setup.
            if (okHttpUtil.isTrustAllHttpsCert()) {
                SslProvider sslProvider = SslProvider.INSTANCE;
                PatchProxyResult factoryResult = PatchProxy.proxy(new Object[0], sslProvider, SslProvider.changeQuickRedirect, false, "6657dc62ed5507889528e4dee79453ff", new Class[0], SSLSocketFactory.class);
                SSLSocketFactory socketFactory;
                if (factoryResult.isSupported) {
                    socketFactory = (SSLSocketFactory) factoryResult.result;
                } else {
                    try {
                        // Without a patch result, a TLS context is set up with TrustAllManager and
                        // a new SecureRandom and its socket factory is used; any failure is logged
                        // and leaves the factory null.
                        SSLContext sslContext = SSLContext.getInstance("TLS");
                        PatchProxyResult trustManagersResult = PatchProxy.proxy(new Object[0], sslProvider, SslProvider.changeQuickRedirect, false, "04ca07873ba350d5591ae67f5f520e83", new Class[0], TrustManager[].class);
                        sslContext.init(null,
                                trustManagersResult.isSupported ? (TrustManager[]) trustManagersResult.result
                                : new TrustManager[]{new TrustAllManager()}, new SecureRandom());
                        socketFactory = sslContext.getSocketFactory();
                    } catch (Exception e) {
                        LogFacade.tag("okhttp").error(e, "");
                        socketFactory = null;
                    }
                }
                PatchProxyResult managerResult = PatchProxy.proxy(new Object[0], sslProvider, SslProvider.changeQuickRedirect, false, "acfe8a8c47eb5f4a4976d62de58b795e", new Class[0], X509TrustManager.class);
                X509TrustManager trustManager = null;
                if (managerResult.isSupported) {
                    trustManager = (X509TrustManager) managerResult.result;
                } else {
                    TrustManagerFactory trustManagerFactory;
                    try {
                        // The trust manager passed with the factory comes from the platform
                        // default algorithm and the system key store; a GeneralSecurityException
                        // here is rethrown unchecked and aborts initClients.
                        trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                        trustManagerFactory.init((KeyStore) null);
                    } catch (GeneralSecurityException e) {
                        // sneakyThrow always throws; the throw keyword only lets
                        // trustManagerFactory count as assigned after the catch.
                        throw sneakyThrow(e);
                    }
                    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                    TrustManager firstManager = ArraysKt.getOrNull(trustManagers, 0);
                    // Only the first trust manager is taken, and only if it is an
                    // X509TrustManager; otherwise trustManager stays null.
                    if (firstManager instanceof X509TrustManager) {
                        trustManager = (X509TrustManager) firstManager;
                    }
                }
                // OkHttp needs both a socket factory and a trust manager, so if either is missing
                // the custom TLS is skipped without any error.
                if (socketFactory != null && trustManager != null) {
                    builder.sslSocketFactory(socketFactory, trustManager);
                }
            }
            // A null proxy leaves OkHttp's default proxy selection in place.
            builder.proxy(okHttpUtil.getProxy());
            secureClient = builder.build();
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "81b4fd6ffe9af3b311136b9a85fe414f", new Class[0], Void.TYPE).isSupported) {
            OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
            // This client resolves hosts through SafeDnsResolver and retries on connection
            // failure, but it adds no interceptors and no event listener.
            builder2.dns(new SafeDnsResolver());
            builder2.readTimeout(10, TimeUnit.SECONDS);
            builder2.writeTimeout(10, TimeUnit.SECONDS);
            builder2.connectTimeout(10, TimeUnit.SECONDS);
            builder2.retryOnConnectionFailure(true);
            builder2.proxy(okHttpUtil.getProxy());
            insecureClient = builder2.build();
        }
    }

    public final Proxy getProxy() {
        boolean missing = false;
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a3538ac350a3ecbb11a89558f370648b", new Class[0], Proxy.class);
        if (patchProxyResult.isSupported) {
            return (Proxy) patchProxyResult.result;
        } else if (!AppInfo.instance.isDebugMode()) {
            return null;
        } else {
            if (!StringsKt.isBlank("")) {
                return new Proxy(Proxy.Type.HTTP, new InetSocketAddress("", 8888));
            }
            KvStore kvStore = KvStore.INSTANCE;
            String ip = kvStore.getString("proxy_ip");
            String port = kvStore.getString("proxy_port");
            LogFacade.tag("jdoe").info("OkHttpUtil.getProxy() ip=" + ip + " ,port=" + port);
            if ((ip == null || StringsKt.isBlank(ip)) || (port == null || StringsKt.isBlank(port))) {
                missing = true;
            }
            if (missing) {
                return null;
            }
            // parseInt throws NumberFormatException if the stored port is not numeric, and
            // InetSocketAddress rejects ports outside 0 to 65535.
            return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(ip, Integer.parseInt(port)));
        }
    }

    /**
     * Requests go out as plain http while a debug proxy is set, so the proxy can read them.
     */
    public final boolean isForceHttp() {
        return getProxy() != null;
    }

    public final boolean isTrustAllHttpsCert() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "71ecc88a71e818ef6c905fc569908d21", new Class[0], Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        boolean booleanOrDefault;
        KvStore kvStore = KvStore.INSTANCE;
        // The flag acts twice: first as a plain boolean gate, then read again with a false
        // default, and it counts only in debug mode.
        if (kvStore.getBoolean("debug_https_trust_all_cert")) {
            booleanOrDefault = AppInfo.instance.isDebugMode() && kvStore.getBooleanOrDefault("debug_https_trust_all_cert", false);
        } else {
            booleanOrDefault = false;
        }
        LogFacade.tag("okhttp").info("isTrustAllHttpsCert()=" + booleanOrDefault);
        return booleanOrDefault;
    }

    public final void setup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "80410401de9cdb719207b636377428b5", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // initClients has filled both client fields before AppBootstrap.init is called.
        initClients();
        AppBootstrap.INSTANCE.init();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
