/*
 * Draws a ring-shaped progress indicator. onMeasure sizes a square arc rectangle from the smaller
 * side, and onDraw paints a full background ring with the progress arc over it, redrawn whenever
 * setProgress is called.
 */
package com.sina.finance.pulltorefresh.extras;

import ui.widget.DensityUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundView extends View {
    public float progress = 0;
    public int radius = 0;
    public int strokeWidth = 1;
    public int bgColor;
    public int progressColor;
    public Paint paint;
    public RectF rect;
    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);// 设置空心
        strokeWidth = DensityUtils.dpToPx(context,strokeWidth);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);

        bgColor = Color.parseColor("#e4eeff");
        progressColor = Color.parseColor("#609bfa");
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int min = width;
        if (width != height) {
            min = Math.min(width, height);
        }
        // Two strokes are subtracted so the stroke stays inside the view: a 60x80 px spec with a 3
        // px stroke gives radius (60 - 6) / 2 = 27, and the rect spans 1 to 55 on both axes.
        radius = (min - strokeWidth * 2) / 2;
        // A zero radius, for example from a zero spec size, falls back to one derived from 27 dp.
        if (radius == 0) {
            radius = (DensityUtils.dpToPx(getContext(),27f) - strokeWidth * 2) / 2;
        }
        if (rect == null) {
            rect = new RectF();
        }
        rect.left = strokeWidth/2;
        rect.right = radius * 2 + strokeWidth/2;
        rect.top = strokeWidth/2;
        rect.bottom = radius * 2 + strokeWidth/2;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(bgColor);
        canvas.drawArc(rect, 0, 360, false, paint);
        paint.setColor(progressColor);
        // The sweep is progress in degrees, clockwise from the 3 o'clock position, so 180 fills
        // half the ring.
        canvas.drawArc(rect, 0, progress, false, paint);
    }

    public void setProgress(float progress){
        this.progress = progress;
        invalidate();
    }
}
