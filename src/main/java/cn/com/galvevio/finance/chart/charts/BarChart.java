/*
 * Draws a bar chart on top of the axis chart base, in one of two orientations. prepareValues hands
 * the prepared data to the BarRenderer created in initialize. onDraw walks every dataset and entry
 * itself, using the renderer only for its shared paint, path and rects, then draws the axes and
 * highlights over the bars. In HORIZONTAL mode entries become x-axis groups whose bars run from a
 * baseline to their value, with group geometry from getGroupSpace and getBarSpacing; findIndex
 * inverts that geometry to map a touch x to an entry index. In VERTICAL mode entries are stacked
 * down the content area and bars extend sideways by their x value.
 */
package cn.com.galvevio.finance.chart.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import app.chart4.AxisChartBase;

import chart.bar.BarChartSettings;

import chart.data.ChartData;
import chart.data.Entry;
import chart.data.LabeledEntry;
import chart.data.LineData;
import chart.data.LineDataSet;

import formatter.ColorResolver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.chart.renderer.AxisRenderer;
import render.BarRenderer;

import java.util.ArrayList;
import java.util.List;

import layout.ContentRectLayout;

public class BarChart extends AxisChartBase<LineData> implements BarChartSettings {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set to HORIZONTAL in initialize and changeable through setOrientation; it selects which
	 * drawing branch onDraw takes.
	 */
	public Orientation orientation;
	public BarRenderer renderer;
	/**
	 * When true, horizontal-mode bars of all datasets share one full-width slot per group instead
	 * of splitting it.
	 */
	public boolean coverDraw;
	/**
	 * Anchors horizontal-mode bars at the zero line instead of the content bottom and enables the
	 * positive/negative colours. prepareValues copies it to both axes' inverted flags.
	 */
	public boolean startAtZero;
	/**
	 * Pixel shift that moves bars away from the zero line: up for positive values, down for
	 * negative ones, and none for zero.
	 */
	public float startOffset = 0;

	public enum Orientation {

		HORIZONTAL,
		VERTICAL;

		public static ChangeQuickRedirect changeQuickRedirect;
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final void prepareValues() {
		// When the redirect reports the call handled, the body is skipped.
		if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, "466b2fa0cb2f457e66f4b9ab70a88c2f", new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The base preparation runs after these flags are set, so it sees the current startAtZero
		// value.
		leftAxis.inverted = startAtZero;
		rightAxis.inverted = startAtZero;
		super.prepareValues();
		// The renderer reads its data from chartData during onDraw, so it is refreshed here
		// whenever values are prepared; invalidate then schedules a redraw.
		renderer.chartData = data;
		invalidate();
	}

	@Override
	public final void initialize() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "eda3a4802297fb091ddcc60d2f2c3062", new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// super.initialize runs first, so the renderer is built with the animator and
		// viewPortHandler as they stand afterwards. The renderer must exist before prepareValues
		// or onDraw use it.
		super.initialize();
		renderer = new BarRenderer(animator, viewPortHandler);
		// This also builds the x-axis renderer, which queries this chart for bar spacing.
		setOrientation(BarChart.Orientation.HORIZONTAL);
	}

	@Override
	public final void onDraw(Canvas canvas) {
		if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "35dbdc8c68c2a4319e93f25c29564c8d", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
			return;
		}
		// The base draw runs before the bars.
		super.onDraw(canvas);
		BarRenderer barRenderer = renderer;
		if (!PatchProxy.proxy(new Object[]{canvas, this}, barRenderer, BarRenderer.changeQuickRedirect, false, "69130e24ec1564b5ec612fb0c73afa63", new Class[]{Canvas.class, BarChartSettings.class}, Void.TYPE).isSupported) {
			ChartData chartData = barRenderer.chartData;
			if (chartData != null) {
				List dataSets = chartData.dataSets;
				if (dataSets != null && !PatchProxy.proxy(new Object[]{canvas, dataSets, this}, barRenderer, BarRenderer.changeQuickRedirect, false, "ac11bf53d004152bedc4ced13065d857", new Class[]{Canvas.class, List.class, BarChartSettings.class}, Void.TYPE).isSupported) {
					// Bar rects are rebuilt from scratch on each draw, and only the horizontal
					// branch adds to them.
					ArrayList<RectF> barRects = barRenderer.barRects;
					barRects.clear();
					int dataSetCount = dataSets.size();
					for (int dataSetIndex = 0; dataSetIndex < dataSets.size(); dataSetIndex++) {
						LineDataSet dataSet = (LineDataSet) dataSets.get(dataSetIndex);
						Paint paint = barRenderer.paint;
						paint.setColor(dataSet.color);
						List entries = dataSet.entries;
						// A dataset without entries ends the loop, so later datasets are not drawn
						// either.
						if (entries == null) {
							break;
						}
						int entryCount = entries.size();
						Orientation currentOrientation = getOrientation();
						RectF groupRect = barRenderer.groupRect;
						Path barPath = barRenderer.barPath;
						RectF barRect = barRenderer.barRect;
						ContentRectLayout contentLayout = barRenderer.viewPortHandler;
						// gradientStart and gradientEnd serve as the colours for non-negative and
						// negative values; -1 means no override.
						int negativeColor = dataSet.gradientEnd;
						int positiveColor = dataSet.gradientStart;
						if (currentOrientation == Orientation.HORIZONTAL) {
							if (!PatchProxy.proxy(new Object[]{canvas, this, new Integer(dataSetCount), new Integer(dataSetIndex), dataSet, entries, new Integer(entryCount)}, barRenderer, BarRenderer.changeQuickRedirect, false, "1adfc2113d795f50108423acf5ed2dc3", new Class[]{Canvas.class, BarChartSettings.class, Integer.TYPE, Integer.TYPE, LineDataSet.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
								float maxValue = getAxisMaximum(dataSet);
								float minValue = getAxisMinimum(dataSet);
								float valueRange = maxValue - minValue;
								// This always equals entryCount, so every entry is drawn.
								int drawCount = Math.min((int) Math.ceil(entryCount * 1.0f), entryCount);
								for (int entryIndex = 0; entryIndex < drawCount; entryIndex++) {
									Entry entry = (Entry) entries.get(entryIndex);
									int color = dataSet.color;
									paint.setStyle(dataSet.fillMode == LineDataSet.FillMode.STROKE ? Paint.Style.STROKE : Paint.Style.FILL);
									float value = entry.value;
									float baseY;
									// The zero line sits at the content bottom when the minimum is
									// 0 and at the top when the maximum is 0. Otherwise it sits
									// max/range of the content height below the top. Example: max
									// 100, min -50, content height 300 and top 10 put the baseline
									// at 10 + 300*100/150 = 210.
									if (startAtZero) {
										if (minValue == 0f) {
											baseY = contentLayout.rawRect.bottom - contentLayout.bottomMargin - contentLayout.arrowWidth;
										} else {
											float top;
											float offset;
											if (maxValue == 0f) {
												top = contentLayout.rawRect.top;
												offset = contentLayout.arrowWidth;
											} else {
												top = contentLayout.rawRect.top + contentLayout.arrowWidth;
												offset = contentLayout.computeContentHeight() * maxValue / valueRange;
											}
											baseY = top + offset;
										}
										float startAtZeroOffset = getStartAtZeroOffset();
										if (startAtZeroOffset > 0f) {
											if (value > 0f) {
												baseY -= startAtZeroOffset;
											}
											if (value < 0f) {
												baseY += startAtZeroOffset;
											}
										}
										// Colour precedence is the dataset colour, then the
										// positive/negative override in startAtZero mode, then a
										// ColorResolver's colour by entry index, which wins over
										// both.
										if (positiveColor != -1 && entry.value >= 0f) {
											color = positiveColor;
										}
										if (negativeColor != -1 && entry.value < 0f) {
											color = negativeColor;
										}
									} else {
										// Without startAtZero, bars always start at the content
										// bottom.
										baseY = contentLayout.rawRect.bottom - contentLayout.bottomMargin - contentLayout.arrowWidth;
									}
									groupRect.setEmpty();
									boolean isLabeled = entry instanceof LabeledEntry;
									if (isLabeled) {
										LabeledEntry labeledEntry = (LabeledEntry) entry;
									}
									ColorResolver colorResolver = dataSet.renderer;
									if (colorResolver != null) {
										color = colorResolver.getColor(entryIndex);
									}
									paint.setColor(color);
									Object[] barArgs = {canvas, this, new Integer(dataSetCount), new Integer(dataSetIndex), dataSet, new Float(maxValue),
											new Float(valueRange), new Float(1.0f), new Integer(entryIndex), entry, new Float(value),
											new Float(0.0f), new Float(baseY), new Byte((byte) 1)};
									Class[] barArgTypes = {Canvas.class, BarChartSettings.class, Integer.TYPE, Integer.TYPE, LineDataSet.class, Float.TYPE,
											Float.TYPE, Float.TYPE, Integer.TYPE, Entry.class, Float.TYPE, Float.TYPE, Float.TYPE, Boolean.TYPE};
									if (!PatchProxy.proxy(barArgs, barRenderer, BarRenderer.changeQuickRedirect, false, "a2fcb12ace1ed8ac3079fcdd62be3e5c", barArgTypes, Void.TYPE).isSupported) {
										// An x-axis range of 4 gives 5 groups, each getGroupSpace
										// wide.
										int groupCount = (int) getXAxisRange() + 1;
										float groupSpace = getGroupSpace(groupCount);
										float contentTop = contentLayout.rawRect.top + contentLayout.arrowWidth;
										// Continuing the example, value 40 maps to
										// 300*(100-40)/150 + 10 = 130, so the bar spans from 210
										// up to 130.
										float valueY = contentLayout.computeContentHeight() * (maxValue - value) / valueRange + contentTop;
										float startAtZeroOffset = getStartAtZeroOffset();
										// valueY gets the same shift as baseY did. In startAtZero
										// mode the whole bar therefore moves by the offset;
										// otherwise only its value end moves.
										if (startAtZeroOffset > 0f) {
											if (value > 0f) {
												valueY -= startAtZeroOffset;
											}
											if (value < 0f) {
												valueY += startAtZeroOffset;
											}
										}
										// This equals valueY.
										float barTop = valueY * 1.0f + 0.0f * baseY;
										float centerX = getBarSpacing(entryIndex, groupCount);
										float halfGroupSpace = groupSpace / 2f;
										groupRect.set(centerX - halfGroupSpace, baseY, halfGroupSpace + centerX, barTop);
										float dataSetChildSpace = getDataSetChildSpace();
										int barCount;
										int barIndex;
										// 覆盖绘制时所有数据集的柱子画在同一位置
										if (isCoverDraw()) {
											barCount = 1;
											barIndex = 0;
										} else {
											barIndex = dataSetIndex;
											barCount = dataSetCount;
										}
										// Example: a 60 px group with 3 datasets and 6 px of child
										// space gives each bar (60 - 12)/3 = 16 px, and dataset 2
										// starts (6 + 16)*2 = 44 px into the group.
										float barWidth = (groupRect.width() - (barCount - 1) * dataSetChildSpace) / barCount;
										float barLeft = (dataSetChildSpace + barWidth) * barIndex + groupRect.left;
										barRect.set(barLeft, groupRect.top, barWidth + barLeft, groupRect.bottom);
										// A copy is stored because barRect is reused for every
										// bar.
										barRects.add(new RectF(barRect));
										barPath.reset();
										// The first four gradientColors values become the corner
										// radii, each used for both x and y, in Path's order:
										// top-left, top-right, bottom-right, bottom-left.
										int[] cornerRadii = dataSet.gradientColors;
										float[] radii = new float[8];
										radii[1] = radii[0] = cornerRadii[0];
										radii[3] = radii[2] = cornerRadii[1];
										radii[5] = radii[4] = cornerRadii[2];
										radii[7] = radii[6] = cornerRadii[3];
										barPath.addRoundRect(barRect, radii, Path.Direction.CCW);
										canvas.drawPath(barPath, paint);
										if (dataSet.drawValues) {
											if (isLabeled) {
												LabeledEntry labeledEntry = (LabeledEntry) entry;
											}
											// The value label is anchored at the group centre and
											// the bar's value end.
											dataSet.valueDrawer.drawValue(canvas, barRenderer.valuePaint, entry, centerX, barTop);
										}
									}
								}
							}
						} else {
							if (!PatchProxy.proxy(new Object[]{canvas, this, new Integer(dataSetCount), new Integer(dataSetIndex), dataSet, entries, new Integer(entryCount)}, barRenderer, BarRenderer.changeQuickRedirect, false, "a3b14cfa567c5e3e1dd694e12bf45d40", new Class[]{Canvas.class, BarChartSettings.class, Integer.TYPE, Integer.TYPE, LineDataSet.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
								float xAxisMax = getXAxisMax();
								float xAxisMin = getXAxisMin();
								float xRange = xAxisMax - xAxisMin;
								for (int entryIndex = 0; entryIndex < entries.size(); entryIndex++) {
									Entry entry = (Entry) entries.get(entryIndex);
									int color = dataSet.color;
									float contentTopOffsetX = getContentTopOffsetX();
									float contentBottomOffsetX = getContentBottomOffsetX();
									// The content height, minus the top and bottom offsets, is
									// shared among entries, one group each. Example: 200 px with 4
									// entries and an 8 px dataSetSpace makes each group (200 -
									// 24)/4 = 44 px tall.
									float availableHeight = contentLayout.computeContentHeight() - (contentBottomOffsetX + contentTopOffsetX);
									float dataSetSpace = getDataSetSpace();
									float groupHeight = (availableHeight - (entryCount - 1) * dataSetSpace) / entryCount;
									// Half of the horizontal space outside the content width,
									// added to every bar start.
									float horizontalPadding = (contentLayout.totalWidth - contentLayout.computeContentWidth()) / 2f;
									RectF contentRect = contentLayout.rawRect;
									float firstTop = contentRect.top + contentTopOffsetX;
									float halfGroupHeight = groupHeight / 2f;
									float firstCenterY = firstTop + halfGroupHeight;
									float groupOffsetY = (groupHeight + dataSetSpace) * entryIndex;
									float barStart;
									if (startAtZero) {
										if (positiveColor != -1 && entry.x >= 0f) {
											color = positiveColor;
										}
										if (negativeColor != -1 && entry.x < 0f) {
											color = negativeColor;
										}
										// With startAtZero, bars start at the zero position. For
										// xAxisMin -10, xAxisMax 30 and a 400 px content width,
										// that is 400/40*10 = 100 px past the left edge plus
										// padding. A non-negative minimum keeps the start at the
										// left edge.
										float zeroOffset = xAxisMin < 0f ? Math.abs(xAxisMin) : 0f;
										float left = contentRect.left;
										barStart = contentLayout.computeContentWidth() / xRange * zeroOffset + left + horizontalPadding;
									} else {
										barStart = contentRect.left + horizontalPadding;
									}
									// With startAtZero and a negative min, x is measured from the zero start.
									// Otherwise it is measured from xAxisMin at the content left.
									float valueOffset = startAtZero && xAxisMin < 0f ? entry.x : entry.x - xAxisMin;
									// The bar length scales the content width, less
									// getRightOffsetX, over the x range.
									float barEnd = (contentLayout.computeContentWidth() - getRightOffsetX()) / xRange * valueOffset + barStart;
									paint.setColor(color);
									float centerY = firstCenterY + groupOffsetY;
									groupRect.set(barStart, centerY - halfGroupHeight, barEnd, centerY + halfGroupHeight);
									float dataSetChildSpace = getDataSetChildSpace();
									// Here datasets always split the group height; coverDraw is
									// not consulted in this branch.
									float barHeight = (groupRect.height() - (dataSetCount - 1) * dataSetChildSpace) / dataSetCount;
									float barTop = (dataSetChildSpace + barHeight) * dataSetIndex + groupRect.top;
									barRect.set(groupRect.left, barTop, groupRect.right, barHeight + barTop);
									barPath.reset();
									int[] cornerRadii = dataSet.gradientColors;
									float[] radii = new float[8];
									radii[1] = radii[0] = cornerRadii[0];
									radii[3] = radii[2] = cornerRadii[1];
									radii[5] = radii[4] = cornerRadii[2];
									radii[7] = radii[6] = cornerRadii[3];
									barPath.addRoundRect(barRect, radii, Path.Direction.CCW);
									canvas.drawPath(barPath, paint);
								}
							}
						}
					}
				}
			}
		}
		// Axes are drawn after the bars, so axis lines appear over them; highlights come last.
		if(leftAxis.enabled){
		    leftAxisRenderer.render(canvas);
        }
		if (rightAxis.enabled) {
			rightAxisRenderer.render(canvas);
		}
		drawHighlights(canvas);
	}

	@Override
	public Orientation getOrientation() {
		return orientation;
	}

	public void setOrientation(Orientation orientation) {
		if (PatchProxy.proxy(new Object[]{orientation}, this, changeQuickRedirect, false, "4cf982c8707fee9fce3d7b6bfc1e21ac", new Class[]{BarChart.Orientation.class}, Void.TYPE).isSupported) {
			return;
		}
		this.orientation = orientation;
		// Each call builds a new x-axis renderer, replacing any earlier one, and registers this
		// chart as its bar-spacing source.
		xAxisRenderer = new AxisRenderer(viewPortHandler, xAxis);
		xAxisRenderer.barSpacing = this;
	}

	@Override
	public final float getBarSpacing(int groupIndex, int groupCount) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{groupIndex, groupCount}, this, changeQuickRedirect, false, "12e9748ae1075d2aa1678f02beead6bd", new Class[]{Integer.TYPE, Integer.TYPE}, Float.TYPE);
		if (proxy.isSupported) {
			return ((Float) proxy.result).floatValue();
		}
		float dataSetSpace = getDataSetSpace();
		float leftOffsetX = getLeftOffsetX();
		float groupSpace = getGroupSpace(groupCount);
		// Returns the centre x of group groupIndex. Example: groupSpace 40, dataSetSpace 10, and
		// bubble-rect left plus leftOffsetX of 20 put group 2's centre at 20 + 20 + 50*2 = 140.
		return (groupSpace + dataSetSpace) * groupIndex + (groupSpace / 2f + (viewPortHandler.computeBubbleRect().left + leftOffsetX));
	}

	@Override
	public final float getGroupSpace(int groupCount) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{groupCount}, this, changeQuickRedirect, false, "bf5860fa912afb6d88d389bb0e33bac8", new Class[]{Integer.TYPE}, Float.TYPE);
		if (proxy.isSupported) {
			return ((Float) proxy.result).floatValue();
		}
		float contentWidth = viewPortHandler.computeContentWidth();
		float dataSetSpace = getDataSetSpace();
		float leftOffsetX = getLeftOffsetX();
		float rightOffsetX = getRightOffsetX();
		// The width left after both side offsets is split into groupCount groups separated by
		// dataSetSpace gaps. Example: 400 px of content, offsets of 10 and 10, a 20 px gap and 5
		// groups give (380 - 80)/5 = 60 px. groupCount must be positive; zero gives an infinite or
		// NaN float.
		float allowDrawWidth = contentWidth - (rightOffsetX + leftOffsetX);
		return (allowDrawWidth - dataSetSpace * (groupCount - 1)) / groupCount;
	}

	public void setStartAtZero(boolean enabled) {
		startAtZero = enabled;
	}

	public void setCoverDraw(boolean enabled) {
		coverDraw = enabled;
	}

	/**
	 * Read by onDraw's horizontal branch to decide whether datasets share one slot.
	 */
	public final boolean isCoverDraw() {
		return coverDraw;
	}

	public void setEnableDrawValue(boolean enableDrawValue) {
	}

	@Override
	public float getStartAtZeroOffset() {
		// Returns the shift set by setStartAtZeroOffset; the default of 0 disables the shift.
		return startOffset;
	}

	public void setStartAtZeroOffset(float offset) {
		startOffset = offset;
	}

	@Override
	public final int findIndex(ContentRectLayout contentList, float HightValue, float paramFloat, int size) {
		Object[] m = {contentList, new Float(HightValue), new Float(paramFloat), new Integer(size)};
		ChangeQuickRedirect changeQuickRedirect = BarChart.changeQuickRedirect;
		Class[] clsArr = {ContentRectLayout.class, Float.TYPE, Float.TYPE, Integer.TYPE};
		PatchProxyResult proxy = PatchProxy.proxy(m, this, changeQuickRedirect, false, "75f3001b04b758b2304ce2d553d8623d", clsArr, Integer.TYPE);
		if (proxy.isSupported) {
			return ((Integer) proxy.result).intValue();
		}
		// HightValue is the last group index, so the group count is HightValue + 1.
		float groupSpace = getGroupSpace((int) (1.0f + HightValue));
		float contentWidth = contentList.computeContentWidth() - getLeftOffsetX() - getRightOffsetX();
		// Subtracting one group width leaves the distance from the first group centre to the last,
		// which equals HightValue*(groupSpace + dataSetSpace).
		contentWidth -= groupSpace;
		float bubbleStartLeft = contentList.computeBubbleRect().left;
		float offset = getLeftOffsetX();
		float barWidth = groupSpace / 2f;
		// This is the touch's distance from the first group centre. Example: 5 groups of 60 px
		// with 20 px gaps span 320 px between centres, so a touch 180 px past the first centre
		// gives 180/320*4 = 2.25, rounded to index 2.
		float diffDistance = (paramFloat - bubbleStartLeft - offset - barWidth);
		float rangeFactor = diffDistance / contentWidth;
		int index = Math.round(rangeFactor * HightValue);
		// The index is clamped to 0..size-1, so touches beyond either end select the first or last
		// entry; with size 0 the result is 0.
		if (index >= size) {
			index = size - 1;
		}
		if (index < 0) {
			index = 0;
		}
		return index;
	}

	@Override
	public final boolean onChartTouch(MotionEvent me) {
		PatchProxyResult proxy = PatchProxy.proxy(new Object[]{me}, this, changeQuickRedirect, false, "da1637d5fce7f7de53f9823c4496272c", new Class[]{MotionEvent.class}, Boolean.TYPE);
		// Without a redirect, touch handling is left entirely to the base chart.
		return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : super.onChartTouch(me);
	}
}
