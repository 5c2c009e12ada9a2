package app.support;

import permission.PermissionCallback;

/**
 * The app's answer to permission results.
 */
public final class PermissionHandler implements PermissionCallback {
}
