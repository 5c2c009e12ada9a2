/*
 * Runnable that SimaManager.dispatchEvent uses once the manager is initialized: stores one event
 * in MigrationTableOne, hands it to EventDispatcher, then triggers PrimaryUploader, so the event
 * is persisted before dispatch or upload.
 */
package app.collector;

import analytics.Event;
import dispatch.EventDispatcher;
import tables.EventTable;
import tables.MigrationTableOne;
import upload2.PrimaryUploader;

public final class SaveEventTask implements Runnable {
    public final Event event;

    @Override
    public final void run() {
        EventTable table = MigrationTableOne.InstanceHolder.INSTANCE;
        Event event = this.event;
        table.insert(event);
        EventDispatcher.InstanceHolder.INSTANCE.dispatch(event);
        PrimaryUploader.InstanceHolder.INSTANCE.upload();
    }

    public SaveEventTask(Event event) {
        this.event = event;
    }
}
