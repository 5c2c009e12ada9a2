/*
 * Loading the class by name without initializing it only checks that the system class loader can
 * find it. Any Throwable counts as absent.
 */
package security;

/**
 * Tells whether the Xposed hooking framework is loaded in this process.
 */
public final class XposedDetector {
    public static boolean isDetected() {
        try {
            Class.forName("de.robv.android.xposed.XposedBridge", false, ClassLoader.getSystemClassLoader());
            return true;
        } catch (Throwable notLoaded) {
            return false;
        }
    }
}
