/*
 * Receives the result of one upload and settles the batch it carries: success marks the events
 * sent, and failure marks them failed unless the session enables discard codes and lists the
 * result code, in which case they are marked sent and so dropped. Either way it ends the
 * uploader's pass.
 */
package upload2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import analytics.BaseEvent;
import app.collector.SessionInfo;
import logging.Logger2;
import scheduler.TaskScheduler;
import upload.UploadTask;

public final class SendCallback implements UploadTask.Callback {

    public final List events;

    public final PeriodicUploader uploader;

    public SendCallback(PeriodicUploader uploader, List events) {
        this.uploader = uploader;
        this.events = events;
    }

    @Override
    public final void onResult(final int resultCode, final boolean isSuccess) {
        Logger2.debug("sendLog-end::success:" + isSuccess + " resultModel:" + 0 + " resultCode:" + resultCode);

        final AtomicLong counter = UploadTask.counter;
        PeriodicUploader uploader = this.uploader;
        if (isSuccess) {
            uploader.markSent(events);
        } else {
            List failed = events;
            SessionInfo info = SessionInfo.INSTANCE;
            // Codes are compared as strings: with discardCodes holding "413", result 413 marks the
            // batch sent; a freshly created empty list matches nothing, so the batch is marked
            // failed.
            if (info.discardCodesEnabled) {
                if (info.discardCodes == null) {
                    info.discardCodes = new ArrayList<>();
                }
                // 命中配置的返回码时, 失败数据直接丢弃
                if (info.discardCodes.contains(String.valueOf(resultCode))) {
                    uploader.markSent(failed);
                } else {
                    uploader.markFailed(failed);
                }
                if (413 == resultCode && failed != null && failed.size() != 0) {
                    boolean isBaseEvent = failed.get(0) instanceof BaseEvent;
                }
            } else {
                uploader.markFailed(failed);
            }
        }

        // Always ends the pass, whether it succeeded or failed, and starts the next pass after the
        // trigger's delay.
        this.uploader.state = 3;
        UploadFinishTrigger trigger = this.uploader.finishTrigger;
        TaskScheduler.getInstance().schedule(trigger.delayMs, trigger.task);
    }
}
