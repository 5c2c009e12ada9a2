/*
 * Maps an index to a trend color from TrendColors, with 5 as the neutral point.
 */
package lordetec;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.support.TrendColors;

public final class TrendColorResolver implements formatter.ColorResolver {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TrendColorResolver() {
    }

    @Override
    public final int getColor(int i) {
        // The sign of f carries the three cases: i=2 gives f=1 and colorRed, i=7 gives f=-1 and
        // colorGreen, and i=5 gives f=0 and colorGray.
        float f;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "cc49cb86fa7a7624489bb604d983f06f", new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // indices below 5 take colorRed, above 5 colorGreen, 5 itself colorGray
        if (i < 5) {
            f = 1.0f;
        } else if (i > 5) {
            f = -1.0f;
        } else {
            f = 0.0f;
        }
        return f > 0.0f ? TrendColors.colorRed : f < 0.0f ? TrendColors.colorGreen : TrendColors.colorGray;
    }
}
