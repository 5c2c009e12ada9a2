/*
 * Uploads events from the third migration table with the session's secondary config, created on
 * first request; it runs on the fixed-rate schedule, keeps every loaded event, and sends only on
 * wifi or on mobile with more than 800 stored events.
 */
package upload2;

import java.util.List;

import analytics.Event;
import app.collector.SessionInfo;
import config.AppConfig;
import config.LogConfig;
import tables.EventTable;
import tables.MigrationTableThree;

public final class TertiaryUploader extends DatabaseUploader {

    @Override
    public final EventTable getTable() {
        return MigrationTableThree.InstanceHolder.INSTANCE;
    }

    @Override
    public final AppConfig getConfig() {
        LogConfig sessionConfig = SessionInfo.INSTANCE.getConfig();
        if (sessionConfig.secondary == null) {
            sessionConfig.secondary = new AppConfig();
        }
        return sessionConfig.secondary;
    }

    @Override
    public final boolean shouldSchedule() {
        return true;
    }

    @Override
    public final void filterEvents(List<Event> events) {
    }

    @Override
    public final boolean canUpload() {
        return isNetworkSuitableForUpload();
    }

    public static final class InstanceHolder {
        public static final TertiaryUploader INSTANCE = new TertiaryUploader();
    }
}
