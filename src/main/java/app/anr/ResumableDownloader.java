/*
 * Streams an HTTP response to a listener in chunks and counts the bytes received, so that a later
 * call can resume with a Range header. The constructor builds an HttpClient from the request's
 * timeouts and proxy, then resets its byte counter and sets rangeEnd to -1. download appends the
 * params as a query string, opens the connection, writes any POST body and reads the response in
 * 1024-byte pieces. Each piece goes to onData with its starting offset, then onComplete follows; a
 * status other than 200 or 206, or any thrown error, calls onError instead. The counter lives on
 * the HttpClient and download never resets it, so repeated calls on one instance continue where
 * the previous call stopped.
 */
package app.anr;

import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.util.Map;

public final class ResumableDownloader {

    public final DownloadRequest request;

    public final HttpClient httpClient;

    /**
     * Receives onData once for each chunk read, then onComplete when reading ends or onError when
     * the request or a read fails.
     */
    public interface DownloadListener {
        void onError();

        void onData(byte[] data, long offset);

        void onComplete();
    }

    public ResumableDownloader(DownloadRequest downloadRequest) {
        this.request = downloadRequest;
        Proxy proxy = downloadRequest.proxy;
        this.httpClient = new HttpClient(downloadRequest.connectTimeout, downloadRequest.readTimeout, proxy == null ? null : proxy, false);
        // A rangeEnd of -1 means no upper bound; reading stops early only when rangeEnd is set and
        // the counter has reached it.
        this.httpClient.rangeEnd = -1L;
        this.httpClient.downloaded = 0L;
    }

    public final void download(DownloadListener downloadListener) {
        DownloadRequest downloadRequest = this.request;
        String url = downloadRequest.getUrl();
        // True when the request carries body text; both the flag and the text are passed to open.
        boolean isEmpty = TextUtils.isEmpty(downloadRequest.getBodyText()) ^ true;
        String bodyText = downloadRequest.getBodyText();
        Map<String, String> headers = downloadRequest.getHeaders();
        Map<String, String> params = downloadRequest.getParams();
        byte[] postBody = downloadRequest.getPostBody();
        HttpClient httpClient = this.httpClient;
        if (downloadListener != null) {
            InputStream inputStream = null;
            HttpURLConnection connection = null;
            try {
                String query = HttpClient.buildQuery(params);
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(url);
                if (query != null) {
                    stringBuffer.append("?");
                    stringBuffer.append(query);
                }
                // A POST body is written only when it is non-empty, and z tells open that the
                // connection needs output.
                boolean z = postBody != null && postBody.length > 0;
                connection = httpClient.open(stringBuffer.toString(), isEmpty, bodyText, headers, z);
                // Resume from the number of bytes already received
                connection.setRequestProperty("RANGE", "bytes=" + httpClient.downloaded + "-");
                if (z) {
                    DataOutputStream dataOutputStream = new DataOutputStream(connection.getOutputStream());
                    dataOutputStream.write(postBody);
                    dataOutputStream.close();
                }
                connection.connect();
                int responseCode = connection.getResponseCode();
                // 206 answers a range request and 200 is a full response; any other status calls
                // onError and returns without reading the body.
                if (responseCode != 200 & (responseCode != 206)) {
                    StringBuilder sb = new StringBuilder("网络异常原因：");
                    sb.append(connection.getResponseMessage());
                    sb.append(" 网络异常状态码：");
                    sb.append(responseCode);
                    new HttpException(sb.toString());
                    downloadListener.onError();
                    return;
                }
                inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                // An interrupted thread also ends the loop, and onComplete is still called in that
                // case.
                while (!Thread.interrupted()) {
                    int read = inputStream.read(buffer, 0, 1024);
                    if (read > 0) {
                        if (httpClient.rangeEnd != -1L && httpClient.downloaded >= httpClient.rangeEnd) {
                            break;
                        }
                        // A full read passes the shared buffer, which the next read overwrites, so
                        // a listener has to use or copy it before returning; a short read gets its
                        // own trimmed copy.
                        if (read == 1024) {
                            downloadListener.onData(buffer, httpClient.downloaded);
                        } else {
                            byte[] chunk = new byte[read];
                            System.arraycopy(buffer, 0, chunk, 0, read);
                            downloadListener.onData(chunk, httpClient.downloaded);
                        }
                        // The counter advances after onData, so each offset is where its chunk
                        // starts: chunks of 1024 and 300 bytes arrive at offsets 0 and 1024.
                        httpClient.downloaded += (long) read;
                    } else {
                        break;
                    }
                }
                downloadListener.onComplete();
            } catch (Throwable th) {
                downloadListener.onError();
            } finally {
                // Stream and connection are each closed in their own try, so a failure closing one
                // still lets the other close; these errors are only reported.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable th) {
                        ErrorReporter.report("ht", "mdr", th);
                    }
                }
                if (connection != null) {
                    try {
                        connection.disconnect();
                    } catch (Throwable th) {
                        ErrorReporter.report("ht", "mdr", th);
                    }
                }
            }
        }
    }
}
