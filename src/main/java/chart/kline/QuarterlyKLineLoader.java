/*
 * Treats two calendars as one quarterly bar when they share a year and month / 3. For example,
 * February (1) and March (2) give quarter 0 and April (3) gives 1. It uses the quarter-K
 * dispatcher.
 */
package chart.kline;

import android.content.Context;

import app.chart2.ChartDataHelper;

import java.util.Calendar;

public final class QuarterlyKLineLoader extends PeriodKLineLoader {

    public QuarterlyKLineLoader(Context context) {
        super(context);
        settings = ChartDataHelper.INSTANCE.quarterKDispatcher;
    }

    @Override
    public final boolean isSamePeriod(Calendar target, Calendar calendar) {
        if (target != null && calendar != null) {
            return target.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                    target.get(Calendar.MONTH) / 3 == calendar.get(Calendar.MONTH) / 3;
        }
        return false;
    }

}
