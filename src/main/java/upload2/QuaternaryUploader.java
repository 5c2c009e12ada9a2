/*
 * Uploads events from the second migration table using the session's secondary config, only on
 * wifi or on mobile with a large backlog. shouldSchedule is false, so schedule never starts a
 * timer for it; onIdle cancels any running task once the table is empty. Before sending, expired
 * events are taken out of the batch.
 */
package upload2;

import java.util.List;

import analytics.Event;
import app.collector.SessionInfo;
import config.AppConfig;
import tables.EventTable;
import tables.MigrationTableTwo;
import util.device.FileUtils;

public final class QuaternaryUploader extends DatabaseUploader {
    @Override
    public final AppConfig getConfig() {
        AppConfig appConfig = SessionInfo.INSTANCE.getConfig().getSecondary();
        return appConfig;
    }

    @Override
    public final boolean shouldSchedule() {
        getConfig();
        return false;
    }

    @Override
    public final EventTable getTable() {
        return MigrationTableTwo.InstanceHolder.INSTANCE;

    }

    // 没数据可上报了, 停掉定时任务
    @Override
    public final void onIdle() {
        if (MigrationTableTwo.InstanceHolder.INSTANCE.count() == 0) {
            if (this.scheduledTask != null && !this.scheduledTask.isCancelled()) {
                try {
                    this.scheduledTask.cancel(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                this.scheduledTask = null;
            }
        }
    }

    @Override
    public final void filterEvents(List<Event> events) {
        List expired = FileUtils.filterExpired(events);

        // Expired events leave the batch and are marked sent in the table instead of being
        // uploaded.
        events.removeAll(expired);

        MigrationTableTwo.InstanceHolder.INSTANCE.markSent(expired);
        expired.size();
    }

    @Override
    public final boolean canUpload() {
        return isNetworkSuitableForUpload();
    }

    public static final class InstanceHolder {

        public static final QuaternaryUploader INSTANCE = new QuaternaryUploader();
    }
}
