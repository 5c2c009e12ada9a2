/*
 * Resets a RefreshAnimView's startTime to the current wall-clock time whenever its animator starts
 * or repeats, so each cycle measures elapsed time from its own beginning. RefreshAnimUpdater
 * writes the same field when progress is exactly zero.
 */
package refresh.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

import cn.com.galvevio.finance.base.widget.refresh.RefreshAnimView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RefreshAnimListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RefreshAnimView view;

    public RefreshAnimListener(@NonNull final RefreshAnimView view) {
        super();
        this.view = view;
    }

    @Override
    public final void onAnimationRepeat(@NonNull final Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false,
                "e4fa88e2f5415918ea9b7a7683b07c4a", new Class[]{Animator.class},
                Void.TYPE).isSupported)  return;
        // Repeats reset the time too, so elapsed time never carries across cycles.
        view.startTime = System.currentTimeMillis();
    }

    @Override
    public final void onAnimationStart(@NonNull final Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false,
                "3d95abeceec663c544492c3c72b1d830", new Class[]{Animator.class},
                Void.TYPE).isSupported)  return;
        view.startTime = System.currentTimeMillis();
    }

}
