/*
 * Holds only one shared instance and the patch redirect field; it has no behaviour of its own.
 */
package logger;

import com.meituan.robust.ChangeQuickRedirect;

public final class LogHolder {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static final LogHolder INSTANCE = new LogHolder();
}
