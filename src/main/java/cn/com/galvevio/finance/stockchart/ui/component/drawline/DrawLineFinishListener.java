/*
 * Wraps another Action so the drawing view can keep its finish callback in its own type; execute
 * only forwards to the wrapped listener.
 */
package cn.com.galvevio.finance.stockchart.ui.component.drawline;

import app.callback.Action;

public final class DrawLineFinishListener implements Action {
    public final Action listener;

    public DrawLineFinishListener(Action listener) {
        this.listener = listener;
    }

    @Override
    public final void execute() {
        listener.execute();
    }
}
