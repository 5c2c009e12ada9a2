/*
 * Statically shared base path string, null until something assigns it.
 */
package app.config2;

public final class AppConfig {
    public static String basePath;
}
