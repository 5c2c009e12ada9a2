/*
 * Template fragment in which onCreateView inflates getLayoutId into the container without
 * attaching it. The final onViewCreated runs the superclass registration, then initViews with the
 * new root, then initData. getViewHolder wraps the root returned by getView on its first call.
 * onDestroyView replaces the lazy value, so the next view gets its own holder instead of the one
 * built over the destroyed view.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.function.Provider;
import app.kotlin.LambdaBase;
import app.lazy.LazyValue;

public abstract class ContentFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The provider reads the view when getViewHolder is first called, so that call should come
     * after the view is created.
     */
    public LazyValue viewHolderLazy = new LazyValue(new FragmentHolderProvider());

    // Creates the view holder for the fragment's root view on first use.
    private final class FragmentHolderProvider extends LambdaBase implements Provider {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object get() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "52b81119654ee05f14c6656ab4f03cff", new Class[0], Object.class);
            if (result.isSupported) {
                return result.result;
            }
            PatchProxyResult typedResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "52b81119654ee05f14c6656ab4f03cff", new Class[0], ViewHolder.class);
            if (typedResult.isSupported) {
                return (ViewHolder) typedResult.result;
            }
            // getView returns the root created in onCreateView; before that or after onDestroyView
            // it is null, and the holder would then wrap null.
            return new ViewHolder(ContentFragment.this.getView());
        }
    }

    public final ViewHolder getViewHolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ff527d35f0cdf975cd32f9523499c835", new Class[0], ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return (ViewHolder) this.viewHolderLazy.getValue();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, "55c520db673dac811c046a077e6049ef", new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass registers the fragment with the event dispatcher before initViews and
        // initData run.
        super.onViewCreated(view, bundle);
        initViews(view);
        initData();
    }

    @Override
    public void onDestroyView() {
        // super.onDestroyView unregisters the fragment from the dispatcher before the holder is
        // reset.
        super.onDestroyView();
        // The holder wraps the destroyed view; a new view gets a new holder on first use.
        viewHolderLazy = new LazyValue(new FragmentHolderProvider());
    }

    public abstract void initData();

    public abstract void initViews(View view);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, "90bfc7be8371b0ca4ad370208eb777a1", new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        Bundle arguments = getArguments();
        // The arguments, or an empty Bundle when none were set, are passed only to a patch hook.
        PatchProxy.proxy(new Object[]{arguments != null ? arguments : new Bundle()}, this, changeQuickRedirect, false, "7922dc6aa39a259891ead8f24935713f", new Class[]{Bundle.class}, Void.TYPE);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return layoutInflater.inflate(getLayoutId(), viewGroup, false);
    }

    public abstract int getLayoutId();

}
