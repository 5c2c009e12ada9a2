/*
 * Static helpers that turn styled attributes into skin values, and skin values into drawables.
 * readResIdPair and readColorValue build the SkinResId and SkinColor objects that SkinViewHelper
 * stores. resolveDrawable turns a stored pair into a Drawable for a compound-drawable side. Each
 * returns null when there is nothing to apply.
 */
package skin.widget;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SkinResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static SkinResId readResIdPair(TypedArray array, int dayAttr, int nightAttr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{array, Integer.valueOf(dayAttr), Integer.valueOf(nightAttr)}, null, changeQuickRedirect, true, "d497b61699f11a4b7e1174ad38e343eb", new Class[]{TypedArray.class, Integer.TYPE, Integer.TYPE}, SkinResId.class);
        if (result.isSupported) {
            return (SkinResId) result.result;
        }
        // getResourceId returns the default 0 for an absent attribute, so either half of the pair
        // may be 0.
        int dayId = array.getResourceId(dayAttr, 0);
        int nightId = array.getResourceId(nightAttr, 0);
        // Null only when both halves are absent; with just the day id set, the result's getResId
        // returns that id whatever the flag.
        if (dayId == 0 && nightId == 0) {
            return null;
        }
        return new SkinResId(dayId, nightId);
    }

    public static SkinColor readColorValue(TypedArray array, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{array, Integer.valueOf(index)}, null, changeQuickRedirect, true, "2ece6b236c25df480abdbad88091ccab", new Class[]{TypedArray.class, Integer.TYPE}, SkinColor.class);
        if (result.isSupported) {
            return (SkinColor) result.result;
        }
        // peekValue returns null for an attribute that is not set, and that null is returned to
        // the caller.
        TypedValue tv = array.peekValue(index);
        if (tv != null) {
            // A string value may hold a "day_night" color pair
            if (tv.type == 3) {
                return new SkinColor(tv.string.toString());
            }
            // Any other type uses the raw data word, which holds the ARGB value for the color
            // types.
            return new SkinColor(tv.data);
        }
        return null;
    }

    public static Drawable resolveDrawable(Context ctx, SkinResId res) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, res}, null, changeQuickRedirect, true, "756bb5db9ec8c6208b39734cb6e85c5b", new Class[]{Context.class, SkinResId.class}, Drawable.class);
        if (result.isSupported) {
            return (Drawable) result.result;
        }
        // Returns null for a null pair or when getResId picks a 0 id; otherwise the drawable is
        // loaded with no theme.
        if (res != null) {
            int resId = res.getResId();
            if (resId == 0) {
                return null;
            }
            Resources resources = ctx.getResources();
            return ResourcesCompat.getDrawable(resources, resId, null);
        }
        return null;
    }
}
