/*
 * Same shape: one public static ChangeQuickRedirect field, null until something assigns it.
 */
package app.patch.redirect;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolderB {
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
}
