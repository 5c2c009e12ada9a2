/*
 * Builds a title bar: it reads the styled attributes, inflates the basekit_title_bar layout into
 * itself, then wires the back button, title text, colours and an optional default menu item. The
 * back button, title view and both menu layouts are looked up once after inflation and kept in
 * final fields, so later setters act on those same views. For menu mode 1 or 2, the constructor
 * appends a share or search item to the right menu's item list. It then rebuilds that menu's child
 * views from the list and attaches a MenuClickListener to each. setOnMenuClickListener hands one
 * MenuAction to both menus.
 */
package cn.com.galvevio.finance.basekitui.title;

import skinres.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.galvevio.finance.basekitui.skin.SkinLinearLayout;
import cn.com.galvevio.finance.basekitui.skin.SkinTextView;
import cn.com.galvevio.finance.basekitui.widget.SFDivider;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import skin.widget.SkinColor;
import skin.widget.SkinResolver;

import titlemenu.TitleMenuImageItem;
import titlemenu.SearchMenuItem;
import titlemenu.ShareMenuItem;

import app.titlemenu.MenuAction;
import app.titlemenu.MenuClickListener;
import app.titlemenu.TitleMenuItem;

public class TitleBarView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final View backButton;

    public final SkinTextView titleTextView;

    public final TitleMenuLayout leftMenu;

    public final TitleMenuLayout rightMenu;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        String title;
        int backMode;
        int menuMode;
        int titleTextSize;
        SkinColor skinTextColor;
        SkinColor skinBackgroundColor;
        SkinColor skinDividerColor;
        // All attributes are read and the TypedArray is recycled before inflation. The values wait
        // in locals because the views they apply to only exist after inflate.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.TITLE_BAR_VIEW, 0, 0);
        title = typedArray.getString(4);
        backMode = typedArray.getInt(0, 0);
        menuMode = typedArray.getInt(3, 0);
        // -1 is the default when no size is given. The check further down then skips setTextSize,
        // keeping the layout's own size.
        titleTextSize = typedArray.getDimensionPixelSize(5, -1);
        skinTextColor = SkinResolver.readColorValue(typedArray, 6);
        skinBackgroundColor = SkinResolver.readColorValue(typedArray, 1);
        skinDividerColor = SkinResolver.readColorValue(typedArray, 2);
        typedArray.recycle();

        // Inflating with this as the root adds the layout's views as children of this FrameLayout,
        // which is why findViewById below can find them.
        View.inflate(context, R.layout.basekit_title_bar, this);

        final SkinLinearLayout titleBarContent = findViewById(R.id.titleBarContent);
        final SFDivider titleBarDivider = findViewById(R.id.titleBarDivider);

        titleTextView = findViewById(R.id.tvTitle);
        backButton = findViewById(R.id.btnTitleBack);
        leftMenu = findViewById(R.id.leftMenu);
        rightMenu = findViewById(R.id.rightMenu);

        titleTextView.setSkinTextColor(skinTextColor);
        titleBarContent.setSkinBackgroundColor(skinBackgroundColor);
        titleBarDivider.setSkinBackgroundColor(skinDividerColor);
        // backMode 0 shows the back button with a BackClickListener and 1 hides it. Any other
        // value leaves the button as the layout defines it.
        setBackMode(backMode);
        // An empty or missing title leaves whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        if (titleTextSize != -1) {
            // getDimensionPixelSize already returns pixels, so the size is applied as
            // COMPLEX_UNIT_PX to avoid scaling it a second time.
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }

        TitleMenuImageItem menuItem = null;
        // Mode 1 adds a ShareMenuItem and mode 2 a SearchMenuItem. Mode 0 or any other value ends
        // the constructor here, with no default menu item.
        switch (menuMode) {
            case 1:
                menuItem = new ShareMenuItem();
                break;
            case 2:
                menuItem = new SearchMenuItem();
                break;
            default:
                return;
        }

        // Append the default menu item to the end of the right menu
        if (PatchProxy.proxy(new Object[]{menuItem}, this, changeQuickRedirect, false, "cc1c8b389633fca32092baaf9ce92949", new Class[]{TitleMenuItem.class}, Void.TYPE).isSupported) {
            return;
        }
        // Using the current item count as the insert index places the new item after every
        // existing one; with two items it goes in at index 2.
        int menuSize = rightMenu.getMenuSize();
        if (PatchProxy.proxy(new Object[]{menuItem, new Integer(menuSize)}, this, changeQuickRedirect, false, "0b544cf67c05e28007662cd2706f8633", new Class[]{TitleMenuItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{menuItem, new Integer(menuSize)}, rightMenu, TitleMenuLayout.changeQuickRedirect, false, "87c300936525f1895d5848fe92ca801f", new Class[]{TitleMenuItem.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<TitleMenuItem> menuItems = rightMenu.menuItems;
        // contains relies on TitleMenuItem equality. An item equal to one already present is not
        // added twice, and no rebuild happens.
        if (menuItems.contains(menuItem)) {
            return;
        }
        menuItems.add(menuSize, menuItem);

        // Rebuild the right menu's views from its items
        if (PatchProxy.proxy(new Object[0], rightMenu, TitleMenuLayout.changeQuickRedirect, false, "0aca015412c4a0972185b367eaffee46", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The menu's views are cleared and rebuilt from the whole list, so view order matches item
        // order.
        rightMenu.removeAllViews();
        for (TitleMenuItem item : menuItems) {
            // Null entries are skipped, and an item whose createView returns null adds no view.
            if (item == null) {
                continue;
            }
            View itemView = item.createView(rightMenu.getContext(), rightMenu);
            if (itemView != null) {
                ViewParent parent = itemView.getParent();
                // A view that still has a parent must be detached first, since ViewGroup.addView
                // throws IllegalStateException for a child already attached elsewhere.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(itemView);
                }
                // Forced visible so that an item view hidden earlier still shows once re-added.
                itemView.setVisibility(View.VISIBLE);
                // Each item is as wide as its content and fills the menu's height, with no
                // horizontal margins between items.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.leftMargin = 0;
                params.rightMargin = 0;
                rightMenu.addView(itemView, params);
                // A fresh MenuClickListener is bound to each rebuilt view, together with the
                // layout and the item the view came from.
                itemView.setOnClickListener(new MenuClickListener(rightMenu, item));
            }
        }
    }

    public TitleMenuLayout getLeftMenu() {
        return leftMenu;
    }

    public int getLeftMenuSize() {
        // Returns the redirect's boxed Integer when supported; otherwise the count comes from the
        // left menu's item list.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9d4d784ed76c92c8b998fe2a732f9cf1", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return leftMenu.getMenuSize();
    }

    public TitleMenuLayout getRightMenu() {
        return rightMenu;
    }

    public int getRightMenuSize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e781c86fcb2a7192b89f44eaf8a029f2", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return rightMenu.getMenuSize();
    }

    public SkinTextView getTitleTextView() {
        return titleTextView;
    }



    /**
     * 设置返回按钮的显示模式
     *
     * @param backMode 0为显示返回按钮，1为隐藏返回按钮
     */
    public void setBackMode(int backMode) {
        if (PatchProxy.proxy(new Object[]{new Integer(backMode)}, this, changeQuickRedirect, false, "3176f22b613b3ac530f465c6f2034f37", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View view = backButton;
        if (backMode == 0) {
            view.setVisibility(View.VISIBLE);
            // A new BackClickListener is created on every call with mode 0, replacing any click
            // listener set on the button earlier.
            view.setOnClickListener(new BackClickListener());
        } else if (backMode == 1) {
            view.setVisibility(View.GONE);
        }
    }

    public void setOnMenuClickListener(MenuAction menuClickListener) {
        if (PatchProxy.proxy(new Object[]{menuClickListener}, this, changeQuickRedirect, false, "01324371c308206e84ea4cc7ae8bb901", new Class[]{MenuAction.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both menus get the same listener, so passing null clears it on both.
        leftMenu.setOnMenuClickListener(menuClickListener);
        rightMenu.setOnMenuClickListener(menuClickListener);
    }

    /**
     * 设置标题文本
     *
     * @param title 要显示的标题
     */
    public void setTitle(CharSequence title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, "4935521d71e684e4d8fbc005e0c1973b", new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        titleTextView.setText(title);
    }

    /**
     * 给标题文本设置点击事件的监听
     *
     * @param listener 监听器
     */
    public void setTitleClickListener(View.OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, "efa13cc6ff569cef584c41e852bd37f5", new Class[]{View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Set on the title text view only, so clicks elsewhere on the bar do not reach this
        // listener.
        titleTextView.setOnClickListener(listener);
    }

    /**
     * 设置标题文本中图片与文本的距离
     *
     * @param padding 距离像素
     */
    public void setTitleDrawablePadding(int padding) {
        if (PatchProxy.proxy(new Object[]{new Integer(padding)}, this, changeQuickRedirect, false, "94f1a9f361a4739eef85b6a6e724bbd9", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The padding is in pixels, between the title's compound drawables and its text.
        titleTextView.setCompoundDrawablePadding(padding);
    }

    public void setTitleTextColor(SkinColor skinColor) {
        if (PatchProxy.proxy(new Object[]{skinColor}, this, changeQuickRedirect, false, "0582fe5963b9d25c4b02bc8134e19aa7", new Class[]{SkinColor.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the same skin-aware setter as the constructor uses for the colour read from the
        // attributes.
        titleTextView.setSkinTextColor(skinColor);
    }
}
