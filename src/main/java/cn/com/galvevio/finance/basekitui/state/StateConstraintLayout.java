/*
 * Adds state-dependent styling to a SkinConstraintLayout. The two-argument constructor chains to
 * the three-argument one, so the StateViewHelper is created in one place. applySkin runs the
 * inherited skin helper and then the state helper. The setters send plain skin values to
 * ViewUtils, and corner radii, border and per-state colours to StateViewUtils, each with this
 * view.
 */
package cn.com.galvevio.finance.basekitui.state;

import app.resource.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinConstraintLayout;
import skin.widget.SkinResId;

import view.StateViewUtils;

import app.ui.style.StatefulView;
import app.ui.style.StateViewHelper;

public class StateConstraintLayout extends SkinConstraintLayout implements StatefulView {
    /**
     * Static hook read by PatchProxy.proxy in applySkin; the constructors do not consult it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and assigned with no PatchProxy guard, so every constructed instance has a state
     * helper.
     */
    public final StateViewHelper stateViewHelper;

    public StateConstraintLayout(Context context, AttributeSet set) {
        // Chains to the three-argument constructor, so the two-argument path also creates
        // stateViewHelper.
        this(context, set, 0);
    }

    public StateConstraintLayout(Context context, AttributeSet set, int defStyleAttr) {
        // SkinConstraintLayout is fully constructed before the state helper is built from the same
        // AttributeSet.
        super(context, set, 0);
        this.stateViewHelper = new StateViewHelper(this, set);
    }

    @Override // skin.widget.SkinConstraintLayout, skin.widget.SkinnableView
    public void applySkin() {
        // A supported result skips both the skin pass and the state update below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "9f67156521cc74dcbcbd9b1b4d54b075", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // skinHelper is inherited from SkinConstraintLayout.
        skinHelper.applyAll();
        // Runs after the skin pass, so the state styling is applied last.
        this.stateViewHelper.updateAll();
    }

    @Override // app.ui.style.StatefulView
    public StateViewHelper getStateViewHelper() {
        return this.stateViewHelper;
    }

    public void setCornerRadius(float f) {
        // A single radius for all corners goes to setAllValues; the four per-corner setters below
        // change one corner each.
        StateViewUtils.setAllValues(this, f);
    }

    public void setCornerRadiusBottomLeft(float f) {
        StateViewUtils.setCornerRadiusBottomLeft(this, f);
    }

    public void setCornerRadiusBottomRight(float f) {
        StateViewUtils.setCornerRadiusBottomRight(this, f);
    }

    public void setCornerRadiusTopLeft(float f) {
        StateViewUtils.setCornerRadiusTopLeft(this, f);
    }

    public void setCornerRadiusTopRight(float f) {
        StateViewUtils.setCornerRadiusTopRight(this, f);
    }

    @Override // skin.widget.SkinConstraintLayout
    public void setSkinBackground(SkinResId skinResId) {
        // Overrides the SkinConstraintLayout setter and routes it through ViewUtils with this
        // view.
        ViewUtils.setSkinBackground(this, skinResId);
    }

    @Override // skin.widget.SkinConstraintLayout
    public void setSkinBackgroundColor(SkinColor skinColor) {
        ViewUtils.setSkinBackgroundColor(this, skinColor);
    }

    @Override // skin.widget.SkinConstraintLayout
    public void setSkinImageBitmap(SkinBitmap skinBitmap) {
        ViewUtils.setSkinImageBitmap(this, skinBitmap);
    }

    @Override // skin.widget.SkinConstraintLayout
    public void setSkinSrc(SkinResId skinResId) {
        ViewUtils.setSkinSrc(this, skinResId);
    }

    @Override // skin.widget.SkinConstraintLayout
    public void setSkinTextColor(SkinColor skinColor) {
        ViewUtils.setSkinTextColor(this, skinColor);
    }

    @Override // skin.widget.SkinConstraintLayout
    public void setSkinTextColorHint(SkinColor skinColor) {
        ViewUtils.setSkinTextColorHint(this, skinColor);
    }

    public void setStateBackgroundColor(SkinColor skinColor) {
        // Default background colour; the pressed and selected colours are set separately below.
        StateViewUtils.setStateBackgroundColor(this, skinColor);
    }

    public void setStateBackgroundColorPressed(SkinColor skinColor) {
        StateViewUtils.setStateBackgroundColorPressed(this, skinColor);
    }

    public void setStateBackgroundColorSelected(SkinColor skinColor) {
        StateViewUtils.setStateBackgroundColorSelected(this, skinColor);
    }

    public void setStateBorderColor(SkinColor skinColor) {
        StateViewUtils.setStateBorderColor(this, skinColor);
    }

    public void setStateBorderWidth(int width) {
        // The int width is handed unchanged to StateViewUtils.
        StateViewUtils.setStateBorderWidth(this, width);
    }

    public void setStateTextColor(SkinColor skinColor) {
        // Text colour for the default state; pressed and selected have their own setters.
        StateViewUtils.setStateTextColor(this, skinColor);
    }

    public void setStateTextColorPressed(SkinColor skinColor) {
        StateViewUtils.setStateTextColorPressed(this, skinColor);
    }

    public void setStateTextColorSelected(SkinColor skinColor) {
        StateViewUtils.setStateTextColorSelected(this, skinColor);
    }
}
