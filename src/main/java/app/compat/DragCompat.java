/*
 * Two static forwarders: one fetches a system pointer icon of a fixed type for a context, the
 * other requests drag-and-drop permissions for a drag event and discards the result.
 */
package app.compat;

import android.app.Activity;
import android.content.Context;
import android.view.DragEvent;
import android.view.PointerIcon;

public final class DragCompat {

    public static PointerIcon getSystemPointerIcon(Context context) {
        // hand pointer
        return PointerIcon.getSystemIcon(context, 1002);
    }

    public static void requestDragPermissions(Activity activity, DragEvent event) {
        activity.requestDragAndDropPermissions(event);
    }
}
