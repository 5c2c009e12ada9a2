/*
 * Holds only the static Robust patch redirect field and has no behavior of its own.
 */
package drawline;

import com.meituan.robust.ChangeQuickRedirect;

public final class PatchRedirectHolder {
   public static ChangeQuickRedirect changeQuickRedirect;
}
