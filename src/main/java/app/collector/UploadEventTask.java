/*
 * Inserts one event into MigrationTableThree, then asks TertiaryUploader to upload only if the
 * given manager is already initialized; otherwise the row waits in the table for a later upload.
 */
package app.collector;

import analytics.Event;
import tables.MigrationTableThree;
import upload2.TertiaryUploader;

public final class UploadEventTask implements Runnable {
    public final SimaManager manager;
    public final Event event;

    @Override
    public final void run() {
        MigrationTableThree.InstanceHolder.INSTANCE.insert(this.event);
        if (this.manager.initialized) {
            TertiaryUploader.InstanceHolder.INSTANCE.upload();
        }
    }

    public UploadEventTask(SimaManager manager, Event event) {
        this.manager = manager;
        this.event = event;
    }

}
