/*
 * Stores one event in MigrationTableThree and then triggers TertiaryUploader unconditionally,
 * unlike UploadEventTask, which uploads only after the manager is initialized.
 */
package app.collector;

import analytics.Event;
import tables.MigrationTableThree;
import upload2.TertiaryUploader;

public final class StoreEventTask implements Runnable{
    public final Event event;

    @Override
    public final void run() {
        MigrationTableThree.InstanceHolder.INSTANCE.insert(this.event);
        TertiaryUploader.InstanceHolder.INSTANCE.upload();
    }

    public StoreEventTask(Event event) {
        this.event = event;
    }
}
