/*
 * Candlestick chart container; ChartData's constructor does all the range aggregation.
 */
package chart.data;

import java.util.ArrayList;

/**
 * K线图的数据容器对象
 */
public final class CandleData extends ChartData<CandleDataSet> {

	public CandleData(ArrayList<CandleDataSet> dataSets) {
		super(dataSets);
	}

}
