/*
 * Title-bar image menu item preset to the basekit_title_share drawable; behavior is inherited.
 */
package titlemenu;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;

public final class ShareMenuItem extends TitleMenuImageItem {
	public static ChangeQuickRedirect changeQuickRedirect;

	public ShareMenuItem() {
		super(R.drawable.basekit_title_share);
	}
}
