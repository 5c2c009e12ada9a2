/*
 * Click listener for a title menu item. It runs whatever MenuAction is set on the menu layout at
 * click time, and the stored menu item is not consulted.
 */
package app.titlemenu;

import android.view.View;

import cn.com.galvevio.finance.basekitui.title.TitleMenuLayout;

public final class MenuClickListener implements View.OnClickListener {

    public final TitleMenuItem menuItem;
    public final TitleMenuLayout menuLayout;

    public MenuClickListener(TitleMenuLayout menuLayout, TitleMenuItem menuItem) {
        this.menuItem = menuItem;
        this.menuLayout = menuLayout;
    }

    @Override
    public final void onClick(View v) {

        // 回调菜单布局上设置的动作
        MenuAction action = menuLayout.menuClickListener;
        if (action != null) {
            action.perform();
        }

    }
}
