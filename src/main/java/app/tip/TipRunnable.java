/*
 * Fills a TipHelper with text, makes it visible and moves it above its siblings, then posts the
 * helper's hide task after millis. It changes views, so it has to run on the main thread.
 */
package app.tip;

import android.view.View;

/**
 * Shows a tip's text, then hides it after the given milliseconds.
 */
public final class TipRunnable implements Runnable {
    public final TipHelper helper;
    public final String text;
    public final long millis;

    public TipRunnable(TipHelper helper, String text, long millis) {
        this.helper = helper;
        this.text = text;
        this.millis = millis;
    }

    @Override
    public void run() {
        helper.setText(text);
        helper.setVisibility(View.VISIBLE);
        helper.bringToFront();
        // A millis of 0 still posts, so the tip hides on the next turn of the main looper.
        helper.handler.postDelayed(helper.pendingTask, millis);
    }
}
