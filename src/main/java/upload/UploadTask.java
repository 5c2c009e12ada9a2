/*
 * Posts a batch of log data to the collection server and records the outcome in the task's success
 * and responseCode fields. buildUrl takes the endpoint from the session channel or a default http
 * host and path. uploadData opens an HTTP or HTTPS connection with session timeouts, writes the
 * bytes and returns the joined response body. contentMd5 digests a response together with app
 * identity fields, and a static block builds a thread pool and sets the shared counter at class
 * load.
 */
package upload;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import agent.UserAgent;
import app.collector.SessionInfo;
import app.task.BackgroundTask;
import app.util.AppUtils;
import logging.Logger2;
import verifier.HostVerifier;

/**
 * 日志上传
 */

public final class UploadTask extends BackgroundTask<String, Integer, String> {
    /**
     * volatile, so a read from another thread sees the value uploadData last wrote.
     */
    public volatile boolean success;
    /**
     * HTTP status of the last uploadData call; left unchanged when the request fails before a
     * status arrives.
     */
    public int responseCode;
    public Callback callback;
    /**
     * 未能发送时回调的响应码
     */
    static final int NO_SEND_MARK = -1001;
    /**
     * Shared by all tasks and assigned in the static block below, as a static final field must be
     * set exactly once.
     */
    public static final AtomicLong counter;

    /**
     * 服务器返回信息md检验
     *
     * @param response 返回
     * @return md
     */
    public static String contentMd5(String response) {
        // Input is "aphone", then package name, version name, SDK code and response with no
        // separators, so a change in any of them changes the digest.
        final SessionInfo sessionInfo = SessionInfo.INSTANCE;
        StringBuilder builder = new StringBuilder("aphone");
        builder.append(sessionInfo.packageName).append(sessionInfo.versionName).append(sessionInfo.sdkCode).append(response);
        try {
            return AppUtils.md5Hex(builder.toString());
        } catch (OutOfMemoryError e) {
            Logger2.log("getContentMd5 oom " + builder);
        } catch (Throwable e) {
            Logger2.logThrowable("getContentMd5  throwable", e);
        }
        return "";
    }

    /**
     * 拼接上传地址
     */
    public static String buildUrl() {
        StringBuilder builder = new StringBuilder();
        // A non-empty channel is used whole as the URL; otherwise an http URL is built from the
        // default host plus /mrt.gif.
        String url = SessionInfo.INSTANCE.channel;
        if (TextUtils.isEmpty(url)) {
            builder.append("http://");
            String domain = null;
            if (TextUtils.isEmpty(domain)) {
                domain = "beacon.analytics.example";
            }
            builder.append(domain);
            url = "/mrt.gif";
        }
        builder.append(url);
        String urlParam = null;
        if (!TextUtils.isEmpty(urlParam)) {
            builder.append(builder.indexOf("?") > -1 ? "&" : "?");
            builder.append(urlParam);
        }
        return builder.toString();
    }

    /**
     * Returns the body only for status 200; any other status or an exception gives null with
     * success false.
     */
    public final String uploadData(String urlpath, byte[] content) {
        String response = null;
        URL url = null;

        HttpURLConnection urlConnection = null;

        OutputStream out = null;
        InputStream in = null;
        BufferedReader reader = null;

        try {
            url = new URL(urlpath);
            // Installs a TLS socket factory before each connection, so any HTTPS connection opened
            // below uses it.
            initSslContext();

            if (url.getProtocol().toLowerCase().equals("https")) {
                urlConnection = (HttpsURLConnection) url.openConnection();
                ((HttpsURLConnection) urlConnection).setHostnameVerifier(HostVerifier.Holder.INSTANCE);
            } else {
                urlConnection = (HttpURLConnection) url.openConnection();
            }

            urlConnection.setRequestMethod("POST");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setInstanceFollowRedirects(true);
            urlConnection.setRequestProperty("accept", "*/*");
            urlConnection.setRequestProperty("User-Agent", UserAgent.Holder.INSTANCE.get());
            final SessionInfo sessionInfo = SessionInfo.INSTANCE;
            urlConnection.setConnectTimeout(sessionInfo.connectTimeout);
            urlConnection.setReadTimeout(sessionInfo.readTimeout);
            urlConnection.setRequestProperty("Content-Type", "text/plain;charset=UTF-8");
            urlConnection.setRequestProperty("Charset", "UTF-8");
            urlConnection.setRequestProperty("Accept-Encoding", "*");
            // Outside background mode the earlier "*" value is replaced by gzip.
            if (!sessionInfo.fromBackground) urlConnection.setRequestProperty("Accept-Encoding", "gzip");
            out = urlConnection.getOutputStream();
            out.write(content);
            out.flush();
            // getResponseCode sends the request and waits within the read timeout; a timeout
            // throws and lands in the catch.
            responseCode = urlConnection.getResponseCode(); // 响应码
            if (200 != responseCode) {
                this.success = false;
            } else {
                this.success = true;  // 服务器上传正常
                in = urlConnection.getInputStream();

                // 接受返回的内容
                reader = new BufferedReader(new InputStreamReader(in));
                String line = reader.readLine();
                String result = null;
                // Lines are joined without separators, e.g. "ok" and "1" give "ok1"; an empty body
                // leaves result null, turned into "" below so a 200 never returns null.
                for (; line != null; line = reader.readLine()) {
                    if (result != null) {
                        line = result + line;
                    }
                    result = line;
                }

                if (result == null) {
                    result = "";
                }

                response = result;
            }
        } catch (Exception e) {
            Logger2.logError("SIMA_SDK_LOG", "uploadData :", e);
            this.success = false;  // 服务器没有上传正常
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                    Logger2.logError("SIMA_SDK_LOG", "uploadData finally:", ex);
                    ex.printStackTrace();
                }
            }
        }
        if (in != null) {
            try {
                in.close();
            } catch (IOException ex) {
                Logger2.logError("SIMA_SDK_LOG", "uploadData1:", ex);
            }
        }
        if (reader != null) {
            try {
                reader.close();
            } catch (IOException ex) {
                Logger2.logError("SIMA_SDK_LOG", "uploadData2:", ex);
            }
        }
        if (null != urlConnection) urlConnection.disconnect();

        return response;
    }

    /*
     * 使用系统默认的证书校验初始化 HTTPS 连接
     */
    public static void initSslContext() {
        try {
            // init with null key and trust managers uses the platform defaults, and the result
            // replaces the process-wide default for later HttpsURLConnection instances.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception e) {
            Logger2.logError("SIMA_SDK_LOG", "trustAllHosts:", e);
            e.printStackTrace();
        }
    }

    /**
     * Receives the status or NO_SEND_MARK, and whether the upload succeeded.
     */
    public interface Callback {
        void onResult(int responseCode, boolean success);
    }

    static {
        // Core size is processors minus one, held between 2 and 4; max is twice the processors
        // plus one, e.g. 8 cores give core 4 and max 17. Up to 128 tasks queue before extra
        // threads start, and idle core threads also end after 30 seconds.
        new ThreadPoolExecutor(
                Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)),
                Runtime.getRuntime().availableProcessors() * 2 + 1, 30,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(128),
                new ThreadFactory() {
                    private final AtomicInteger threadNumber = new AtomicInteger(1);

                    @Override
                    public final Thread newThread(final Runnable r) {
                        // Thread names carry a counter from 1, e.g. sima_upload_asyncTask #1.
                        return new Thread(r, "sima_upload_" + "asyncTask #"
                                + threadNumber.getAndIncrement());
                    }
                }).allowCoreThreadTimeOut(true);
        counter = new AtomicLong(0L);
    }

}
