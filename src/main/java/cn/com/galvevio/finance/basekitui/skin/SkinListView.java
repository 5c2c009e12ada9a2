/*
 * Skinnable ListView. The single (Context, AttributeSet) constructor creates a SkinViewHelper from
 * the XML attributes unless PatchProxy handles the call. applySkin delegates to
 * ViewUtils.refreshSkin, and each setSkin setter forwards one value to ViewUtils with this view.
 */
package cn.com.galvevio.finance.basekitui.skin;

import app.resource.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinResId;
import skin.widget.SkinViewHelper;
import skin.widget.SkinnableView;

public class SkinListView extends ListView implements SkinnableView {
    /**
     * Static and shared by all instances; PatchProxy.proxy reads it in the constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public SkinViewHelper skinViewHelper;

    public SkinListView(Context context, AttributeSet set) {
        super(context, set);
        // On a supported result the constructor returns before the helper is created, so
        // getSkinViewHelper returns null for that instance.
        if (PatchProxy.proxy(new Object[]{set}, this, changeQuickRedirect, false, "5593e88d605973bfa9fa89dea6c1b3af", new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        this.skinViewHelper = new SkinViewHelper(this, set);
    }

    @Override // skin.widget.SkinnableView
    public final void applySkin() {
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
