package app.collector;

import analytics.Event;
import table.TertiaryEventTable;
import upload2.TertiaryUploader;

/**
 * Saves to the tertiary table, then always triggers the tertiary upload.
 */
public final class StoreEventTask implements Runnable{
    public final Event event;

    @Override
    public final void run() {
        TertiaryEventTable.InstanceHolder.INSTANCE.save(this.event);
        TertiaryUploader.InstanceHolder.INSTANCE.upload();
    }

    public StoreEventTask(Event event) {
        this.event = event;
    }
}
