/*
 * A plain View that takes part in skin switching. It is neither a TextView nor an ImageView, so
 * its SkinViewHelper reads and applies only the background color or the background resource pair.
 * Later skin changes reach applySkin through onSkinChanged.
 */
package skin.widget;

import app.resource.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SkinView extends View implements SkinnableView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SkinViewHelper skinHelper;

    public SkinView(Context context, AttributeSet attr) {
        // The default style attribute is passed as 0 explicitly, so no theme default style is
        // looked up.
        super(context, attr, 0);
        // If the redirect handles this step, skinHelper stays null.
        if (PatchProxy.proxy(new Object[]{attr}, this, changeQuickRedirect, false, "cee226f8c13f1a899fbc6a52054ce56b", new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        this.skinHelper = new SkinViewHelper(this, attr);
    }

    @Override // skinapi.SkinChangeListener
    public void applySkin() {
        ViewUtils.refreshSkin(this);
    }

    @Override // skin.widget.SkinnableView
    public SkinViewHelper getSkinViewHelper() {
        return this.skinHelper;
    }

    /**
     * Setters hand this view and the value to ViewUtils; nothing is stored here.
     */
    public void setSkinBackground(SkinResId res) {
        ViewUtils.setSkinBackground(this, res);
    }

    public void setSkinBackgroundColor(SkinColor res) {
        ViewUtils.setSkinBackgroundColor(this, res);
    }

    public void setSkinTextColor(SkinColor res) {
        ViewUtils.setSkinTextColor(this, res);
    }

    public void setSkinTextColorHint(SkinColor res) {
        ViewUtils.setSkinTextColorHint(this, res);
    }

    public void setSkinSrc(SkinResId res) {
        ViewUtils.setSkinSrc(this, res);
    }

    public void setSkinImageBitmap(SkinBitmap bitmap) {
        ViewUtils.setSkinImageBitmap(this, bitmap);
    }
}
