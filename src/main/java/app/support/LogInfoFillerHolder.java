/*
 * Holds only a shared instance and a static patch redirect field, with no behavior.
 */
package app.support;

import com.meituan.robust.ChangeQuickRedirect;

public final class LogInfoFillerHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final LogInfoFillerHolder INSTANCE = new LogInfoFillerHolder();
}
