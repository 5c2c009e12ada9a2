/*
 * Contract for a view inside a refresh layout. It receives callbacks for initialization, movement,
 * pulling, release, animation start and finish, answers queries for its view, spinner style and
 * horizontal-drag support, and accepts primary colors.
 */
package ui.refresh;

import android.view.View;

import layout.RefreshLayoutBase;
import listener.RefreshStateListener;
import style.SpinnerStyle;

public interface RefreshComponent extends RefreshStateListener {

    void onInitialized(RefreshLayoutProvider refreshLayoutProvider, int height, int maxHeight);

    void onMoving(float percent, int offset, int height, int maxHeight, boolean dragging);

    void onPullingDown(float percent, int offset, int maxOffset);

    void onReleased(RefreshLayoutBase.Controller controller, int height, int maxHeight);

    void onStartAnimator(RefreshLayoutProvider refreshLayoutProvider, int height, int maxHeight);

    int onFinish(RefreshLayoutBase refreshLayout, boolean success);

    SpinnerStyle getSpinnerStyle();

    View getView();

    boolean isSupportHorizontalDrag();

    void setPrimaryColors(int... colors);
}
