/*
 * The step callback of a single load. ChartDataSource implements it to turn a finished or failed
 * load into a load state and pass the result to its own listeners.
 */
package app.chart.kline;

import app.chart2.KlinePeriod;

/**
 * The steps of one period's load inside the data source: started, done (its data is stored) or failed.
 */
public interface ChartLoadListener {
    void onStart(KlinePeriod period);

    void onComplete(KlinePeriod period);

    void onError(KlinePeriod period, Exception e);
}
