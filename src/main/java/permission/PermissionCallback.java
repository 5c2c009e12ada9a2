package permission;

/**
 * Receives the outcome of the permission requests that PermissionManager makes.
 */
public interface PermissionCallback {
}
