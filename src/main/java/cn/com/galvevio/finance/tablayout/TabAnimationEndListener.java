/*
 * Finishes a tab switch animation by passing the outgoing and incoming tab views to
 * SFTabLayout.applyTabState, whether the animation ends or is cancelled. Start and repeat events
 * are ignored.
 */
package cn.com.galvevio.finance.tablayout;

import android.animation.Animator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TabAnimationEndListener implements Animator.AnimatorListener {

    // Looked up by name by the Robust hotfix framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public final View selectedView;
    public final View newView;
    public final boolean animateScale;
    public final SFTabLayout tabLayout;

    public TabAnimationEndListener(View selectedView, View newView, SFTabLayout tabLayout, boolean animateScale) {
        this.tabLayout = tabLayout;
        this.selectedView = selectedView;
        this.newView = newView;
        this.animateScale = animateScale;
    }


    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // When the Robust proxy reports isSupported, a loaded patch has already handled the call,
        // so the default body is skipped.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false,
                "f9e9748e1b86a27b96b6200f8a8fc1ec", new Class[]{Animator.class}, void.class).isSupported) {
            return;
        }
        // The color flag is read from the layout when the animation ends, not captured at
        // construction, so a change made during the animation still takes effect.
        SFTabLayout.applyTabState(tabLayout, selectedView, newView, animateScale, tabLayout.mColorAnimEnabled);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false,
                "7654fcff1adfadb522a4f00afad4bd83", new Class[]{Animator.class}, void.class).isSupported) {
            return;
        }
        // Cancel takes the same path as end, so an interrupted switch still reaches applyTabState
        // with the same arguments.
        SFTabLayout.applyTabState(tabLayout, selectedView, newView, animateScale, tabLayout.mColorAnimEnabled);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
