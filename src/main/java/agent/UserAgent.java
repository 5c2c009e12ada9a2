/*
 * Returns the session's user agent, or the JVM's http.agent system property when that value is
 * null or empty.
 */
package agent;

import android.text.TextUtils;

import app.collector.SessionInfo;

/**
 * The User-Agent of the analytics uploads: the one the app gave at start, else the platform's.
 */
public final class UserAgent {
    public final String get() {
        String userAgent = SessionInfo.INSTANCE.userAgent;
        return TextUtils.isEmpty(userAgent) ? String.valueOf(System.getProperty("http.agent")) : userAgent;
    }

    /**
     * Lazy holder: INSTANCE is built when Holder is first used, and JVM class initialization makes
     * that happen only once.
     */
    public static final class Holder {
        public static final UserAgent INSTANCE = new UserAgent();
    }
}
