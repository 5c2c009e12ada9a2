/*
 * The three-tab main navigation bar. The constructor finds each tab view by id, records it in
 * tabViewList, attaches focus and click listeners keyed by the tab index, preselects the first tab
 * and then sets where focus goes down from the third tab. setSelectedTab marks one tab selected,
 * moves focus to it and notifies onTabSelectedListener, while getSelectedTabIndex reads the
 * selection back from the views' selected state. While attached to a window, the bar is registered
 * with the default EventBus, so each LoginChangeEvent recomputes the down-focus target from
 * LoginHelper's login state.
 */
package cn.com.galvevio.finance.tv.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tab.MainTabFocusListener;
import tab.OnTabSelectedListener;

import java.util.ArrayList;
import java.util.List;

import event.LoginChangeEvent;

import org.greenrobot.eventbus.ThreadMode;

import app.support.LoginHelper;

import app.drawline.popup.FontSizeClickListener;

import config.AppConfig;

public final class MainTabLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int clickCountHQ;
    public int clickCountMine;
    public OnTabSelectedListener onTabSelectedListener;
    /**
     * The position in this list is the tab index used by the listeners and by setSelectedTab; the
     * entry at index 2 is the tab whose down-focus target updateFocusDown sets.
     */
    public final List<Integer> tabIdList = kotlin.collections.CollectionsKt.listOf(new Integer[]{Integer.valueOf(R.id.btnTabZx), Integer.valueOf(R.id.btnTabHQ), Integer.valueOf(R.id.btnTabMine)});
    public final List<View> tabViewList = new ArrayList<>();

    public MainTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        View.inflate(context, R.layout.view_main_tab_layout, this);
        int i = 0;
        for (Object next : this.tabIdList) {
            int i2 = i + 1;
            if (i >= 0) {
                // Each id must exist in view_main_tab_layout, because a null view would throw
                // NullPointerException at the listener calls below.
                View findViewById = findViewById(((Number) next).intValue());
                this.tabViewList.add(i, findViewById);
                findViewById.setOnFocusChangeListener(new MainTabFocusListener(this, i));
                findViewById.setOnClickListener(new FontSizeClickListener(i, 1, this));
                if (i == 0) {
                    findViewById.setSelected(true);
                }
                i = i2;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        // Has to run after the loop: it reads tabViewList at index 2, which is absent until the
        // third tab has been added.
        updateFocusDown();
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

    public final List<View> getTabViewList() {
        return this.tabViewList;
    }

    public final int getClickCountMine() {
        return this.clickCountMine;
    }

    public final void setClickCountMine(int i) {
        this.clickCountMine = i;
    }

    public final int getClickCountHQ() {
        return this.clickCountHQ;
    }

    public final void setClickCountHQ(int i) {
        this.clickCountHQ = i;
    }

    /**
     * Unlike HQTabLayout, no index field is kept; the selection lives only in the views' selected
     * flags, which getSelectedTabIndex reads back.
     */
    public final void setSelectedTab(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "0f750959519efd65caec4a781238d62c", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            int i2 = 0;
            for (Object next : this.tabViewList) {
                int i3 = i2 + 1;
                if (i2 >= 0) {
                    View view = (View) next;
                    if (i == i2) {
                        if (view != null) {
                            view.setSelected(true);
                        }
                        if (view != null) {
                            // Focus moves to the chosen tab as well, which can fire that tab's
                            // MainTabFocusListener when focus actually changes.
                            view.requestFocus();
                        }
                        OnTabSelectedListener onTabSelectedListener2 = this.onTabSelectedListener;
                        if (onTabSelectedListener2 != null) {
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

    public final int getSelectedTabIndex() {
        // When a Robust patch handles the call, its result is returned in place of the scan below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b5a1e323acb3e61669c17a737f1c3203", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        int i = 0;
        for (Object next : this.tabViewList) {
            int i2 = i + 1;
            if (i >= 0) {
                View view = (View) next;
                // The first selected view wins; if none is selected the method falls through to 0,
                // the same answer as for the first tab.
                if (view != null && view.isSelected()) {
                    return i;
                }
                i = i2;
            } else {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        return 0;
    }

    // Points focus from the third tab down to the view that exists for the current login state.
    public final void updateFocusDown() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "15ad274b84bea802e2749393ec3f1cfc", new Class[0], Void.TYPE).isSupported) {
            // getOrNull yields null when fewer than three tabs exist, in which case nothing is
            // changed.
            View view = kotlin.collections.CollectionsKt.getOrNull(this.tabViewList, 2);
            // Logged in, pressing down from the third tab goes to R.id.btnMineUserAgreement;
            // logged out, it goes to R.id.tvMineLogin. Neither id is in this bar, so the framework
            // looks them up elsewhere in the window when focus moves.
            if (LoginHelper.INSTANCE.isLoggedIn()) {
                if (view != null) {
                    view.setNextFocusDownId(R.id.btnMineUserAgreement);
                    return;
                }
                return;
            }
            if (view != null) {
                view.setNextFocusDownId(R.id.tvMineLogin);
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "41107227b38afeb15efd14ec5ae414ff", new Class[0], Void.TYPE).isSupported) {
            super.onAttachedToWindow();
            // Registration is paired with the unregister in onDetachedFromWindow, so the bus holds
            // this view only while it is attached and a second attach does not register it twice.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8826e40bd6b79307a8103e0c60afeafc", new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which is required because
     * updateFocusDown changes view properties.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onLoginChangeEvent(LoginChangeEvent loginChangeEvent) {
        if (!PatchProxy.proxy(new Object[]{loginChangeEvent}, this, changeQuickRedirect, false, "970106c0639b223dcb5b594df6e3c064", new Class[]{LoginChangeEvent.class}, Void.TYPE).isSupported) {
            updateFocusDown();
        }
    }
}
