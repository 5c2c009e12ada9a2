/*
 * Copies each animated value of a ValueAnimator into a RefreshAnimView's progress and asks for a
 * redraw, resetting the view's startTime whenever progress is exactly zero; RefreshAnimListener
 * resets the same field on start and repeat.
 */
package refresh.anim;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import cn.com.galvevio.finance.base.widget.refresh.RefreshAnimView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 加载动画更新
 */
public final class RefreshAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The {@link RefreshAnimView} driven by this listener.
     */
    @NonNull
    public final RefreshAnimView view;
    public RefreshAnimUpdater(@NonNull final RefreshAnimView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(@NonNull final ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false,
                "ba1cfffa9ba7b0b16041256438dbb50d", new Class[]{ValueAnimator.class},
                Void.TYPE).isSupported)  return;
        // The cast requires the animator to produce Float values, as one built with ofFloat does.
        final float val = (float) valueAnimator.getAnimatedValue();
        final RefreshAnimView v = this.view;
        v.progress = val;
        // Only an exact 0.0f resets the time, for example at the first frame of a 0-to-1
        // animation; values merely near zero do not.
        if (v.progress == 0.0f) {
            v.startTime = System.currentTimeMillis();
        }
        v.invalidate();
    }
}
