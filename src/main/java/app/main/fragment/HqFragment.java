/*
 * Hosts a tabbed pager of four market quote pages and keeps the tab strip and the pager in step.
 * initViews looks up both views, builds the page list and installs the adapter. initData then adds
 * a tab listener that moves the pager and a page listener that moves the tab highlight.
 * scrollToTop finds the page that is showing and, if it is an HQCnFragment, scrolls its list to
 * the first row. The three fields are set only in initViews, so every later use checks them for
 * null.
 */
package app.main.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import config.AppConfig;
import skin.SkinGroup;
import tab.OnTabSelectedListener;

import cn.com.galvevio.finance.tv.R;
import cn.com.galvevio.finance.tv.main.view.HQTabLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import market.hq.HQCnFragment;
import market.hq.HQCnFragmentVariant1;
import market.hq.HQCnFragmentVariant2;
import market.hq.HQCnFragmentVariant3;
import market.hq.HQCnFragmentVariant4;

import ui.pager.AbstractPageChangeListener;
import ui.pager.FragmentPageAdapter;
import ui.pager.PageItem;

import androidx.fragment.app.Fragment;

public final class HqFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the four pages; scrollToTop reads the current page from it.
     */
    public FragmentPageAdapter pagerAdapter;
    public HQTabLayout tabLayout;
    public SkinGroup viewPager;

    public HqFragment() {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_main_hq;
    }

    @Override
    public final void initViews(View view) {
        // When a hot patch handles this method, isSupported is true and the body below is skipped.
        // The other PatchProxy guards in this file follow the same rule.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "5c9ddf33a529ea6d7e922027cc6ce4ea", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = R.id.viewPager_HQ;
        View findView = getViewHolder().findView(i);
        this.viewPager = (SkinGroup) findView;
        int i2 = R.id.hqTabLayout;
        View findView2 = getViewHolder().findView(i2);
        this.tabLayout = (HQTabLayout) findView2;
        // Array order sets each page's pager index, and that index is the position used by
        // onTabSelected and setSelectedTab.
        PageItem[] pagerItems = {new PageItem(new HQCnFragmentVariant1(), "A股"), new PageItem(new HQCnFragmentVariant2(), "期货"), new PageItem(new HQCnFragmentVariant4(), "美股"), new PageItem(new HQCnFragmentVariant3(), "港股")};
        // The pages go through the child fragment manager, so this fragment owns them, not the
        // activity.
        FragmentPageAdapter fragmentPageAdapter = new FragmentPageAdapter(getChildFragmentManager(), kotlin.collections.CollectionsKt.listOf(pagerItems));
        this.pagerAdapter = fragmentPageAdapter;
        SkinGroup skinGroup = this.viewPager;
        if (skinGroup != null) {
            // With four pages, a limit of 3 keeps every page alive: even from page 0, page 3 is
            // only three steps away, so switching tabs recreates no page.
            skinGroup.setOffscreenPageLimit(3);
        }
        SkinGroup skinGroup2 = this.viewPager;
        if (skinGroup2 != null) {
            skinGroup2.setAdapter(this.pagerAdapter);
        }
    }

    @Override
    public final void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a40cedabcab20ae64d3c25598ba11a21", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HQTabLayout hQTabLayout = this.tabLayout;
        if (hQTabLayout != null) {
            OnTabSelectedListener tabTouch = new OnTabSelectedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onTabSelected(int position) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "8b3e104dc37477154cc1190a86f73fca", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    SkinGroup skinGroup = HqFragment.this.viewPager;
                    // Nothing happens when there is no pager, or when the pager already shows that
                    // page. So a selection that matches the current page never calls
                    // setCurrentItem again.
                    if (skinGroup == null || position == skinGroup.getCurrentItem()) {
                        return;
                    }
                    skinGroup.setCurrentItem(position);
                }
            };
            hQTabLayout.setOnTabSelectedListener(tabTouch);
        }
        SkinGroup skinGroup = this.viewPager;
        if (skinGroup != null) {
            // Page changes, including swipes, move the tab highlight, so the tabs and pager stay
            // in step whichever one the user touches.
            AbstractPageChangeListener tabScroll = new AbstractPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPageSelected(int position) {
                    if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "085f195393553df2fa2a2b822ec44b9c", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    HQTabLayout hQTabLayout2 = HqFragment.this.tabLayout;
                    if (hQTabLayout2 != null) {
                        hQTabLayout2.setSelectedTab(position);
                    }
                }
            };
            skinGroup.addOnPageChangeListener(tabScroll);
        }
    }

    @Override
    public final void scrollToTop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8c410d371be127da00f774200a0e0629", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FragmentPageAdapter fragmentPageAdapter = this.pagerAdapter;
        Fragment item;
        if (fragmentPageAdapter != null) {
            SkinGroup skinGroup = this.viewPager;
            // With no pager, index 0 is used, so the first page is asked for.
            item = fragmentPageAdapter.getItem(skinGroup != null ? skinGroup.getCurrentItem() : 0);
        } else {
            item = null;
        }
        // Only HQCnFragment pages have a list to scroll. Any other item, or null when there is no
        // adapter, makes this a no-op.
        if (item instanceof HQCnFragment) {
            HQCnFragment hqFragment = (HQCnFragment) item;
            // The page's own scroll step runs unless a patch registered on HQCnFragment handles
            // it; a null recyclerView is skipped.
            if (!PatchProxy.proxy(new Object[0], hqFragment, HQCnFragment.changeQuickRedirect, false, "7d20bf4eb365edeb35f8667c66ebbd2b", new Class[0], Void.TYPE).isSupported) {
                RecyclerView recyclerView = hqFragment.recyclerView;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }
}
