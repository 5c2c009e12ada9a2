/*
 * Treats two calendars as one monthly bar when their year and month match; a null calendar never
 * matches. It uses the month-K dispatcher.
 */
package chart.kline;

import android.content.Context;

import app.chart2.ChartDataHelper;

import java.util.Calendar;

public final class MonthlyKLineLoader extends PeriodKLineLoader {

    public MonthlyKLineLoader(Context context) {
        super(context);
        settings = ChartDataHelper.INSTANCE.monthKDispatcher;
    }

    @Override
    public final boolean isSamePeriod(Calendar target, Calendar calendar) {
        if (target != null && calendar != null) {
            return target.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) && target.get(Calendar.MONTH) == calendar.get(Calendar.MONTH);
        }
        return false;
    }

}
