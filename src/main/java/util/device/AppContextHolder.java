/*
 * Process-wide singleton holding a mutable Context, which stays null until some code assigns it.
 */
package util.device;

import android.content.Context;

public final class AppContextHolder {
    public Context context = null;
    public static final AppContextHolder instance = new AppContextHolder();
}
