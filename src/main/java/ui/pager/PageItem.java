/*
 * Holds one pager page: either a view, or a fragment with its title. Each constructor sets only
 * its own fields and leaves the others null.
 */
package ui.pager;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import app.base.ContentFragment;
import androidx.fragment.app.Fragment;

/**
 * page 的方式加到 viewPager 中
 */
public final class PageItem {

	public static ChangeQuickRedirect changeQuickRedirect;

	public View view;

	public Fragment fragment;
	public String title;

	public PageItem(View view) {
		this.view = view;
	}

	public PageItem(ContentFragment fragment, String title) {
		this.fragment = fragment;
		this.title = title;
	}
}
