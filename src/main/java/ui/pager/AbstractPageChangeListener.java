package ui.pager;

import com.meituan.robust.ChangeQuickRedirect;

import androidx.viewpager.widget.ViewPager;

/**
 * Base {@link ViewPager.OnPageChangeListener} whose two implemented callbacks are final and do nothing.
 */
public abstract class AbstractPageChangeListener implements ViewPager.OnPageChangeListener {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Final and empty, so subclasses cannot override this callback.
	 */
	@Override
	public final void onPageScrolled(
		int position,
		float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Also final and empty.
	 */
	@Override
	public final void onPageScrollStateChanged(int position) {

	}
}
