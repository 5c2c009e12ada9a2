/*
 * Supplies a ViewPager with fragments and titles from a list of PageItem entries, one page per
 * entry in list order. getCount sizes the pager from the list, while getItem and getPageTitle read
 * the entry at the requested position. Each method first asks the patch proxy and returns its
 * result instead when it reports support.
 */
package ui.pager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * 將 Fragment 列表转换成 ViewPager 頁面
 */
public final class FragmentPageAdapter extends FragmentPagerAdapter {

	public static ChangeQuickRedirect changeQuickRedirect;

	public final List<PageItem> pages;

	public FragmentPageAdapter(FragmentManager fragmentDebug, List<PageItem> pages) {
		super(fragmentDebug);
		this.pages = pages;
	}

	@Override
	public final int getCount() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a93ce1039c84fff0f1048a93ab0bb7ae", new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		// A null list yields zero pages; a three-entry list yields 3.
		return pages != null ? pages.size() : 0;
	}

	@Override
	public final Fragment getItem(final int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "ab576f2ce9d01ffa469c4eedf6b8cd93", new Class[]{Integer.TYPE}, Fragment.class);
		if (result.isSupported) {
			return (Fragment) result.result;
		}
		// Entries built from a view alone have a null fragment, so these pages need the fragment
		// constructor.
		return pages.get(position).fragment;
	}

	@Override
	public final CharSequence getPageTitle(final int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "05d5e2944bd7f3adeebc899768eb71f2", new Class[]{Integer.TYPE}, CharSequence.class);
		if (result.isSupported) {
			return (CharSequence) result.result;
		}
		return pages.get(position).title;
	}
}
