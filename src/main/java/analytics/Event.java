/*
 * Holds the event state and decides where send() routes an event, based on whether the database
 * helper has both connections open and on the manager flags. Subclasses only supply getLogId.
 */
package analytics;

import java.util.concurrent.Executor;

import app.collector.SimaManager;
import app.collector.StoreEventTask;
import app.collector.SubmitTask;
import app.collector.UploadEventTask;

import app.db.SimaDatabaseHelper;

/**
 * A base event.
 */
public abstract class Event {

    /**
     * 事件状态
     */
    public int state = 0;

    /**
     * 发送事件
     */
    public final void send() {
        SimaManager simaManager = SimaManager.INSTANCE;
        // 数据库未就绪
        if (!(SimaDatabaseHelper.instance != null && SimaDatabaseHelper.instance.writeDatabase != null
                && SimaDatabaseHelper.instance.readDatabase != null)) {
            // When the database is not ready and the manager has started, the event is processed
            // on the calling thread. If the manager has not started, a SubmitTask is queued, and
            // the event is dropped when there is no executor.
            if (simaManager.started) {
                toString();
                simaManager.processEvent(this);
            } else {
                Executor executor = simaManager.executor;
                if (executor != null) {
                    executor.execute(new SubmitTask(simaManager, this));
                }
            }
        } else {
            Executor executor;
            Runnable task;
            // With the database ready, an uninitialized manager receives an UploadEventTask and an
            // initialized one receives a StoreEventTask, both on the manager's executor.
            if (!simaManager.initialized) {
                executor = simaManager.executor;
                task = new UploadEventTask(simaManager, this);
            } else {
                executor = simaManager.executor;
                task = new StoreEventTask(this);
            }
            executor.execute(task);
        }
    }

    public abstract String getLogId();
}// end of class
