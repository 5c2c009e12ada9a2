/*
 * An AppCompatButton, and so a TextView, that takes part in skin switching. Its constructor builds
 * a SkinViewHelper from the XML attributes. The helper applies the background, the text and hint
 * colors and the four compound drawables. Later skin changes reach applySkin through
 * onSkinChanged.
 */
package skin.widget;

import app.resource.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SkinTextView2 extends AppCompatButton implements SkinnableView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SkinViewHelper skinHelper;

    /**
     * Only this two-argument constructor exists, so the view can be inflated from XML but not
     * created with a default style attribute.
     */
    public SkinTextView2(Context context, AttributeSet attr) {
        super(context, attr);
        // When the redirect handles this call the helper is not created, and getSkinViewHelper
        // returns null.
        if (PatchProxy.proxy(new Object[]{attr}, this, changeQuickRedirect, false, "a84f3f1a26899c886395b94531a9fa83", new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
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
