/*
 * Holds a named task that starts another upload pass on its uploader; SendCallback schedules it
 * delayMs after each result, so passes follow one another apart from the fixed-rate timer.
 */
package upload2;

import scheduler.NamedTask;

public final class UploadFinishTrigger {

    public final PeriodicUploader uploader;

    public final long delayMs;

    public final NamedTask task;

    public UploadFinishTrigger(final PeriodicUploader uploader, final long delayMs) {
        this.uploader = uploader;
        this.delayMs = delayMs;
        this.task = new NamedTask("uploadFinishToSend") {
            @Override
            public final void run() {
                PeriodicUploader uploader = UploadFinishTrigger.this.uploader;
                if (uploader == null) {
                    return;
                }

                uploader.upload();
            }
        };
    }
}
