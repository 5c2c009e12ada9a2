package app.evaluator;

import android.animation.TypeEvaluator;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * point evaluator.
 *
 * 用于计算 2 个坐标点间的估值
 */
public abstract class PointEvaluator implements TypeEvaluator<Object> {
    /**
     * Robust 热修复补丁重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
