/*
 * Its only member is the empty Listener interface, which PermissionManager holds.
 */
package permission;

/**
 * The dialog that explains a permission before it is requested.
 */
public final class PermissionDialog {
    public interface Listener {
    }
}
