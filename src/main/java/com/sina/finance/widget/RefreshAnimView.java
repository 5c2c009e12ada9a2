/*
 * Animates a refresh indicator drawn in three stroked phases: a circle traced out, then a check
 * mark inside it, then a short arrowhead at the check mark's upper-right end. A repeating
 * ValueAnimator runs from 0 to 2.5 and sends its events to listener objects that are given this
 * view. setProgress stores a value and invalidates, and onDraw chooses the phase from that value.
 * onMeasure must run before drawing, because it builds the three paths and their PathMeasure
 * lengths from the measured size.
 */
package com.sina.finance.widget;

import config.AppConfig;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import app.refresh.RefreshAnimStartListener;
import app.refresh.RefreshAnimUpdateListener;

public class RefreshAnimView extends View {
    public Paint paint;
    public Path circlePath;
    public Path checkMarkPath;
    public Path arrowPath;
    public Path segmentPath;
    public PathMeasure circleMeasure;
    public PathMeasure checkMeasure;
    public PathMeasure arrowMeasure;
    public float strokeWidth;
    public int strokeColor;
    public float progress;
    public ValueAnimator animator;
    public long duration;
    public long startTime;

    public RefreshAnimView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Attribute indices 0 to 3 hold autoRun, duration, color and stroke width. The defaults
        // are a 5 px stroke and a 2000 ms duration.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppConfig.refreshAnimViewAttrs, 0, 0);
        strokeWidth = typedArray.getDimensionPixelSize(3, 5);
        strokeColor = typedArray.getColor(2, 0xFF508CEE);
        duration = typedArray.getInt(1, 2000);
        boolean autoRun = typedArray.getBoolean(0, false);
        typedArray.recycle();
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        circlePath = new Path();
        checkMarkPath = new Path();
        arrowPath = new Path();
        segmentPath = new Path();
        circleMeasure = new PathMeasure();
        checkMeasure = new PathMeasure();
        arrowMeasure = new PathMeasure();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        // The 0 to 2.5 range gives one unit each to the circle and the check mark and half a unit
        // to the arrow. The animation repeats until it is stopped.
        animator = ValueAnimator.ofFloat(0f, 2.5f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new RefreshAnimUpdateListener(RefreshAnimView.this));
        animator.addListener(new RefreshAnimStartListener(RefreshAnimView.this));
        animator.setDuration(duration);

        if (autoRun) {
            animator.start();
        }
    }


    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // Math.min(w, h) / 2 is integer division, so a 61 px side gives radius 30.
        float radius = Math.min(w, h) / 2;

        circlePath.reset();
        // The circle is inset by half the stroke width so the stroke stays within the view's
        // bounds.
        circlePath.addCircle(radius, radius, radius - strokeWidth / 2, Path.Direction.CW);
        circleMeasure.setPath(circlePath, false);

        checkMarkPath.reset();
        // Every point is a fraction of radius, so the check mark and arrow scale with the view's
        // size.
        checkMarkPath.moveTo(radius * 0.5f, radius * 1.3f);
        checkMarkPath.lineTo(radius * 0.8f, radius * 1.0f);
        checkMarkPath.lineTo(radius * 1.0f, radius * 1.2f);
        checkMarkPath.lineTo(radius * 1.5f, radius * 0.7f);
        checkMeasure.setPath(checkMarkPath, false);

        arrowPath.reset();
        arrowPath.moveTo(radius * 1.2f, radius * 0.7f);
        arrowPath.lineTo(radius * 1.5f, radius * 0.7f);
        arrowPath.lineTo(radius * 1.5f, radius * 1f);
        arrowMeasure.setPath(arrowPath, false);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // In the layout editor the whole figure is drawn statically instead of by phase.
        if (isInEditMode()) {
            canvas.drawPath(circlePath, paint);
            canvas.drawPath(checkMarkPath, paint);
            canvas.drawPath(arrowPath, paint);
            return;
        }

        if (progress > 0 && progress <= 1) {
            float length = circleMeasure.getLength() * progress;
            segmentPath.reset();
            // segmentPath is reset first because getSegment appends to the destination path.
            // Passing true starts the segment with a moveTo.
            circleMeasure.getSegment(0, length, segmentPath, true);
        } else if (progress > 1 && progress <= 2) {
            canvas.drawPath(circlePath, paint);
            float length = checkMeasure.getLength() * (progress - 1);
            segmentPath.reset();
            checkMeasure.getSegment(0, length, segmentPath, true);
        } else if (progress > 2 && progress <= 2.5) {
            // progress : 2f ~ 2.5f
            canvas.drawPath(circlePath, paint);
            canvas.drawPath(checkMarkPath, paint);
            // Doubling maps the half-unit range onto the whole arrow: at progress 2.25 the segment
            // is 2 × 0.25, half the arrow's length.
            float length = arrowMeasure.getLength() * 2 * (progress - 2f);
            segmentPath.reset();
            arrowMeasure.getSegment(0, length, segmentPath, true);
        } else {
            // Progress of 0 or less, or above 2.5, draws nothing.
            return;
        }
        canvas.drawPath(segmentPath, paint);
    }

    public long getDuration() {
        return duration;
    }

    public float getProgress() {
        return progress;
    }

    public long getRemainDuration() {
        // Returns the milliseconds of duration left since startTime. The result goes negative once
        // more than duration has passed.
        return duration - (System.currentTimeMillis() - startTime);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }


    public void setDuration(long duration) {
        this.duration = duration;
        // The new duration is also passed to the animator, so its cycles use the new length.
        animator.setDuration(duration);
    }


    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }


    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        // There is no invalidate here, so the new color appears on the next draw.
        paint.setColor(strokeColor);
    }


    public void setStrokeWidth(float strokeWidth) {
        // The paths keep their old inset until the next onMeasure rebuilds them with the new
        // width.
        this.strokeWidth = strokeWidth;
        paint.setStrokeWidth(strokeWidth);
    }

}
