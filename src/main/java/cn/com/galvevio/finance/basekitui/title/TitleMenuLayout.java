/*
 * Horizontal container that holds a title bar menu's items in menuItems next to its child views,
 * along with the MenuAction set for it. Nothing here builds views from the list: TitleBarView
 * inserts into menuItems and rebuilds the children. getMenuSize reports the list's size, not the
 * child view count.
 */
package cn.com.galvevio.finance.basekitui.title;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import app.titlemenu.MenuAction;
import app.titlemenu.TitleMenuItem;

public class TitleMenuLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and mutable so callers can insert items directly. The number of child views can
     * differ from its size, since rebuilds skip null items and items that create no view.
     */
    public final ArrayList<TitleMenuItem> menuItems = new ArrayList<>();

    public MenuAction menuClickListener;

    public TitleMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public int getMenuSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a4a7f6d993f28a2d859562fcaee766ce", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
    	return menuItems.size();
    }

    public MenuAction getOnMenuClickListener() {
    	return menuClickListener;
    }

    /**
     * 设置菜单按钮的点击监听
     *
     * @param listener 监听器
     */
    public void setOnMenuClickListener(MenuAction listener) {
        // Only stores the listener, which is read back through getOnMenuClickListener.
        this.menuClickListener = listener;
    }
}
