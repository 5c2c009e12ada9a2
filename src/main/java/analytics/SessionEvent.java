/*
 * The concrete session event. It puts the current session id into its attributes under "seid_v2"
 * when it is constructed and whenever its attribute map is replaced. Each attach also cancels the
 * pending handler work and posts a ClearSessionTask two seconds later. The session clearing
 * therefore waits until two seconds pass with no new session event.
 */
package analytics;

import android.os.Handler;

import log.AgentLog;

import config.AppConfig;
import app.session.ClearSessionTask;
import app.session.SessionManager;

import config.SdkConfig;

import app.task.TaskExecutor;

import java.util.HashMap;

/**
 * Client Session Event
 */
public final class SessionEvent extends BaseEvent<SessionEvent> {

    public SessionEvent() {
    }

    public SessionEvent(String eventName, String eventType) {
        super(eventName, eventType);
        // Runs after the superclass constructor, so the attribute map already exists when the id
        // is put into it.
        attachSessionId();
    }

    public final void setAttributes(HashMap<String, Object> map) {
        // The caller's map itself receives the "seid_v2" entry. A null map throws at the put below
        // whenever a session id exists.
        this.attributes = map;
        attachSessionId();
    }


    public final void attachSessionId() {
        HashMap<String, Object> attributes = this.attributes;
        SessionManager sdkServiceManager = SessionManager.InstanceHolder.INSTANCE;
        // Any failure in scheduling or id creation is logged and swallowed. An id that was already
        // set is still attached below.
        try {
            int mode = SdkConfig.mode;
            if (sdkServiceManager.executor == null) {
                sdkServiceManager.executor = new TaskExecutor(4);
            }
            if (sdkServiceManager.executor == null) {
                sdkServiceManager.executor = new TaskExecutor(4);
            }
            TaskExecutor executor = sdkServiceManager.executor;
            if (executor.handler == null) {
                executor.initHandler();
            }
            // Removes every pending callback and message on this handler, not only an earlier
            // ClearSessionTask, before the new delayed clear is posted.
            executor.handler.removeCallbacksAndMessages(null);
            TaskExecutor delayedExecutor = sdkServiceManager.executor;
            ClearSessionTask clearSessionTask = new ClearSessionTask(sdkServiceManager);
            if (delayedExecutor.handler == null) {
                delayedExecutor.initHandler();
            }
            delayedExecutor.handler.postDelayed(clearSessionTask, 2000L);
            // 会话 id 为空时才生成
            if (AppConfig.isEmpty(sdkServiceManager.sessionId)) {
                // Double-checked under the manager's lock, so events built at the same time on
                // different threads share one created id.
                synchronized (sdkServiceManager) {
                    if (AppConfig.isEmpty(sdkServiceManager.sessionId)) {
                        sdkServiceManager.sessionId = sdkServiceManager.createSessionId();
                    }
                }
            }
        } catch (Throwable throwable) {
            AgentLog.error(AgentLog.tag, "getSessionId error");
        }

        // 附加会话 id
        String sessionId = sdkServiceManager.sessionId;
        // No id means no attribute is added.
        if (sessionId != null) {
            attributes.put("seid_v2", sessionId);
        }
    }

    @Override
    public final SessionEvent self() {
        return this;
    }
}
