/*
 * Adapts a delegate's item list for a RecyclerView by adding optional header, footer and empty
 * slots around it. The delegate is held weakly in listenerRef and supplies the data count, ids,
 * view types, item holders and all binding. The header always takes adapter position 0 and the
 * footer the last position, and getDataPosition shifts positions back into the delegate's range.
 * The public members check PatchProxy first, and when it reports the call as supported they return
 * its result instead of running the body. Header, footer and empty views are inflated lazily from
 * their layout ids and then reused.
 */
package headerfooter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvevio.finance.lib_sfbasekit_an.SFDataBind.SFBaseViewHolder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class HeaderFooterAdapter extends RecyclerView.Adapter {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Weak reference, so the adapter does not keep the delegate alive; once it is cleared,
	 * getListener returns null and the adapter acts as if it has no data.
	 */
	public WeakReference<HeaderFooterDelegate> listenerRef;
	/**
	 * Layout ids used for lazy inflation; 0 means no layout, and a slot counts as present when
	 * either its id is nonzero or its view is set.
	 */
	public int headerLayoutRes, footerLayoutRes, emptyLayoutRes;
	/**
	 * Once set, these views are reused for every holder of their type instead of being inflated
	 * again.
	 */
	public View headerView, footerView, emptyView;
	/**
	 * The empty slot is only counted when this flag is true, even if an empty view or layout is
	 * present.
	 */
	public boolean emptyEnabled = false;

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		Object[] objArr = {viewGroup, new Integer(viewType)};
		ChangeQuickRedirect changeQuickRedirect = HeaderFooterAdapter.changeQuickRedirect;
		Class[] clsArr = {ViewGroup.class, Integer.TYPE};
		// When a patch handles onCreateViewHolder, its holder is returned and nothing below runs.
		PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "26cec9472f53a62a33e2fa3fbfc4d4e8", clsArr, RecyclerView.ViewHolder.class);
		if (proxy.isSupported) {
			return (RecyclerView.ViewHolder) proxy.result;
		}
		// The types 200045, 200046 and 200047 are the same values that getItemViewType returns for
		// header, footer and empty positions.
		if (viewType == 200045) {
			if (getListener() != null) {
				getListener().onCreateHeader();
			}
			// Header view is inflated once and reused afterwards
			if (headerView == null) {
				// Inflation runs behind its own PatchProxy check; attachToRoot is false so
				// RecyclerView can attach the view itself.
				if (!PatchProxy.proxy(new Object[]{new Integer(headerLayoutRes), viewGroup}, this, HeaderFooterAdapter.changeQuickRedirect, false, "13e52a61a1e5f62c02e1d174e62eb77b", new Class[]{Integer.TYPE, ViewGroup.class}, Void.TYPE).isSupported) {
					headerView = LayoutInflater.from(viewGroup.getContext()).inflate(headerLayoutRes, viewGroup, false);
				}
			}
			return new SFBaseViewHolder(headerView);
		} else if (viewType == 200046) {
			if (getListener() != null) {
				getListener().onCreateFooter();
			}
			if (footerView == null) {
				if (!PatchProxy.proxy(new Object[]{new Integer(footerLayoutRes), viewGroup}, this, HeaderFooterAdapter.changeQuickRedirect, false, "a0c86a14764fdbc01273ac279ddc5f36", new Class[]{Integer.TYPE, ViewGroup.class}, Void.TYPE).isSupported) {
					footerView = LayoutInflater.from(viewGroup.getContext()).inflate(footerLayoutRes, viewGroup, false);
				}
			}
			return new SFBaseViewHolder(footerView);
		} else if (viewType == 200047) {
			if (getListener() != null) {
				getListener().onCreateEmpty();
			}
			if (emptyView == null) {
				if (!PatchProxy.proxy(new Object[]{new Integer(emptyLayoutRes), viewGroup}, this, HeaderFooterAdapter.changeQuickRedirect, false, "82f40c4cd6a40c19eacafd93c7342454", new Class[]{Integer.TYPE, ViewGroup.class}, Void.TYPE).isSupported) {
					emptyView = LayoutInflater.from(viewGroup.getContext()).inflate(emptyLayoutRes, viewGroup, false);
				}
			}
			return new SFBaseViewHolder(emptyView);
		} else {
			// Any other type is created by the delegate; with no delegate the result is null.
			return getListener() != null ? getListener().onCreateItem(viewType, viewGroup) : null;
		}
	}

	public final boolean hasFooter() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3b63eeb1baa4d5767d168121cc217b76", new Class[0], Boolean.TYPE);
		return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : footerView != null || footerLayoutRes != 0;
	}

	public final boolean hasHeader() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6f719e59869a1580c2f8e308861b89a4", new Class[0], Boolean.TYPE);
		return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : headerView != null || headerLayoutRes != 0;
	}

	public final boolean hasEmpty() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2ab3dda46cb1883d3299d5222327cd54", new Class[0], Boolean.TYPE);
		// Unlike header and footer, the empty slot also needs emptyEnabled.
		return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : emptyEnabled && (emptyView != null || emptyLayoutRes != 0);
	}

	@Override
	public final int getItemCount() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "96179cd8f30c95b5b3cf06646f793077", new Class[0], Integer.TYPE);
		int count = 0;
		if (proxyResult.isSupported) {
			return ((Integer) proxyResult.result).intValue();
		}
		if (getListener() != null) {
			count = getListener().getItemCount(this);
		}
		// For example, a delegate count of 3 with header and footer set and the empty slot
		// disabled gives 3 + 1 + 1 = 5: header at 0, data at 1 to 3, footer at 4.
		int count2 = hasHeader() ? count + 1 : count;
		int count3 = hasFooter() ? count2 + 1 : count2;
		return hasEmpty() ? count3 + 1 : count3;
	}

	@Override
	public final long getItemId(int i) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "3a7ad86da8c43b8de154c9a16e71cf3c", new Class[]{Integer.TYPE}, Long.TYPE);
		if (proxyResult.isSupported) {
			return ((Long) proxyResult.result).longValue();
		}
		// Header and footer are checked first, so they keep their ids even while the empty slot is
		// active.
		if (isHeaderPosition(i)) {
			return 200045L;
		}
		if (isFooterPosition(i)) {
			return 200046L;
		}
		// While the empty slot is active, every remaining position reports the empty id, including
		// positions that hold delegate items.
		if (hasEmpty()) {
			return 200047L;
		}
		return getListener() != null ? getListener().getItemId(this, getDataPosition(i)) : getFallbackItemId(i);
	}

	public final long getFallbackItemId(int i) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "a7dc8f30175c10fa0a3ab248906a7044", new Class[]{Integer.TYPE}, Long.TYPE);
		// -1 equals RecyclerView.NO_ID, so items get no stable id when there is no delegate.
		return proxyResult.isSupported ? ((Long) proxyResult.result).longValue() : -1L;
	}

	@Override
	public final int getItemViewType(int i) {
		Object[] objArr = {new Integer(i)};
		ChangeQuickRedirect changeQuickRedirect = HeaderFooterAdapter.changeQuickRedirect;
		Class[] clsArr = {Integer.TYPE};
		PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "f1cd9b3d2df7a283890f154c32ef906a", clsArr, Integer.TYPE);
		if (proxy.isSupported) {
			return ((Integer) proxy.result).intValue();
		}
		// The order of checks matches getItemId: header, then footer, then empty, then the
		// delegate.
		if (isHeaderPosition(i)) {
			return 200045;
		}
		if (isFooterPosition(i)) {
			return 200046;
		}
		if (hasEmpty()) {
			return 200047;
		}
		// The delegate sees data positions, so with a header present, adapter position 2 is asked
		// as 1.
		return getListener() != null ? getListener().getItemViewType(this, getDataPosition(i)) : getFallbackViewType(i);
	}

	public final int getFallbackViewType(int i) {
		Object[] objArr = {new Integer(i)};
		ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
		Class[] clsArr = {Integer.TYPE};
		PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "c21871ed44ccd652c8ff418b8cd31204", clsArr, Integer.TYPE);
		return proxy.isSupported ? ((Integer) proxy.result).intValue() : 0;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// Nothing is bound when there is no delegate; otherwise onBindComplete follows every bind,
		// whatever the slot type.
		if (!PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, "f8fbc1279a09c700705d348e29192be5", new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported && getListener() != null) {
			if (isHeaderPosition(i)) {
				getListener().onBindHeader(viewHolder);
			} else if (isFooterPosition(i)) {
				getListener().onBindFooter(viewHolder);
			} else if (!hasEmpty()) {
				getListener().onBindItem(viewHolder, getDataPosition(i));
			} else {
				getListener().onBindEmpty();
			}
			getListener().onBindComplete();
		}
	}

	// Adapter position minus the header slot, if any
	public final int getDataPosition(int i) {
		Object[] objArr = {new Integer(i)};
		ChangeQuickRedirect changeQuickRedirect = HeaderFooterAdapter.changeQuickRedirect;
		Class[] clsArr = {Integer.TYPE};
		PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "cb205d5fdae2eb40a5303c07c25aead0", clsArr, Integer.TYPE);
		// For example, with a header, adapter position 1 maps to data position 0; without one,
		// positions pass through unchanged.
		return proxy.isSupported ? ((Integer) proxy.result).intValue() : hasHeader() ? i - 1 : i;
	}

	public final boolean isHeaderPosition(int i) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "359d29280120eeaf1b9787e4c53629d7", new Class[]{Integer.TYPE}, Boolean.TYPE);
		return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : hasHeader() && i == 0;
	}

	public final boolean isFooterPosition(int i) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "9372283852c4989d0781e868504116b6", new Class[]{Integer.TYPE}, Boolean.TYPE);
		// This calls getItemCount, which asks the delegate for its count; with a footer and a
		// total of 5, only position 4 matches.
		return proxyResult.isSupported ? ((Boolean) proxyResult.result).booleanValue() : hasFooter() && i == getItemCount() - 1;
	}

	public final HeaderFooterDelegate getListener() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c5087cb58f7cfa47620ccda748f0d693", new Class[0], HeaderFooterDelegate.class);
		return (HeaderFooterDelegate) (proxyResult.isSupported ? proxyResult.result : this.listenerRef == null ? null : this.listenerRef.get());
	}

	/**
	 * Callbacks the adapter uses for data, holder creation and binding; item positions passed in
	 * are data positions, not adapter positions.
	 */
	public interface HeaderFooterDelegate {
		ChangeQuickRedirect changeQuickRedirect = null;

		int getItemCount(HeaderFooterAdapter HeaderFooterAdapter);

		long getItemId(HeaderFooterAdapter HeaderFooterAdapter, int i);

		int getItemViewType(HeaderFooterAdapter HeaderFooterAdapter, int i);

		void onBindComplete();

		void onBindEmpty();

		void onBindFooter(RecyclerView.ViewHolder viewHolder);

		void onBindHeader(RecyclerView.ViewHolder viewHolder);

		void onBindItem(RecyclerView.ViewHolder viewHolder, int i);

		void onCreateEmpty();

		void onCreateFooter();

		void onCreateHeader();

		RecyclerView.ViewHolder onCreateItem(int i, ViewGroup viewGroup);
	}
}
