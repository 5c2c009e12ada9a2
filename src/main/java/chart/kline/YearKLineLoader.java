/*
 * Yearly K-line loader that merges bars sharing a calendar year, with merging run through
 * ChartDataHelper's year dispatcher.
 */
package chart.kline;

import android.content.Context;

import app.chart2.ChartDataHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;

/**
 * 年K线
 */
public final class YearKLineLoader extends PeriodKLineLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public YearKLineLoader(Context context) {
        super(context);
        this.settings = ChartDataHelper.INSTANCE.yearKDispatcher;
    }

    @Override
    public final boolean isSamePeriod(Calendar prev, Calendar curr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prev, curr}, this, changeQuickRedirect, false, "d25d934198292a2bc73046d797a55705", new Class[]{Calendar.class, Calendar.class}, Boolean.TYPE);
        // Only YEAR is compared, so all bars of one year merge into one bar. A null date on either
        // side starts a new bar.
        return proxyResult.isSupported ? (boolean) proxyResult.result : prev != null && curr != null && prev.get(Calendar.YEAR) == curr.get(Calendar.YEAR);
    }
}
