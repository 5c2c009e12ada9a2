/*
 * Drives each frame of a tab switch animation by reading four named float values from the
 * ValueAnimator and applying them to the outgoing and incoming tab views. Scale is applied only
 * when animateScale was set at construction, and color only while the layout's mColorAnimEnabled
 * flag is on. Views that are not StockType are left untouched.
 */
package cn.com.galvevio.finance.tablayout;

import android.animation.ValueAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import tabview.StockType;

public final class TabScaleColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    // Looked up by name by the Robust hotfix framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public final View selectedView;
    public final View newView;
    public final boolean animateScale;
    public final SFTabLayout tabLayout;

    public TabScaleColorUpdateListener(View selectedView, View newView, SFTabLayout tabLayout, boolean animateScale) {
        this.tabLayout = tabLayout;
        this.selectedView = selectedView;
        this.animateScale = animateScale;
        this.newView = newView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false,
                "4dc6e0322c13069c8f3d57d2d2c0fcb6", new Class[]{ValueAnimator.class}, void.class).isSupported) {
            return;
        }
        // Each of the four property names must exist on the animator with a float value;
        // getAnimatedValue returns null for an unknown name, and the cast would then throw.
        float selectedScaleUpdate = (float) animation.getAnimatedValue("selectedScale");
        float newScaleUpdate = (float) animation.getAnimatedValue("newScale");
        float selectedColorUpdate = (float) animation.getAnimatedValue("selectedColor");
        float newColorUpdate = (float) animation.getAnimatedValue("newColor");
        // Values are read before the type checks, so each frame needs every property even when
        // neither view is a StockType.
        if(selectedView instanceof StockType){
            if (animateScale) {
                ((StockType) selectedView).setScale(selectedScaleUpdate);
            }
            if (tabLayout.mColorAnimEnabled) {
                ((StockType) selectedView).setColor(selectedColorUpdate);
            }
        }
        if(newView instanceof StockType){
            if (animateScale) {
                ((StockType) newView).setScale(newScaleUpdate);
            }
            if (tabLayout.mColorAnimEnabled) {
                ((StockType) newView).setColor(newColorUpdate);
            }
        }
    }
}
