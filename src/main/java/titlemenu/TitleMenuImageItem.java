/*
 * Title-bar menu item that shows a single skinnable image. createView inflates the image layout on
 * first use, keeps it in the inherited view field, and applies the drawable given to the
 * constructor each time it is called.
 */
package titlemenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.titlemenu.TitleMenuItem;
import cn.com.galvevio.finance.basekitui.state.StateImageView;
import cn.com.galvevio.finance.basekitui.title.TitleMenuLayout;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import skin.widget.SkinResId;

public class TitleMenuImageItem extends TitleMenuItem {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Created once in the constructor from the drawable id; bind skips it when it is null.
	 */
	public final SkinResId skinSource;


	@Override
	public final View createView(Context context, TitleMenuLayout titleMenuLayout) {
		PatchProxyResult proxyResult = PatchProxy.proxy(
				new Object[]{context, titleMenuLayout},
				this, changeQuickRedirect, false, "a54170cc54342b3c72790863b91d7ad7",
				new Class[]{Context.class, ViewGroup.class},
				View.class
		);
		if (proxyResult.isSupported) {
			return (View) proxyResult.result;
		}

		// The inflated view is reused, so later calls only re-bind and do not inflate again.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.basekit_title_bar_menu_image, titleMenuLayout, false);
		}
		// Binding runs on every call, so a reused view gets the skin source again.
		bind();
		return view;
	}

	private void bind() {
		PatchProxyResult proxyResult = PatchProxy.proxy(
				new Object[0],
				this, changeQuickRedirect, false, "9daa21acf181030105b5b83fbda2cec8",
				new Class[0],
				Void.TYPE
		);
		if (proxyResult.isSupported) {
			return;
		}

		// The skin is applied only when the inflated view is a StateImageView; any other view is
		// left unchanged.
		if (view instanceof StateImageView) {
			StateImageView imageView = (StateImageView) view;
			if (this.skinSource != null) {
				imageView.setSkinSrc(this.skinSource);
			}
		}
	}

	public TitleMenuImageItem(int res) {
		this.skinSource = new SkinResId(res, 0);
	}
}
