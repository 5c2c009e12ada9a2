/*
 * Title menu entry whose default createView ignores its arguments and returns the preassigned
 * view, possibly null.
 */
package app.titlemenu;

import android.content.Context;
import android.view.View;

import cn.com.galvevio.finance.basekitui.title.TitleMenuLayout;

/**
 * 菜单项。
 */
public abstract class TitleMenuItem {

    public View view;

    public View createView(Context context, TitleMenuLayout menuLayout) {
        return view;
    }
}
