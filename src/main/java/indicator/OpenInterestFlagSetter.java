/*
 * Computes no values: when chart data is present and PatchProxy does not take over the call, it
 * only marks the chart data as having open interest.
 */
package indicator;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class OpenInterestFlagSetter extends BaseIndicator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OpenInterestFlagSetter(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // The null check on chartData comes after the PatchProxy call, so the proxy is consulted
        // even when there is no data.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4a07549027a9e53f9d8a406334df4612", new Class[0], Void.TYPE).isSupported && this.chartData != null) {
            this.chartData.setHasOpenInterest(true);
        }
    }
}
