/*
 * Handles the right button of the text-label input dialog. It commits the typed text to the
 * selected label shape and hands that shape back to the drawing view as finished. It reports TEXT
 * with step 1 to the step listener, where the cancel path passes -1.
 */
package drawline.shape;

import android.content.DialogInterface;

import app.chart.drawline.DrawLineType;
import app.chart.drawline.TextInputDialog;
import stock.chart.listener.DrawLineDelegate;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SaveClickListener implements DialogInterface.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DrawLinePaintView view;
    public final TextInputDialog dialog;

    public SaveClickListener(DrawLinePaintView view, TextInputDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i2) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, new Integer(i2)}, this, changeQuickRedirect, false, "1e829579e82799262b8eb59163c62002", new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DrawLinePaintView view = this.view;
        // The view's selected shape is cast to TextLabelDrawLine, so the dialog must be open while
        // a text label is selected.
        TextLabelDrawLine textLabelDrawLine = (TextLabelDrawLine) view.getSelectDrawLineShapeData();
        ((DrawLineDelegate) view.getDrawLineStepListener()).delegate(DrawLineType.TEXT, 1, true);
        // From now on, the label's anchor handle is drawn only while it is the view's selected
        // shape.
        textLabelDrawLine.onlySelectedPoints = true;
        TextInputDialog dialog = this.dialog;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], dialog, TextInputDialog.changeQuickRedirect, false, "97e88c0c9767722f863068486657480d", new Class[0], String.class);
        // The text is stored before finishShape, so the finished shape carries the field's current
        // contents, or the proxy result when supported.
        textLabelDrawLine.text = proxy.isSupported ? (String) proxy.result : dialog.inputEdit.getText().toString();
        view.finishShape(textLabelDrawLine);
    }
}
