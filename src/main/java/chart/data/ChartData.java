/*
 * Aggregates the ranges of its data sets into chart-wide bounds and per-axis bounds. calcMinMax
 * first folds every set into xMin/xMax/yMin/yMax, then rebuilds the left and right axis bounds
 * from only the sets bound to each side. setEntryRange narrows each set's window and recomputes
 * that set before recomputing the totals, so the set-level ranges are current when the totals are
 * taken.
 */
package chart.data;

import app.chart.YAxis;
import util.MPPointF;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据存储的容器类，汇总各数据集的最大值/最小值
 */
public class ChartData<T extends BaseDataSet> {

	/**
	 * Largest originalSize among the sets seen, so it reflects the full lists rather than the
	 * windows.
	 */
	public int maxEntryCount;
	public float xMax = -Float.MAX_VALUE;
	public float xMin = Float.MAX_VALUE;
	public float yMax = -Float.MAX_VALUE;
	public float yMin = Float.MAX_VALUE;
	public float leftYMax = -Float.MAX_VALUE;
	public float leftYMin = Float.MAX_VALUE;
	public float rightYMax = -Float.MAX_VALUE;
	public float rightYMin = Float.MAX_VALUE;
	public boolean dirty;
	public final List<T> dataSets;
	public MPPointF legend = new MPPointF();

	public ChartData() {
		dataSets = new ArrayList<>();
	}

	public ChartData(List<T> dataSets) {
		this.dataSets = dataSets;
		calcMinMax();
	}

	/**
	 * 取得全部数据集及两个Y轴的最大值/最小值
	 */
	public final void calcMinMax() {
		if (dataSets == null) {
			return;
		}

		// Chart-wide yMax/yMin come from the sets' xMaxValue/xMinValue (entry values), and
		// xMax/xMin come from their yMaxValue/yMinValue (entry x coordinates).
		yMax = -Float.MAX_VALUE;
		yMin = Float.MAX_VALUE;
		xMax = -Float.MAX_VALUE;
		xMin = Float.MAX_VALUE;
		for (T set : dataSets) {
			calcMinMax(set);
		}

		leftYMax = -Float.MAX_VALUE;
		leftYMin = Float.MAX_VALUE;
		rightYMax = -Float.MAX_VALUE;
		rightYMin = Float.MAX_VALUE;
		// Each axis is seeded from the first set on that side, then widened by every set on the
		// same side; a side with no sets keeps the inverted extremes. For example, left sets with
		// value ranges [2, 5] and [-1, 3] give leftYMin -1 and leftYMax 5.
		T firstLeft = getFirstLeft(dataSets);
		if (firstLeft != null) {
			leftYMax = firstLeft.xMaxValue;
			leftYMin = firstLeft.xMinValue;
			for (T set : dataSets) {
				if (set.axisDependency == YAxis.AxisSide.LEFT) {
					if (set.xMinValue < leftYMin) {
						leftYMin = set.xMinValue;
					}
					if (set.xMaxValue > leftYMax) {
						leftYMax = set.xMaxValue;
					}
				}
			}
		}

		T firstRight = getFirstRight(dataSets);
		if (firstRight != null) {
			rightYMax = firstRight.xMaxValue;
			rightYMin = firstRight.xMinValue;
			for (T set : dataSets) {
				if (set.axisDependency == YAxis.AxisSide.RIGHT) {
					if (set.xMinValue < rightYMin) {
						rightYMin = set.xMinValue;
					}
					if (set.xMaxValue > rightYMax) {
						rightYMax = set.xMaxValue;
					}
				}
			}
		}
	}

	/**
	 * 用单个数据集更新最大值/最小值
	 */
	private void calcMinMax(T dataSet) {
		if (dataSet.xMaxValue > yMax) {
			yMax = dataSet.xMaxValue;
		}

		if (dataSet.xMinValue < yMin) {
			yMin = dataSet.xMinValue;
		}

		if (dataSet.yMaxValue > xMax) {
			xMax = dataSet.yMaxValue;
		}

		if (dataSet.yMinValue < xMin) {
			xMin = dataSet.yMinValue;
		}

		maxEntryCount = Math.max(maxEntryCount, dataSet.originalSize);
		if (dataSet.axisDependency == YAxis.AxisSide.LEFT) {
			if (leftYMax < dataSet.xMaxValue) {
				leftYMax = dataSet.xMaxValue;
			}
			if (leftYMin > dataSet.xMinValue) {
				leftYMin = dataSet.xMinValue;
			}
		} else {
			if (rightYMax < dataSet.xMaxValue) {
				rightYMax = dataSet.xMaxValue;
			}
			if (rightYMin > dataSet.xMinValue) {
				rightYMin = dataSet.xMinValue;
			}
		}
	}

	/**
	 * 以下是Y轴左边的方法***
	 */

	/**
	 * 返回数据集中第一个左侧数据集，如果存在的话。
	 */
	private T getFirstLeft(List<T> dataSets) {
		for (T dataSet : dataSets) {
			if (dataSet.axisDependency == YAxis.AxisSide.LEFT) {
				return dataSet;
			}
		}

		return null;
	}
	/**
	 * 以下是Y轴右边的方法***
	 */

	/**
	 * 返回数据集中第一个右侧数据集，如果存在的话。
	 */
	private T getFirstRight(List<T> dataSets) {
		for (T dataSet : dataSets) {
			if (dataSet.axisDependency == YAxis.AxisSide.RIGHT) {
				return dataSet;
			}
		}

		return null;
	}

	/**
	 * 设置数据集中的条目范围。
	 */
	public final void setEntryRange(int from, final int to) {
		if (dataSets == null) {
			return;
		}

		for (T dataSet : dataSets) {
			// A to of -1 leaves every set untouched, but the totals are still recomputed.
			if (to == -1) {
				continue;
			}
			int start;
			if (from < 0) {
				start = 0;
			} else {
				start = from;
			}
			int end;
			if (to > dataSet.originalEntries.size()) {
				end = dataSet.originalEntries.size();
			} else {
				end = to;
			}
			// After clamping, from -5 and to 10 on an 8-entry set give subList(0, 8). An empty or
			// inverted range skips the set, which keeps its previous window.
			if (start >= end) {
				continue;
			}
			// subList is a view backed by originalEntries, not a copy.
			dataSet.entries = dataSet.originalEntries.subList(start, end);
			dataSet.calcMinMax();
		}

		calcMinMax();
	}
}
