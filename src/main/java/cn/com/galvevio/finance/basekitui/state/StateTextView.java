/*
 * Adds state-dependent styling to SkinTextView. The super call lets SkinTextView build
 * skinViewHelper, and initStateViewHelper then builds a StateViewHelper unless PatchProxy handles
 * that call. applySkin runs skinViewHelper.applyAll and then stateViewHelper.updateAll, so state
 * styling lands after the skin. The setters send skin values to ViewUtils and corners, border and
 * per-state colours to StateViewUtils, each with this view.
 */
package cn.com.galvevio.finance.basekitui.state;

import app.resource.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;

import cn.com.galvevio.finance.basekitui.skin.SkinTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinResId;

import view.StateViewUtils;

import app.ui.style.StatefulView;
import app.ui.style.StateViewHelper;

public class StateTextView extends SkinTextView implements StatefulView {
    /**
     * Static hook read by PatchProxy.proxy in initStateViewHelper and applySkin.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Not final because initStateViewHelper assigns it after a PatchProxy check; it stays null if
     * that check returns early.
     */
    public StateViewHelper stateViewHelper;

    public StateTextView(Context context, AttributeSet set) {
        // SkinTextView's constructor runs its own initSkinViewHelper first, so the skin helper
        // exists before the state helper.
        super(context, set);
        initStateViewHelper(set);
    }

    private void initStateViewHelper(AttributeSet set) {
        // A supported result leaves stateViewHelper unset.
        if (PatchProxy.proxy(new Object[]{set}, this, changeQuickRedirect, false, "40ba64ed9e57070291712113c82f2bcf", new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        this.stateViewHelper = new StateViewHelper(this, set);
    }

    @Override // cn.com.galvevio.finance.basekitui.skin.SkinTextView, skin.widget.SkinnableView
    public void applySkin() {
        // On a supported result neither helper is touched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4474c6527c47f1a7e14c1506ab623cc3", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calls the inherited helper directly rather than SkinTextView's ViewUtils.refreshSkin;
        // requires that helper to have been created.
        this.skinViewHelper.applyAll();
        // Requires initStateViewHelper to have assigned the field; the state update runs last.
        this.stateViewHelper.updateAll();
    }

    @Override // app.ui.style.StatefulView
    public StateViewHelper getStateViewHelper() {
        return this.stateViewHelper;
    }

    public void setCornerRadius(float f) {
        // One radius for all corners via setAllValues; the four methods below each adjust a single
        // corner.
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

    @Override // cn.com.galvevio.finance.basekitui.skin.SkinTextView
    public void setSkinBackground(SkinResId skinResId) {
        ViewUtils.setSkinBackground(this, skinResId);
    }

    @Override // cn.com.galvevio.finance.basekitui.skin.SkinTextView
    public void setSkinBackgroundColor(SkinColor skinColor) {
        ViewUtils.setSkinBackgroundColor(this, skinColor);
    }

    @Override // cn.com.galvevio.finance.basekitui.skin.SkinTextView
    public void setSkinImageBitmap(SkinBitmap skinBitmap) {
        ViewUtils.setSkinImageBitmap(this, skinBitmap);
    }

    @Override // cn.com.galvevio.finance.basekitui.skin.SkinTextView
    public void setSkinSrc(SkinResId skinResId) {
        ViewUtils.setSkinSrc(this, skinResId);
    }

    @Override // cn.com.galvevio.finance.basekitui.skin.SkinTextView
    public void setSkinTextColor(SkinColor skinColor) {
        ViewUtils.setSkinTextColor(this, skinColor);
    }

    @Override // cn.com.galvevio.finance.basekitui.skin.SkinTextView
    public void setSkinTextColorHint(SkinColor skinColor) {
        ViewUtils.setSkinTextColorHint(this, skinColor);
    }

    public void setStateBackgroundColor(SkinColor skinColor) {
        // Default background colour; the pressed and selected variants below are configured
        // independently.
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
        // Default text colour; the pressed and selected states take separate colours from the next
        // two setters.
        StateViewUtils.setStateTextColor(this, skinColor);
    }

    public void setStateTextColorPressed(SkinColor skinColor) {
        StateViewUtils.setStateTextColorPressed(this, skinColor);
    }

    public void setStateTextColorSelected(SkinColor skinColor) {
        StateViewUtils.setStateTextColorSelected(this, skinColor);
    }
}
