/*
 * Wraps one root view and gives id-based access to its children, remembering each lookup in a
 * ViewCache so that repeated setText, setVisibility, setClickListener and enable calls do not
 * search the hierarchy again. Every public method first offers its call to PatchProxy with its
 * arguments. When the result reports isSupported, that result is used and the body below is
 * skipped. All setters go through findView and do nothing when the id does not resolve, including
 * when the root view is null.
 */
package app.base;

import android.view.View;
import android.widget.TextView;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.ViewCache;

public final class ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final View rootView;
    public final ViewCache<View> viewCache;

    /**
     * The lookup is an unchecked generic, so the caller's target type decides the cast. Asking for
     * a TextView with an id bound to another kind of view fails with ClassCastException at the
     * caller, not here.
     */
    public final <T> T findView(int viewId) {
        Object[] args = {new Integer(viewId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intClass = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, "92cd1ddb0935595d392db27f2c1e4f13", new Class[]{intClass}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        ViewCache<View> viewCache = this.viewCache;
        // Look the view up in the cache first, then in the root view
        PatchProxyResult cacheProxy = PatchProxy.proxy(new Object[]{new Integer(viewId)}, viewCache, ViewCache.changeQuickRedirect, false, "f6c690fd61a5daff5570600b3f3d20b2", new Class[]{intClass}, Object.class);
        // The cache's own get also goes through PatchProxy; the views map is read directly only
        // when no redirect handles it.
        View view = (View) (cacheProxy.isSupported ? cacheProxy.result : viewCache.views.get(Integer.valueOf(viewId)));
        // A miss, including a null stored earlier, falls through to findViewById again. Ids absent
        // from the layout are therefore searched on every call rather than remembered as absent.
        if (view == null) {
            view = this.rootView != null ? this.rootView.findViewById(viewId) : null;
            Object[] putArgs = {new Integer(viewId), view};
            if (!PatchProxy.proxy(putArgs, viewCache, ViewCache.changeQuickRedirect, false, "92f6f118a1bb21ea02d157424bd06454", new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                // Entries are only added or replaced here and nothing in this class removes them,
                // so a view replaced under the same id in the root keeps resolving to the first
                // instance found.
                viewCache.views.put(viewId, view);
            }
        }
        return (T) view;
    }

    public ViewHolder(View view) {
        this.rootView = view;
        this.viewCache = new ViewCache<>();
    }

    public final String getText(int viewId) {
        Object[] args = {new Integer(viewId)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intClass = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(args, this, redirect, false, "ae09413d75978858c40f3759cfa275bb", new Class[]{intClass}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        TextView textView = (TextView) findView(viewId);
        // Returns an empty string rather than null when the id is missing or the view has no text,
        // so callers can use the result without a null check.
        CharSequence text = textView != null ? textView.getText() : null;
        return text == null || text.toString() == null ? "" : text.toString();
    }

    public final void setSendSmsEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Integer(R.id.btnSendSms), new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "853a5c95ee31466765c56133a1e2148e", new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Always targets the R.id.btnSendSms view, so this has an effect only on layouts that
        // contain that id.
        View view = (View) findView(R.id.btnSendSms);
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    public final void setClickListener(int viewId, View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewId), onClickListener}, this, changeQuickRedirect, false, "862d73239db75699170b2e68c255ed2f", new Class[]{Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        View view = (View) findView(viewId);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    public final void setText(int viewId, CharSequence charSequence) {
        if (PatchProxy.proxy(new Object[]{new Integer(viewId), charSequence}, this, changeQuickRedirect, false, "9c83700f8568d04bd1443e533d7a6b56", new Class[]{Integer.TYPE, CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = (TextView) findView(viewId);
        if (textView != null) {
            textView.setText(charSequence);
        }
    }

    public final void setVisibility(int viewId, int visibility) {
        Object[] args = {new Integer(viewId), new Integer(visibility)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intClass = Integer.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, "cc15bbd9f3c6c2188352804392034cf1", new Class[]{intClass, intClass}, Void.TYPE).isSupported) {
            return;
        }
        View view = (View) findView(viewId);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
