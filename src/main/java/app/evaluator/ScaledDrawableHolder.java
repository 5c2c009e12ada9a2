package app.evaluator;

import android.graphics.drawable.Drawable;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * The type Scaled drawable holder.
 *
 * 标记存储一个缩放的对象
 */
public abstract class ScaledDrawableHolder {
    /**
     * Robust 热修复补丁重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This is fixed at 0.5 for every instance, since the only constructor sets it and it is final.
     */
    public final float ratio;

    /**
     * 初始化该对象, 比例为 0.5
     */
    public ScaledDrawableHolder() {
        ratio = 0.5f;
    }

    /**
     * 获得 1 张当前的 Drawable 图片对象
     * @return 当前的 Drawable 图片对象
     */
    public abstract Drawable getDrawable();

}
