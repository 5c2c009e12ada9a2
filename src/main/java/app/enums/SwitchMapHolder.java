/*
 * Eager singleton holder with a static patch redirect field, initially null.
 */
package app.enums;

import com.meituan.robust.ChangeQuickRedirect;

public final class SwitchMapHolder {
    public static final SwitchMapHolder instance = new SwitchMapHolder();

    public static ChangeQuickRedirect changeQuickRedirect;
}
