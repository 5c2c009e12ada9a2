/*
 * Animator listener that applies each animated float as elevation to the given shape. It also
 * applies it to the app bar's p field, but only when that holds a MaterialShape.
 */
package app.motion;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

import shape.MaterialShape;

public final class AppBarOffsetListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;
    public final MaterialShape drawable;

    public AppBarOffsetListener(AppBarLayout appBarLayout, MaterialShape drawable) {
        this.appBarLayout = appBarLayout;
        this.drawable = drawable;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type fails here with
        // ClassCastException.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        MaterialShape materialShape = this.drawable;
        materialShape.setElevation(floatValue);
        AppBarLayout appBarLayout = this.appBarLayout;
        Drawable drawable = appBarLayout.p;
        // A null or non-MaterialShape drawable in p is skipped, so only the given shape changes.
        if (drawable instanceof MaterialShape) {
            ((MaterialShape) drawable).setElevation(floatValue);
        }
    }
}
