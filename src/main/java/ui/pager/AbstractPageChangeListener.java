package ui.pager;

import com.meituan.robust.ChangeQuickRedirect;

import h1.b_2;

/**
 * Base {@link b_2.i_2} whose two implemented callbacks are final and do nothing.
 */
public abstract class AbstractPageChangeListener implements b_2.i_2 {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Final and empty, so subclasses cannot override this callback.
	 */
	@Override
	public final void c(
		float position,
		int positionOffset, int positionOffsetPixels) {

	}

	/**
	 * Also final and empty.
	 */
	@Override
	public final void a(int position) {

	}
}
