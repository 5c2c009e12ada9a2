/*
 * Floating action button implementation that uses the view's platform elevation and translationZ.
 * On API 21, j() only refreshes drawable state, and i() sets both values directly from the view's
 * own flags. On newer versions, j() installs a StateListAnimator so that state changes animate.
 * j() and h() both end in n(), and g(), m() and l() do nothing here.
 */
package ui.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

import java.util.ArrayList;

public final class LollipopFabShadow extends FloatingActionButtonImpl {

    public LollipopFabShadow(FloatingActionButton view, FloatingActionButton.ShadowDelegateImpl shadowViewDelegate) {
        super(view, shadowViewDelegate);
    }

    @Override
    public final void f(Rect rect) {
        // If the delegate's owning button has j set, the parent's computation is used. Otherwise
        // the same inset k goes on all four sides, and it is non-zero only when b is set and the
        // size is negative, e.g. a size of -40 gives k = 20.
        if (((FloatingActionButton.ShadowDelegateImpl) this.r).this$0.j) {
            super.f(rect);
        } else {
            int k = 0;
            FloatingActionButton fABButton = this.q;
            if ((b && fABButton.getSizeDimension() < 0 ? 0 : 1) == 0) {
                k = (0 - fABButton.getSizeDimension()) / 2;
            }
            rect.set(k, k, k, k);
        }
    }

    /**
     * True when f() defers to the parent or would set a non-zero inset; j() uses this to decide
     * whether n() runs.
     */
    public final boolean isCompatPaddingRequired() {
        return ((FloatingActionButton.ShadowDelegateImpl) r).this$0.j || ((b && q.getSizeDimension() < 0) ? 0 : 1) == 0;
    }

    @Override
    public final void g() {
    }

    @Override
    public final void m() {
    }

    @Override
    public final void l() {
    }

    @Override
    public final void h() {
        n();
    }

    /**
     * The state array is ignored and the flags are read from the view, in this priority: disabled
     * sets both values to zero, pressed uses f, focused or hovered uses e, and otherwise 0.
     * Elevation is d whenever the button is enabled.
     */
    @Override
    public final void i(int[] state) {
        // Lollipop does not animate the elevation from the state list, so it is applied here
        if (Build.VERSION.SDK_INT == 21) {
            FloatingActionButton fABButton = this.q;
            if (!fABButton.isEnabled()) {
                fABButton.setElevation(0.0f);
                fABButton.setTranslationZ(0.0f);
            } 
            else {
                fABButton.setElevation(super.d);
                if (fABButton.isPressed()) {
                    fABButton.setTranslationZ(this.f);
                } 
                else if (fABButton.isFocused() || fABButton.isHovered()) {
                    fABButton.setTranslationZ(this.e);
                } else {
                    fABButton.setTranslationZ(0.0f);
                }
            }
        }
    }

    @Override
    public final float e() {
        return this.q.getElevation();
    }

    /**
     * The order of the addState calls sets priority, because a StateListAnimator runs the first
     * state set that matches. y gets translationZ f3; z, A and B get f2; C gets the sequence
     * below; D drops both values to zero.
     */
    @Override
    public final void j(float f, float f2, float f3) {
        int sdkInt = Build.VERSION.SDK_INT;
        FloatingActionButton fabButton = this.q;
        if (sdkInt == 21) {
            fabButton.refreshDrawableState();
        } else {
            StateListAnimator stateListAnimator = new StateListAnimator();
            stateListAnimator.addState(FloatingActionButtonImpl.y, createShadowAnimator(f, f3));
            stateListAnimator.addState(FloatingActionButtonImpl.z, createShadowAnimator(f, f2));
            stateListAnimator.addState(FloatingActionButtonImpl.A, createShadowAnimator(f, f2));
            stateListAnimator.addState(FloatingActionButtonImpl.B, createShadowAnimator(f, f2));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            // A zero duration makes the elevation jump to f, then translationZ returns to 0 over
            // 100 ms. On API 22 to 24 an extra 100 ms step first animates to the current
            // translationZ.
            arrayList.add(ObjectAnimator.ofFloat(fabButton, "elevation", f).setDuration(0L));
            if (sdkInt >= 22 && sdkInt <= 24) {
                arrayList.add(ObjectAnimator.ofFloat(fabButton, View.TRANSLATION_Z, fabButton.getTranslationZ()).setDuration(100L));
            }
            arrayList.add(ObjectAnimator.ofFloat(fabButton, View.TRANSLATION_Z, 0.0f).setDuration(100L));
            animatorSet.playSequentially((Animator[])arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(FloatingActionButtonImpl.x);
            stateListAnimator.addState(FloatingActionButtonImpl.C, animatorSet);
            stateListAnimator.addState(FloatingActionButtonImpl.D, createShadowAnimator(0.0f, 0.0f));
            fabButton.setStateListAnimator(stateListAnimator);
        }
        if (isCompatPaddingRequired()) {
            n();
        }
    }

    /**
     * Elevation snaps to f at once while translationZ animates to f2 over 100 ms, and both share
     * interpolator x.
     */
    public final AnimatorSet createShadowAnimator(float f, float f2) {
        AnimatorSet animatorSet = new AnimatorSet();
        FloatingActionButton fabButton = this.q;
        ObjectAnimator duration1 = ObjectAnimator.ofFloat(fabButton, "elevation", f).setDuration(0L);
        ObjectAnimator duration2 = ObjectAnimator.ofFloat(fabButton, View.TRANSLATION_Z, f2).setDuration(100L);
        animatorSet.play(duration1).with(duration2);
        animatorSet.setInterpolator(FloatingActionButtonImpl.x);
        return animatorSet;
    }
}
