/*
 * Like LogInit, it carries just an INSTANCE and a static ChangeQuickRedirect field.
 */
package logger;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holder of the start-up step that opens the Xlog files.
 */
public final class XlogInit {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final XlogInit INSTANCE = new XlogInit();
}
