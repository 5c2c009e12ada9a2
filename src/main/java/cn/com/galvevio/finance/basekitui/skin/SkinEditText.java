/*
 * Wraps AppCompatEditText so the skin framework can restyle it. The constructor builds a
 * SkinViewHelper from the layout attributes. applySkin hands the whole view to
 * ViewUtils.refreshSkin. Each setSkin setter forwards one skin value to the matching ViewUtils
 * call, together with this view.
 */
package cn.com.galvevio.finance.basekitui.skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.resource.ViewUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinResId;
import skin.widget.SkinViewHelper;
import skin.widget.SkinnableView;

/**
 * Skinnable edit text built on AppCompatEditText. Each skin setter passes this view to ViewUtils, and
 * getSkinViewHelper hands the helper to the skin framework.
 */
public class SkinEditText extends AppCompatEditText implements SkinnableView {
    /**
     * Static and shared by every instance; the constructor passes it to PatchProxy.proxy before
     * the helper is built.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null when the PatchProxy check in the constructor returns early, and getSkinViewHelper
     * then returns null.
     */
    public SkinViewHelper skinViewHelper;

    public SkinEditText(Context context, AttributeSet set) {
        super(context, set);
        // super runs first, so the edit text is fully constructed before this check; on a
        // supported result the constructor returns without creating the helper.
        if (PatchProxy.proxy(new Object[]{set}, this, changeQuickRedirect, false, "e95cdba02621957fa31de912d0d3eab5", new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        this.skinViewHelper = new SkinViewHelper(this, set);
    }

    @Override // skin.widget.SkinnableView
    public void applySkin() {
        // Refreshes through ViewUtils rather than calling skinViewHelper directly.
        ViewUtils.refreshSkin(this);
    }

    @Override // skin.widget.SkinnableView
    public SkinViewHelper getSkinViewHelper() {
        return this.skinViewHelper;
    }

    public void setSkinBackground(SkinResId skinResId) {
        // No null check here; the SkinResId reaches ViewUtils as given.
        ViewUtils.setSkinBackground(this, skinResId);
    }

    public void setSkinBackgroundColor(SkinColor skinColor) {
        ViewUtils.setSkinBackgroundColor(this, skinColor);
    }

    public void setSkinImageBitmap(SkinBitmap skinBitmap) {
        ViewUtils.setSkinImageBitmap(this, skinBitmap);
    }

    public void setSkinSrc(SkinResId skinResId) {
        ViewUtils.setSkinSrc(this, skinResId);
    }

    public void setSkinTextColor(SkinColor skinColor) {
        ViewUtils.setSkinTextColor(this, skinColor);
    }

    public void setSkinTextColorHint(SkinColor skinColor) {
        ViewUtils.setSkinTextColorHint(this, skinColor);
    }
}
