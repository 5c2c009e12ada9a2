/*
 * Carries only a shared INSTANCE and a static ChangeQuickRedirect field, with no methods.
 */
package logger;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holder of the start-up step that sets up logging (the log facade and its printers).
 */
public final class LogInit {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LogInit INSTANCE = new LogInit();
}
