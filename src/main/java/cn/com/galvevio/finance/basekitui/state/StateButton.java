/*
 * Adds state-dependent styling on top of skinning for a SkinTextView2. The constructor adds a
 * StateViewHelper built from the layout attributes. applySkin reapplies the inherited skinHelper
 * first and then updates the state helper. The setters are split between two utilities. ViewUtils
 * handles plain skin values. StateViewUtils handles corner radii, border, and default, pressed and
 * selected colours. Every setter passes this view, so the utilities reach the view's own helpers.
 */
package cn.com.galvevio.finance.basekitui.state;

import app.resource.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinResId;
import skin.widget.SkinTextView2;

import view.StateViewUtils;

import app.ui.style.StatefulView;
import app.ui.style.StateViewHelper;

public class StateButton extends SkinTextView2 implements StatefulView {
    /**
     * Static hook read by PatchProxy.proxy in both the constructor and applySkin.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Not final because it is assigned after the PatchProxy check; it stays null if that check
     * returns early.
     */
    public StateViewHelper stateViewHelper;

    public StateButton(Context context, AttributeSet set) {
        // The SkinTextView2 constructor completes before the state helper is created from the same
        // AttributeSet.
        super(context, set);
        if (PatchProxy.proxy(new Object[]{set}, this, changeQuickRedirect, false, "f34568f7fe6882d23288ea5f8c08eb3e", new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        this.stateViewHelper = new StateViewHelper(this, set);
    }

    @Override // skin.widget.SkinTextView2, skin.widget.SkinnableView
    public final void applySkin() {
        // A supported PatchProxy result replaces the whole method, skipping both the skin pass and
        // the state update.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4b0f8cbfbda806da5f791e86f90c42f9", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // skinHelper comes from SkinTextView2. The skin pass runs first, so the state update that
        // follows is applied last.
        skinHelper.applyAll();
        // Requires the constructor to have created stateViewHelper.
        this.stateViewHelper.updateAll();
    }

    @Override // app.ui.style.StatefulView
    public StateViewHelper getStateViewHelper() {
        return this.stateViewHelper;
    }

    public void setCornerRadius(float f) {
        // One radius for all four corners, given to StateViewUtils.setAllValues; the four methods
        // below each set a single corner.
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

    @Override // skin.widget.SkinTextView2
    public void setSkinBackground(SkinResId skinResId) {
        ViewUtils.setSkinBackground(this, skinResId);
    }

    @Override // skin.widget.SkinTextView2
    public void setSkinBackgroundColor(SkinColor skinColor) {
        ViewUtils.setSkinBackgroundColor(this, skinColor);
    }

    @Override // skin.widget.SkinTextView2
    public void setSkinImageBitmap(SkinBitmap skinBitmap) {
        ViewUtils.setSkinImageBitmap(this, skinBitmap);
    }

    @Override // skin.widget.SkinTextView2
    public void setSkinSrc(SkinResId skinResId) {
        ViewUtils.setSkinSrc(this, skinResId);
    }

    @Override // skin.widget.SkinTextView2
    public void setSkinTextColor(SkinColor skinColor) {
        ViewUtils.setSkinTextColor(this, skinColor);
    }

    @Override // skin.widget.SkinTextView2
    public void setSkinTextColorHint(SkinColor skinColor) {
        ViewUtils.setSkinTextColorHint(this, skinColor);
    }

    public void setStateBackgroundColor(SkinColor skinColor) {
        // Sets the default background colour. The pressed and selected variants below take their
        // own colours, so each state is configured separately.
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
        // The int width is passed unchanged to StateViewUtils.
        StateViewUtils.setStateBorderWidth(this, width);
    }

    public void setStateTextColor(SkinColor skinColor) {
        // Text colours follow the same split as backgrounds: a default colour plus separate
        // pressed and selected colours.
        StateViewUtils.setStateTextColor(this, skinColor);
    }

    public void setStateTextColorPressed(SkinColor skinColor) {
        StateViewUtils.setStateTextColorPressed(this, skinColor);
    }

    public void setStateTextColorSelected(SkinColor skinColor) {
        StateViewUtils.setStateTextColorSelected(this, skinColor);
    }
}
