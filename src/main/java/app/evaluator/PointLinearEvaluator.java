/*
 * Builds the point between two PointValue endpoints for an animation fraction. It passes x and y
 * to ViewUtils.interpolate with the same fraction, so both coordinates advance together. The
 * result is a new PointValue, and neither endpoint is changed.
 */
package app.evaluator;

import app.resource.ViewUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * The Point linear evaluator.
 * 坐标点线性估值器
 */
public final class PointLinearEvaluator extends PointEvaluator {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object evaluate(float percent, Object object, Object object2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Float.valueOf(percent), object, object2}, this, changeQuickRedirect, false, "7481644a9132f9fa34061174edcc6803", new Class[]{Float.TYPE, Object.class, Object.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Both endpoints must be PointValue instances or these casts throw ClassCastException.
        // After the casts, the typed PointValue signature gets its own Robust patch check, so a
        // patch can replace either form.
        PointValue pointValue = (PointValue) object;
        PointValue pointValue2 = (PointValue) object2;
        PatchProxyResult result2 = PatchProxy.proxy(new Object[]{new Float(percent), pointValue, pointValue2}, this, changeQuickRedirect, false, "a56fe183b34bfced8a29615205451b0b", new Class[]{Float.TYPE, PointValue.class, PointValue.class}, PointValue.class);
        if (result2.isSupported) {
            return (PointValue) result2.result;
        }
        float f = pointValue.x;
        float a = ViewUtils.interpolate(pointValue2.x, f, percent, f);
        float f2 = pointValue.y;
        float a2 = ViewUtils.interpolate(pointValue2.y, f2, percent, f2);
        PointValue pointValue3 = new PointValue();
        pointValue3.x = a;
        pointValue3.y = a2;
        return pointValue3;
    }
}
