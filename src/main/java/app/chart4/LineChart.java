/*
 * Line chart over candle-style data sets that places points evenly along the x axis. Its
 * LineChartRenderer, created in initialize from the shared animator and viewPortHandler, holds the
 * paints and paths reused for every data set. prepareValues hands the current data to that
 * renderer and requests a redraw. onDraw draws, for each data set, a line that breaks at
 * gap-marker entries, then an optional shaded fill down to the content bottom, then optional value
 * labels, and finally the axes and highlights. getGroupSpace and getBarSpacing map an index to an
 * x coordinate, and findIndex turns a touch x back into an index.
 */
package app.chart4;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import chart.bar.BarSpacingAdapter;
import chart.data.BaseEntry;
import chart.data.ChartData;
import chart.data.Entry;
import chart.data.CandleData;
import chart.data.CandleDataSet;
import chart.label.ValueLabelDrawer;
import chart.render.LineChartRenderer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import layout.ContentRectLayout;

import java.util.Iterator;
import java.util.List;

public final class LineChart extends AxisChartBase<CandleData> implements BarSpacingAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LineChartRenderer renderer;

    public LineChart(final Context context) {
        super(context);
    }

    @Override
    public final int findIndex(final ContentRectLayout dataHolder, final float sizeOfMaxGroup, final float x, final int singleSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dataHolder, sizeOfMaxGroup, x, singleSize}, this, changeQuickRedirect, false, "ae85be00c606a9e92d296da8d0b47041", new Class[]{ContentRectLayout.class, float.class, float.class, int.class}, Integer.TYPE);
        if (result.isSupported) {
            return (int) result.result;
        }
        // Inverts getBarSpacing: the touch x becomes a fraction of the span between the left and
        // right offsets, then a rounded index.
        final float width = dataHolder.computeContentWidth();
        final float xOfIndex = x - dataHolder.computeBubbleRect().left;
        final float offsetX = getLeftOffsetX();

        final float v = xOfIndex - offsetX;
        final float dw = width - offsetX - getRightOffsetX();
        final float percent = v / dw;
        // Example: content width 300, rect left 20, offsets 10 and 10, x 170 gives 140 / 280 =
        // 0.5, and with sizeOfMaxGroup 10 the index is 5.
        int index = Math.round(percent * sizeOfMaxGroup);
        if (index >= singleSize) {
            index = singleSize - 1;
        }
        // The upper clamp runs first, so a singleSize of 0 or less still ends at index 0.
        if (index < 0) {
            index = 0;
        }
        return index;
    }

    @Override
    public final void prepareValues() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fc3f2d059d076300e88855b2db67c2b5", new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }
        super.prepareValues();
        // The renderer reads data only through this field, so it must be refreshed whenever the
        // data or the size changes.
        renderer.data = data;
        invalidate();
    }

    @Override
    public final float getGroupSpace(final int sizeOfMaxGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sizeOfMaxGroup}, this, changeQuickRedirect, false, "860c90152ba24e75da09172b8c4fc20d", new Class[]{int.class}, Float.TYPE);
        if (result.isSupported) {
            return (float) result.result;
        }
        // The usable width is split into sizeOfMaxGroup minus one gaps, so the first and last
        // points sit exactly on the offsets; 280 pixels over 8 points gives 40.
        return (viewPortHandler.computeContentWidth() - (getLeftOffsetX() + getRightOffsetX())) / (sizeOfMaxGroup - 1);
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "893da9569a326e61e5b8ee3b3ada68f2", new Class[]{Canvas.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        super.onDraw(canvas);
        final LineChartRenderer lineRenderer = renderer;
        if (!PatchProxy.proxy(new Object[]{canvas, this}, lineRenderer, LineChartRenderer.changeQuickRedirect, false, "17c69be9d954bf7ea216a4f2a3fd8a60", new Class[]{Canvas.class, BarSpacingAdapter.class}, Void.TYPE).isSupported) {
            final ChartData chartData = lineRenderer.data;
            if (chartData != null) {
                final List<?> dataSets = chartData.dataSets;
                if (dataSets != null) {
                    final Iterator<?> iterator = dataSets.iterator();
                    while (iterator.hasNext()) {
                        final CandleDataSet dataSet = (CandleDataSet) iterator.next();
                        // The line paint is shared by all data sets, so its color and stroke width
                        // are reset from each set before drawing.
                        final Paint linePaint = lineRenderer.linePaint;
                        linePaint.setColor(dataSet.color);
                        linePaint.setStrokeWidth(dataSet.barWidth);
                        if (PatchProxy.proxy(new Object[]{canvas, dataSet, this}, lineRenderer, LineChartRenderer.changeQuickRedirect, false, "26585d6e282238b0e63115ad6477d646", new Class[]{Canvas.class, CandleDataSet.class, BarSpacingAdapter.class}, Void.TYPE).isSupported) {
                            continue;
                        }
                        final List<?> entries = dataSet.entries;
                        if (entries == null || entries.isEmpty()) {
                            continue;
                        }
                        final Path linePath = lineRenderer.linePath;
                        // The path object is reused across data sets and must be cleared first.
                        linePath.reset();
                        final int entryCount = dataSet.entryCount;
                        final float max = getAxisMaximum(dataSet);
                        final float range = max - getAxisMinimum(dataSet);
                        // animation phase is fixed at 1
                        final float scaledRange = range * 1.0F;
                        final float xAxisRange = getXAxisRange();
                        final double phasedCount = entryCount * 1.0F;
                        // With the phase fixed at 1 this equals entryCount; Math.min keeps it from
                        // exceeding entryCount.
                        final int visibleCount = Math.min((int) Math.ceil(phasedCount), entryCount);
                        final ContentRectLayout holder = lineRenderer.viewPortHandler;
                        boolean gapBefore = false;
                        for (int i = 0; i < visibleCount; i++) {
                            final BaseEntry entry = (Entry) entries.get(i);
                            // The point count is the x axis range plus one, so a range of 9
                            // spreads points over 10 positions.
                            final float x = getBarSpacing(i, (int) xAxisRange + 1);
                            final float top = holder.rawRect.top;
                            final float valueOffset = max - entry.value + top;
                            // The y coordinate scales the distance from the maximum, shifted by
                            // the rect top, by content height over the value range.
                            final float y = holder.computeContentHeight() * valueOffset / scaledRange;
                            // this value marks a missing point: the line is interrupted there
                            if (entry.value == 2.1474836E09F) {
                                // A marker at index 0 sets no gap, because the next real point
                                // starts the empty path with moveTo anyway.
                                if (i != 0) {
                                    gapBefore = true;
                                }
                            } else if (linePath.isEmpty()) {
                                linePath.moveTo(x, y);
                            } else if (gapBefore) {
                                // After one or more markers the next real point starts a new
                                // subpath instead of joining the previous point, which leaves a
                                // visible break.
                                linePath.moveTo(x, y);
                                gapBefore = false;
                            } else {
                                linePath.lineTo(x, y);
                            }
                        }
                        // Clears any dash or other path effect so the line is drawn solid.
                        linePaint.setPathEffect(null);
                        canvas.drawPath(linePath, linePaint);

                        final Class<?>[] sectionTypes = new Class[]{Canvas.class, CandleDataSet.class, BarSpacingAdapter.class, List.class, int.class, float.class, float.class, float.class, float.class};
                        if (!PatchProxy.proxy(new Object[]{canvas, dataSet, this, entries, entryCount, max, scaledRange, xAxisRange, 1.0F}, lineRenderer, LineChartRenderer.changeQuickRedirect, false, "dacaafcce4c3702da190dc06312824d7", sectionTypes, Void.TYPE).isSupported && dataSet.shadowEnabled) {
                            final Path fillPath = lineRenderer.fillPath;
                            fillPath.reset();
                            // The fill shape starts at the content bottom under the first x
                            // position, not under the first real point.
                            final int pointCount = (int) xAxisRange + 1;
                            fillPath.moveTo(getBarSpacing(0, pointCount), holder.computeContentHeight());
                            final int fillCount = Math.min((int) Math.ceil(phasedCount), entryCount);
                            float lastX = 0.0F;
                            for (int i = 0; i < fillCount; i++) {
                                final BaseEntry entry = (Entry) entries.get(i);
                                // Markers are skipped here without starting a new subpath, so the
                                // fill joins the points on either side of a gap with a straight
                                // edge.
                                if (entry.value != 2.1474836E09F) {
                                    final float x = getBarSpacing(i, pointCount);
                                    final float top = holder.rawRect.top;
                                    final float valueOffset = max - entry.value + top;
                                    fillPath.lineTo(x, holder.computeContentHeight() * valueOffset / scaledRange);
                                    lastX = x;
                                }
                            }
                            // Closes the shape down to the bottom at the last real point; if every
                            // entry is a marker, lastX stays 0.
                            fillPath.lineTo(lastX, holder.computeContentHeight());
                            fillPath.close();
                            final Paint fillPaint = lineRenderer.fillPaint;
                            // The shader is rebuilt on each draw from the current content height,
                            // so the fill gradient follows resizes.
                            fillPaint.setShader(dataSet.shapeRenderer.createShader(holder.computeContentHeight()));
                            canvas.drawPath(fillPath, fillPaint);
                        }

                        if (!PatchProxy.proxy(new Object[]{canvas, dataSet, this, entries, entryCount, max, scaledRange, xAxisRange, 1.0F}, lineRenderer, LineChartRenderer.changeQuickRedirect, false, "0b1e72f03e17a24c29fc2c66732d4432", sectionTypes, Void.TYPE).isSupported && dataSet.drawValues) {
                            final ValueLabelDrawer labelDrawer = dataSet.valueDrawer;
                            final int labelCount = Math.min((int) Math.ceil(phasedCount), entryCount);
                            for (int i = 0; i < labelCount; i++) {
                                final Entry entry = (Entry) entries.get(i);
                                final float x = getBarSpacing(i, (int) xAxisRange + 1);
                                final float top = holder.rawRect.top;
                                final float valueOffset = max - entry.value + top;
                                final float y = holder.computeContentHeight() * valueOffset / scaledRange;
                                // Labels use the same x and y formulas as the line, so each label
                                // sits at its point.
                                labelDrawer.drawValue(canvas, lineRenderer.valuePaint, entry, x, y);
                            }
                        }
                    }
                }
            }
        }

        // Axes are drawn after all data sets so they appear above the lines and fills, and
        // highlights go last, on top of everything.
        if (xAxis.enabled) {
            xAxisRenderer.render(canvas);
        }

        if (leftAxis.enabled) {
            leftAxisRenderer.render(canvas);
        }
        drawHighlights(canvas);
    }

    @Override
    public final float getBarSpacing(final int index, final int sizeOfMaxGroup) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{index, sizeOfMaxGroup}, this, changeQuickRedirect, false, "2cd4185f5ceebee670ff07f70be712ef", new Class[]{int.class, int.class}, Float.TYPE);
        if (result.isSupported) {
            return (float) result.result;
        }
        // Example: left offset 10, rect left 20 and a group space of 40 put index 3 at x = 150.
        return getLeftOffsetX() + viewPortHandler.computeBubbleRect().left + getGroupSpace(sizeOfMaxGroup) * index;
    }

    @Override
    public final void initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c96fa0ef78dde1984e2d07891b00a7c4", new Class[0], Void.TYPE);
        if (result.isSupported) {
            return;
        }
        super.initialize();
        // Runs from the ChartView constructor, after viewPortHandler is set, so the renderer
        // exists before the first setData or resize calls prepareValues.
        renderer = new LineChartRenderer(animator, viewPortHandler);
    }
}
