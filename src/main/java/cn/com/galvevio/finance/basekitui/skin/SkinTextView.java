/*
 * Skinnable AppCompatTextView that builds its SkinViewHelper from the layout attributes and
 * refreshes itself through ViewUtils. StateTextView extends it, and during StateTextView's super
 * call it relies on skinViewHelper already being created here, before its own state helper exists.
 * The setSkin setters forward single values to ViewUtils with this view.
 */
package cn.com.galvevio.finance.basekitui.skin;

import app.resource.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import skin.widget.SkinBitmap;
import skin.widget.SkinColor;
import skin.widget.SkinResId;
import skin.widget.SkinViewHelper;
import skin.widget.SkinnableView;

public class SkinTextView extends AppCompatTextView implements SkinnableView {
    /**
     * Static hook shared by all instances; PatchProxy.proxy reads it in initSkinViewHelper.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by initSkinViewHelper. StateTextView's applySkin calls applyAll on it, so it must be
     * non-null by the time that method runs.
     */
    public SkinViewHelper skinViewHelper;

    public SkinTextView(Context context, AttributeSet set) {
        super(context, set);
        // Runs only after AppCompatTextView has finished its own construction from the same
        // AttributeSet.
        initSkinViewHelper(set);
    }

    private void initSkinViewHelper(AttributeSet set) {
        // A supported result skips the assignment below, and the field stays null.
        if (PatchProxy.proxy(new Object[]{set}, this, changeQuickRedirect, false, "97da421c75b868da22e1c45febde5ac1", new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        this.skinViewHelper = new SkinViewHelper(this, set);
    }

    @Override // skin.widget.SkinnableView
    public void applySkin() {
        // Refreshes through ViewUtils; StateTextView overrides this to run skinViewHelper.applyAll
        // and then its state update.
        ViewUtils.refreshSkin(this);
    }

    @Override // skin.widget.SkinnableView
    public SkinViewHelper getSkinViewHelper() {
        return this.skinViewHelper;
    }

    public void setSkinBackground(SkinResId skinResId) {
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
        // Forwards the SkinColor unchanged to ViewUtils together with this view.
        ViewUtils.setSkinTextColor(this, skinColor);
    }

    public void setSkinTextColorHint(SkinColor skinColor) {
        ViewUtils.setSkinTextColorHint(this, skinColor);
    }
}
