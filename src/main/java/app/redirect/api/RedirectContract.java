/*
 * Interface fields are implicitly static and final, so this redirect stays null.
 */
package app.redirect.api;

import com.meituan.robust.ChangeQuickRedirect;

public interface RedirectContract {
    ChangeQuickRedirect changeQuickRedirect = null;
}
