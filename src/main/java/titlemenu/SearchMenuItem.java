/*
 * Title-bar image menu item preset to the basekit_title_search drawable; all behavior is
 * inherited.
 */
package titlemenu;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;

public final class SearchMenuItem extends TitleMenuImageItem {
	public static ChangeQuickRedirect changeQuickRedirect;

	public SearchMenuItem() {
		super(R.drawable.basekit_title_search);
	}
}
