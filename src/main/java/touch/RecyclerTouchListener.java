/*
 * Hit-tests touches on a RecyclerView to remember which child is under the finger, and passes each
 * intercepted event to a GestureDetector whose ItemTapListener turns taps and long presses on that
 * child into adapter actions. Unless a hook answers, it never claims the gesture, so the
 * RecyclerView keeps scrolling and dispatching normally.
 */
package touch;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import adapter.PagedRecyclerAdapter.Listener;

/**
 * 列表点击事件监听
 */
public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerView;
    /**
     * Last child found under the touch point, or null; read by ItemTapListener.
     */
    public View childView;
    public final GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, Listener callback) {
        this.gestureDetector = new GestureDetector(context, new ItemTapListener(this, callback));
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recyclerView, e}, this, changeQuickRedirect, false, "f7db36f334005d68631189bb669412d2", new Class[]{RecyclerView.class, MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Runs before the hit test, so a tap callback fired synchronously by this event reads the
        // child recorded for the previous event of the gesture, usually the down event.
        this.gestureDetector.onTouchEvent(e);
        float x = e.getX();
        float y = e.getY();
        // 从最上层的子 View 开始查找触摸点所在的条目
        View childView = null;
        // Scans from the highest index, which is drawn last and so lies on top, to pick the
        // topmost of overlapping children.
        for (int i = recyclerView.getChildCount() - 1; i >= 0; --i) {
            View child = recyclerView.getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            // Bounds are inclusive and shifted by translation; a child with left 0, right 100 and
            // translationX 20 matches x from 20 to 120.
            if (x >= (float) child.getLeft() + tx && x <= (float) child.getRight() + tx && y >= (float) child.getTop() + ty && y <= (float) child.getBottom() + ty) {
                childView = child;
                break;
            }
        }
        this.childView = childView;
        this.recyclerView = recyclerView;
        // False, so touch events are never taken away from the RecyclerView's own handling.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Type under which ItemTapListener stores its callback; it declares no methods.
     */
    public interface Callback {
        ChangeQuickRedirect changeQuickRedirect = null;
    }
}
