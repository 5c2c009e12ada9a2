/*
 * When the group gains focus, focus moves on to the tab view at the layout's current index.
 */
package tab;

import android.view.View;

import cn.com.galvevio.finance.tv.main.view.HQTabLayout;

/**
 * Focus that lands on the tab group itself is handed on to its current tab.
 */
public final class TabGroupFocusListener implements View.OnFocusChangeListener {
    public final HQTabLayout layout;
    public final int kind;

    public TabGroupFocusListener(HQTabLayout layout, int kind) {
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        // getOrNull returns null for an index outside the list, so an empty tab list or a stale
        // index leaves focus on the group.
        View tab = kotlin.collections.CollectionsKt.getOrNull(this.layout.getTabViewList(), this.layout.getCurrentIndex());
        if (tab != null) {
            tab.requestFocus();
        }
    }
}
