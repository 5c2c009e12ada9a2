/*
 * Line chart data set that adds a fill mode, a color resolver and gradient settings to
 * BaseDataSet; its drawing only looks up indices through BarSpacing.
 */
package chart.data;

import android.graphics.Color;
import android.graphics.Shader;

import chart.bar.BarSpacing;
import formatter.ColorResolver;
import layout.ContentRectLayout;

import java.util.List;

/**
 * 折线图的数据集
 */
public final class LineDataSet extends BaseDataSet {

	public enum FillMode {
		STROKE,
		FILL
	}

	public final FillMode fillMode;
	public ColorResolver renderer;

	public final int gradientStart = -1;
	public final int gradientEnd = -1;

	/**
	 * Four gradient colors, all transparent until replaced.
	 */
	public int[] gradientColors = new int[]{
			Color.TRANSPARENT,
			Color.TRANSPARENT,
			Color.TRANSPARENT,
			Color.TRANSPARENT,
	};

	public LineDataSet(List<Entry> values) {
		super(values);
		// Every instance uses FILL, since fillMode is final and is set only here.
		fillMode = FillMode.FILL;
		Shader.TileMode mode = Shader.TileMode.REPEAT;
	}

	@Override
	public final void draw(BarSpacing barSpacing,
					   ContentRectLayout contentRectLayout,
					   float from, float to) {
		barSpacing.findIndex(contentRectLayout, from, to, entryCount);
	}
}
