/*
 * Moves a point between two PointValue endpoints in two stages, with x and y each taking its own
 * fraction derived from the single animation fraction. One coordinate travels during the first
 * half and the other during the second. Which one goes first depends on whether x increases from
 * start to end. The result is a new PointValue, and the endpoints are not modified.
 */
package app.evaluator;

import app.resource.ViewUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 坐标点的分段估值器
 * x 与 y 分别在前半程和后半程变化
 * */
public final class PointStepEvaluator extends PointEvaluator {
    /**
     * Robust 热修复补丁重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object evaluate(float percent, Object object, Object object2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Float.valueOf(percent), object, object2}, this, changeQuickRedirect, false, "d61dfe337f84f316297a007581f48b53", new Class[]{Float.TYPE, Object.class, Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        PointValue pointValue = (PointValue) object;
        PointValue pointValue2 = (PointValue) object2;
        PatchProxyResult result2 = PatchProxy.proxy(new Object[]{new Float(percent), pointValue, pointValue2}, this, changeQuickRedirect, false, "655419e94f5aeb596fc394758fe37655", new Class[]{Float.TYPE, PointValue.class, PointValue.class}, PointValue.class);
        if (result2.isSupported) {
            return (PointValue) result2.result;
        }
        float f = pointValue.x;
        float f2 = pointValue2.x;
        //x 的进度
        float f5 = 1.0f;
        //y 的进度
        float f3 = 2.0f * percent;
        float f4 = f3 - 1.0f;
        // When x increases, y uses min(1, 2p) and x uses max(0, 2p-1). At p = 0.25, y is at 0.5
        // and x has not moved; at p = 0.75, y is done and x is at 0.5.
        if (f < f2) {
            //x 在后半程变化, y 在前半程变化
            if (f4 < 0.0f) {
                f4 = 0.0f;
            }
            if (1.0f - f3 < 0.0f) {
                f3 = 1.0f;
            }
            f5 = f4;
        } else {
            //x 在前半程变化, y 在后半程变化
            if (f4 < 0.0f) {
                f4 = 0.0f;
            }
            // Otherwise, including when the x values are equal, x uses min(1, 2p) and y uses
            // max(0, 2p-1), so the order of the two stages swaps.
            if (!(1.0f - f3 < 0.0f)) {
                f5 = f3;
            }
            f3 = f4;
        }
        float a = ViewUtils.interpolate(f2, f, f5, f);
        float f7 = pointValue.y;
        float a2 = ViewUtils.interpolate(pointValue2.y, f7, f3, f7);
        PointValue pointValue3 = new PointValue();
        pointValue3.x = a;
        pointValue3.y = a2;
        return pointValue3;
    }
}
