/*
 * Holds only a static ChangeQuickRedirect field and no other members.
 */
package patch;

import com.meituan.robust.ChangeQuickRedirect;

final public class PatchHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
}
