/*
 * An AppCompatImageView that takes part in skin switching. Its constructor hands the XML
 * attributes to a SkinViewHelper, which reads the paired skin attributes once and applies them
 * right away. Later skin changes arrive through onSkinChanged from SkinnableView, which calls
 * applySkin. Because the view is an ImageView, the helper reads its image source pair as well as
 * its background.
 */
package skin.widget;

import app.resource.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SkinAppCompatTextView extends AppCompatImageView implements SkinnableView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once during construction, but left null when the redirect check in initSkinHelper
     * handles the call, and then getSkinViewHelper returns null.
     */
    public SkinViewHelper skinHelper;

    public SkinAppCompatTextView(Context context, AttributeSet attr) {
        super(context, attr);
        initSkinHelper(attr);
    }

    public SkinAppCompatTextView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, 0);
        initSkinHelper(attr);
    }

    private void initSkinHelper(AttributeSet attr) {
        if (PatchProxy.proxy(new Object[]{attr}, this, changeQuickRedirect, false, "f87c4a21c226b48a0ca4994b50e4f895", new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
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
     * Each setSkin* method passes this view and the value to ViewUtils, which does the work, and
     * stores nothing here.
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
