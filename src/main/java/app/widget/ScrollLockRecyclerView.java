/*
 * A SkinGroup whose touch scrolling can be switched off. While disableTouchScroll is set, it
 * neither intercepts nor handles touch events, so events stay with its children and it does not
 * scroll itself. The flag comes from a styled attribute or from setDisableTouchScroll. In the
 * layout editor, a preview layout named in the attributes is shown as a single page.
 */
package app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.pager.PageItem;
import ui.pager.ViewListPagerAdapter;
import skinres.Styleable;
import skin.SkinGroup;

/**
 * 可禁止触摸滚动的视图
 */
public class ScrollLockRecyclerView extends SkinGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public boolean disableTouchScroll;
    
    public ScrollLockRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attribute index 0 is the lock flag, defaulting to false, and index 1 is an optional
        // preview layout, where 0 means none.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ScrollLockRecyclerView);
        disableTouchScroll = a.getBoolean(0, false);
        int layout = a.getResourceId(1, 0);
        a.recycle();
        
        // The preview is built only in edit mode; at run time the layout attribute has no effect.
        if (isInEditMode() && layout != 0) {
            // 对于编辑器，显示布局文件中给定的布局预览
            View view = LayoutInflater.from(context).inflate(layout, this, false);
            PageItem pageItem = new PageItem(view);
            setAdapter(new ViewListPagerAdapter(pageItem));
        }
    }
    
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false,
                "c8bcbee4c739dd8c9c22b72fc25d2450", new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Unlike the two methods below, dispatch is not affected by the flag, so children still
        // receive events while scrolling is locked.
        return super.dispatchTouchEvent(event);
    }
    
    public void setDisableTouchScroll(boolean disableTouchScroll) {
        // Takes effect from the next touch event, since the flag is read on every intercept and
        // touch call.
        this.disableTouchScroll = disableTouchScroll;
    }
    
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false,
                "27177516f0bf88858f24a6dbe0cdb118", new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning false while locked leaves events with the children instead of claiming them
        // for a scroll.
        return disableTouchScroll ? false : super.onInterceptTouchEvent(e);
    }
    
    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false,
                "8e0f975575a4d3f02fdb9d3d10cd327c", new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning false while locked means the event is not consumed here, so this view does not
        // scroll.
        return disableTouchScroll ? false : super.onTouchEvent(e);
    }
}
