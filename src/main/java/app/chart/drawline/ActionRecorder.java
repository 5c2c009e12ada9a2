/*
 * Appends drawing actions to the history list of the container owned by a DrawLinePaintView; the
 * container is fetched once, in the constructor.
 */
package app.chart.drawline;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActionRecorder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DrawDataContainer container;

    public ActionRecorder(DrawLinePaintView drawLinePaintView) {
        this.container = drawLinePaintView.getDrawDataContainer();
    }

    public final void record(DrawAction drawAction) {
        // Returns early when a loaded Robust patch claims the call, and ignores null, so this
        // method never adds a null entry to history.
        if (PatchProxy.proxy(new Object[]{drawAction}, this, changeQuickRedirect, false, "08fac880dc140385f27c130142bc3468", new Class[]{DrawAction.class}, Void.TYPE).isSupported || drawAction == null) {
            return;
        }
        this.container.history.add(drawAction);
    }
}
