/*
 * Runs a paged request through CacheAwareCall and feeds the outcome back into the paging state.
 * load reaches beginLoad here, which first lets PageLoader reset the page and BaseLoader set
 * loading. Then start puts common and page parameters into queryParams and executes a call whose
 * request is this object. The TaskRequest methods setResult, setException and notifyProgress each
 * post a Runnable through Formats.getSecondaryFormat().dispatch, which updates the items and the
 * listener. hasMore is changed while a request runs and is restored by the callback.
 */
package app.paging;

import com.meituan.robust.ChangeQuickRedirect;
import android.content.Context;

import app.context.Formats;

import net.dalneza.CacheAwareCall;
import net.dalneza.Deserializer;
import net.dalneza.Response;

import task.Task;
import task.TaskRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NetworkLoader extends PageLoader implements TaskRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CacheAwareCall task;

    public Map<String, String> headers;
    public Map<String, Object> queryParams = new HashMap<>();
    public Task.TaskCallback callback;

    public String url;
    public boolean cancelled;

    public Deserializer requestBody;
    public boolean cacheable = true;
    public Object result;
    public Exception error;

    @Override
    public void beginLoad() {
        super.beginLoad();
        start();
    }

    /**
     * Only clears loading and cancels the underlying call; a failure while cancelling is swallowed
     * unless Formats.isFlagSet() is true, in which case it is rethrown wrapped.
     */
    public final void cancelTask() {
        loading = false;
        if (this.task != null) {
            try {
                this.task.call.cancel();
            } catch (Exception e) {
                if (Formats.isFlagSet()) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    public final void start() {
        addCommonParams();
        if (sendPageParams) {
            putParam2(pageIndex, pageIndexKey);
            putParam2(pageSize, pageSizeKey);
        }
        final boolean previousHasMore = this.hasMore;
        // hasMore is true while this request runs if the last load failed with items present, if
        // the page is not the first, or if it was already true; for example, pageIndex 1 with no
        // error and a previous value of false gives false, so shouldCache returns false.
        this.hasMore = (this.hasError && !this.isEmpty()) || this.pageIndex != this.firstPage || previousHasMore;
        // The callback is created once and kept, so the previousHasMore it restores is the one
        // captured by the start call that created it.
        if (this.callback == null) {
            this.callback = new TaskRequest.ProgressCallback() {
                @Override
                public void onSuccess(Task task) {
                    hasMore = previousHasMore;
                }

                @Override
                public void onFailure(Task task) {
                    hasMore = previousHasMore;
                }

                @Override
                public void onProgress(TaskRequest request, Object data, long value) {
                }
            };
        }
        // The returned handle is kept in task so cancelTask can reach its call.
        CacheAwareCall call = CacheAwareCall.create();
        call.request = this;
        this.task = call.execute();
    }

    public final NetworkLoader putParam2(Object value, String key) {
        // The map is created lazily because setParams can replace it with null.
        if (queryParams == null) {
            queryParams = new HashMap<>();
        }

        queryParams.put(key, value);
        return this;
    }

    /**
     * Hook for parameters that every request of a subclass sends; runs before each start.
     */
    public void addCommonParams() {
    }

    public NetworkLoader(Context context) {
        super(context);
    }

    @Override
    public final boolean shouldCache() {
        // Caching follows the hasMore value that start sets for the running request.
        return cacheable && hasMore;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> T getResult() {
        try {
            return (T) result;
        } catch (Exception e) {
            if (Formats.isFlagSet()) {
                throw new NullPointerException("SFTask getResult Exception");
            }
            return null;
        }
    }

    @Override
    public final Map<String, Object> getParams() {
        return queryParams;
    }

    @Override
    public final void release() {

    }

    @Override
    public final void setException(final Exception e) {
        error = e;
        // Failure is reported on the dispatcher: first the task callback, which restores hasMore,
        // then onError on the loader.
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            @Override
            public void run() {
                try {
                    if (callback != null) {
                        callback.onFailure(NetworkLoader.this);
                    }
                    // Anything other than an IOException is wrapped in one, so onError always
                    // runs.
                    onError(e instanceof IOException ? (IOException) e : new IOException(e));
                } catch (Exception ex) {
                    if (Formats.isFlagSet()) {
                        throw new RuntimeException(ex);
                    }
                }
            }
        });
    }

    @Override
    public final Exception getException() {
        return error;
    }

    @Override
    public final TaskRequest setParams(HashMap params) {
        this.queryParams = params;
        return this;
    }

    @Override
    public final TaskRequest putParam(Object value, String key) {
        return putParam2(value, key);
    }

    @Override
    public final TaskRequest setHeaders(HashMap headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public final String getUrl() {
        return url;
    }

    @Override
    public final void cancel() {
    }

    @Override
    public final Map<String, String> getHeaders() {
        return headers;
    }

    @Override
    public final boolean isRetryEnabled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return cancelled;
    }

    @Override
    public final Task.TaskCallback getListener() {
        return callback;
    }

    @Override
    public final void notifyProgress(final long value, Object data) {
        // Progress with data is treated as a page: ResultDeliver replaces the items with it and
        // reports value as the page number; null data is dropped.
        if (data != null) {
            Formats.getSecondaryFormat().dispatch(new ResultDeliver(NetworkLoader.this, data, value));
        }
    }

    @Override
    public final boolean isAborted() {
        return false;
    }

    @Override
    public final void setResult(final Object result) {
        this.result = result;
        Formats.getSecondaryFormat().dispatch(new Runnable() {
            @Override
            public void run() {
                try {
                    if (callback != null) {
                        callback.onSuccess(NetworkLoader.this);
                    }
                    Object data = null;
                    if (result instanceof Response) {
                        Response response = (Response) result;
                        data = response.getData();
                        needsReload = response.fromCache;
                    }
                    // needsReload was just set from fromCache, so a Response not from cache leaves
                    // items unchanged here. A non-Response result reaches here as null and keeps
                    // the needsReload set by beginLoad.
                    handleResult(data);
                } catch (Exception e) {
                    if (Formats.isFlagSet()) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }

    @Override
    public final Deserializer getResponse() {
        return requestBody;
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }
}
