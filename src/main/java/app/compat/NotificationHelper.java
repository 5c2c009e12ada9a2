/*
 * Holds the NotificationManager looked up from the given context when constructed. The nested
 * class has static forwarders that read, from any manager passed in, whether notifications are
 * enabled and the importance set for this app's notifications.
 */
package app.compat;

import android.app.NotificationManager;
import android.content.Context;

import java.util.HashSet;

public final class NotificationHelper {
    public final NotificationManager manager;

    static {
        new HashSet<>();
    }

    public NotificationHelper(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static final class NotificationStatus {

        public static boolean areNotificationsEnabled(NotificationManager manager) {
            return manager.areNotificationsEnabled();
        }

        public static int getImportance(NotificationManager manager) {
            return manager.getImportance();
        }
    }
}
