/*
 * Combines a skinnable view with a StateViewHelper built from the layout attributes, so a skin
 * change updates both the base skin and the state-dependent styling. applySkin first lets the base
 * class apply the skin, then tells the helper to update everything it holds. Every setter hands
 * this view and its value to a static helper in StateViewUtils or ViewUtils, which keeps the
 * styling logic outside the view.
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
import skin.widget.SkinView;

import app.ui.style.StatefulView;
import app.ui.style.StateViewHelper;

import view.StateViewUtils;

public class StateView extends SkinView implements StatefulView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once in the constructor from the same attributes the base view received. It stays
     * null if the redirect handles construction, because the early return skips its creation.
     */
    public StateViewHelper stateViewHelper;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy reports the call as supported, the redirect has already done the work
        // and the rest of the body is skipped. The same check opens the other redirected methods
        // in these files.
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, "c28721413a961bee70bb916193c86e03", new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        stateViewHelper = new StateViewHelper(this, attrs);
    }

    @Override
    public void applySkin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e4c97fffb1d237e49bbb0e06e3ff7189", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base skin is applied first, so whatever updateAll sets is applied after, and on top
        // of, the base skin values.
        super.applySkin();
        stateViewHelper.updateAll();
    }

    @Override
    public StateViewHelper getStateViewHelper() {
        return stateViewHelper;
    }

    /**
     * Sets all four corners in one call through StateViewUtils.setAllValues. The four setters
     * below each change a single corner through their own helper.
     */
    public void setCornerRadius(float f) {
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

    /**
     * The plain, pressed and selected forms each go through their own StateViewUtils call, and
     * this holds for both background and text colour. Border colour and width have only the plain
     * form.
     */
    public void setStateBackgroundColor(SkinColor skinColor) {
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

    /**
     * The width is an int, unlike the float corner radii above.
     */
    public void setStateBorderWidth(int borderWidth) {
        StateViewUtils.setStateBorderWidth(this, borderWidth);
    }

    public void setStateTextColor(SkinColor skinColor) {
        StateViewUtils.setStateTextColor(this, skinColor);
    }

    public void setStateTextColorPressed(SkinColor skinColor) {
        StateViewUtils.setStateTextColorPressed(this, skinColor);
    }

    public void setStateTextColorSelected(SkinColor skinColor) {
        StateViewUtils.setStateTextColorSelected(this, skinColor);
    }
}
