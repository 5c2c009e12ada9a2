/*
 * Makes LinearLayout skinnable. Both constructors call initSkinViewHelper after super, so the two
 * construction paths build the SkinViewHelper the same way from the AttributeSet. applySkin
 * refreshes through ViewUtils, and the setSkin setters forward single skin values to ViewUtils
 * with this view. StateLinearLayout extends this class and reads skinViewHelper directly in its
 * own applySkin.
 */
package cn.com.galvevio.finance.basekitui.skin;

import app.resource.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinResId;
import skin.widget.SkinViewHelper;
import skin.widget.SkinnableView;

public class SkinLinearLayout extends LinearLayout implements SkinnableView {
    /**
     * Static hook shared by all instances; PatchProxy.proxy reads it in initSkinViewHelper.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public so subclasses such as StateLinearLayout can call applyAll on it; it is null if
     * initSkinViewHelper returned early.
     */
    public SkinViewHelper skinViewHelper;

    public SkinLinearLayout(Context context, AttributeSet set) {
        super(context, set);
        initSkinViewHelper(set);
    }

    public SkinLinearLayout(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, 0);
        initSkinViewHelper(set);
    }

    /**
     * Shared by both constructors; when PatchProxy reports the call as supported, skinViewHelper
     * is left unset.
     */
    private void initSkinViewHelper(AttributeSet set) {
        if (PatchProxy.proxy(new Object[]{set}, this, changeQuickRedirect, false, "212158b1d48a1922fcb28637340f814d", new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        this.skinViewHelper = new SkinViewHelper(this, set);
    }

    @Override // skin.widget.SkinnableView
    public void applySkin() {
        // Goes through ViewUtils.refreshSkin; StateLinearLayout replaces this with
        // skinViewHelper.applyAll followed by its state update.
        ViewUtils.refreshSkin(this);
    }

    @Override // skin.widget.SkinnableView
    public SkinViewHelper getSkinViewHelper() {
        return this.skinViewHelper;
    }

    public void setSkinBackground(SkinResId skinResId) {
        // Forwards the SkinResId unchanged to ViewUtils together with this view.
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
