/*
 * Packs a list of events into one JSON upload and starts it as an UploadTask, retrying once on a
 * second executor if the first launch throws. The caller's callback goes to the task, or is called
 * directly with NO_SEND_MARK and false when no JSON is built or both launches fail. processEvents
 * does not touch the shared INSTANCE or its sending flag.
 */
package upload;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import analytics.BaseEvent;
import analytics.Event;
import app.collector.SessionInfo;
import app.task.BackgroundTask;
import app.util.AppUtils;
import logging.Logger2;
import processing.Processor;
import upload2.SendCallback;

public final class EventProcessor implements Processor {
    public static final EventProcessor INSTANCE = new EventProcessor();

    /**
     * 将事件打包后上传，无法上传时回调 NO_SEND_MARK
     */
    public static void processEvents(List<Event> events, SendCallback callback) {
        // An empty list returns at once and the callback is never called.
        if (events.isEmpty()) return;
        boolean ext = false;
        String extra = SessionInfo.INSTANCE.versionName;
        List<BaseEvent> batchs = new ArrayList<>();
        for (int i = 0, size = events.size(); i < size; i++) {
            Event event = events.get(i);
            if (event instanceof BaseEvent) {
                BaseEvent baseEvent = (BaseEvent) event;
                // ext becomes true once any BaseEvent has an ext that is neither empty nor "0";
                // e.g. ext values "0", "", "3" give true.
                if (!ext && !TextUtils.isEmpty(baseEvent.ext) && !"0".equals(baseEvent.ext)) {
                    ext = true;
                }
                // extra keeps the version name unless the first element is a BaseEvent, whose
                // extra is then used even if null.
                if (i == 0) extra = baseEvent.extra;
                batchs.add(baseEvent);
            }
        }
        String json = AppUtils.eventsToJson(batchs);
        if (json != null) {
            UploadTask uploadTask = new UploadTask();
            uploadTask.callback = callback;
            try {
                // Task arguments are an empty string, the JSON, ext as "true" or "false", and
                // extra, in that order.
                uploadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "", json, String.valueOf(ext), extra);
            } catch (Exception e) {
                Logger2.logError("SIMA_SDK_LOG", "processEvents List", e);
                uploadTask = new UploadTask();
                uploadTask.callback = callback;
                try {
                    uploadTask.executeOnExecutor(BackgroundTask.DEFAULT_EXECUTOR, "", json, String.valueOf(ext), extra);
                } catch (Exception e1) {
                    callback.onResult(UploadTask.NO_SEND_MARK, false);
                    e1.printStackTrace();
                    Logger2.logError("SIMA_SDK_LOG", "processEvents2", e1);
                }
            }
        } else {
            callback.onResult(UploadTask.NO_SEND_MARK, false);
        }
    }

    public boolean sending = false;
}
