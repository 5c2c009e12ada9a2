/*
 * Has no behaviour beyond a static redirect field that starts null.
 */
package app.redirect.stub;

import com.meituan.robust.ChangeQuickRedirect;

public final class RedirectStubC {
    public static ChangeQuickRedirect changeQuickRedirect;

}
