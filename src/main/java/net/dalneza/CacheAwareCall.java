/*
 * Runs an HTTP request described by a TaskRequest through the shared OkHttp client, can replay a
 * stored body first, and stores fresh bodies in a SQLite table keyed by URL. execute builds the
 * full URL from the request's params. When shouldCache is set it posts a CacheReader to the
 * NetworkHandler thread, then enqueues the call with a ResponseCallback. The callback turns the
 * OkHttp response into a Response through parseResponse, which deserializes the body and, when
 * retry is enabled, writes it to the table through handleNewResponse. handleNewResponse and
 * CacheReader both lock NetworkHandler.INSTANCE, so table reads and writes from this code never
 * overlap.
 */
package net.dalneza;

import android.content.Context;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.context.Formats;
import app.util2.ObjectPathUtils;
import task.TaskRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public final class CacheAwareCall {
    /**
     * Set by execute just before enqueueing; stays null when execute returns early.
     */
    public Call call;
    /**
     * Must be assigned before execute, which does nothing when it is null; the other methods use
     * it without a null check.
     */
    public TaskRequest request;

    /**
     * Receives OkHttp's result on OkHttp's callback thread; outer is kept explicitly so
     * FailureNotifier and SuccessNotifier can reach the request through it.
     */
    class ResponseCallback implements Callback {
        final String url;
        final CacheAwareCall outer;

        public ResponseCallback(CacheAwareCall outer, String url) {
            this.outer = outer;
            this.url = url;
        }

        @Override
        public final void onFailure(Call call, IOException exception) {
            if(Formats.isFlagSet()) Logger.getGlobal().info("Network Exception =" + exception.getMessage());
            try{
                // When isAborted is true, delivery is handed to the secondary Formats dispatcher
                // as a FailureNotifier instead of calling setException on this thread.
                if (this.outer.request.isAborted()) {
                    Formats.getSecondaryFormat().dispatch(new FailureNotifier(this, exception));
                } else {
                    this.outer.request.setException(exception);
                }
            } catch (Exception e) {
                // Delivery errors are swallowed unless the flag is set, in which case they are
                // rethrown wrapped.
                if (Formats.isFlagSet()) throw new RuntimeException(e);
            }
        }

        @Override
        public final void onResponse(Call call, okhttp3.Response response) {
            try {
                // Reading or parsing failures from parseResponse land in the catch below.
                Response result = CacheAwareCall.this.parseResponse(response, this.url);
                Context context = CacheDatabase.INSTANCE.getContext();

                if (this.outer.request.isAborted()) {
                    Formats.getSecondaryFormat().dispatch(new SuccessNotifier(this, result));
                } else {
                    this.outer.request.setResult(result);
                }
            } catch (Exception e) {
                // With the flag set the exception escapes and onFailure is skipped; otherwise it
                // is routed to onFailure, wrapping any non-IO exception so the request sees the
                // same path as a network error.
                if (Formats.isFlagSet()) throw new RuntimeException(e);
                onFailure(call, e instanceof IOException ? (IOException) e : new IOException(e));
            }
        }
    }

    /**
     * With a null body this returns a Response whose data, rawBody and fromCache are all null.
     */
    private Response parseResponse(okhttp3.Response response, String url) throws IOException
    {
        ResponseBody responseBody = response.body();
        Response result = new Response();
        if (responseBody != null) {
            // string() consumes the body, so the text is read once here and reused for logging,
            // parsing and storage.
            String responseString = responseBody.string();

            if (Formats.isFlagSet()) {
                StringBuilder builder = new StringBuilder();
                builder.append("res_url=").append(url).append("\n")
                        .append("res_body=").append(responseString);
                Log.d("SFHttpConnection", builder.toString());
            }

            Object data = deserialize(responseString);
            boolean handled;
            // The cache table is written only when retry is enabled. With retry disabled, handled
            // stays true.
            if (this.request.isRetryEnabled()) {
                this.request.resume();
                if (!ObjectPathUtils.isEmptyString(null)) url = null;
                // Returns false only when an existing row already holds a body with the same MD5.
                handled = handleNewResponse(responseString, url);
            } else {
                handled = true;
            }

            result.data = data;
            result.rawBody = responseString;
            // When shouldCache is false this is always TRUE. Otherwise it is false only when the
            // stored body already had the same MD5.
            result.fromCache = !this.request.shouldCache() ? Boolean.TRUE : handled;
        }
        return result;
    }

    /**
     * An empty body yields null without touching a deserializer; otherwise the request's
     * Deserializer is used, falling back to MapDeserializer, which gives a HashMap.
     */
    public final Object deserialize(String jsonString) {
        Object result = null;
        if (!ObjectPathUtils.isEmptyString(jsonString)) {
            Deserializer deserializer = request.getResponse();
            if (deserializer == null) deserializer = new MapDeserializer();
            result = deserializer.parse(jsonString);
        }
        return result;
    }

    public static CacheAwareCall create() {
        return new CacheAwareCall();
    }

    /**
     * Returns this in every case so calls can be chained.
     */
    public final CacheAwareCall execute() {
        if (this.request == null) return this;

        String url = this.request.getUrl();
        // A null or empty URL means no cache read and no network call.
        if (url != null && !url.isEmpty()) {

            // The full URL is computed once and used both as the cache lookup key and, through
            // ResponseCallback, as the key handleNewResponse writes, so reads and writes hit the
            // same row.
            String realUrl = this.getRealUrl();
            if (this.request.shouldCache()) {
                this.request.resume();
                String cacheKey = realUrl;
                if (!ObjectPathUtils.isEmptyString(null)) cacheKey = null;
                // The CacheReader runs on the NetworkHandler thread, separately from the network
                // call enqueued below.
                this.post(new CacheReader(this, cacheKey));
            }

            this.request.pause();
            this.call = CacheDatabase.INSTANCE.getHttpClient().newCall(getRequest(realUrl));
            this.call.enqueue(new ResponseCallback(this, realUrl));
        }

        return this;
    }

    /**
     * Appends the params as a query string: "/p" with {a=1, b=x} gives "/p?a=1&b=x", and "/p?z=0"
     * gives "/p?z=0&a=1&b=x". Keys follow the map's iteration order, values are not URL-encoded,
     * and a null value becomes the text "null".
     */
    private String getRealUrl() {
        String url = this.request.getUrl();
        this.addAppId();
        Map<String, Object> params = this.request.getParams();
        this.request.cancel();
        if(!ObjectPathUtils.isMapEmpty(params)){
            // append the params as a query string
            if (!url.contains("?")) {
                url = url.concat("?");
            }
            String query = "";
            int i = 0;
            for (String key : params.keySet()) {
                if (i > 0) {
                    query = query + "&";
                }
                query = query + key + "=" + params.get(key);
                i++;
            }
            // If "?" was just added, the URL ends with it and the query follows directly;
            // otherwise an existing query gets "&" first.
            url = url + (!url.endsWith("?") ? "&" + query : query);
        }
        return url;
    }

    private void addAppId() {
        TaskRequest req = this.request;
        if (req != null && !req.isDone() && !ObjectPathUtils.isMapEmpty(null)) {
            Map<String, Object> params = this.request.getParams();
            if (params == null) {
                params = new HashMap<>();
                this.request.setParams((HashMap) params);
            }
            params.putAll(null);
        }
    }

    /**
     * Returns null when request is null; otherwise builds an OkHttp request from the URL and the
     * TaskRequest's headers.
     */
    private Request getRequest(String url) {
        Request request = null;
        if (this.request != null) {
            String userAgent = CacheDatabase.INSTANCE.getUserAgent();
            Request.Builder requestBuilder = new Request.Builder();
            // OkHttp's url(String) throws IllegalArgumentException for a string that is not an
            // HTTP or HTTPS URL, which propagates out of execute.
            requestBuilder.url(url);
            Map<String, String> headers = this.request.getHeaders();
            // A missing header map is created and stored back on the request, so headers added
            // below stay on the TaskRequest.
            if (this.request.getHeaders() == null) {
                headers = new HashMap<>();
                this.request.setHeaders((HashMap) headers);
            }

            // The user agent is URL-encoded before use; any exception there drops it silently.
            if (!ObjectPathUtils.isEmptyString(userAgent)) {
                try {
                    requestBuilder.removeHeader("User-Agent");
                    headers.put("User-Agent", ObjectPathUtils.urlEncode(userAgent));
                } catch (Exception ignore) {
                }
            }

            // Added only when absent, so a value the caller set is kept.
            if (!headers.containsKey("not_cache_flag")) {
                headers.put("not_cache_flag", "true");
            }

            this.request.release();
            if (!ObjectPathUtils.isMapEmpty(null)) {
                headers.putAll(null);
            }

            // Each non-null value replaces earlier values of that name in the builder, so every
            // name is sent once; null values are skipped.
            if (!ObjectPathUtils.isMapEmpty(headers)) {
                for (String k : headers.keySet()) {
                    String v = headers.get(k);
                    if (v != null) {
                        requestBuilder.removeHeader(k);
                        requestBuilder.addHeader(k, v);
                    }
                }
            }

            this.request.cancel();
            this.request.getParams();
            request = requestBuilder.build();
        }

        return request;
    }

    /**
     * Runnables run one at a time on the single NetworkHandler thread.
     */
    private void post(Runnable r) {
        NetworkHandler.INSTANCE.post(r);
    }

    /**
     * Upserts the body under url with its MD5 hex as responseUUID: no row means insert and true; a
     * row with an empty or different UUID means update and true; a matching UUID means no write
     * and false. Any exception is printed and the result stays true.
     */
    private boolean handleNewResponse(String jsonString, String url)
    {
        boolean result = true;
        synchronized (NetworkHandler.INSTANCE) {
            try {
                SQLiteDatabase database = CacheDatabase.INSTANCE.getDatabase();
                if (database != null) {
                    Cursor cursor = database.query(
                            "SFHttpConnection", net.dralafen.CacheDatabase.columns, "key =? ",
                            new String[]{url},  null, null, null);

                    // building db value
                    ContentValues values = new ContentValues();
                    values.put("key", url);
                    values.put("jsonString", jsonString);

                    String checkCode = ObjectPathUtils.md5Hex(jsonString);
                    values.put("responseUUID", checkCode);
                    // Write time in epoch milliseconds; CacheReader passes it to notifyProgress.
                    values.put("timestamp", System.currentTimeMillis());

                    if (cursor != null && cursor.moveToNext()) {
                        String uuid = cursor.getString(cursor.getColumnIndex("responseUUID"));
                        if (!ObjectPathUtils.isNotEmptyString(uuid) || !uuid.equals(checkCode)) {
                            database.update("SFHttpConnection", values, "key =? ", new String[]{url});
                            result = true;
                        } else {
                            result = false;
                        }
                    } else {
                        // 4 is SQLiteDatabase.CONFLICT_IGNORE, so a conflicting row is left
                        // unchanged while the method still returns true.
                        database.insertWithOnConflict("SFHttpConnection", null, values, 4);
                        result = true;
                    }
                    if (cursor != null) cursor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
