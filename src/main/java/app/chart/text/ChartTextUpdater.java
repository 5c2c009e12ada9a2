/*
 * Declares a no-argument refresh callback; its changeQuickRedirect constant is always null.
 */
package app.chart.text;

import com.meituan.robust.ChangeQuickRedirect;

public interface ChartTextUpdater {
    ChangeQuickRedirect changeQuickRedirect = null;

    void refresh();
}
