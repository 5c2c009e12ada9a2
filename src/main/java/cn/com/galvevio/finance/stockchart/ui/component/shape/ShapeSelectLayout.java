/*
 * Overlay view, hidden when created, that marks a range between two points. Each point's x holds a
 * screen position and its tag holds an index. When shapeMode is 0, draw() prints the count of
 * indices in the range, end tag minus start tag plus one, centred in a 25dp band, and brackets it
 * with lines when the span is wide enough. Touch handling picks the start or end handle on
 * ACTION_DOWN, within an 18dp radius. While the start handle is dragged, the range must stay
 * between 5 and 60 inclusive; otherwise the start point is restored from draftPoint. Several steps
 * can be replaced by an installed patch.
 */
package cn.com.galvevio.finance.stockchart.ui.component.shape;

import app.chartutil.UnitUtils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import geom.pool.PooledPoint;

import chartconfig.OnShapeSelectChangedListener;

import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShapeSelectLayout extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Which handle the current gesture is dragging: 0 for the start, 1 for the end, or -1 when
     * ACTION_DOWN hit neither.
     */
    public int activeHandle;
    /**
     * Last start position and tag that passed the 5-to-60 check, used to roll selectionStart back
     * when a move leaves that range.
     */
    public final PooledPoint draftPoint;
    public PooledPoint endHandle;
    public Paint fillPaint;
    public PooledPoint selectionEnd;
    public PooledPoint selectionStart;
    /**
     * Only mode 0 enables the label drawing in draw(). Other values draw nothing beyond the base
     * view.
     */
    public int shapeMode;
    public PooledPoint startHandle;
    public Paint strokePaint;
    public Paint textPaint;

    public ShapeSelectLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // Both selection points start with x, y and tag at -1, so before real values are set the
        // label count is -1 - (-1) + 1 = 1.
        this.selectionStart = PooledPoint.obtainTagged(-1.0f, -1.0f, -1);
        this.selectionEnd = PooledPoint.obtainTagged(-1.0f, -1.0f, -1);
        // Dashes 5px long with 5px gaps, offset by 5, applied to strokePaint below.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{5.0f, 5.0f}, 5.0f);
        this.startHandle = new PooledPoint();
        this.endHandle = new PooledPoint();
        new RectF();
        this.activeHandle = 0;
        this.shapeMode = 0;
        this.draftPoint = new PooledPoint();
        new PooledPoint();
        setVisibility(View.GONE);
        // If a patch handles this step, the paints below are not created here and stay null unless
        // the patch supplies them.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "77cef1c8877150385de00c4231d820e7", new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Flag 1 is Paint.ANTI_ALIAS_FLAG. textPaint also draws the bracket lines in draw(), which
        // is why it is given a stroke width as well as text settings.
        Paint paint = new Paint(1);
        this.textPaint = paint;
        paint.setColor(Color.parseColor("#508CEE"));
        this.textPaint.setTextSize(StockChartConfig.AXIS_LABEL_SIZE);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        Paint paint2 = new Paint(1);
        this.fillPaint = paint2;
        // This is the same colour as the other paints with an alpha byte in front, giving a
        // translucent fill.
        paint2.setColor(Color.parseColor("#33508CEE"));
        this.fillPaint.setStyle(Paint.Style.FILL);
        Paint paint3 = new Paint(1);
        this.strokePaint = paint3;
        paint3.setColor(Color.parseColor("#508CEE"));
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(StockChartConfig.LINE_WIDTH);
        this.strokePaint.setPathEffect(dashPathEffect);
        new Paint(1);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "9ad53d4a29c78cebb55350fdbc7dc8d0", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.draw(canvas);
        if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "4e6261d603f8bbb0563db8ed49b8967c", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            if (this.shapeMode == 0) {
                if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "7becf56c35a9e03b9bcd6696a5cf748d", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                    // Trading-day count label, centred between the two selection points
                    String label = this.selectionEnd.tag - this.selectionStart.tag + 1 + "交易日";
                    // The label's measured width decides whether the bracket lines fit and how far
                    // they stop short of the text.
                    float labelWidth = UnitUtils.measureTextWidth(this.textPaint, label);
                    float startX = this.selectionStart.x;
                    float endX = this.selectionEnd.x;
                    float span = endX - startX;
                    boolean fitsLabel = span > labelWidth;
                    float height = UnitUtils.dpToPx(25.0f);
                    // For example, with startX 100, endX 300 and labelWidth 60, the span is 200,
                    // the label is centred at 200, the left line runs 100 to 170 and the right
                    // line runs 230 to 300, each at half the band height.
                    float centerX = span / 2.0f + startX;
                    if (fitsLabel) {
                        canvas.drawLine(startX, 0.0f, startX, height, this.textPaint);
                        float midY = (height - 0.0f) / 2.0f;
                        canvas.drawLine(startX, midY, centerX - labelWidth / 2.0f, midY, this.textPaint);
                    }
                    Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
                    // fontMetrics.top is negative, so subtracting half of top plus bottom from the
                    // band's middle centres the text vertically. When the span is not wider than
                    // the label, only this text is drawn, with no lines.
                    canvas.drawText(label, centerX, (int) (height / 2.0f - fontMetrics.top / 2.0f - fontMetrics.bottom / 2.0f), this.textPaint);
                    if (fitsLabel) {
                        float midY = (height - 0.0f) / 2.0f;
                        canvas.drawLine(labelWidth / 2.0f + centerX, midY, endX, midY, this.textPaint);
                        canvas.drawLine(endX, 0.0f, endX, height, this.textPaint);
                    }
                }
                if (!PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "c0b900b35fb1ff9c846201b7ccbe2822", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
                    UnitUtils.dpToPx(25.0f);
                }
            }
            return;
        }
        if (this.shapeMode == 0) {
            UnitUtils.dpToPx(25.0f);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "225a15de4b4dd52fda1e8ab24bf43f5f", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // getAction is compared whole, so only the plain down and move actions are handled. Up,
        // cancel and other actions fall through and return false.
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_MOVE) {
                if (this.activeHandle == 0) {
                    // Negative x is clamped to 0 only for the patch call. The draft point below
                    // still stores the raw event x.
                    float xPos = Math.max(0.0f, event.getX());
                    int handle = this.activeHandle;
                    if (!PatchProxy.proxy(new Object[]{new Float(xPos), new Float(0.0f), new Integer(handle)}, this, changeQuickRedirect, false, "e3ea9eca18703d358594dfa79a78ef86", new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported && isLocked()) {
                        throw null;
                    }
                    // For example, start tag 20 and end tag 30 give 11, which is inside the range,
                    // so the current x is saved as the new fallback. End tag 80 gives 61, so
                    // selectionStart is reset to the last saved x and tag.
                    int dayCount = this.selectionEnd.tag - this.selectionStart.tag + 1;
                    // Keep the selection between 5 and 60 trading days, else roll back to the last valid point
                    if (dayCount >= 5 && dayCount <= 60) {
                        this.draftPoint.x = event.getX();
                        this.draftPoint.tag = this.selectionStart.tag;
                        invalidate();
                    } else {
                        this.selectionStart.x = this.draftPoint.x;
                        this.selectionStart.tag = this.draftPoint.tag;
                    }
                }
                if (this.activeHandle == 1) {
                    throw null;
                }
                // Every move is consumed, whether it was accepted or rolled back.
                return true;
            }
        } else {
            // Each new gesture starts with no handle. The start handle is tested first, so it wins
            // when the touch is inside both radii.
            this.activeHandle = -1;
            if (isTouchingHandle(this.startHandle, event.getX(), event.getY())) {
                this.activeHandle = 0;
                return true;
            }
            if (isTouchingHandle(this.endHandle, event.getX(), event.getY())) {
                this.activeHandle = 1;
                return true;
            }
        }
        // Returning false on ACTION_DOWN when no handle was hit means Android sends no further
        // events of that gesture to this view.
        return false;
    }

    public final boolean isLocked() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "195c311996ccbc92df0a0d4ae44945a1", new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        throw null;
    }

    public final boolean isTouchingHandle(PooledPoint resPoint, float xPos, float yPos) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{resPoint, new Float(xPos), new Float(yPos)}, this, changeQuickRedirect, false, "a7c6ad85c3a6e0fb47a4b66822418c25", new Class[]{PooledPoint.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The hit test uses Euclidean distance truncated to an int and compares it with the 18dp
        // radius in pixels. For example, offsets of 30 and 40 pixels give 50, which is a hit
        // wherever 18dp is at least 50 pixels.
        int touchRadius = UnitUtils.dpToPx(18.0f);
        return (int) Math.sqrt(Math.pow(Math.abs(resPoint.x - xPos), 2.0)
                + Math.pow(Math.abs(resPoint.y - yPos), 2.0)) <= touchRadius;
    }

    public int getShapeMode() {
        return this.shapeMode;
    }

    public void setOnShapeSelectChangedListener(OnShapeSelectChangedListener listener) {
    }

    /**
     * Only changes the stored mode. No invalidate() is called, so the drawing changes only at the
     * next redraw.
     */
    public void setShapeMode(int i11) {
        this.shapeMode = i11;
    }

    public void setShapeSelectCount(int i11) {
        if (PatchProxy.proxy(new Object[]{new Integer(i11)}, this, changeQuickRedirect, false, "b13c97bcf15fa100bc44a1ed7d211537", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isLocked()) {
            throw null;
        }
    }
}
