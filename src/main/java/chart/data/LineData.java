/*
 * Line chart container; ChartData's constructor computes all ranges from the given sets.
 */
package chart.data;

import java.util.List;

/**
 * 包含全部数据集的数据容器对象
 */
public final class LineData extends ChartData<LineDataSet> {

	public LineData(List<LineDataSet> dataSets) {
		super(dataSets);
	}

}
