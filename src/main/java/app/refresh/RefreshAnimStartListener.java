/*
 * Records the current time into the view's startTime both when the animator starts and each time
 * it repeats, so startTime always holds the begin time of the latest cycle.
 */
package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.sina.finance.widget.RefreshAnimView;

public final class RefreshAnimStartListener extends AnimatorListenerAdapter {
    public final RefreshAnimView view;

    public RefreshAnimStartListener(RefreshAnimView refreshAnimView) {
        this.view = refreshAnimView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        // The same write as at start; without it, startTime would stay at the first cycle's begin
        // time.
        this.view.startTime = System.currentTimeMillis();
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        this.view.startTime = System.currentTimeMillis();
    }
}
