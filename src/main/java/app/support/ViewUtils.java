/*
 * View helpers: read a view's resource entry name, attach a view to an activity's content
 * container, and find which direct child of a RecyclerView holds a given view.
 */
package app.support;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ViewUtils instance = new ViewUtils();

    public final String getViewName(final View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "36892816366cd55cfd42718ef84a3962", new Class[]{View.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            // A view with no id, or with an id that matches no resource, makes
            // getResourceEntryName throw, and a null view throws too; both cases return an empty
            // string.
            String resourceEntryName = view.getResources().getResourceEntryName(view.getId());
            return resourceEntryName;
        } catch (Exception unused) {
            return "";
        }
    }

    public final void addViewToActivity(final View view, final Activity activity) {
        if (PatchProxy.proxy(new Object[]{view, activity}, this, changeQuickRedirect, false, "ee9cefc237af2aadd9e434ca6b9e9253", new Class[]{View.class, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null activity is ignored; otherwise the view found under that fixed id is cast to
        // FrameLayout, so it must be one.
        if (activity != null) {
            ((FrameLayout) activity.findViewById(16908290)).addView(view);
        }
    }

    public final View findChildOfRecycler(RecyclerView recyclerView, View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, view}, this, changeQuickRedirect, false, "057b2c2ae60f521166421c275ac2cf27", new Class[]{RecyclerView.class, View.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view2 = view;
        ViewParent parent = view2.getParent();
        // Example: a TextView inside an item LinearLayout inside the RecyclerView climbs once and
        // returns the LinearLayout, while a direct child of the RecyclerView returns itself.
        while ((parent instanceof ViewGroup) && !parent.equals(recyclerView)) {
            view2 = (ViewGroup) parent;
            parent = view2.getParent();
        }
        // 找不到 RecyclerView 时返回原视图
        return parent instanceof ViewGroup ? view2 : view;
    }
}
