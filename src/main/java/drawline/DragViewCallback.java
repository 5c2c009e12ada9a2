/*
 * Drives dragging of the drawing-tools view inside DrawLineToolsDragView as its DragHelper
 * callback. Only the visible child with id drawlineToolsView can be captured, and its moves are
 * kept inside the container's padding and size. On release, any settling animation is stopped and
 * the view's final left and top are written back to fields on the container. The drag helper calls
 * these hooks, and they read the container's dragHelper, sizes and fields directly.
 */
package drawline;

import android.view.View;
import android.widget.OverScroller;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel.DrawLineToolsDragView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import draghelper.DragHelper;

public final class DragViewCallback extends DragHelper.Callback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DrawLineToolsDragView dragView;

    public DragViewCallback(DrawLineToolsDragView view) {
        this.dragView = view;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        Object[] args = new Object[]{child, new Integer(left), new Integer(dx)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{View.class, Integer.TYPE, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, "3bb4cc98737560e7227ca5baef96649e", paramTypes, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            DrawLineToolsDragView dragView = this.dragView;
            int rightBound = dragView.getPaddingLeft();
            int bottomBound = dragView.getWidth() - child.getWidth();
            return Math.min(Math.max(left, rightBound), bottomBound);
        }
    }

    @Override
    public int clampViewPositionVertical(View child, int top, int dy) {
        Object[] args = new Object[]{child, new Integer(top), new Integer(dy)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{View.class, Integer.TYPE, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, "ff8b6dca31314c1b2a2ddae49c203d49", paramTypes, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            DrawLineToolsDragView dragView = this.dragView;
            int bottomBound = dragView.getPaddingTop();
            int maxVSpace = dragView.getHeight() - child.getHeight();
            return Math.min(Math.max(top, bottomBound), maxVSpace);
        }
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, "23df636ca3d8d1fb038edb35ee4c4aff", new Class[]{View.class}, Integer.TYPE);
        return result.isSupported ? (Integer) result.result : this.dragView.getMeasuredWidth() - child.getMeasuredWidth();
    }

    @Override
    public int getViewVerticalDragRange(View child) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, "b748dbf3b6c8ccfd7ee6e254a27f41fc", new Class[]{View.class}, Integer.TYPE);
        return result.isSupported ? (Integer) result.result : this.dragView.getMeasuredHeight() - child.getMeasuredHeight();
    }

    @Override
    public void onViewReleased(View releasedChild, float xvel, float yvel) {
        Object[] args = new Object[]{releasedChild, new Float(xvel), new Float(yvel)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{View.class, Float.TYPE, Float.TYPE};
        boolean supported = PatchProxy.proxy(args, this, redirect, false, "413d418c8749e929bb4de68bc2943dcf", paramTypes, Void.TYPE).isSupported;
        if (supported) {
            return;
        }
        // Stop any settling animation, then remember where the tools view ended up.
        DrawLineToolsDragView dragView = this.dragView;
        // Cancelling ends the gesture. If the helper was in state 2, its scroller is aborted and
        // the callback is told the scroller's final position, so the view stays where the
        // animation stopped. State 0 is then set.
        DragHelper dragHelper = dragView.dragHelper;
        dragHelper.cancel();
        if (dragHelper.dragState == 2) {
            OverScroller scroller = dragHelper.scroller;
            scroller.getCurrX();
            scroller.getCurrY();
            scroller.abortAnimation();
            int currX = scroller.getCurrX();
            int currY = scroller.getCurrY();
            dragHelper.callback.onViewPositionChanged(dragHelper.capturedView, currX, currY);
        }
        dragHelper.setDragState(0);
        // The recorded toolsLeft and toolsTop come from the tools view's layout position after any
        // settle has been cut short.
        View toolsView = dragView.findViewById(R.id.drawlineToolsView);
        dragView.toolsLeft = toolsView.getLeft();
        dragView.toolsTop = toolsView.getTop();
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        Object[] args = new Object[]{child, new Integer(pointerId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[]{View.class, Integer.TYPE};
        PatchProxyResult result = PatchProxy.proxy(args, this, redirect, false, "6512505d7edb486688d392e588199014", paramTypes, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            boolean captured;
            check:
            {
                if (child.getVisibility() == 0) {
                    captured = child.getId() == R.id.drawlineToolsView;
                    if (captured) {
                        captured = true;
                        break check;
                    }
                }

                captured = false;
            }

            return captured;
        }
    }
}
