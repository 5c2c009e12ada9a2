/*
 * A load-more footer for a list: it inflates a layout holding a progress spinner and a text label,
 * starts the spinner's frame animation, and keeps the inner view at zero height until expandFooter
 * or setNoMoreView sizes it to its content. The outer frame's height is set separately through
 * setHeight. The inner view's width follows the screen width and is reapplied on configuration
 * change. setBlackSkin swaps the text color and the spinner drawable.
 */
package refresh;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.com.galvevio.finance.tv.R;

public final class LoadMoreFooterView extends FrameLayout {
    public View footerView;
    public ProgressBar progressBar;
    public TextView tv_LoadMore;

    /**
     * Null input is ignored, and setVisibility is only called when the state actually changes.
     */
    public static void setVisibilityIfChanged(View view, int i) {
        if (view == null) {
            return;
        }
        if (view.getVisibility() != i) {
            view.setVisibility(i);
        }
    }

    public LoadMoreFooterView(Context context) {
        super(context);
        // The layout is inflated with a null parent, so its layout params are assigned explicitly
        // next; -2 is WRAP_CONTENT.
        this.footerView = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_compatfooter, null);
        this.footerView.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, -2));
        addView(this.footerView);
        this.progressBar = (ProgressBar) findViewById(R.id.pull_to_refresh_progress);
        this.tv_LoadMore = (TextView) findViewById(R.id.pull_to_refresh_text);
        // The progress bar's background must be an AnimationDrawable, or these casts throw
        // ClassCastException.
        if (!((AnimationDrawable) this.progressBar.getBackground()).isRunning()) {
            ((AnimationDrawable) this.progressBar.getBackground()).start();
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.footerView.getLayoutParams();
        // A zero height hides the footer content until expandFooter restores WRAP_CONTENT.
        layoutParams.height = 0;
        this.footerView.setLayoutParams(layoutParams);
    }

    /**
     * getLayoutParams returns null until this view has been added to a parent, so calling this
     * earlier throws NullPointerException.
     */
    public final void setHeight(int i) {
        getLayoutParams().height = i;
        requestLayout();
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // New params also set the height to WRAP_CONTENT, replacing any zero height from the
        // constructor.
        this.footerView.setLayoutParams(new FrameLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, -2));
    }

    public final void expandFooter() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.footerView.getLayoutParams();
        layoutParams.height = -2;
        this.footerView.setLayoutParams(layoutParams);
    }

    public void setNoMoreView(String str) {
        expandFooter();
        // 8 is View.GONE and 0 is View.VISIBLE, so only the text shows.
        setVisibilityIfChanged(this.progressBar, 8);
        setVisibilityIfChanged(this.tv_LoadMore, 0);
        this.tv_LoadMore.setText(str);
    }

    public void setBlackSkin(boolean z) {
        if (z) {
            this.tv_LoadMore.setTextColor(Color.parseColor("#676d87"));
            this.progressBar.setBackgroundResource(R.drawable.progress_loading_black);
            return;
        }
        this.tv_LoadMore.setTextColor(Color.parseColor("#999999"));
        this.progressBar.setBackgroundResource(R.drawable.progress_loading);
    }

    public TextView getLoadTextView() {
        return this.tv_LoadMore;
    }
}
