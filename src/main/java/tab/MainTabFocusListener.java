/*
 * Ties focus to selection for one tab index of the main tab layout.
 */
package tab;

import android.view.View;

import cn.com.galvevio.finance.tv.main.view.MainTabLayout;

/**
 * A main tab that gains focus becomes the selected tab, which shows its page.
 */
public final class MainTabFocusListener implements View.OnFocusChangeListener {
    public final MainTabLayout layout;
    public final int tabIndex;

    public MainTabFocusListener(MainTabLayout layout, int tabIndex) {
        this.layout = layout;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus changes nothing, and the index check skips setSelectedTab when this tab is
        // already selected.
        if (hasFocus && this.layout.getSelectedTabIndex() != this.tabIndex) {
            this.layout.setSelectedTab(this.tabIndex);
        }
    }
}
