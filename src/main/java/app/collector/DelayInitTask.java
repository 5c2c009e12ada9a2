package app.collector;

import scheduler.NamedTask;
import upload2.QuaternaryUploader;
import upload2.SecondaryUploader;

/**
 * Runs after the initDelay scheduled in SimaManager.start() and starts the remaining two uploaders.
 */
public final class DelayInitTask extends NamedTask {
    @Override
    public final void run() {
        SecondaryUploader.InstanceHolder.INSTANCE.schedule();
        QuaternaryUploader.InstanceHolder.INSTANCE.schedule();
    }

    public DelayInitTask() {
        super("delayInitError");
    }
}
