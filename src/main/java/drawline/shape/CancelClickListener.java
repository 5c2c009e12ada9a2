/*
 * Handles the left button of the text-label input dialog. It passes TEXT, -1 and true to the
 * view's step listener, which must be a DrawLineDelegate, and then runs the view's finish action.
 */
package drawline.shape;

import android.content.DialogInterface;

import app.chart.drawline.DrawLineType;
import app.callback.Action;
import stock.chart.listener.DrawLineDelegate;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DrawLinePaintView view;

    public CancelClickListener(DrawLinePaintView view) {
        this.view = view;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        // When Robust's PatchProxy reports the call as supported, the proxied code has handled the
        // click and the body is skipped.
        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i2)}, this, changeQuickRedirect, false, "24629a5110212398cb35bdd9e005a014", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DrawLinePaintView view = this.view;
        ((DrawLineDelegate) view.getDrawLineStepListener()).delegate(DrawLineType.TEXT, -1, true);
        Action drawLineFinishListener = view.getDrawLineFinishListener();
        // The finish action is optional; without one, only the step notification happens.
        if (drawLineFinishListener != null) {
            drawLineFinishListener.execute();
        }
    }
}
