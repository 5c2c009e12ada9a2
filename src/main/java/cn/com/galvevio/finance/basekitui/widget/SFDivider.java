/*
 * A skinnable view that adds no drawing or measuring of its own. Each of its six skin setters
 * hands this view and the given skin value unchanged to the ViewUtils helper of the same name, so
 * each setter's whole effect is that helper call.
 */
package cn.com.galvevio.finance.basekitui.widget;

import app.resource.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;

import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinResId;
import skin.widget.SkinView;

public class SFDivider extends SkinView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SFDivider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Overrides the SkinView versions without calling super, so SkinView's own handling of these
     * calls is bypassed for this view.
     */
    @Override
    public void setSkinSrc(SkinResId skinResId) {
        ViewUtils.setSkinSrc(this, skinResId);
    }

    @Override
    public void setSkinImageBitmap(SkinBitmap skinBitmap) {
        ViewUtils.setSkinImageBitmap(this, skinBitmap);
    }

    @Override
    public void setSkinBackgroundColor(SkinColor skinColor) {
        ViewUtils.setSkinBackgroundColor(this, skinColor);
    }

    @Override
    public void setSkinBackground(SkinResId skinResId) {
        ViewUtils.setSkinBackground(this, skinResId);
    }

    @Override
    public void setSkinTextColor(SkinColor skinColor) {
        ViewUtils.setSkinTextColor(this, skinColor);
    }

    @Override
    public void setSkinTextColorHint(SkinColor skinColor) {
        ViewUtils.setSkinTextColorHint(this, skinColor);
    }
}
