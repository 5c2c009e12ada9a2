/*
 * Wraps a Context so that a view's materialThemeOverlay attribute, resolved from its attributes
 * and default style, takes effect. It returns the original context when no overlay is set or when
 * the context already wraps that same overlay. After wrapping, a theme taken from the attributes,
 * if any, is applied on top.
 */
package theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.tencent.mars.R;

import wrapper.ThemeContextWrapper;

public final class ThemeOverlayHelper {
    public static final int[] THEME_ATTRS = {16842752, R.attr.theme};
    public static final int[] THEME_OVERLAY_ATTRS = {cn.com.galvevio.finance.tv.R.attr.materialThemeOverlay};

    public static Context wrap(Context context, AttributeSet attributeSet, int i2, int i3) {
        Context context2;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, THEME_OVERLAY_ATTRS, i2, i3);
        int resourceId = obtainStyledAttributes.getResourceId(0, 0);
        obtainStyledAttributes.recycle();
        boolean z = false;
        // This check prevents wrapping twice when nested views resolve to the same overlay
        // resource.
        if ((context instanceof ThemeContextWrapper) && ((ThemeContextWrapper) context).themeResource == resourceId) {
            z = true;
        }
        if (resourceId == 0 || z) {
            return context;
        }
        ThemeContextWrapper themeContextWrapper = new ThemeContextWrapper(context, resourceId);
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int resourceId2 = obtainStyledAttributes2.getResourceId(0, 0);
        int resourceId3 = obtainStyledAttributes2.getResourceId(1, 0);
        obtainStyledAttributes2.recycle();
        // The first attribute takes precedence; the second is read only when the first is unset.
        if (resourceId2 == 0) {
            resourceId2 = resourceId3;
        }
        if (resourceId2 == 0) {
            return themeContextWrapper;
        }
        context2 = themeContextWrapper;
        // applyStyle with force set to true overrides values the overlay theme already defines.
        context2.getTheme().applyStyle(resourceId2, true);
        return context2;
    }
}
