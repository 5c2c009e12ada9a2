/*
 * A LinearLayout that, on each intercept check, asks its parent not to intercept the current touch
 * gesture, then uses LinearLayout's own interception decision. Gestures that reach this container
 * therefore stay inside it and its children.
 */
package cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DrawLineToolsDragContainer extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DrawLineToolsDragContainer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean supported;
        PatchProxyResult interceptTouchEvent = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, "19796a3df0b7dd54dc7d6d8f4ecaae3a", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (interceptTouchEvent.isSupported) {
            supported = ((Boolean) interceptTouchEvent.result).booleanValue();
        } else {
            // Called on every event, including ACTION_DOWN, because Android clears the parent's
            // disallow flag at the start of each gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
            supported = super.onInterceptTouchEvent(ev);
        }
        return supported;
    }
}
