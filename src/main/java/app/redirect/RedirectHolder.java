/*
 * Holds only a static patch redirect field consulted by PatchProxy calls.
 */
package app.redirect;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
}
