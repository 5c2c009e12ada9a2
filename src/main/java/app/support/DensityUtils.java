/*
 * Converts density-independent sizes to pixels using the system display metrics from
 * Resources.getSystem(), not those of an app context.
 */
package app.support;

import android.content.res.Resources;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DensityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final DensityUtils INSTANCE = new DensityUtils();

    public final float dpToPx(float f) {
        Object[] objArr = {new Float(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[1];
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "da2c7875053359c7b8af654fbb1ab64b", clsArr, clsArr[0] = Float.TYPE);
        if (!proxyResult.isSupported) {
            // Adds 0.5 but keeps the float, so no rounding happens here: with density 3.0, 10 dp
            // gives 30.5.
            return (Resources.getSystem().getDisplayMetrics().density * f) + 0.5f;
        }
        return ((Float) proxyResult.result).floatValue();
    }

    public final int getDefaultTextSize() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(14.0f)}, this, changeQuickRedirect2, false, "436dc6986a2d10fa992558b2e896fde9", new Class[]{Float.TYPE}, Integer.TYPE);
        if (!proxyResult.isSupported) {
            // Adding 0.5 before the int cast rounds to the nearest pixel: 14 sp at scaledDensity
            // 2.75 is 38.5, plus 0.5 gives 39.
            return (int) ((14.0f * Resources.getSystem().getDisplayMetrics().scaledDensity) + 0.5f);
        }
        return ((Integer) proxyResult.result).intValue();
    }
}
