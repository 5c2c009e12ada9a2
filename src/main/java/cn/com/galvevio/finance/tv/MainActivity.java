/*
 * Hosts the main screen: three fragments in a ViewPager, kept in step with a MainTabLayout in both
 * directions, plus a two-stage Back key. initView builds the adapter and pager, and initData
 * attaches listeners to the tab layout and pager fields that initView stored; if those fields are
 * null, the wiring is skipped. Every method first calls PatchProxy.proxy, and when that call
 * reports it is supported, the method returns at once, with the proxy's result where one is
 * needed. On Back, focus first moves to the current page's tab and that page scrolls to its top;
 * once a tab holds focus, handleBackPressed runs the press-again-to-exit check.
 */
package cn.com.galvevio.finance.tv;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import app.base.ContentActivity;
import app.main.fragment.BaseFragment;
import app.main.fragment.HqFragment;
import app.main.fragment.MineFragment;
import app.main.fragment.MultiChartFragment;
import app.ui.listener.FocusChangeHandler;
import cn.com.galvevio.finance.tv.main.view.MainTabLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import tab.OnTabSelectedListener;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import ui.pager.AbstractPageChangeListener;
import ui.pager.FragmentPageAdapter;
import ui.pager.PageItem;

public final class MainActivity extends ContentActivity {
    /**
     * Passed to each PatchProxy.proxy call in this class; whether the regular body runs depends on
     * what that call returns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public MainTabLayout tabLayout;
    public FragmentPageAdapter pagerAdapter;
    public ViewPager viewPager;
    /**
     * True from a first exit-stage Back press until the delayed reset posted in handleBackPressed
     * runs 3000 ms later; while it is true, the next such press finishes the activity.
     */
    public boolean backPressPending;
    /**
     * Bound to the main looper, so the reset Runnable runs on the UI thread, the same thread that
     * reads backPressPending in onKeyDown.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void initView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "70974ca19fe19f395b1722bef102971a", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tabLayout = (MainTabLayout) getViewHolder().findView(R.id.tabLayout_Main);
        this.viewPager = (ViewPager) getViewHolder().findView(R.id.viewPager_Main);
        // List order sets the page index: positions 0, 1 and 2 must match the tab indices that
        // MainTabLayout reports in onTabSelected and receives in setSelectedTab.
        PageItem pi1 = new PageItem(new MultiChartFragment(), "发现");
        PageItem pi2 = new PageItem(new HqFragment(), "行情");
        PageItem pi3 = new PageItem(new MineFragment(), "我的");
        this.pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), CollectionsKt.listOf(new PageItem[]{
                pi1, pi2, pi3
        }));
        ViewPager viewPager = this.viewPager;
        if (viewPager != null) {
            viewPager.setAdapter(this.pagerAdapter);
        }
        ViewPager pagerView = this.viewPager;
        if (pagerView != null) {
            // With three pages, a limit of 2 keeps every page instantiated from any position, so
            // switching tabs does not rebuild a page's fragment views.
            pagerView.setOffscreenPageLimit(2);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "456bdf22107f9c944a0011c88a908cae", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View ivLogo = (View) getViewHolder().findView(R.id.ivMainLogo);
        if (ivLogo != null) {
            ivLogo.setOnFocusChangeListener(new FocusChangeHandler(this, 0));
        }
        MainTabLayout mainTabLayout = this.tabLayout;
        if (mainTabLayout != null) {
            mainTabLayout.setOnTabSelectedListener(new OnTabSelectedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onTabSelected(int index) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(index)}, this, changeQuickRedirect, false, "baed2757103a6c62f1a5edccef068c22", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    ViewPager pager = MainActivity.this.viewPager;
                    if (pager == null) {
                        return;
                    }
                    // Only a change of page is passed to the pager; selecting the tab of the page
                    // already shown does nothing.
                    if (index != pager.getCurrentItem()) {
                        pager.setCurrentItem(index);
                    }
                }
            });
        }
        ViewPager pager = this.viewPager;
        if (pager != null) {
            pager.addOnPageChangeListener(new AbstractPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onPageSelected(int position) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, changeQuickRedirect, false, "e390e1a70f147603a3c6f3cc75dbd370", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    MainTabLayout mainTabLayout = MainActivity.this.tabLayout;
                    if (mainTabLayout != null) {
                        // Keeps the tab strip in step when the page changes, whether by swipe or
                        // by setCurrentItem from the tab listener above.
                        mainTabLayout.setSelectedTab(position);
                    }
                }
            });
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Object[] objArr = {new Integer(keyCode), event};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        boolean z = false;
        // When the proxy handles the key, its boolean is returned as is, and none of the Back
        // logic runs.
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "af70f92933d169920ff996046c82b717", new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Back first moves focus to the selected tab; once a tab has focus it asks for a second press to exit.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            MainTabLayout mainTabLayout = this.tabLayout;
            if (mainTabLayout != null) {
                PatchProxyResult focusResult = PatchProxy.proxy(new Object[0], mainTabLayout, MainTabLayout.changeQuickRedirect, false, "b62c71c6745d4d4ddbdf5bc4897d85e3", new Class[0], Boolean.TYPE);
                List tabViews = mainTabLayout.tabViewList;
                boolean tabFocused;
                // With no proxy result, a tab counts as focused if any non-null view in
                // tabViewList currently has focus.
                if (!focusResult.isSupported) {
                    tabFocused = false;
                    Iterator iterator = tabViews.iterator();
                    while (iterator.hasNext()) {
                        View tabView = (View) iterator.next();
                        if (tabView != null && tabView.isFocused()) {
                            tabFocused = true;
                            break;
                        }
                    }
                } else {
                    tabFocused = (Boolean) focusResult.result;
                }
                if (!tabFocused) {
                    // No tab has focus, so focus goes to the current page's tab. For example, on
                    // page 1 the second tab view is focused, and an index past the end of tabViews
                    // gives null from getOrNull, so focus stays where it is.
                    if (!PatchProxy.proxy(new Object[]{mainTabLayout}, this, changeQuickRedirect, false, "d6dc4c5c6ae053dd34b8c5eca541639a", new Class[]{MainTabLayout.class}, Void.TYPE).isSupported) {
                        ViewPager pager = this.viewPager;
                        // Without a pager, the first page and tab are used.
                        int currentItem = pager != null ? pager.getCurrentItem() : 0;
                        if (!PatchProxy.proxy(new Object[]{new Integer(currentItem)}, mainTabLayout, MainTabLayout.changeQuickRedirect, false, "77901ef7248119dddbc8e55d9d49e959", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            View currentTab = (View) CollectionsKt.getOrNull(tabViews, currentItem);
                            if (currentTab != null) {
                                currentTab.requestFocus();
                            }
                        }
                        FragmentPageAdapter adapter = this.pagerAdapter;
                        // The adapter is asked for the fragment at the current index, and only a
                        // BaseFragment is scrolled to its top.
                        Fragment currentFragment = adapter != null ? adapter.getItem(currentItem) : null;
                        if (currentFragment instanceof BaseFragment) {
                            ((BaseFragment) currentFragment).scrollToTop();
                        }
                    }
                    // This press is consumed, so the activity stays open; the user must press Back
                    // again from the tab to reach the exit check.
                    z = true;
                } else {
                    // A tab already has focus, so the press-again-to-exit check decides.
                    z = handleBackPressed();
                }
            } else {
                // Without a tab layout there is no focus stage, so Back goes straight to the exit
                // check.
                z = handleBackPressed();
            }
        }
        // A non-Back key, or false from handleBackPressed after the exit-confirming press, falls
        // through to the default handling.
        return !z ? super.onKeyDown(keyCode, event) : true;
    }

    /**
     * Two-press exit. A first call sets backPressPending, shows a tip and returns true to consume
     * the key; a call within 3000 ms calls finish and returns false. Example: presses at 0 ms and
     * 2000 ms exit, but presses at 0 ms and 3500 ms each show the tip, because the reset ran at
     * 3000 ms.
     */
    public final boolean handleBackPressed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e323c6a0f7b42b33bfe4dc75d77f1863", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.backPressPending) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8248e3001d66ad1f9f040271fb478b24", new Class[0], Void.TYPE).isSupported) {
                finish();
            }
            return false;
        } else {
            this.backPressPending = true;
            showTipDelayed(3000L, "再按一次返回退出");
            // Clears the flag after the same 3000 ms given to the tip, so a later press starts the
            // sequence over.
            this.handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5a60c89671bf39fbb832f04cf6c33b5c", new Class[0], Void.TYPE).isSupported) {
                        MainActivity.this.backPressPending = false;
                    }
                }
            }, 3000);
            return true;
        }
    }
}
