/*
 * A RoundTextView that also reacts to its own layout changes through an AutoGravityLayoutListener
 * and otherwise keeps the parent's rounded, skinned and per-state styling. Every style setter
 * hands this view to a static call in ViewUtils or StateViewUtils, so the style values are applied
 * by those helpers and not held in fields here. Only the constructor's listener registration is
 * guarded by PatchProxy. When the redirect reports that call as supported, it has handled the call
 * and no listener is added.
 */
package cn.com.galvevio.finance.basekitui.dialog;

import android.content.Context;
import android.util.AttributeSet;

import app.dialog.AutoGravityLayoutListener;
import app.resource.ViewUtils;
import shape.CornerShape;
import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinResId;
import view.StateViewUtils;

import cn.com.galvevio.finance.basekitui.round.RoundTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoGravityTextView extends RoundTextView {
    /**
     * Class-wide redirect that the PatchProxy.proxy call in the constructor consults; while it
     * handles nothing, the guarded body runs as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The RoundTextView constructor runs first, so the round helper is already built before the
     * listener is registered. The listener gets this view and is called by Android when layout
     * processing changes the view's bounds. Only one listener is added per instance.
     */
    public AutoGravityTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e6aa6eca8dd06724e2da29e2b8f44599", new Class[0], Void.TYPE).isSupported) {
            addOnLayoutChangeListener(new AutoGravityLayoutListener(this));
        }
    }

    @Override
    public void setCornerRadius(float f2) {
        // One value goes to StateViewUtils.setAllValues, while each of the four per-corner setters
        // below passes a value for its own corner instead.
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

    @Override
    public void setFixedCornerSize(float f2) {
        // The fixed size goes to setRoundRadiusPx and the relative size below goes to
        // setRoundRadiusPercent, so the two setters reach different ViewUtils entry points.
        ViewUtils.setRoundRadiusPx(this, f2);
    }

    @Override
    public void setRelativeCornerSize(float f2) {
        ViewUtils.setRoundRadiusPercent(this, f2);
    }

    @Override
    public void setRoundBorderColor(SkinColor skinColor) {
        // Delegates to ViewUtils.setRoundBackground, the same call RoundTextView makes, so
        // overriding it here leaves the parent's result unchanged.
        ViewUtils.setRoundBackground(this, skinColor);
    }

    @Override
    public void setRoundBorderWidth(float f2) {
        // Delegates to ViewUtils.setRoundRadius with the float as given, matching the parent's
        // call.
        ViewUtils.setRoundRadius(this, f2);
    }

    @Override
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
        // Border width arrives as an int here, unlike the float corner and round-border values,
        // and is passed through to StateViewUtils unchanged.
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
