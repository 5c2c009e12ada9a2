/*
 * Keeps a list of ViewBindings that share one root view and fills them all from a single data
 * item. The root is held weakly, so getView returns null once the view is collected or when none
 * was given. addBinding hands that root to bindings that still lack one, and bindAll calls bind on
 * each binding in insertion order.
 */
package binding;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.context.Formats;

final public class BindingGroup {
	public BindingGroup() {
		this(null);
	}

	public BindingGroup(View view) {

		if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "d74d8b2d86cdc3386e14b6b986619194", new Class[]{View.class}, Void.TYPE).isSupported) {
			if (view != null) {
				viewRef = new WeakReference<>(view);
			}
		}
		// The list is created outside the redirect check, so it exists even when the constructor
		// body is redirected.
		bindings = new ArrayList<>();
	}

	/**
	 * Adds a binding; a binding without a root view gets this group's view.
	 */
	public final void addBinding(ViewBinding binding) {
		if (PatchProxy.proxy(new Object[]{binding}, this, changeQuickRedirect, false, "a278b8282885349905fa4fb586612ad6", new Class[]{ViewBinding.class}, Void.TYPE).isSupported) {
			return;
		}

		if (getView() != null) {
			// Only a binding with an id but no target and no root is given this root; isReady then
			// finds its target lazily.
			if (binding.target == null && binding.viewId != 0 && binding.view == null) {
				binding.view = getView();
			}
		}

		bindings.add(binding);
	}

	public final void bindAll(Object item) {
		if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, "a64552aef003f60e440a6eebb60178e8", new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		// The whole loop sits in one try, so an exception in one binding skips all later ones; the
		// stack trace prints only when Formats.isFlagSet() is true.
		try {
			for (ViewBinding binding : bindings) {
				binding.bind(item);
			}
		} catch (Exception e) {
			if (Formats.isFlagSet()) {
				e.printStackTrace();
			}
		}
	}

	public final ArrayList<ViewBinding> bindings;
	public WeakReference<View> viewRef;

	public final android.view.View getView() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b1080f2a5f024012b5aa33af162da136", new Class[0], android.view.View.class);
		if (result.isSupported) {
			return (android.view.View) result.result;
		}
		if (viewRef == null) {
			return null;
		}
		return viewRef.get();
	}

	public static ChangeQuickRedirect changeQuickRedirect;
}
