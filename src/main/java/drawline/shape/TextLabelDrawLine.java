/*
 * Draws a chart annotation made of an anchor point and a text box joined by a connector line, and
 * lets the user edit its text through an input dialog. draw lays the text out with StaticLayout
 * and places the box beside the anchor, unless a second point already fixes its center. It then
 * draws the connector, the anchor dot, the box, the text and the selection handles. Placement
 * appends the box center to points and stores the box width in layoutWidth, so later draws keep
 * the same box. hitTest checks labelRect, which is refreshed on each draw, and each body or
 * drawing step first consults Robust's PatchProxy.
 */
package drawline.shape;

import app.chart.drawline.LineWidth;
import app.chart.drawline.TextInputDialog;
import app.chart.layout.PlotRect;
import app.chartutil.MmkvCache;
import app.chartutil.UnitUtils;
import geom.pool.PooledPoint;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.DrawLineToolsView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public final class TextLabelDrawLine extends BaseShape {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Paint for the label text; draw resets its fill style, stroke width and alignment before each
     * layout, and copy builds the copy its own TextPaint from this one.
     */
    public TextPaint textPaint;
    public int fontSize;
    public String text;
    /**
     * Full box width in pixels, meaning the text plus both horizontal paddings. A value of -1
     * means not measured yet; in that case draw fits the text and then stores the resulting box
     * width here.
     */
    public float layoutWidth;

    public final float minTextWidth;

    /**
     * End of the connector on the box outline, recomputed on every draw.
     */
    public final PooledPoint lineEnd;

    /**
     * Center of the text box in view coordinates; (-1,-1) until draw places it, after which the
     * placed point is kept as the second entry of points and read back from there.
     */
    public PooledPoint labelCenter;

    /**
     * Handle shown on the box edge opposite the anchor while the shape is selected; draw replaces
     * it with a PooledPoint.obtain result each time.
     */
    public PooledPoint handlePoint;

    /**
     * Box bounds from the last draw; empty before the first draw, so hitTest returns false until
     * then.
     */
    public final RectF labelRect;

    public final int horizontalPadding;
    public final int verticalPadding;
    /**
     * Set in draw: -1 when the anchor lies right of the box center, 1 otherwise.
     */
    public int textDirection;
    public int labelStyle;

    public TextLabelDrawLine() {
        // Font size starts from the stored KEY_DRAW_LINE_FONT_SIZE value, falling back to the
        // tools view's default.
        this.fontSize = MmkvCache.getInt("KEY_DRAW_LINE_FONT_SIZE", DrawLineToolsView.defaultFontSize);
        // -1 is the not-measured marker checked by draw.
        this.layoutWidth = -1.0f;
        this.minTextWidth = UnitUtils.dpToPx(35.0f);
        this.lineEnd = new PooledPoint();
        this.labelCenter = new PooledPoint(-1.0f, -1.0f);
        this.handlePoint = new PooledPoint(-1.0f, -1.0f);
        this.labelRect = new RectF();
        // The same padding sits on each side of the text, so box width equals layout width plus
        // two horizontal paddings.
        this.horizontalPadding = UnitUtils.dpToPx(6.0f);
        this.verticalPadding = UnitUtils.dpToPx(6.0f);
        this.textDirection = 0;
        this.labelStyle = 0;
    }

    @Override // drawline.shape.BaseShape
    public final void drawPoints(DrawLinePaintView drawLinePaintView, Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{drawLinePaintView, canvas}, this, changeQuickRedirect, false, "c4f97058c3d997879540a454bcae418e", new Class[]{DrawLinePaintView.class, Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // The anchor handle is skipped when there are no points, or when onlySelectedPoints is set
        // and another shape is selected.
        if ((!this.onlySelectedPoints || drawLinePaintView.getSelectDrawLineShapeData() == this) && !this.points.isEmpty()) {
            this.paint.setStyle(Paint.Style.FILL);
            this.paint.setAlpha(80);
            canvas.drawCircle(this.points.get(0).pointX, this.points.get(0).pointY, UnitUtils.dpToPx(10.0f), this.paint);
            // Two concentric circles: a 10dp halo at alpha 80, then a 4dp dot with alpha restored
            // to 255 so later drawing is opaque.
            this.paint.setAlpha(255);
            canvas.drawCircle(this.points.get(0).pointX, this.points.get(0).pointY, UnitUtils.dpToPx(4.0f), this.paint);
        }
    }

    @Override // drawline.shape.BaseShape
    public final BaseShape copy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "aacae3bcc0f80b50e73eb9d928b6a1cf", new Class[0], BaseShape.class);
        if (proxy.isSupported) {
            return (BaseShape) proxy.result;
        }
        // The copy gets its own paints and point objects, so changing it leaves this shape
        // untouched. labelCenter, handlePoint, lineEnd and labelRect start fresh; the copy's first
        // draw rebuilds them, reading the center from points[1] when there are two points.
        TextLabelDrawLine textLabelDrawLine = new TextLabelDrawLine();
        textLabelDrawLine.textPaint = new TextPaint(this.textPaint);
        textLabelDrawLine.fontSize = this.fontSize;
        textLabelDrawLine.text = this.text;
        textLabelDrawLine.labelStyle = this.labelStyle;
        textLabelDrawLine.layoutWidth = this.layoutWidth;
        textLabelDrawLine.points = new ArrayList<>();
        for (PooledPoint pooledPoint : this.points) {
            PooledPoint pooledPoint2 = new PooledPoint();
            pooledPoint2.pointX = pooledPoint.pointX;
            pooledPoint2.pointY = pooledPoint.pointY;
            pooledPoint2.tag = pooledPoint.tag;
            pooledPoint2.weight = pooledPoint.weight;
            textLabelDrawLine.points.add(pooledPoint2);
        }
        textLabelDrawLine.paint = new Paint(this.paint);
        textLabelDrawLine.lineStyle = this.lineStyle;
        textLabelDrawLine.hidden = this.hidden;
        return textLabelDrawLine;
    }

    @Override // drawline.shape.BaseShape
    public final void draw(DrawLinePaintView drawLinePaintView, Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{drawLinePaintView, canvas}, this, changeQuickRedirect, false, "0d55921de6e2c9bcb2ad3a68c3458bd2", new Class[]{DrawLinePaintView.class, Canvas.class}, Void.TYPE).isSupported) {
            // BaseShape's fill and stroke are drawn first, so the connector, box and text appear
            // over them.
            drawFill(canvas);
            drawStroke(canvas);
            if (!PatchProxy.proxy(new Object[]{drawLinePaintView, canvas}, this, changeQuickRedirect, false, "7fd4cf2e57b077109e7aae83a6d5470f", new Class[]{DrawLinePaintView.class, Canvas.class}, Void.TYPE).isSupported) {
                // Gap between the anchor and the nearest box edge when the box is placed
                // automatically.
                float dpToPx = UnitUtils.dpToPx(28.0f);
                // points[0] is the anchor, so draw needs at least one point.
                PooledPoint pooledPoint = this.points.get(0);
                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4abfb3157745e872f2e08c36c62eb88f", new Class[0], StaticLayout.class);
                int i3 = this.horizontalPadding;
                StaticLayout staticLayout;
                if (proxy.isSupported) {
                    staticLayout = (StaticLayout) proxy.result;
                } else {
                    this.textPaint.setStyle(Paint.Style.FILL);
                    this.textPaint.setStrokeWidth(2.0f);
                    this.textPaint.setTextAlign(Paint.Align.LEFT);
                    // Example with 12px paddings and a 252px cap: text measuring 100px gives a
                    // 112px layout, and a 136px box that is stored in layoutWidth. The next draw
                    // then gets 136 - 24 = 112px again.
                    float maxWidth = UnitUtils.dpToPx(126.0f);
                    float currentWidth = this.layoutWidth;
                    // first layout fits the text up to a maximum width, later layouts reuse the remembered box width
                    float textWidth = currentWidth == -1.0f ? Math.min(UnitUtils.getTextWidth(this.textPaint, this.text) + i3, maxWidth) : currentWidth - (i3 * 2);
                    staticLayout = new StaticLayout(this.text, this.textPaint, (int) textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                }
                // A second point means the center is already set; labelCenter becomes that same
                // object, so the box follows points[1].
                if (this.points.size() == 2) {
                    this.labelCenter = this.points.get(1);
                } else {
                    if (!PatchProxy.proxy(new Object[]{drawLinePaintView, staticLayout, new Float(dpToPx), pooledPoint}, this, changeQuickRedirect, false, "6144f365ed5b0ea4b5e4f10ebdff2370", new Class[]{DrawLinePaintView.class, StaticLayout.class, Float.TYPE, PooledPoint.class}, Void.TYPE).isSupported) {
                        PlotRect stockViewPort = drawLinePaintView.getStockChartView().getStockViewPort();
                        int i4 = staticLayout.getWidth() + (i3 * 2);
                        int height = (this.verticalPadding * 2) + staticLayout.getHeight();
                        // The right edge the box would have if placed right of the anchor,
                        // compared with the chart content's right edge.
                        float width = pooledPoint.pointX + dpToPx + staticLayout.getWidth() + (i3 * 2);
                        float f2 = drawLinePaintView.getStockChartView().getStockViewPort().getContentRect().right;
                        float f3 = pooledPoint.pointY;
                        // the label goes to the right of the anchor if it fits, above it in the lower half and below it otherwise
                        if (f3 > stockViewPort.getContentRect().centerY()) {
                            if (width < f2) {
                                this.labelCenter.pointX = (i4 >> 1) + dpToPx + pooledPoint.pointX;
                            } else {
                                this.labelCenter.pointX = pooledPoint.pointX - ((i4 >> 1) + dpToPx);
                            }
                            // Y grows downward, so subtracting puts the box above the anchor.
                            // Example: anchor (100, 500), 136x60 box, 56px gap: right edge
                            // 100+56+136=292. If that fits, center x is 68+56+100=224, and in the
                            // lower half center y is 500-(56+30)=414.
                            this.labelCenter.pointY = pooledPoint.pointY - (dpToPx + (height >> 1));
                        } else {
                            if (width < f2) {
                                this.labelCenter.pointX = (i4 >> 1) + dpToPx + pooledPoint.pointX;
                            } else {
                                this.labelCenter.pointX = pooledPoint.pointX - ((i4 >> 1) + dpToPx);
                            }
                            this.labelCenter.pointY = dpToPx + (height >> 1) + pooledPoint.pointY;
                        }
                        StockChartView stockChartView = drawLinePaintView.getStockChartView();
                        // The computed position is replaced by the point the chart view returns
                        // for it. That point is appended to points unless already present, so the
                        // next draw takes the two-point branch.
                        this.labelCenter = stockChartView.getCrosshairInfo(this.labelCenter.pointX, this.labelCenter.pointY, false);
                        if (!this.points.contains(this.labelCenter)) {
                            this.points.add(this.labelCenter);
                        }
                    }
                }
                if (!PatchProxy.proxy(new Object[]{canvas, staticLayout, pooledPoint}, this, changeQuickRedirect, false, "eef4ee1316e5b02e8ff2e244651a4d36", new Class[]{Canvas.class, StaticLayout.class, PooledPoint.class}, Void.TYPE).isSupported) {
                    int width2 = (i3 * 2) + staticLayout.getWidth();
                    int lineCount = (this.verticalPadding * 2) + staticLayout.getHeight();
                    // the connector ends on the label edge facing the anchor
                    if (pooledPoint.pointX >= this.labelCenter.pointX) {
                        this.lineEnd.pointX = this.labelCenter.pointX + (width2 >> 1);
                    } else {
                        this.lineEnd.pointX = this.labelCenter.pointX - (width2 >> 1);
                    }
                    this.lineEnd.pointY = this.labelCenter.pointY;
                    float halfWidth = width2 >> 1;
                    // When the anchor lies strictly inside the box's horizontal span, the
                    // connector instead ends at the center of the top or bottom edge nearest the
                    // anchor.
                    if (pooledPoint.pointX > this.labelCenter.pointX - halfWidth && pooledPoint.pointX < halfWidth + this.labelCenter.pointX) {
                        this.lineEnd.pointX = this.labelCenter.pointX;
                        float halfHeight = lineCount >> 1;
                        if (pooledPoint.pointY > this.labelCenter.pointY) {
                            this.lineEnd.pointY = this.labelCenter.pointY + halfHeight;
                        } else {
                            this.lineEnd.pointY = this.labelCenter.pointY - halfHeight;
                        }
                    }
                    this.paint.setStyle(Paint.Style.STROKE);
                    canvas.drawLine(pooledPoint.pointX, pooledPoint.pointY, this.lineEnd.pointX, this.lineEnd.pointY, this.paint);
                }
                // An unselected label shows a 3dp dot on the anchor; a selected one gets the
                // larger handle from drawPoints instead.
                if (!PatchProxy.proxy(new Object[]{drawLinePaintView, canvas, pooledPoint}, this, changeQuickRedirect, false, "7385612e396f077b38939f132ca7c242", new Class[]{DrawLinePaintView.class, Canvas.class, PooledPoint.class}, Void.TYPE).isSupported && drawLinePaintView.getSelectDrawLineShapeData() != this) {
                    float dpToPx2 = UnitUtils.dpToPx(3.0f);
                    this.paint.setStyle(Paint.Style.FILL);
                    canvas.drawCircle(pooledPoint.pointX, pooledPoint.pointY, dpToPx2, this.paint);
                }
                if (!PatchProxy.proxy(new Object[]{canvas, drawLinePaintView, staticLayout}, this, changeQuickRedirect, false, "12759ac6837dac160ce313999777558f", new Class[]{Canvas.class, DrawLinePaintView.class, StaticLayout.class}, Void.TYPE).isSupported) {
                    this.labelRect.setEmpty();
                    this.paint.setStyle(Paint.Style.FILL);
                    // The box background is translucent only while selected; otherwise it is drawn
                    // with alpha 0.
                    this.paint.setAlpha(drawLinePaintView.getSelectDrawLineShapeData() == this ? 80 : 0);
                    float width3 = (i3 * 2) + staticLayout.getWidth();
                    float lineCount2 = (this.verticalPadding * 2) + staticLayout.getHeight();
                    // The first draw records the measured box width, so later layouts reuse it
                    // instead of refitting the text.
                    if (this.layoutWidth == -1.0f) {
                        this.layoutWidth = width3;
                    }
                    this.labelRect.set(this.labelCenter.pointX - (width3 / 2.0f), this.labelCenter.pointY - (lineCount2 / 2.0f), this.labelCenter.pointX + (width3 / 2.0f), this.labelCenter.pointY + (lineCount2 / 2.0f));
                    float dpToPx3 = UnitUtils.dpToPx(3.0f);
                    canvas.drawRoundRect(this.labelRect, dpToPx3, dpToPx3, this.paint);
                    // Text starts one vertical padding below the box top.
                    int lineCount3 = (int) (this.labelRect.top + this.verticalPadding);
                    this.paint.setAlpha(255);
                    canvas.save();
                    float textX;
                    // When the anchor is right of the box center, the handle goes on the left edge
                    // and the text starts from the right edge minus padding; otherwise the sides
                    // swap.
                    if (this.points.get(0).pointX > this.labelCenter.pointX) {
                        this.textDirection = -1;
                        this.handlePoint = PooledPoint.obtain(this.labelRect.left, this.labelRect.centerY());
                        this.textPaint.setTextAlign(Paint.Align.RIGHT);
                        textX = this.labelRect.right - i3;
                    } else {
                        this.textDirection = 1;
                        this.handlePoint = PooledPoint.obtain(this.labelRect.right, this.labelRect.centerY());
                        this.textPaint.setTextAlign(Paint.Align.LEFT);
                        textX = this.labelRect.left + i3;
                    }
                    canvas.translate(textX, lineCount3);
                    staticLayout.draw(canvas);
                    canvas.restore();
                    // A selected label also draws the edge handle as a 10dp halo and a 4dp dot,
                    // like the anchor handle.
                    if (!PatchProxy.proxy(new Object[]{drawLinePaintView, canvas}, this, changeQuickRedirect, false, "006ab961a631af7478071d9d0fb0bf4b", new Class[]{DrawLinePaintView.class, Canvas.class}, Void.TYPE).isSupported && drawLinePaintView.getSelectDrawLineShapeData() == this) {
                        this.paint.setStyle(Paint.Style.FILL);
                        this.paint.setAlpha(80);
                        canvas.drawCircle(this.handlePoint.pointX, this.handlePoint.pointY, UnitUtils.dpToPx(10.0f), this.paint);
                        this.paint.setAlpha(255);
                        canvas.drawCircle(this.handlePoint.pointX, this.handlePoint.pointY, UnitUtils.dpToPx(4.0f), this.paint);
                    }
                }
            }
            // Runs last, so the anchor handle sits on top of the connector and the box.
            drawPoints(drawLinePaintView, canvas);
        }
    }

    /**
     * Tests a view point against the box from the most recent draw only; the connector and anchor
     * are not part of the hit area.
     */
    public final boolean hitTest(float f2, float f3) {
        Object[] objArr = {new Float(f2), new Float(f3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        Class cls = Float.TYPE;
        clsArr[0] = cls;
        clsArr[1] = cls;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, "38e1d067527e9b526b0e304c28ce2b12", clsArr, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        RectF rectF = this.labelRect;
        return rectF.contains(f2, f3);
    }

    @Override // drawline.shape.BaseShape
    public final void drawStroke(Canvas canvas) {
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "c27005fb0c6b1a73a61ad3cec785dbab", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            // With a stored width preference, lineStyle decides: names ending in _DASH get equal
            // dash and gap lengths of lineStyle.width, and the others are solid. Without the
            // preference, a dash built from the tools view's default width name is applied.
            if (MmkvCache.getString("KEY_DRAW_LINE_WIDTH_TYPE") != null) {
                if (this.lineStyle.name().endsWith("_DASH")) {
                    this.paint.setPathEffect(new DashPathEffect(new float[]{this.lineStyle.width, this.lineStyle.width}, 0.0f));
                } else {
                    this.paint.setPathEffect(null);
                }
            } else {
                LineWidth valueOf = LineWidth.valueOf(DrawLineToolsView.defaultWidthName);
                this.paint.setPathEffect(new DashPathEffect(new float[]{valueOf.width, valueOf.width}, 0.0f));
            }
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setAlpha(255);
            canvas.drawPath(this.linePath, this.paint);
        }
    }

    public final void showEditDialog(DrawLinePaintView drawLinePaintView, String str) {
        if (!PatchProxy.proxy(new Object[]{drawLinePaintView, str}, this, changeQuickRedirect, false, "f9fd0f08144bcc4fedc36a757cc9fecd", new Class[]{DrawLinePaintView.class, String.class}, Void.TYPE).isSupported) {
            // Each call builds a new dialog: the right button commits the text through
            // SaveClickListener, and the left one goes through CancelClickListener.
            TextInputDialog textInputDialog = new TextInputDialog(drawLinePaintView.getContext());
            textInputDialog.setRightButton("保存", new SaveClickListener(drawLinePaintView, textInputDialog));
            textInputDialog.setLeftButton("取消", new CancelClickListener(drawLinePaintView));
            if (!PatchProxy.proxy(new Object[]{str}, textInputDialog, TextInputDialog.changeQuickRedirect, false, "fe1a135d886f27d78ce8effb62b7359a", new Class[]{String.class}, Void.TYPE).isSupported) {
                // The field is prefilled with str; only non-null text also moves the cursor to its
                // end.
                textInputDialog.inputEdit.setText(str);
                if (str != null) {
                    textInputDialog.inputEdit.setSelection(str.length());
                }
            }
            textInputDialog.show();
        }
    }
}
