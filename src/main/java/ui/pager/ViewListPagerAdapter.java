package ui.pager;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 將 ViewsList 轉換成 ViewPager
 */
public final class ViewListPagerAdapter extends PagerAdapter {

	public static ChangeQuickRedirect changeQuickRedirect;

	public final List<PageItem> items;

	/**
	 * 顯示於 viewPager.
	 * @param views 依序顯示的頁面.
	 */
	public ViewListPagerAdapter(PageItem... views) {
		// The list is backed by the array and fixed-size, so add or remove throws
		// UnsupportedOperationException.
		this.items = Arrays.asList(views);
	}

	@Override
	public final int getCount() {
		// If a Robust patch handles this call, its result is returned instead of the body below.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "db75645dae2ecd9de124d3ea07278bd2", new Class[0], Integer.TYPE);
		if (result.isSupported) {
			return ((Integer) result.result).intValue();
		}
		// Passing no views gives an empty list and zero pages.
		return items != null ? items.size() : 0;
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{view, object}, this, changeQuickRedirect, false, "a9f944be894da8b14e168b89f2b0baf1", new Class[]{View.class, Object.class}, Boolean.TYPE);
		if (result.isSupported) {
			return ((Boolean) result.result).booleanValue();
		}
		// Identity check: instantiateItem returns the PageItem as the page key, so the view matches only that
		// item's own view.
		return object instanceof PageItem && view == ((PageItem) object).view;
	}

	@Override
	public final Object instantiateItem(ViewGroup container, final int position) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, "c6e3b1763f3e4a8b99e49b0db76ce4e4", new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
		if (result.isSupported) {
			return result.result;
		}
		// Positions outside items throw IndexOutOfBoundsException.
		PageItem pageItem = this.items.get(position);
		container.addView(pageItem.view);
		return pageItem;
	}

	@Override
	public final void destroyItem(ViewGroup container, final int position, Object pageItem) {
		if (PatchProxy.proxy(new Object[]{container, new Integer(position), pageItem}, this, changeQuickRedirect, false, "52fc325ad15332e5ecd56ed381fccce8", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// The view is found by position, not from pageItem, so items must not change between
		// instantiateItem and this call.
		container.removeView(this.items.get(position).view);
	}
}
