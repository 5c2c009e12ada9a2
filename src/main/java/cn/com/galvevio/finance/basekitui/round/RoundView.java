/*
 * Wraps StateView with a RoundViewHelper, built in the constructor from the layout attributes, and
 * exposes it through RoundViewHost. refreshState runs the inherited refresh and then the helper's
 * refresh, and dispatchDraw hands the canvas to the helper once the children are drawn. Every
 * setter passes this view and its argument to a static method, either on RoundStateDefaults
 * (corner radii, state colors, state border) or on SkinViewDefaults (skin resources, corner sizes,
 * round border and corners). The constructor, refreshState and dispatchDraw first ask PatchProxy
 * whether a patch handles the call, and return early when it does.
 */
package cn.com.galvevio.finance.basekitui.round;

import skinview.SkinViewDefaults;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import cn.com.galvevio.finance.basekitui.state.StateView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import corners.RoundCorners;

import roundhelper.RoundViewHelper;
import roundhelper.RoundViewHost;

import roundstate.RoundStateDefaults;

import skinres.SkinBitmap;
import skinres.SkinColor;
import skinres.SkinDrawable;

public class RoundView extends StateView implements RoundViewHost {

    /**
     * Static hook passed into each PatchProxy.proxy call in this class; the isSupported flag of
     * the proxy result decides whether the body after the check runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once in the constructor from attrs and used by refreshState, dispatchDraw and
     * getRoundViewHelper; it stays null when the constructor returns at the patch check.
     */
    public RoundViewHelper roundViewHelper;

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // super(context, attrs) has already run at this point, so when a patch takes over, the
        // base view is set up but no helper is built here.
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, "e50a774dbcf99384aa78e2df1299f8fe", new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        roundViewHelper = new RoundViewHelper(this, attrs);
    }

    @Override
    public final void refreshState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "185887bb7ff1993918cb4fea2395b4f8", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The inherited state is refreshed first and the helper second, so on each call the helper
        // refresh follows the base state update.
        super.refreshState();
        roundViewHelper.refresh();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "6e3c54e0258e6a70a4330637e42b5106", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.dispatchDraw(canvas);
        // 子视图绘制完成后再绘制圆角
        roundViewHelper.draw(canvas);
    }

    @Override
    public RoundViewHelper getRoundViewHelper() {
        // Returns null when the constructor skipped creating the helper.
        return roundViewHelper;
    }

    /**
     * Corner radius setters hand this view and the unchanged radius to RoundStateDefaults, with
     * one variant per corner below.
     */
    @Override
    public void setCornerRadius(float radius) {
        RoundStateDefaults.setCornerRadius(this, radius);
    }

    @Override
    public void setCornerRadiusBottomLeft(float radius) {
        RoundStateDefaults.setCornerRadiusBottomLeft(this, radius);
    }

    @Override
    public void setCornerRadiusBottomRight(float radius) {
        RoundStateDefaults.setCornerRadiusBottomRight(this, radius);
    }

    @Override
    public void setCornerRadiusTopLeft(float radius) {
        RoundStateDefaults.setCornerRadiusTopLeft(this, radius);
    }

    @Override
    public void setCornerRadiusTopRight(float radius) {
        RoundStateDefaults.setCornerRadiusTopRight(this, radius);
    }

    /**
     * Fixed and relative corner size, round border and corner set go through SkinViewDefaults
     * rather than RoundStateDefaults.
     */
    public void setFixedCornerSize(float size) {
        SkinViewDefaults.setFixedCornerSize(this, size);
    }

    public void setRelativeCornerSize(float size) {
        SkinViewDefaults.setRelativeCornerSize(this, size);
    }

    public void setRoundBorderColor(SkinColor color) {
        SkinViewDefaults.setRoundBorderColor(this, color);
    }

    public void setRoundBorderWidth(float width) {
        SkinViewDefaults.setRoundBorderWidth(this, width);
    }

    public void setRoundCorners(RoundCorners corners) {
        SkinViewDefaults.setRoundCorners(this, corners);
    }

    /**
     * Skin resource setters are also forwarded to SkinViewDefaults, with this view as the target.
     */
    @Override
    public void setSkinBackground(SkinDrawable drawable) {
        SkinViewDefaults.setSkinBackground(this, drawable);
    }

    @Override
    public void setSkinBackgroundColor(SkinColor color) {
        SkinViewDefaults.setSkinBackgroundColor(this, color);
    }

    @Override
    public void setSkinImageBitmap(SkinBitmap bitmap) {
        SkinViewDefaults.setSkinImageBitmap(this, bitmap);
    }

    @Override
    public void setSkinSrc(SkinDrawable drawable) {
        SkinViewDefaults.setSkinSrc(this, drawable);
    }

    @Override
    public void setSkinTextColor(SkinColor color) {
        SkinViewDefaults.setSkinTextColor(this, color);
    }

    @Override
    public void setSkinTextColorHint(SkinColor color) {
        SkinViewDefaults.setSkinTextColorHint(this, color);
    }

    /**
     * State color and border setters go to RoundStateDefaults, and the pressed and selected
     * variants each have their own setter.
     */
    @Override
    public void setStateBackgroundColor(SkinColor color) {
        RoundStateDefaults.setStateBackgroundColor(this, color);
    }

    @Override
    public void setStateBackgroundColorPressed(SkinColor color) {
        RoundStateDefaults.setStateBackgroundColorPressed(this, color);
    }

    @Override
    public void setStateBackgroundColorSelected(SkinColor color) {
        RoundStateDefaults.setStateBackgroundColorSelected(this, color);
    }

    @Override
    public void setStateBorderColor(SkinColor color) {
        RoundStateDefaults.setStateBorderColor(this, color);
    }

    /**
     * The state border width is an int, unlike the float width taken by setRoundBorderWidth.
     */
    @Override
    public void setStateBorderWidth(int width) {
        RoundStateDefaults.setStateBorderWidth(this, width);
    }

    @Override
    public void setStateTextColor(SkinColor color) {
        RoundStateDefaults.setStateTextColor(this, color);
    }

    @Override
    public void setStateTextColorPressed(SkinColor color) {
        RoundStateDefaults.setStateTextColorPressed(this, color);
    }

    @Override
    public void setStateTextColorSelected(SkinColor color) {
        RoundStateDefaults.setStateTextColorSelected(this, color);
    }
}
