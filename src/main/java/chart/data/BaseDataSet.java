/*
 * Base data set that keeps the full entry list, a current window of it, and the value ranges of
 * that window. The constructor replaces a null list with an empty one, starts with the window
 * equal to the whole list and computes the ranges. ChartData.setEntryRange later narrows entries
 * to a subList and calls calcMinMax again.
 */
package chart.data;

import android.graphics.Color;

import app.chart.YAxis;
import chart.bar.BarSpacing;
import chart.label.ValueLabelDrawer;
import formatter.DefaultValueFormatter;
import formatter.ValueFormatter;
import layout.ContentRectLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据集基类，保存条目并计算其取值范围
 */
public class BaseDataSet {
	public float xMaxValue = -Float.MAX_VALUE;
	public float xMinValue = Float.MAX_VALUE;
	public float yMaxValue = -Float.MAX_VALUE;
	public float yMinValue = Float.MAX_VALUE;
	/**
	 * Size of the full list, fixed at construction; ChartData uses it for maxEntryCount.
	 */
	public int originalSize;
	public int entryCount;//数据集的长度
	public boolean highlightEnabled = false;
	public boolean visible;
	public ValueFormatter formatter = new DefaultValueFormatter();
	public YAxis.AxisSide axisDependency = YAxis.AxisSide.LEFT;//当前数据集应用的Y轴
	public int color = Color.GRAY;
	public boolean drawValues;
	public ValueLabelDrawer valueDrawer;

	public List<? extends Entry> originalEntries;
	public List<? extends Entry> entries;

	public BaseDataSet(List<? extends Entry> entries) {
		this.originalEntries = entries;
		if (this.originalEntries == null) {
			this.originalEntries = new ArrayList<>();
		}
		this.entries = this.originalEntries;
		this.originalSize = this.entries.size();
		calcMinMax();
	}

	public void draw(BarSpacing barSpacing,
					   ContentRectLayout contentRectLayout,
					   float from, float to) {
	}

	/**
	 * 取得最大xy值和最小xy
	 */
	public final void calcMinMax() {
		// Ranges are reset to inverted extremes so the first entry sets both bounds; with no
		// entries they stay inverted.
		xMaxValue = -Float.MAX_VALUE;
		xMinValue = Float.MAX_VALUE;

		yMaxValue = -Float.MAX_VALUE;
		yMinValue = Float.MAX_VALUE;

		if (entries == null || entries.isEmpty()) {
			return;
		}

		entryCount = entries.size();
		for (Entry element : entries) {
			calcMinMax(element);
		}
	}

	private void calcMinMax(Entry e) {
		if (e == null) {
			return;
		}
		calcMinMaxX(e);
		calcMinMaxY(e);
	}

	private void calcMinMaxX(Entry e) {
		// 2.1474836E9 为不参与计算的占位值
		if (e.x == 2.1474836E09F) {
			return;
		}

		// Entry x coordinates go into yMinValue and yMaxValue, while calcMinMaxY puts entry values
		// into xMinValue and xMaxValue. ChartData reads them with that same pairing.
		if (e.x < yMinValue) {
			yMinValue = e.x;
		}

		if (e.x > yMaxValue) {
			yMaxValue = e.x;
		}
	}

	private void calcMinMaxY(Entry e) {
		if (e.value == 2.1474836E09F) {
			return;
		}

		if (e.value < xMinValue) {
			xMinValue = e.value;
		}

		if (e.value > xMaxValue) {
			xMaxValue = e.value;
		}
	}
}
