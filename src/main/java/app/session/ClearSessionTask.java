/*
 * Runnable that logs, then resets a SessionManager's id to the empty string and drops its session
 * info; createSessionId recreates the info when it finds it null.
 */
package app.session;

import log.AgentLog;

public final class ClearSessionTask implements Runnable {
    public final SessionManager session;

    public ClearSessionTask(SessionManager sessionManager) {
        this.session = sessionManager;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SessionManager session = this.session;
        AgentLog.log(AgentLog.INFO, "sessionId: clearSessionId");
        session.sessionId = "";
        session.sessionInfo = null;
    }
}
