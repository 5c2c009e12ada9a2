/*
 * Makes a RecyclerView that drops non-up key events arriving less than 300 ms after the last one
 * it passed on, while always passing key-up events through. The constructor also declares a fixed
 * size, disables overscroll and item animations, and makes the list itself neither clickable nor
 * focusable.
 */
package cn.com.galvevio.finance.tv.hangqing.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 行情模块的RecyclerView，限制按键事件的频率
 */
public final class HQRecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wall-clock time, in milliseconds, of the last key event passed on. It starts at 0, so the
     * first key is never dropped.
     */
    public long lastKeyEventTime;

    public HQRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);

        setHasFixedSize(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setClickable(false);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setItemAnimator(null);
    }

    @Override
    public final boolean dispatchKeyEvent(android.view.KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{keyEvent},this,changeQuickRedirect,false,"6a02bdb41fd799bfcd0b344a11905e51",new Class[]{android.view.KeyEvent.class},Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        int action = keyEvent.getAction();
        if(action==KeyEvent.ACTION_UP){
            return super.dispatchKeyEvent(keyEvent);
        }
        long currTime = System.currentTimeMillis();
        if(currTime-lastKeyEventTime<300){
            // Returning true marks the event as consumed, so it is swallowed. For example, a press
            // 120 ms after the last accepted one is dropped, while one 300 ms after it is passed
            // on and resets the timer.
            return true;
        }
        lastKeyEventTime = System.currentTimeMillis();
        return super.dispatchKeyEvent(keyEvent);
    }

    public final long getLastKeyEventTime() {
        return lastKeyEventTime;
    }

    public final void setLastKeyEventTime(long time) {
        lastKeyEventTime = time;
    }

}
