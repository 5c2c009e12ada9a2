/*
 * Candlestick data set that adds a bar width, a shadow flag and a gradient provider to
 * BaseDataSet; its drawing is reduced to an index lookup.
 */
package chart.data;

import chart.bar.BarSpacing;
import formatter.DefaultGradientProvider;
import formatter.GradientProvider;
import layout.ContentRectLayout;

import java.util.ArrayList;

/**
 * K线图的数据集
 */
public final class CandleDataSet extends BaseDataSet {
	public float barWidth = 3f;
	public boolean shadowEnabled;
	public GradientProvider shapeRenderer = new DefaultGradientProvider();

	/**
	 * 构造函数
	 *
	 * @param entries 数据集的条目
	 */
	public CandleDataSet(ArrayList entries) {
		super(entries);
	}

	@Override
	public final void draw(BarSpacing barSpacing,
					 ContentRectLayout contentRectLayout,
					 float from, float to) {
		// Hands the visible from/to range and the entry count to barSpacing.findIndex.
		barSpacing.findIndex(contentRectLayout, from, to, entryCount);
	}
}
