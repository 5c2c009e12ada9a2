/*
 * Copies each animated float into the view's progress and requests a redraw, also resetting
 * startTime when a frame lands exactly on zero.
 */
package app.refresh;

import android.animation.ValueAnimator;

import com.sina.finance.widget.RefreshAnimView;

public final class RefreshAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RefreshAnimView view;

    public RefreshAnimUpdateListener(RefreshAnimView refreshAnimView) {
        this.view = refreshAnimView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        RefreshAnimView refreshAnimView = this.view;
        refreshAnimView.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Exact float comparison: only a frame whose value is exactly 0.0f resets the time.
        if (refreshAnimView.progress == 0.0f) {
            refreshAnimView.startTime = System.currentTimeMillis();
        }
        // Runs after both fields are written, so the redraw sees the new progress and time.
        refreshAnimView.invalidate();
    }
}
