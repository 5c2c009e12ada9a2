/*
 * Holds a root view and resolves child views by id, caching each found view so repeated lookups
 * skip findViewById. The setters look up a view this way, then set its click listener, text or
 * text color.
 */
package ui.widget;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View rootView;
    /**
     * Id-to-view cache. Only views that were found are stored, so a missing id is searched for
     * again on every call.
     */
    public final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View view) {
        this.rootView = view;
    }

    /**
     * The result is cast to whatever type the caller expects, so a wrong type fails where the
     * caller uses it rather than here. Returns null when the root has no view with that id.
     */
    public final <T> T findView(int i) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "0ee814f23323e22b5e4df36db036d832", new Class[]{Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Views are looked up once and cached by id
        SparseArray<View> sparseArray = this.views;
        View view = sparseArray.get(i);
        if (view == null) {
            view = this.rootView.findViewById(i);
            if (view != null) {
                sparseArray.put(i, view);
            }
        }
        return (T) view;
    }

    /**
     * The looked-up view is used directly, so an id with no view throws a NullPointerException.
     */
    public final void setOnClickListener(int i, View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), onClickListener}, this, changeQuickRedirect, false, "c1eb5591045b397b111c17316a841224", new Class[]{Integer.TYPE, View.OnClickListener.class}, ViewHolder.class).isSupported) {
            return;
        }
        ((View) findView(i)).setOnClickListener(onClickListener);
    }

    /**
     * The id must name a TextView. Another view type causes a ClassCastException, and a missing
     * one a NullPointerException.
     */
    public final void setText(int i, String str) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), str}, this, changeQuickRedirect, false, "0835d6424a47c95e02d8e7c561330036", new Class[]{Integer.TYPE, CharSequence.class}, ViewHolder.class).isSupported) {
            return;
        }
        ((TextView) findView(i)).setText(str);
    }

    /**
     * Same requirement as setText. The value is an ARGB color int, not a resource id.
     */
    public final void setTextColor(int i, int i2) {
        if (PatchProxy.proxy(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, "7eacf4d8779b8890198c2bea0f121c23", new Class[]{Integer.TYPE, Integer.TYPE}, ViewHolder.class).isSupported) {
            return;
        }
        ((TextView) findView(i)).setTextColor(i2);
    }
}
