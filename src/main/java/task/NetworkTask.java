/*
 * Network request task: a BaseTask that also implements TaskRequest, holding the URL, parameters,
 * headers and flags of one request. Callers build it with the chaining setters (setUrl, putParam,
 * setParams, setHeaders, setCallback) and then start it. execute hands this task to a new
 * CacheAwareCall as its request. Results, failures and progress come back through setResult,
 * setException and notifyProgress. Exceptions thrown by the callback are rethrown wrapped only
 * when Formats.isFlagSet() is true, and are swallowed otherwise. cancel, pause, resume and release
 * have empty bodies.
 */
package task;

import android.content.Context;

import app.context.Formats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import net.dalneza.CacheAwareCall;
import net.dalneza.Deserializer;

import java.util.HashMap;
import java.util.Map;

public final class NetworkTask extends BaseTask implements TaskRequest {
    /**
     * Null until setParams or putParam is called. setParams keeps the caller's map itself, so
     * later putParam calls write into that map.
     */
    public Map<String, Object> params;
    public Map<String, String> headers;
    public Deserializer response;
    public String url;
    /**
     * Only markAborted changes it, and nothing here resets it.
     */
    public boolean aborted = false;
    /**
     * Defaults to true and is reported through shouldCache; retryEnabled works the same way
     * through isRetryEnabled.
     */
    public boolean cacheable = true;
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean finished;
    public boolean retryEnabled = true;

    @Override
    public final void notifyProgress(long step, Object data) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{data, step}, this, redirect, false, "f6ec51bfe62af6fbf7e969ca8eed9b98", new Class[]{Object.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            try {
                TaskCallback listener;
                listener = this.getListener();
                if (listener instanceof ProgressCallback) {
                    ProgressCallback c;
                    c = (ProgressCallback) listener;
                    c.onProgress(this, data, step);
                    return;
                }
            } catch (Exception e) {
                if (Formats.isFlagSet()) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    @Override
    public final void execute() {
        ChangeQuickRedirect changeQuickRedirect = NetworkTask.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b90c33104f85d4cec66b5aa546c7661b", new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            CacheAwareCall cacheAwareCall = CacheAwareCall.create();
            cacheAwareCall.request = this;
            cacheAwareCall.execute();
        }
    }

    /**
     * Replaces any earlier listener and returns this for chaining. The listener's type decides
     * whether progress is delivered.
     */
    public final TaskRequest setCallback(TaskCallback c) {
        ChangeQuickRedirect changeQuickRedirect = NetworkTask.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, "a54c031a8b9c1f6a42b2bf32d9c1630e", new Class[]{TaskCallback.class}, TaskRequest.class);
        if (result.isSupported) {
            return (TaskRequest) result.result;
        } else {
            super.listener = c;
            return this;
        }
    }

    public NetworkTask(Context context) {
        super(context);
    }

    public final boolean shouldCache() {
        return this.cacheable;
    }

    public final Map<String, Object> getParams() {
        return this.params;
    }

    public final void release() {
    }

    public final TaskRequest setParams(HashMap params) {
        this.params = params;
        return this;
    }

    public final TaskRequest setHeaders(HashMap headers) {
        this.headers = headers;
        return this;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void cancel() {
    }

    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    public final boolean isRetryEnabled() {
        return this.retryEnabled;
    }

    public final boolean isDone() {
        return this.finished;
    }

    public final boolean isAborted() {
        return this.aborted;
    }

    public final Deserializer getResponse() {
        return this.response;
    }

    @Override
    public final void setException(Exception exception) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{exception}, this, redirect, false, "1cfaffa504f8f5843cdc7bd679bc906c", new Class[]{Exception.class}, Void.TYPE).isSupported) {
            return;
        } else {
            try {
                super.setException(exception);
            } catch (Exception e) {
                if (Formats.isFlagSet()) {
                    throw new RuntimeException(e);
                }
            }

        }
    }

    /**
     * Same wrapping as setException, here around the onSuccess call.
     */
    public final void setResult(Object result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{result}, this, redirect, false, "35195ddff4d1ad22319d087578d6843d", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        } else {
            try {
                super.setResult(result);
            } catch (Exception e) {
                if (Formats.isFlagSet()) {
                    throw new RuntimeException(e);
                }
            }

        }
    }

    public final void pause() {
    }

    public final void resume() {
    }

    /**
     * Takes the value before the key. Creates a HashMap on first use, and a repeated key replaces
     * its earlier value.
     */
    public final TaskRequest putParam(Object value, String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, redirect, false, "961eb7e44e9b4aa40f79d942f735c23b", new Class[]{String.class, Object.class}, TaskRequest.class);
        if (result.isSupported) {
            return (TaskRequest) result.result;
        } else {
            if (this.params == null) {
                this.params = new HashMap<>();
            }

            this.params.put(key, value);
            return this;
        }
    }

    /**
     * Sets the flag that isAborted reports; cancel does not set it.
     */
    public final void markAborted() {
        this.aborted = true;
    }

    public final TaskRequest setUrl(String url) {
        this.url = url;
        return this;
    }

}
