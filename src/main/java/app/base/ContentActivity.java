/*
 * Template activity whose final onCreate runs a fixed sequence. It calls the superclass setup
 * (event registration, window colour), then parseArguments with the intent extras, setContentView
 * with getLayoutId, initView with the android.R.id.content container and finally initData.
 * Subclasses fill in these hooks instead of overriding onCreate. getViewHolder builds a ViewHolder
 * around the same content container on first use.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.function.Provider;
import app.kotlin.LambdaBase;
import app.lazy.LazyValue;

public abstract class ContentActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LazyValue viewLazy = new LazyValue(new ContentHolderProvider());

    // Creates the view holder for the content view on first use.
    private final class ContentHolderProvider extends LambdaBase implements Provider {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Object get() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7eeb1c0e0212586fcd84d2381f6e45f6", new Class[0], Object.class);
            if (result.isSupported) {
                return result.result;
            }
            PatchProxyResult typedResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7eeb1c0e0212586fcd84d2381f6e45f6", new Class[0], ViewHolder.class);
            if (typedResult.isSupported) {
                return (ViewHolder) typedResult.result;
            }
            return new ViewHolder(ContentActivity.this.findViewById(android.R.id.content));
        }
    }

    public final ViewHolder getViewHolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d46ceb734bbe64e2aab3ba0712ec8bdc", new Class[0], ViewHolder.class);
        if (result.isSupported) {
            return (ViewHolder) result.result;
        }
        return (ViewHolder) this.viewLazy.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, "b0d25cd40c5c7ed8bdc1f2809e9f48d0", new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        // Missing extras are replaced by an empty Bundle, so parseArguments never receives null.
        parseArguments(extras != null ? extras : new Bundle());
        setContentView(getLayoutId());
        // initView gets the system content frame that holds the inflated layout, not the layout
        // root itself; the layout's views are found inside it.
        View contentView = findViewById(android.R.id.content);
        initView(contentView);
        initData();
    }

    public abstract void initData();

    public abstract void initView(View view);

    public abstract int getLayoutId();

    public void parseArguments(Bundle bundle) {
        // The default does nothing beyond the patch check; overriding it lets a subclass read the
        // extras before the layout is set.
        PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, "b17a9730983f69d0c5ef503210a3a6dc", new Class[]{Bundle.class}, Void.TYPE);
    }

}
