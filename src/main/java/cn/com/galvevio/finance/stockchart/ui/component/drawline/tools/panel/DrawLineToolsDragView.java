/*
 * Hosts the draggable drawing-tools view. Intercept checks and touches on this layout go to a
 * DragHelper built with a DragViewCallback bound to this view. positionX and positionY hold a
 * top-left placement. After the normal LinearLayout pass, onLayout applies that placement to the
 * drawlineToolsView child, so the child stays where it was placed instead of returning to its
 * linear slot.
 */
package cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import drag.DragHelper;

import drawline.DragViewCallback;

public class DrawLineToolsDragView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final DragHelper dragHelper;
    /**
     * A value of -1 means no placement yet; until both coordinates are set, the tools view keeps
     * its normal LinearLayout position.
     */
    public int positionX = -1;
    public int positionY = -1;

    public DrawLineToolsDragView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        DragViewCallback callback = new DragViewCallback(this);
        // The callback is created first and bound to this view, so the helper can report drags
        // back to it.
        dragHelper = new DragHelper(getContext(), this, callback);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, "ad8552a3d783029e02cb3e08daa24b49", new Class[]{MotionEvent.class}, Boolean.TYPE);
        // The DragHelper decides whether to take over a gesture that started on a child.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, "8dee8558dd79cac426d59f7de3fbe2c0", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onLayout(changed, l, t, r, b);
        View toolsView = findViewById(R.id.drawlineToolsView);
        // Example: with positionX 40, positionY 120 and a child measured at 200x80, the child is
        // laid out at (40, 120, 240, 200).
        if (positionX != -1 && positionY != -1) {
            toolsView.layout(positionX, positionY, positionX + toolsView.getMeasuredWidth(), positionY + toolsView.getMeasuredHeight());
        }
    }

    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "ecbaef5c3f78fc5754fd9e299f2e52c9", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returning false means that for a gesture starting on this view itself, not on a child,
        // Android stops delivering the rest of it after ACTION_DOWN. Drags that begin on a child
        // reach the helper through onInterceptTouchEvent.
        dragHelper.processTouchEvent(event);
        return false;
    }
}
