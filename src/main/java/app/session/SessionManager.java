/*
 * Holds process-wide session state: a volatile session id, the SessionInfo parts behind the latest
 * id, and a task executor. createSessionId draws a UUID, the current time in milliseconds and a
 * three-digit random number, and records them in sessionInfo. It then derives a 10-character id
 * from the MD5 hex of their concatenation. The id is returned, not stored in sessionId.
 * ClearSessionTask resets both fields.
 */
package app.session;

import log.AgentLog;
import app.model.SessionInfo;
import app.task.TaskExecutor;
import app.text.StringUtils;
import app.util.AppUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class SessionManager {
    public TaskExecutor executor;
    public volatile String sessionId = "";
    public SessionInfo sessionInfo = new SessionInfo(2);

    /**
     * A nested holder class, so INSTANCE is built on the first access to InstanceHolder.
     */
    public static final class InstanceHolder {
        public static final SessionManager INSTANCE = new SessionManager();
    }

    public final String createSessionId() {
        String n = UUID.randomUUID().toString();
        String tc = String.valueOf(System.currentTimeMillis());
        // nextInt(900) yields 0 to 899, so rd is always 100 to 999 and adds exactly three
        // characters.
        String rd = String.valueOf(new Random().nextInt(900) + 100);
        try {
            // ClearSessionTask may have set sessionInfo to null, so it is recreated before the
            // parts are stored.
            if (this.sessionInfo == null) {
                this.sessionInfo = new SessionInfo(2);
            }
            SessionInfo sessionInfo = this.sessionInfo;
            sessionInfo.uuid = n;
            sessionInfo.timestamp = tc;
            sessionInfo.random = rd;
        } catch (Throwable unused) {
            AgentLog.log(AgentLog.ERROR, "restoreSessionInfo error, concurrent");
        }
        String source = n + tc + rd;
        if (source == null) {
            source = null;
        } else {
            byte[] bytes = source.getBytes();
            if (bytes == null) {
                source = null;
            } else {
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                    messageDigest.update(bytes);
                    byte[] digest = messageDigest.digest();
                    char[] str = new char[32];
                    int k = 0;
                    // Each of the 16 digest bytes becomes two characters, high nibble first,
                    // filling all 32 slots of str.
                    for (int i = 0; i < 16; i++) {
                        byte byte0 = digest[i];
                        int k2 = k + 1;
                        str[k] = AppUtils.hexDigits[(byte0 >>> 4) & 15];
                        k = k2 + 1;
                        str[k2] = AppUtils.hexDigits[byte0 & 15];
                    }
                    source = new String(str);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                    source = null;
                } catch (Exception e) {
                    e.printStackTrace();
                    source = null;
                }
            }
        }
        if (source != null) {
            // middle 16 characters of the MD5 hex string
            source = source.substring(8, 24);
        }
        StringBuilder sb = new StringBuilder("sessionId: createNewSessionId: ");
        sb.append(n);
        sb.append(", ");
        sb.append(tc);
        sb.append(", ");
        sb.append(rd);
        AgentLog.log(AgentLog.INFO, sb.toString());
        // Any digest failure leaves source null and yields "", so callers must handle an empty id.
        if (StringUtils.isEmpty(source) || source.length() < 10) {
            AgentLog.logError("sessionId: createNewSessionId null");
            return "";
        }
        // Taking the first 10 of the middle 16 keeps characters 8 to 17 of the 32-character hex
        // digest.
        return source.substring(0, 10);
    }

    public SessionManager() {
        Executors.newSingleThreadScheduledExecutor();
        this.executor = new TaskExecutor(4);
    }
}
