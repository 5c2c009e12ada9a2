/*
 * Panel of move-left, move-right, zoom-out and zoom-in buttons laid over the stock chart; the
 * buttons change the owning StockChartLayout's data window (location and length) and redraw after
 * each change. Showing the panel registers its buttons with the layout's gesture view as click and
 * long-click views, and hiding unregisters them. A move shifts the window by one item. A zoom
 * animates the length by a third and records each step on the opposite stack, so the reverse zoom
 * undoes it exactly. Repeating Runnables on a main-thread Handler drive held-down buttons.
 * stockChartLayout must be assigned before refreshOperationState or any move or zoom, because they
 * use it without a null check.
 */
package cn.com.galvevio.finance.stockchart.ui.component.chart;

import app.chartutil.MmkvCache;
import app.chartutil.StockChartUtils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import app.lorlerex.LorleRexView;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.stockchart.ui.component.gesture.StockChartGestureView;
import cn.com.galvevio.finance.stockchart.ui.component.intervastatistics.IntervalStatisticsView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Stack;

/**
 * Stock Chart Move Left/Right zoom in/out
 */
public class StockChartOperationLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Bound to the main looper, so the repeating Runnables below touch the views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Copy of the persisted KEY_STOCK_CHART_OPERATION_BUTTON flag, read at construction and read
     * again by refreshOperationState.
     */
    public boolean operationButtonEnabled;
    public ViewGroup moveLeftButton;
    public ViewGroup moveRightButton;
    public ViewGroup zoomOutButton;
    public ViewGroup zoomInButton;
    public ValueAnimator zoomOutAnimator;
    public ValueAnimator zoomInAnimator;
    /**
     * Step stack: a zoom in pushes its step here so the next zoom out pops it and restores it; 90
     * to 60 pushes 30, and the following zoom out returns to 90.
     */
    public final Stack<Integer> zoomOutSteps = new Stack<>();
    /**
     * Counterpart of zoomOutSteps, filled by fresh zoom-out steps and popped by the next zoom in.
     */
    public final Stack<Integer> zoomInSteps = new Stack<>();

    public StockChartOperationLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The layout must be inflated before initViews, otherwise its findViewById lookups return
        // null.
        inflate(context, R.layout.layout_chart_opertaion, this);

        operationButtonEnabled = MmkvCache.getBoolean("KEY_STOCK_CHART_OPERATION_BUTTON", false);

        initViews();
    }

    public final void initViews() {
        // When PatchProxy reports the call as supported, the proxy has already handled it and the
        // body is skipped; every method here uses the same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b8e6724e1c83df8da475ade72addb469", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        zoomOutButton = findViewById(R.id.operationZoomOutButton);
        zoomInButton = findViewById(R.id.operationZoomInButton);
        moveLeftButton = findViewById(R.id.operationMoveLeftButton);
        moveRightButton = findViewById(R.id.operationMoveRightButton);
    }

    public StockChartLayout stockChartLayout;

    /**
     * True when there is no layout, no chart data yet, or the gesture view's cross line is
     * showing.
     */
    public final boolean isOperationBlocked() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e7dfde0bf0996568f597e61050f290bf", new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return stockChartLayout == null || stockChartLayout.getStockChartData() == null ||
                stockChartLayout.getStockChartGestureView().crossLineShowing;
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{visibility}, this, changeQuickRedirect, false, "8e3eddca5f9777e6419a280b80c0701e", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Buttons are registered or unregistered with the gesture view before the visibility
        // itself changes; both branches do nothing while stockChartLayout is null.
        if (visibility == VISIBLE) {
            showOperationButtons();
        } else {
            hideOperationButtons();
        }
        super.setVisibility(visibility);
    }

    private void hideOperationButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "664cc8ed88667b2ee2da936755689924", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removes every view that showOperationButtons may add, including the full-screen button
        // even if it was never added.
        if (stockChartLayout != null) {
            StockChartGestureView gestureView = stockChartLayout.getStockChartGestureView();
            gestureView.removeClickView(findViewById(R.id.operationExpandButtonLayout));
            gestureView.removeClickView(moveLeftButton);
            gestureView.removeClickView(moveRightButton);
            gestureView.removeClickView(zoomOutButton);
            gestureView.removeClickView(zoomInButton);
            gestureView.removeLongClickView(moveLeftButton);
            gestureView.removeLongClickView(moveRightButton);
            gestureView.removeLongClickView(zoomOutButton);
            gestureView.removeLongClickView(zoomInButton);
            View fullScreenButton = findViewById(R.id.operationFullScreenButton);
            gestureView.removeClickView(fullScreenButton);
        }
    }

    /**
     * Shifts the window one item toward the newest data, then redraws, notifies the scroll
     * listener and points the Cyq refresh at the last visible item. jumped is true for the
     * repeating runnable, which then skips the LorleRex update.
     */
    public final void moveRight(boolean jumped) {
        if (PatchProxy.proxy(new Object[]{new Byte(jumped ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "0b9dc306f0c0bfe48c8837f3fff3081d", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final SFStockChartData chartData = stockChartLayout.getStockChartData();
        int location = chartData.getLocation();
        // The right edge stops at the end of the data: with 200 items and length 60, location tops
        // out at 140. The chart is redrawn even when location did not change.
        if (location < chartData.getDataItems().size() - chartData.getLength()) {
            chartData.setLocation(location + 1);
        }
        stockChartLayout.refreshStockChart(chartData);
        // The listener is cast to IntervalStatisticsView.ChartScrollListener, so it must be of
        // that type.
        if (stockChartLayout.chartScrollChangedListener != null) {
            ((IntervalStatisticsView.ChartScrollListener) stockChartLayout.chartScrollChangedListener).onChartScrolled();
        }
        int lastIndex = chartData.getVisibleDataItems().size() - 1;
        stockChartLayout.refreshCyqForPosition(lastIndex, chartData);
        if (!jumped) {
            int p = stockChartLayout.getStockChartGestureView().getLorleRexLinePosition();
            if (p != -1) {
                stockChartLayout.updateLorleRex(p);
            }
        }
    }

    /**
     * Mirror of moveRight toward older data. Location stops at 0, and after that each call still
     * redraws without moving.
     */
    public final void moveLeft(boolean jumped) {
        if (PatchProxy.proxy(new Object[]{new Byte(jumped ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "ef73a0c17ca87e5a491f3789c82c80f2", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final SFStockChartData chartData = stockChartLayout.getStockChartData();
        int location = chartData.getLocation();
        if (location > 0) {
            chartData.setLocation(location - 1);
        }
        stockChartLayout.refreshStockChart(chartData);
        if (stockChartLayout.chartScrollChangedListener != null) {
            ((IntervalStatisticsView.ChartScrollListener) stockChartLayout.chartScrollChangedListener).onChartScrolled();
        }
        int lastIndex = chartData.getVisibleDataItems().size() - 1;
        stockChartLayout.refreshCyqForPosition(lastIndex, chartData);
        if (!jumped) {
            int p = stockChartLayout.getStockChartGestureView().getLorleRexLinePosition();
            if (p != -1) {
                stockChartLayout.updateLorleRex(p);
            }
        }
    }

    /**
     * Registers the expand button and the four operation buttons as click views, and the four
     * operation buttons as long-click views, of the gesture view. The full-screen button is made
     * visible and registered only when the orientation is 1.
     */
    public final void showOperationButtons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b967ccc3b7209d60f2d763051a0e89df", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (stockChartLayout != null) {
            StockChartGestureView gestureView = stockChartLayout.getStockChartGestureView();
            gestureView.addClickView(findViewById(R.id.operationExpandButtonLayout));
            gestureView.addClickView(moveLeftButton);
            gestureView.addClickView(moveRightButton);
            gestureView.addClickView(zoomOutButton);
            gestureView.addClickView(zoomInButton);

            gestureView.addLongClickView(moveLeftButton);
            gestureView.addLongClickView(moveRightButton);
            gestureView.addLongClickView(zoomOutButton);
            gestureView.addLongClickView(zoomInButton);
            int stockChartOrientation = stockChartLayout.getStockChartOrientation();
            if (stockChartOrientation == 1) {
                View fullScreenButton = findViewById(R.id.operationFullScreenButton);
                fullScreenButton.setVisibility(VISIBLE);
                gestureView.addClickView(fullScreenButton);
            }
        }
    }

    /**
     * Reads the persisted flag again and recomputes the enabled states before the visibility, so
     * the panel reflects both the stored setting and the current window.
     */
    public final void refreshOperationState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0aa90d356c0d7cdb75c886c8d05b1475", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        operationButtonEnabled = MmkvCache.getBoolean("KEY_STOCK_CHART_OPERATION_BUTTON", false);
        updateMoveButtonState();
        updateZoomButtonState();
        updateButtonVisibility();
    }

    public final void updateButtonVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "138775d9144c29ab10d029fcfb58986a", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View expandButton = findViewById(R.id.operationExpandButton);
        // Zoom buttons are hidden while the interval statistics view is visible or a LorleRex view
        // is attached; the move buttons depend only on the flag.
        boolean hidden = stockChartLayout.getIntervalStatisticsView().getVisibility() == VISIBLE;
        LorleRexView realtimeView = stockChartLayout.getLorleRexLayout();
        boolean lorleRexAppear = realtimeView != null && realtimeView.isAttached();

        zoomOutButton.setVisibility(operationButtonEnabled && !hidden && !lorleRexAppear ?
                View.VISIBLE : View.GONE);
        zoomInButton.setVisibility(operationButtonEnabled && !hidden && !lorleRexAppear ?
                View.VISIBLE : View.GONE);
        moveLeftButton.setVisibility(operationButtonEnabled ?
                View.VISIBLE : View.GONE);
        moveRightButton.setVisibility(operationButtonEnabled ?
                View.VISIBLE : View.GONE);
        // The expand arrow turns to 180 degrees when the buttons are enabled and back to 0
        // otherwise, over 250 ms.
        expandButton.animate().rotation(operationButtonEnabled ? 180 : 0).setInterpolator(
                new AccelerateDecelerateInterpolator()).setDuration(250).start();
    }

    public final void updateMoveButtonState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c63fd954ab1b6449b09a96e2bdee930d", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData chartData = stockChartLayout.getStockChartData();
        if (chartData == null) {
            return;
        }
        // Both the button and its first child are toggled, so the child's enabled look follows the
        // button. Left is enabled while location > 0, and right while the window's right edge is
        // short of the end of the data.
        int location = chartData.getLocation();
        moveLeftButton.setEnabled(location > 0);
        moveLeftButton.getChildAt(0).setEnabled(location > 0);
        moveRightButton.setEnabled(location < chartData.getDataItems().size() - chartData.getLength());
        moveRightButton.getChildAt(0).setEnabled(location < chartData.getDataItems().size() - chartData.getLength());
    }

    public final void updateZoomButtonState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "75ae4255b2655120d8738c9b279298da", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SFStockChartData chartData = stockChartLayout.getStockChartData();
        if (chartData == null) {
            return;
        }
        int length = chartData.getLength();
        boolean hasContent = StockChartUtils.hasVisibleData(chartData);

        // With no visible data, both zoom buttons are disabled.
        if (!hasContent) {
            zoomInButton.setEnabled(false);
            zoomInButton.getChildAt(0).setEnabled(false);
            zoomOutButton.setEnabled(false);
            zoomOutButton.getChildAt(0).setEnabled(false);
            return;
        }
        // These limits match zoomOut and zoomIn: zoom out is allowed below 300 items in
        // orientation 1 or below 562 otherwise, and zoom in is allowed above 20.
        int maxLength = stockChartLayout.getStockChartOrientation() == 1 ? 300 : 562;
        zoomOutButton.setEnabled(length < maxLength);
        zoomOutButton.getChildAt(0).setEnabled(length < maxLength);
        zoomInButton.setEnabled(length > 20);
        zoomInButton.getChildAt(0).setEnabled(length > 20);
    }

    public final void vibrate2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5630c115713778c97d607a379a390ee7", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Vibrates for 20 ms. Any exception, including one from a null service, is caught and
        // printed.
        try {
            Vibrator systemService = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
            systemService.vibrate(20);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final Runnable moveLeftRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "62251d94d33ec5f570783cea44d9f9e2", new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The move uses jumped = true, so the LorleRex overlay is not updated on each tick.
            if (!PatchProxy.proxy(new Object[]{StockChartOperationLayout.this, (byte) 1}, null, StockChartOperationLayout.changeQuickRedirect, true, "9a8602a52db9a5d4959100d039a608a4", new Class[]{StockChartOperationLayout.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                moveLeft(true);
            }
            // Reposts itself every 10 ms, so the move repeats until the runnable is removed from
            // the handler.
            handler.postDelayed(this, 10);
        }
    };

    public final Runnable moveRightRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4e93f5971744d576c1180d57979907d0", new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{StockChartOperationLayout.this, (byte) 1}, null, StockChartOperationLayout.changeQuickRedirect, true, "cb57a12d70b80b0b309dc81976086df1", new Class[]{StockChartOperationLayout.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                moveRight(true);
            }
            // Same 10 ms cadence as moveLeftRunnable, stepping toward newer data.
            handler.postDelayed(this, 10);
        }
    };

    public final Runnable zoomInRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6848ad6a282b5f347ee95d43dae918f3", new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{StockChartOperationLayout.this, (byte) 0}, null, StockChartOperationLayout.changeQuickRedirect, true, "f88952aef21e1d67a6940f91fb6a98b3", new Class[]{StockChartOperationLayout.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                // zoomIn(false) uses a zero-length animation, so each 50 ms tick applies a whole
                // zoom step at once.
                zoomIn(false);
            }
            handler.postDelayed(this, 50);
        }
    };

    public final Runnable zoomOutRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a893e81dba86498fa509f73893038119", new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{StockChartOperationLayout.this, (byte) 0}, null, StockChartOperationLayout.changeQuickRedirect, true, "4f39e5fb260647e2dc2a42fc77307dd9", new Class[]{StockChartOperationLayout.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                zoomOut(false);
            }
            // Repeats every 50 ms until removed from the handler; each tick applies a zoom-out
            // step at once.
            handler.postDelayed(this, 50);
        }
    };

    /**
     * Animates the window length from currentLength to the animator's end value, recomputing
     * location on each frame so the right edge (location + currentLength) stays fixed. zoomIn and
     * zoomOut create a fresh animator for each call, so each animator carries only this one
     * listener.
     */
    public final void startZoomAnimation(SFStockChartData chartData, int currentLength, ValueAnimator zoomAnimator) {
        if (PatchProxy.proxy(new Object[]{chartData, new Integer(currentLength), zoomAnimator}, this, changeQuickRedirect, false, "e0df1309611ecb10ff95d44f7f4cf292", new Class[]{SFStockChartData.class, Integer.TYPE, ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // location is captured once, before the animation starts, so every frame is computed from
        // the starting window.
        int location = chartData.getLocation();
        zoomAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, "df791b9457ca3fba4bc31b6bf0cfac54", new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                int length = (Integer) animation.getAnimatedValue();
                int updateLocation = 0;
                int availableSize = chartData.getDataItems().size();
                // With location 100, currentLength 60 and a frame length of 80, location becomes
                // 80 and the right edge stays at 160. If that edge is past the data size, the
                // window is pulled back to end at the data size. When the result would be 0 or
                // less, or the length reaches the data size, location falls to 0; location 10
                // going from 60 to 80 gives -10, so 0.
                if (location + currentLength - length > 0 && length < availableSize) {
                    updateLocation = location + currentLength - length;
                    if (updateLocation + length > availableSize) {
                        updateLocation = availableSize - length;
                    }
                }
                chartData.setLength(length);
                chartData.setLocation(updateLocation);

                stockChartLayout.refreshStockChart(chartData);
            }
        });
        zoomAnimator.start();
    }

    public final void zoomOut(boolean actively) {
        if (PatchProxy.proxy(new Object[]{new Byte(actively ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "dbef710b8466d830393e20563acf80a2", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A zoom out is ignored while its previous animation is still running.
        if (zoomOutAnimator != null && zoomOutAnimator.isRunning()) {
            return;
        }
        final SFStockChartData data = stockChartLayout.getStockChartData();
        int currentLength = data.getLength();
        int to = 0;
        // With no recorded step, zoom out by a third, capped at the orientation's maximum. 90
        // gives step 30 and target 120. 280 in orientation 1 gives step 93 and target 373, trimmed
        // to step 20 and target 300. At the maximum the step trims to 0 and nothing happens;
        // lengths below 3 also give 0.
        if (zoomOutSteps.isEmpty()) {
            int step = currentLength / 3;
            to = currentLength + step;
            int maxLength = stockChartLayout.getStockChartOrientation() == 1 ? 300 : 562;
            if (to > maxLength) {
                step = step - (to - maxLength);
                to = maxLength;
            }
            if (step == 0) {
                return;
            }
            // The step is pushed so the next zoom in shrinks back by exactly the same amount.
            zoomInSteps.add(step);
        } else {
            // A popped step is applied as it is and pushes nothing back onto zoomInSteps.
            to = currentLength + zoomOutSteps.pop();
        }
        // actively selects a 150 ms animation; false applies the change in a single zero-duration
        // run.
        int duration = actively ? 150 : 0;
        zoomOutAnimator = ValueAnimator.ofInt(currentLength, to).setDuration(duration);
        startZoomAnimation(data, currentLength, zoomOutAnimator);
    }

    public final void zoomIn(boolean actively) {
        if (PatchProxy.proxy(new Object[]{new Byte(actively ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "bd579ac7748cc55600f110898262571d", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (zoomInAnimator != null && zoomInAnimator.isRunning()) {
            return;
        }

        final SFStockChartData data = stockChartLayout.getStockChartData();
        int currentLength = data.getLength();
        int to = 0;
        // A fresh zoom in removes a third, floored at 20 items. 90 gives step 30 and target 60. 24
        // gives step 8 and target 16, trimmed to step 4 and target 20. At 20 the step trims to 0
        // and the call returns.
        if (zoomInSteps.isEmpty()) {
            int step = currentLength / 3;
            to = currentLength - step;
            if (to < 20) {
                step = step - (20 - to);
                to = 20;
            }
            if (step == 0) {
                return;
            }
            // Recorded so the next zoom out restores this exact step.
            zoomOutSteps.add(step);
        } else {
            to = currentLength - zoomInSteps.pop();
        }
        int duration = actively ? 150 : 0;
        zoomInAnimator = ValueAnimator.ofInt(currentLength, to).setDuration(duration);
        startZoomAnimation(data, currentLength, zoomInAnimator);
    }
}
