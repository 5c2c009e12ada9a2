/*
 * Centred wrap-content text view that starts hidden and carries its own main-looper Handler and a
 * Runnable that sets it to GONE. TipRunnable shows the view and schedules that Runnable on this
 * handler, so both showing and hiding go through these fields. Gravity is given through
 * FrameLayout.LayoutParams, so centring applies only when the view is added to a FrameLayout.
 */
package app.tip;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A short tip shown over the activity's content; it hides itself when its time is up.
 */
public final class TipHelper extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * TipRunnable posts this to the handler above, so the hide runs on the main thread.
     */
    public final Runnable pendingTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public TipHelper(Activity activity) {
        super(activity);
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setBackgroundColor(0xCC000000);
        setTextColor(Color.WHITE);
        // setPadding takes raw pixels, not dp, so the spacing looks smaller on denser screens.
        setPadding(24, 12, 24, 12);
        setVisibility(GONE);
    }
}
