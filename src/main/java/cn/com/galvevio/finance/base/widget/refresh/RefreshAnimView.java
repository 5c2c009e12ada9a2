/*
 * Custom view that draws a looping stroke animation, tracing in turn an outer circle, an arrow
 * polyline and a short tail stroke. A ValueAnimator runs from 0 to 2.5 and repeats forever.
 * setProgress stores the position and invalidates the view, and onDraw chooses the stage from it.
 * onMeasure rebuilds all three paths from the measured size, so drawing depends on a measure pass
 * having happened first. The constructor, lifecycle methods, setters and getRemainDuration first
 * ask PatchProxy whether a replacement handles the call, and they skip their own body when it
 * does.
 */
package cn.com.galvevio.finance.base.widget.refresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

import app.util.AppUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import refresh.anim.RefreshAnimListener;
import refresh.anim.RefreshAnimUpdater;

public class RefreshAnimView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int strokeColor;
    public float strokeWidth;
    /**
     * Start time in System.currentTimeMillis units, which getRemainDuration subtracts from the
     * current time.
     */
    public long startTime;
    public long duration;
    public Path circlePath; // 外圈圆的路径
    public PathMeasure circleMeasure;
    public Path arrowPath; // 箭头路径
    public PathMeasure arrowMeasure;
    public Path tailPath; // 补充路径
    public PathMeasure tailMeasure;
    public Path segmentPath; // 绘制段路径，根据进入长度获取当前需要画的路径部分
    /**
     * Animation position from 0 to 2.5: (0,1] traces the circle, (1,2] the arrow and (2,2.5] the
     * tail, while any other value draws nothing outside edit mode.
     */
    public float progress;
    public ValueAnimator animator;
    public Paint paint;

    public RefreshAnimView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppUtils.strokeAnimationAttrs, 0, 0);
        // Attribute indexes into AppUtils.strokeAnimationAttrs are 3 for width (default 5 px), 2
        // for colour (default 0xff508cee), 1 for duration in ms (default 2000) and 0 for
        // autostart.
        strokeWidth = typedArray.getDimensionPixelSize(3,5);
        strokeColor = typedArray.getColor(2, 0xff508cee);
        duration = typedArray.getInt(1, 2000);
        boolean autoStart = typedArray.getBoolean(0,false);
        typedArray.recycle();

        // Initialisation and the optional autostart run only when PatchProxy reports no
        // replacement, because the paths, paint and animator are created in init.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0a9853ad41b6befc17968f48fdeb9ced", new Class[0], Void.TYPE).isSupported) {
            init();

            if(autoStart)
                animator.start();
        }
    }

    /**
     *  控件初始化
     */
    private void init() {
        setLayerType(LAYER_TYPE_SOFTWARE, null); // 使用软件图层绘制

        // 路径初始化
        circlePath = new Path();
        arrowPath = new Path();
        tailPath = new Path();
        segmentPath = new Path();
        // PathMeasure 初始化
        circleMeasure = new PathMeasure();
        arrowMeasure = new PathMeasure();
        tailMeasure = new PathMeasure();

        // 笔初始化
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        // 构造动画
        animator = ValueAnimator.ofFloat(0,2.5f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new RefreshAnimUpdater(this));
        animator.addListener(new RefreshAnimListener(this));
        // The duration covers one full sweep from 0 to 2.5, not a single stage.
        animator.setDuration(duration);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "27ae7b8c1cb2638c7ff4bf78bc5911c5", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f4a95bdfe61ca1512ad7e0e34dc37355", new Class[0], Void.TYPE).isSupported) {
            // The radius is half the smaller side, so the figure fits a square at the top-left;
            // for example, 100 by 80 gives radius 40 and a circle centred at (40,40).
            int mRadius = Math.min(getMeasuredWidth(), getMeasuredHeight())/2; // 圆半径
            circlePath.reset();
            // The circle is inset by half the stroke width so the stroke stays inside the view, so
            // radius 40 with stroke 5 draws at 37.5.
            circlePath.addCircle(mRadius,mRadius,mRadius - strokeWidth/2,Path.Direction.CW);
            circleMeasure.setPath(circlePath, false);

            arrowPath.reset();
            // Coordinates are fractions of the radius so the shape scales with the view; with
            // radius 40 the arrow runs (20,52), (32,40), (40,48), (60,28).
            arrowPath.moveTo(0.5f * mRadius, 1.3f * mRadius);
            arrowPath.lineTo(0.8f * mRadius, 1.0f * mRadius);
            arrowPath.lineTo(1.0f * mRadius, 1.2f * mRadius);
            arrowPath.lineTo(1.5f * mRadius, 0.7f * mRadius);
            arrowMeasure.setPath(arrowPath,false);

            tailPath.reset();
            // The tail runs into the arrow's end point (1.5r, 0.7r) and turns down there, so its
            // two strokes form a head at the arrow tip.
            tailPath.moveTo(1.2f * mRadius, 0.7f * mRadius);
            tailPath.lineTo(1.5f * mRadius, 0.7f * mRadius);
            tailPath.lineTo(1.5f * mRadius, 1.0f * mRadius);
            tailMeasure.setPath(tailPath,false);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "29add6de53954aa4d1b048a0f83d4ad2", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "04249459faa50d91d84af6d785a71903", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        Path path = null;
        // In edit mode the full static figure is drawn, with the tail drawn by the shared call at
        // the end.
        if (isInEditMode()) { // 编辑模式直接绘制静态图形，无需动画
            canvas.drawPath(circlePath, paint);
            canvas.drawPath(arrowPath,paint);
            path = tailPath;
        }else if(progress>0f && progress<=1f){
            // 0~1阶段绘制外圆路径
            float mCircleLength = progress * circleMeasure.getLength();
            segmentPath.reset();
            // startWithMoveTo is true, so the extracted piece begins as a fresh contour in the
            // reset segmentPath; at progress 0.5 with a circumference of 100 px, the first 50 px
            // are drawn.
            circleMeasure.getSegment(0, mCircleLength, segmentPath, true);
            path = segmentPath;
        }else if(progress>1 && progress <=2){
            // 1~2阶段绘制箭头路径
            canvas.drawPath(circlePath, paint);
            float length = arrowMeasure.getLength();
            // The finished circle is drawn whole above so it stays visible while the arrow grows;
            // at progress 1.5, half the arrow is drawn.
            float arrowLength = length*(progress-1);
            segmentPath.reset();
            arrowMeasure.getSegment(0, arrowLength, segmentPath,true);
            path = segmentPath;
        }else if(progress>2 && progress<=2.5){
            // 2~2.5阶段绘制补充路径
            canvas.drawPath(circlePath,paint);
            canvas.drawPath(arrowPath,paint);
            float totalLength = tailMeasure.getLength();
            // The length is doubled because this stage spans only 0.5 of progress, so 2.25 gives
            // half the tail and 2.5 gives all of it.
            float tailLength = (progress-2)*2*totalLength;
            segmentPath.reset();
            tailMeasure.getSegment(0, tailLength, segmentPath,true);
            path = segmentPath;
        }else{
            // Progress 0, or any value outside 0 to 2.5, leaves the canvas untouched.
            return;
        }
        canvas.drawPath(path, paint);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        if (PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, "955f6c0474a20c55679b4dfb81eea3fe", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.progress = progress;
        // Invalidation schedules onDraw so the new progress is drawn.
        invalidate();
    }


    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, "f74ac0999ff5414b8d7d1362bc04dec8", new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.duration = duration;
        // The animator is updated together with the field so the animation and getRemainDuration
        // use the same length.
        animator.setDuration(duration);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeColor(int strokeColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(strokeColor)}, this, changeQuickRedirect, false, "3ae741d55174c308b031beb256291f1a", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.strokeColor = strokeColor;
        // The paint is updated too because onDraw reads the colour only from the paint, not from
        // the field.
        paint.setColor(strokeColor);
    }

    public void setStrokeWidth(float strokeWidth) {
        if (PatchProxy.proxy(new Object[]{new Float(strokeWidth)}, this, changeQuickRedirect, false, "24fb98c3f868ec36dd545e8ed5c2f39f", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.strokeWidth = strokeWidth;
        // The paint width changes at once, but the circle's inset uses the new width only after
        // the next onMeasure.
        paint.setStrokeWidth(strokeWidth);
    }

    public long getRemainDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6967cad40ecfcb512cc45d7cade452c6", new Class[0], Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Milliseconds left since startTime, which goes negative once the duration is exceeded;
        // for example, a duration of 2000 with 2500 ms elapsed gives -500.
        return duration - (System.currentTimeMillis() - startTime);
    }
}
