/*
 * Adds state-dependent styling to SkinLinearLayout. The constructor chain first lets
 * SkinLinearLayout create skinViewHelper, then creates a StateViewHelper from the same attributes.
 * applySkin calls applyAll on the inherited public skinViewHelper instead of the parent's
 * ViewUtils.refreshSkin, then updates the state helper. The setters send skin values to ViewUtils
 * and corners, border and per-state colours to StateViewUtils, each with this view.
 */
package cn.com.galvevio.finance.basekitui.state;

import app.resource.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.galvevio.finance.basekitui.skin.SkinLinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinResId;

import view.StateViewUtils;

import app.ui.style.StatefulView;
import app.ui.style.StateViewHelper;

public class StateLinearLayout extends SkinLinearLayout implements StatefulView {
    /**
     * Static hook read by PatchProxy.proxy in applySkin.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and assigned in the three-argument constructor, which the two-argument one chains to,
     * so every instance has it.
     */
    public final StateViewHelper stateViewHelper;

    public StateLinearLayout(Context context, AttributeSet set) {
        // Delegates so the state helper is created in a single constructor.
        this(context, set, 0);
    }

    public StateLinearLayout(Context context, AttributeSet set, int defStyleAttr) {
        // The SkinLinearLayout constructor runs initSkinViewHelper first, so skinViewHelper is set
        // before stateViewHelper.
        super(context, set, 0);
        this.stateViewHelper = new StateViewHelper(this, set);
    }

    @Override // cn.com.galvevio.finance.basekitui.skin.SkinLinearLayout, skin.widget.SkinnableView
    public void applySkin() {
        // A supported result skips both steps below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "346ce127997a7eed1822577892fecef1", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the inherited skinViewHelper directly; this requires SkinLinearLayout's
        // initSkinViewHelper to have created it.
        this.skinViewHelper.applyAll();
        // Runs after the skin pass, so state styling is applied last.
        this.stateViewHelper.updateAll();
    }

    @Override // app.ui.style.StatefulView
    public StateViewHelper getStateViewHelper() {
        return this.stateViewHelper;
    }

    public void setCornerRadius(float f) {
        // A single radius for all corners goes to setAllValues; the per-corner setters below set
        // one corner each.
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

    @Override // cn.com.galvevio.finance.basekitui.skin.SkinLinearLayout
    public void setSkinBackground(SkinResId skinResId) {
        // Overrides the SkinLinearLayout setter and routes it through ViewUtils with this view.
        ViewUtils.setSkinBackground(this, skinResId);
    }

    @Override // cn.com.galvevio.finance.basekitui.skin.SkinLinearLayout
    public void setSkinBackgroundColor(SkinColor skinColor) {
        ViewUtils.setSkinBackgroundColor(this, skinColor);
    }

    @Override // cn.com.galvevio.finance.basekitui.skin.SkinLinearLayout
    public void setSkinImageBitmap(SkinBitmap skinBitmap) {
        ViewUtils.setSkinImageBitmap(this, skinBitmap);
    }

    @Override // cn.com.galvevio.finance.basekitui.skin.SkinLinearLayout
    public void setSkinSrc(SkinResId skinResId) {
        ViewUtils.setSkinSrc(this, skinResId);
    }

    @Override // cn.com.galvevio.finance.basekitui.skin.SkinLinearLayout
    public void setSkinTextColor(SkinColor skinColor) {
        ViewUtils.setSkinTextColor(this, skinColor);
    }

    @Override // cn.com.galvevio.finance.basekitui.skin.SkinLinearLayout
    public void setSkinTextColorHint(SkinColor skinColor) {
        ViewUtils.setSkinTextColorHint(this, skinColor);
    }

    public void setStateBackgroundColor(SkinColor skinColor) {
        // Default background colour; pressed and selected colours are set separately below.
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
        // The int width goes to StateViewUtils unchanged.
        StateViewUtils.setStateBorderWidth(this, width);
    }

    public void setStateTextColor(SkinColor skinColor) {
        // Default text colour, with separate setters for the pressed and selected states.
        StateViewUtils.setStateTextColor(this, skinColor);
    }

    public void setStateTextColorPressed(SkinColor skinColor) {
        StateViewUtils.setStateTextColorPressed(this, skinColor);
    }

    public void setStateTextColorSelected(SkinColor skinColor) {
        StateViewUtils.setStateTextColorSelected(this, skinColor);
    }
}
