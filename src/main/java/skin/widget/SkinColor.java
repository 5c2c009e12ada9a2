/*
 * A color that is either one ARGB value or a pair, and getColor picks from the pair each time it
 * is called, using FeatureFlags.isEnabled(). SkinResolver builds it from XML, and SkinViewHelper
 * reads it when it applies a background, text or hint color.
 */
package skin.widget;

import app.flags.FeatureFlags;

import android.graphics.Color;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SkinColor {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int[] colorValues;
    public int colorValue = 0;

    public SkinColor(String value) {
        // A null or empty string leaves colorValues null and colorValue 0, so getColor returns 0.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "24606a3f564601a4a2851e33b361043e", new Class[0], Void.TYPE).isSupported || TextUtils.isEmpty(value)) {
            return;
        }
        // Exactly two parts fill colorValues. One part, as from "#FF0000" or "#FF0000_" (split
        // drops trailing empties), or three or more parts set colorValue from the first part only.
        // Color.parseColor throws IllegalArgumentException on a part it cannot read.
        String[] split = value.split("_");
        if (split.length == 2) {
            this.colorValues = new int[2];
            this.colorValues[0] = Color.parseColor(split[0]);
            this.colorValues[1] = Color.parseColor(split[1]);
            return;
        }
        this.colorValue = Color.parseColor(split[0]);
    }

    public SkinColor(int value) {
        this.colorValue = value;
    }

    public final int getColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "462815b975d981816a544d83b0c6c447", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (this.colorValues == null || this.colorValues.length != 2) {
            return this.colorValue;
        }
        // For "#FFFFFF_#000000" this returns 0xFF000000 when the flag is enabled, otherwise
        // 0xFFFFFFFF.
        return FeatureFlags.isEnabled() ? this.colorValues[1] : this.colorValues[0];
    }
}
