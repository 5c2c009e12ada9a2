/*
 * Action record type whose nested enum names the kinds of change to drawings: add, delete,
 * transform, hide all, show all, or none.
 */
package app.chart.drawline;

import com.meituan.robust.ChangeQuickRedirect;

public final class DrawAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum ActionType {
        NONE,
        ADD,
        DELETE,
        TRANSFORM,
        ALL_HIDE,
        ALL_SHOW;
        
        public static ChangeQuickRedirect changeQuickRedirect;

        ActionType() {
        }
    }
}
