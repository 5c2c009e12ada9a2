/*
 * Header view showing a module title and an optional update time, inflated from
 * view_hq_module_title. setData reads both values by name from an arbitrary object through
 * ObjectPathUtils, while setTitle and setUpdateTime take text directly. Both update-time paths
 * also toggle that view's visibility. Every write null-checks its TextView first, since the public
 * setters can replace either view, even with null.
 */
package lordetec;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util2.ObjectPathUtils;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ModuleTitleView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Bound in the constructor and replaceable through setTvTitle; while null, title writes are
     * skipped.
     */
    public TextView tvTitle;
    public TextView tvUpdateTime;

    public ModuleTitleView(Context context) {
        super(context, null, 0);
        View.inflate(context, R.layout.view_hq_module_title, this);
        this.tvTitle = (TextView) findViewById(R.id.tvModuleTitle);
        this.tvUpdateTime = (TextView) findViewById(R.id.tvUpdateTime);
    }

    public final TextView getTvTitle() {
        return this.tvTitle;
    }

    public final TextView getTvUpdateTime() {
        return this.tvUpdateTime;
    }

    /**
     * obj is not type-checked; whatever ObjectPathUtils finds at "title" and "updateTime" is
     * displayed.
     */
    public final void setData(Object obj) {
        boolean z;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "f7fde647e6f6aae4f0bec3325b5b4292", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = this.tvTitle;
        if (textView != null) {
            textView.setText(ObjectPathUtils.getString(obj, "title"));
        }
        // Kept in a local so the same value drives both the text and the visibility decision.
        String string = ObjectPathUtils.getString(obj, "updateTime");
        TextView textView2 = this.tvUpdateTime;
        if (textView2 != null) {
            textView2.setText(string);
        }
        TextView textView3 = this.tvUpdateTime;
        if (textView3 != null) {
            // A null update time, or one that is blank, hides the view with GONE (8).
            // Anything else shows it with VISIBLE (0).
            if (string == null || kotlin.text.StringsKt.isBlank(string)) {
                z = true;
            } else {
                z = false;
            }
            textView3.setVisibility(z ? 8 : 0);
        }
    }

    /**
     * Unlike setUpdateTime, this never changes visibility, so an empty title leaves the view
     * shown.
     */
    public final void setTitle(CharSequence charSequence) {
        if (!PatchProxy.proxy(new Object[]{charSequence}, this, changeQuickRedirect, false, "6f1aa5505df76072ff858d8e72c6cd86", new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            TextView textView = this.tvTitle;
            if (textView != null) {
                textView.setText(charSequence);
            }
        }
    }

    /**
     * Swapping the view copies nothing over; later writes reach only the new view.
     */
    public final void setTvTitle(TextView textView) {
        this.tvTitle = textView;
    }

    public final void setTvUpdateTime(TextView textView) {
        this.tvUpdateTime = textView;
    }

    /**
     * Same rule as setData: null, or text is blank, gives GONE, and otherwise VISIBLE.
     */
    public final void setUpdateTime(CharSequence charSequence) {
        boolean z;
        Object[] objArr = {charSequence};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "f8fb5a9ec25aa8bedd66467cdd094e1a", new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = this.tvUpdateTime;
        if (textView != null) {
            textView.setText(charSequence);
        }
        TextView textView2 = this.tvUpdateTime;
        if (textView2 != null) {
            if (charSequence == null || kotlin.text.StringsKt.isBlank(charSequence)) {
                z = true;
            } else {
                z = false;
            }
            textView2.setVisibility(z ? 8 : 0);
        }
    }
}
