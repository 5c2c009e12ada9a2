/*
 * Uploads events from the fourth migration table with the session's primary config whenever a
 * network is connected and no pass is in flight. shouldSchedule is false, so schedule never starts
 * a timer for it, and onIdle cancels and clears a running task once the table has no rows. Expired
 * events are removed from each batch before sending.
 */
package upload2;

import java.util.List;

import analytics.Event;
import app.collector.SessionInfo;
import config.AppConfig;
import tables.EventTable;
import tables.MigrationTableFour;
import util.device.FileUtils;

public final class SecondaryUploader extends DatabaseUploader {

    @Override
    public final boolean canUpload() {
        return isNetworkAvailable();
    }

    @Override
    public final EventTable getTable() {
        return MigrationTableFour.InstanceHolder.INSTANCE;
    }

    @Override
    public final AppConfig getConfig() {
        AppConfig appConfig = SessionInfo.INSTANCE.getConfig().getPrimary();
        return appConfig;
    }

    @Override
    public final boolean shouldSchedule() {
        getConfig();
        return false;
    }

    @Override
    public final void filterEvents(List<Event> events) {
        final List expired = FileUtils.filterExpired(events);

        events.removeAll(expired);

        // Expired events are marked sent rather than uploaded.
        MigrationTableFour.InstanceHolder.INSTANCE.markSent(expired);
        expired.size();
    }

    // 没数据可上报了, 停掉定时任务
    @Override
    public final void onIdle() {
        if (MigrationTableFour.InstanceHolder.INSTANCE.count() == 0) {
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

    public static final class InstanceHolder {

        public static final SecondaryUploader INSTANCE = new SecondaryUploader();
    }
}
