/*
 * Gson maps the JSON keys instantNormal and nonInstantNormal onto two sections. When a key was
 * absent, each getter creates an empty section on its first call and keeps it, so neither getter
 * returns null.
 */
package config;

import com.google.gson.annotations.SerializedName;

/**
 * Upload settings of the analytics SDK: one section for the instantly sent events, one for the others.
 */
public final class LogConfig {
    @SerializedName("instantNormal")
    public AppConfig primary;
    @SerializedName("nonInstantNormal")
    public AppConfig secondary;

    public final AppConfig getPrimary() {
        if (primary == null) {
            primary = new AppConfig();
        }
        return primary;
    }

    public final AppConfig getSecondary() {
        if (secondary == null) {
            secondary = new AppConfig();
        }
        return secondary;
    }
}
