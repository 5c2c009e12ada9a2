/*
 * Holds a DrawLineView and acts as the EmptyMarker through which touch events on a drawn line
 * arrive, together with a boolean flag.
 */
package app.stockchart.drawline;

import android.view.MotionEvent;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLineView;

import app.callback.EmptyMarker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LineViewTouchHandler implements EmptyMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DrawLineView lineView;

    public LineViewTouchHandler(DrawLineView lineView) {
        this.lineView = lineView;
    }

    public final void onLineTouch(MotionEvent motionEvent, boolean z) {
        // PatchProxy takes its arguments as an Object[], so the boolean is boxed as Byte 1 for
        // true or 0 for false. Boolean.TYPE stays in the type array.
        if (!PatchProxy.proxy(new Object[]{motionEvent, Byte.valueOf(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "534f9bfe221fbbff17715c74fe696c1f", new Class[]{MotionEvent.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            ChangeQuickRedirect changeQuickRedirect2 = DrawLineView.changeQuickRedirect;
            this.lineView.getClass();
            // 总是以 NullPointerException 结束
            throw null;
        }
    }
}
