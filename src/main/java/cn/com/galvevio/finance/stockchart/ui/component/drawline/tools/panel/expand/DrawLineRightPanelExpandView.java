/*
 * Side panel view holding the expanded draw-line options: it inflates its layout into itself,
 * wires the placeholder and collapse views to listeners that receive this view, and can hide
 * itself with a slide-out animation. While visible it stops ancestors from intercepting its
 * touches. A Readiness listener for draw-line mode changes can be stored on it through its setter.
 */
package cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel.expand;

import app.drawline.PanelExpandClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.callback.Readiness;
import app.callback.ItemMarker;
import app.drawline.PanelCloseClickListener;
import skin.SkinManager;

/**
 * 画线展开选项
 */
public class DrawLineRightPanelExpandView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Readiness drawLineModeChangedListener;

    public DrawLineRightPanelExpandView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Clickable, so taps on empty parts of the panel are consumed here instead of reaching
        // views beneath it.
        setClickable(true);
        SkinManager.register(this);
        LayoutInflater.from(context).inflate(R.layout.layout_drawline_right_panel_expand, this, true);
        // Must run after inflation, because it looks up child views by id that exist only once the
        // layout is attached to this view.
        initListenter();
    }

    public final void hide(boolean shouldAnimate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(shouldAnimate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "09e34e8241381f218d119fbcd7f69c2f", new Class[]{Boolean.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        // Already hidden: return so no second slide animation starts.
        if (getVisibility() == GONE) {
            return;
        }
        if (shouldAnimate) {
            // Moves horizontally from the current position by one full width of the view to the
            // right, with no vertical movement, over 250 ms.
            TranslateAnimation translateANimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
            translateANimation.setInterpolator(new AccelerateDecelerateInterpolator());
            translateANimation.setDuration(250);
            startAnimation(translateANimation);
        }
        // The view is marked gone straight away, without waiting for the animation to finish.
        setVisibility(GONE);
    }

    private void initListenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3a915744f30e2230dc9dbe1a1863ba16", new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        findViewById(R.id.place_view).setOnClickListener(new PanelExpandClickListener(this));
        findViewById(R.id.collapseIv).setOnClickListener(new PanelCloseClickListener(this));
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent}, this, changeQuickRedirect, false, "26f4e57358e9ca593325d3dc49ce0abc", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (getVisibility() == VISIBLE) {
            // While the panel is shown, ancestors are told not to intercept this gesture, so
            // scrolling or dragging parents do not take touches meant for the panel; the event is
            // then handled normally.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    public void setDrawLineModeChangedListener(Readiness drawLineModeChangedListener) {
        this.drawLineModeChangedListener = drawLineModeChangedListener;
    }

    public void setDrawLineRightPanelECListener(ItemMarker drawLineRightPanelECListener) {
    }
}
