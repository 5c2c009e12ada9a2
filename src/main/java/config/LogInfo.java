/*
 * Mutable holder with public fields and no logic; every field starts as null, false or 0 until it
 * is assigned.
 */
package config;

import java.util.List;

/**
 * The analytics SDK's start parameters: the app's LogInfoFiller fills them, SessionInfo takes them over.
 */
public final class LogInfo {
    public String appId;
    public String appKey;
    public String appSecret;
    public String appVersionName;
    public String channel;
    public String channelId;
    public String deviceId;
    public String userId;
    public String sessionId;
    public String sessionKey;
    public String source;
    public String pushToken;
    public String sdkCode;
    public String userAgent;
    public String extraJson;
    public String mode;
    public String maxSize;
    public String version;
    /**
     * eventIds and tags are raw Lists, so no element type is checked at compile time.
     */
    public List eventIds;
    public List tags;
    public boolean debug;
    public boolean enabled;
    public boolean fromBackground;
    /** Milliseconds before the error uploaders start; 0 means the default. */
    public long initDelay;
    /**
     * Nothing here creates a default, so config stays null until it is assigned.
     */
    public LogConfig config;
}
