/*
 * Supplies a vertical fade shader for chart fills. createShader(f) builds a LinearGradient from
 * y=0 to y=f that runs from the stored color to color value 0. With f = 200, the top is the stored
 * color and y = 200 and below is 0, because of CLAMP.
 */
package lordetec;

import android.graphics.LinearGradient;
import android.graphics.Shader;

import cn.com.galvevio.finance.tv.hangqing.view.StockChartPreviewLayout;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import formatter.GradientProvider;

public final class GradientFactory implements GradientProvider {
    public final int color;

    public GradientFactory(int i) {
        this.color = i;
    }

    @Override
    public final LinearGradient createShader(float f) {
        // The patch check uses StockChartPreviewLayout's static redirect field with no target
        // object.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(this.color), new Float(f)}, null, StockChartPreviewLayout.changeQuickRedirect, true, "b38081a4f64112def9a88de24ecb2554", new Class[]{Integer.TYPE, Float.TYPE}, LinearGradient.class);
        return proxy.isSupported ? (LinearGradient) proxy.result : new LinearGradient(0.0f, 0.0f, 0.0f, f, new int[]{this.color, 0}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
    }
}
