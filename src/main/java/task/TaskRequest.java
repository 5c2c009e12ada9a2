/*
 * Extends Task with what a network request exposes: URL, parameters, headers, state flags, a
 * response Deserializer and lifecycle hooks, with setters that return the request for chaining.
 */
package task;

import com.meituan.robust.ChangeQuickRedirect;

import net.dalneza.Deserializer;

import java.util.HashMap;
import java.util.Map;

public interface TaskRequest extends task.Task {

public static ChangeQuickRedirect changeQuickRedirect = null;

String getUrl();

Map<String, Object> getParams();
TaskRequest setParams(HashMap params);
/**
 * Takes the value first, then the key.
 */
TaskRequest putParam(Object value, String key);

Map<String, String> getHeaders();
TaskRequest setHeaders(HashMap headers);

boolean isDone();
boolean shouldCache();
boolean isRetryEnabled();
boolean isAborted();
Deserializer getResponse();

void cancel();
void pause();
void resume();
void release();
void notifyProgress(long step, Object data);


/**
 * NetworkTask.notifyProgress delivers progress only to listeners that implement this interface.
 */
public interface ProgressCallback extends TaskCallback {

    static ChangeQuickRedirect changeQuickRedirect = null;

    void onProgress(TaskRequest request, Object data, long step);
}
}
