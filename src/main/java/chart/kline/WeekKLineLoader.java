/*
 * Weekly K-line loader that merges bars falling in the same calendar week, with merging run
 * through ChartDataHelper's week dispatcher.
 */
package chart.kline;

import android.content.Context;

import app.chart2.ChartDataHelper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Calendar;

/**
 * 周K线
 */
public final class WeekKLineLoader extends PeriodKLineLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WeekKLineLoader(Context context) {
        super(context);
        this.settings = ChartDataHelper.INSTANCE.weekKDispatcher;
    }

    @Override
    public final boolean isSamePeriod(Calendar prev, Calendar curr) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prev, curr}, this, changeQuickRedirect, false, "6c5b744295a49faaef0c7db79068bcf8", new Class[]{Calendar.class, Calendar.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The second case joins a December date and a January date with equal WEEK_OF_YEAR, so a
        // week that spans New Year stays one bar. A null date never matches and starts a new bar.
        return prev != null && curr != null
                && ((prev.get(Calendar.YEAR) == curr.get(Calendar.YEAR) && prev.get(Calendar.WEEK_OF_YEAR) == curr.get(Calendar.WEEK_OF_YEAR))
                || (prev.get(Calendar.MONTH) == Calendar.DECEMBER && curr.get(Calendar.MONTH) == Calendar.JANUARY && prev.get(Calendar.WEEK_OF_YEAR) == curr.get(Calendar.WEEK_OF_YEAR)));
    }
}
