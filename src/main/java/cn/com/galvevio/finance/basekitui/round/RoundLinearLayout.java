/*
 * A LinearLayout variant that adds rounded drawing and skinning through a RoundViewHelper built
 * from the view's XML attributes. The final helper is created in the constructor right after the
 * parent. applySkin refreshes it following the parent's skin pass, and dispatchDraw has it draw
 * over the children. The style setters go straight to static ViewUtils and StateViewUtils calls.
 * The two overridden drawing and skin hooks are final and each is guarded by PatchProxy, which can
 * take over a call and skip the body.
 */
package cn.com.galvevio.finance.basekitui.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import app.resource.ViewUtils;
import app.roundview.RoundViewHelper;
import app.roundview.RoundViewOwner;
import shape.CornerShape;
import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinResId;
import view.StateViewUtils;

import cn.com.galvevio.finance.basekitui.state.StateLinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RoundLinearLayout extends StateLinearLayout implements RoundViewOwner {
    /**
     * Static redirect shared across instances and read by the guarded applySkin and dispatchDraw
     * calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and set once in the constructor. getRoundViewHelper returns this instance, so
     * RoundViewOwner callers and this view use the same helper.
     */
    public final RoundViewHelper roundViewHelper;

    public RoundLinearLayout(Context context, AttributeSet attributeSet) {
        // With a default style attribute of 0, no theme default style is applied to the layout.
        super(context, attributeSet, 0);
        // Built from the same AttributeSet the parent received, so XML rounding attributes reach
        // the helper.
        this.roundViewHelper = new RoundViewHelper(this, attributeSet);
    }

    @Override
    public final void applySkin() {
        // On a supported result the redirect has handled the call, so the parent skin pass and the
        // helper refresh are both skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5c70162c43ca71b73083c3bec16b900c", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.applySkin();
        // Coming after super.applySkin, the refresh updates the helper only once the parent's skin
        // values are in place.
        this.roundViewHelper.refresh();
    }

    @Override
    public RoundViewHelper getRoundViewHelper() {
        return this.roundViewHelper;
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // If the redirect handles the call, neither the children nor the helper's layer are drawn
        // here.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, "cf3ce8e519c35e2a8756870b45c995b6", new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.dispatchDraw(canvas);
        // The helper draws after all children, so its output covers them; calling it first would
        // let the children paint over it.
        this.roundViewHelper.draw(canvas);
    }

    @Override
    public void setCornerRadius(float f2) {
        // A single value goes to StateViewUtils.setAllValues, while each of the following four
        // setters addresses one corner.
        StateViewUtils.setAllValues(this, f2);
    }

    @Override
    public void setCornerRadiusTopLeft(float f2) {
        StateViewUtils.setCornerRadiusTopLeft(this, f2);
    }

    @Override
    public void setCornerRadiusTopRight(float f2) {
        StateViewUtils.setCornerRadiusTopRight(this, f2);
    }

    @Override
    public void setCornerRadiusBottomLeft(float f2) {
        StateViewUtils.setCornerRadiusBottomLeft(this, f2);
    }

    @Override
    public void setCornerRadiusBottomRight(float f2) {
        StateViewUtils.setCornerRadiusBottomRight(this, f2);
    }

    public void setFixedCornerSize(float f2) {
        ViewUtils.setRoundRadiusPx(this, f2);
    }

    public void setRelativeCornerSize(float f2) {
        ViewUtils.setRoundRadiusPercent(this, f2);
    }

    public void setRoundBorderColor(SkinColor skinColor) {
        ViewUtils.setRoundBackground(this, skinColor);
    }

    public void setRoundBorderWidth(float f2) {
        // The float width is passed to ViewUtils.setRoundRadius as given.
        ViewUtils.setRoundRadius(this, f2);
    }

    public void setRoundCorners(CornerShape cornerShape) {
        ViewUtils.setRoundShape(this, cornerShape);
    }

    @Override
    public void setSkinBackground(SkinResId skinResId) {
        ViewUtils.setSkinBackground(this, skinResId);
    }

    @Override
    public void setSkinBackgroundColor(SkinColor skinColor) {
        ViewUtils.setSkinBackgroundColor(this, skinColor);
    }

    @Override
    public void setSkinImageBitmap(SkinBitmap skinBitmap) {
        ViewUtils.setSkinImageBitmap(this, skinBitmap);
    }

    @Override
    public void setSkinSrc(SkinResId skinResId) {
        ViewUtils.setSkinSrc(this, skinResId);
    }

    @Override
    public void setSkinTextColor(SkinColor skinColor) {
        ViewUtils.setSkinTextColor(this, skinColor);
    }

    @Override
    public void setSkinTextColorHint(SkinColor skinColor) {
        ViewUtils.setSkinTextColorHint(this, skinColor);
    }

    @Override
    public void setStateBackgroundColor(SkinColor skinColor) {
        StateViewUtils.setStateBackgroundColor(this, skinColor);
    }

    @Override
    public void setStateBackgroundColorPressed(SkinColor skinColor) {
        StateViewUtils.setStateBackgroundColorPressed(this, skinColor);
    }

    @Override
    public void setStateBackgroundColorSelected(SkinColor skinColor) {
        StateViewUtils.setStateBackgroundColorSelected(this, skinColor);
    }

    @Override
    public void setStateBorderColor(SkinColor skinColor) {
        StateViewUtils.setStateBorderColor(this, skinColor);
    }

    @Override
    public void setStateBorderWidth(int i) {
        // The width arrives as an int and is forwarded unchanged, unlike the float corner values.
        StateViewUtils.setStateBorderWidth(this, i);
    }

    @Override
    public void setStateTextColor(SkinColor skinColor) {
        StateViewUtils.setStateTextColor(this, skinColor);
    }

    @Override
    public void setStateTextColorPressed(SkinColor skinColor) {
        StateViewUtils.setStateTextColorPressed(this, skinColor);
    }

    @Override
    public void setStateTextColorSelected(SkinColor skinColor) {
        StateViewUtils.setStateTextColorSelected(this, skinColor);
    }
}
