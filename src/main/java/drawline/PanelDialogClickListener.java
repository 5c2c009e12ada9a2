/*
 * A dialog button listener bound to a DrawLineRightPanelView. onClick first passes the dialog and
 * the pressed button to the Robust PatchProxy, and a supported patch result ends the call there.
 */
package drawline;

import android.content.DialogInterface;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel.DrawLineRightPanelView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PanelDialogClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DrawLineRightPanelView panelView;

    public PanelDialogClickListener(DrawLineRightPanelView view) {
        this.panelView = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the button identifier the dialog passes in, such as
        // DialogInterface.BUTTON_POSITIVE.
        if (!PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "f95f34d073c8a036c270662632af2e2b", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            throw new NullPointerException();
        }
    }
}
