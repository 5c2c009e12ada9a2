/*
 * A row of four market-category tabs. The constructor finds each tab view by its id in tabIdList,
 * sets its title from tabTitleList at the same index, records it in tabViewList, and gives it
 * focus and click listeners that receive this layout and the tab's index. The first tab starts
 * selected, and the layout itself is focusable with its own focus listener. setSelectedTab records
 * currentIndex, marks only the matching tab selected and passes the index to
 * onTabSelectedListener. tabIdList, tabTitleList and tabViewList are matched by index, so all
 * three must keep the same order and length.
 */
package cn.com.galvevio.finance.tv.main.view;

import config.AppConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import tab.OnTabSelectedListener;
import tab.TabGroupFocusListener;

import java.util.ArrayList;
import java.util.List;

import lordetec.TabFocusListener;

import app.drawline.popup.PopupOptionClickListener;

public final class HQTabLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at 0, matching the tab that is preselected; the constructor does not set it, so it
     * changes only through setSelectedTab or its setter.
     */
    public int currentIndex;
    public OnTabSelectedListener onTabSelectedListener;
    public final List<Integer> tabIdList = kotlin.collections.CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.id.btHQCN), Integer.valueOf(R.id.btnHQFT), Integer.valueOf(R.id.btnHQUS), Integer.valueOf(R.id.btnHQHK)});
    public final List<String> tabTitleList = kotlin.collections.CollectionsKt.listOf(new String[]{"A股", "期货", "美股", "港股"});
    public final List<View> tabViewList = new ArrayList<>();

    public HQTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View.inflate(context, R.layout.view_sub_tab_layout, this);
        setFocusable(true);
        int i = 0;
        for (Object next : this.tabIdList) {
            int i2 = i + 1;
            if (i >= 0) {
                int intValue = ((Number) next).intValue();
                // Every id in tabIdList must exist in view_sub_tab_layout, because the listener
                // calls below would throw NullPointerException on a missing view.
                View findViewById = findViewById(intValue);
                TextView textView = (TextView) findViewById;
                if (textView != null) {
                    textView.setText(this.tabTitleList.get(i));
                }
                // i always equals the list's current size here, so this insert appends and keeps
                // the view's position equal to its tab index.
                this.tabViewList.add(i, findViewById);
                findViewById.setOnFocusChangeListener(new TabFocusListener(this, i, 1));
                findViewById.setOnClickListener(new PopupOptionClickListener(i, 3, this));
                if (i == 0) {
                    // Only the selected state is set; onTabSelectedListener is not told about this
                    // initial choice.
                    findViewById.setSelected(true);
                }
                i = i2;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        setOnFocusChangeListener(new TabGroupFocusListener(this, 0));
    }

    public final OnTabSelectedListener getOnTabSelectedListener() {
        return this.onTabSelectedListener;
    }

    public final void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener2) {
        this.onTabSelectedListener = onTabSelectedListener2;
    }

    public final List<Integer> getTabIdList() {
        return this.tabIdList;
    }

    public final List<String> getTabTitleList() {
        return this.tabTitleList;
    }

    public final List<View> getTabViewList() {
        return this.tabViewList;
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final void setCurrentIndex(int i) {
        this.currentIndex = i;
    }

    public final void setSelectedTab(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "2b9bcec0ea0d33abc3f8d0b3a4abd205", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // The index is stored even if no tab has it; for example setSelectedTab(5) deselects
            // all four tabs and calls no listener.
            this.currentIndex = i;
            int i2 = 0;
            for (Object next : this.tabViewList) {
                int i3 = i2 + 1;
                if (i2 >= 0) {
                    View view = (View) next;
                    if (i == i2) {
                        if (view != null) {
                            view.setSelected(true);
                        }
                        OnTabSelectedListener onTabSelectedListener2 = this.onTabSelectedListener;
                        if (onTabSelectedListener2 != null) {
                            // The listener is called once, for the matching tab only, and even
                            // when that tab was already selected.
                            onTabSelectedListener2.onTabSelected(i);
                        }
                    } else if (view != null) {
                        view.setSelected(false);
                    }
                    i2 = i3;
                } else {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
        }
    }
}
