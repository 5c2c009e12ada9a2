/*
 * A ConstraintLayout that takes part in skin switching. Its constructor passes the XML attributes
 * to a SkinViewHelper, which reads them once and applies the background color or the background
 * resource pair at once. Later skin changes reach applySkin through onSkinChanged. Text, drawable
 * and image attributes are never read for it, because the helper reads them only for a TextView or
 * an ImageView.
 */
package skin.widget;

import app.resource.ViewUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SkinConstraintLayout extends ConstraintLayout implements SkinnableView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null when the redirect check in initSkinHelper handles the call; otherwise it is set once
     * during construction and never replaced here.
     */
    public SkinViewHelper skinHelper;

    public SkinConstraintLayout(Context context, AttributeSet attr) {
        super(context, attr);
        initSkinHelper(attr);
    }

    public SkinConstraintLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, 0);
        initSkinHelper(attr);
    }

    private void initSkinHelper(AttributeSet attr) {
        if (PatchProxy.proxy(new Object[]{attr}, this, changeQuickRedirect, false, "657fadaa9589c95bbb356a1dacdc8ab7", new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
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
     * Each setSkin* method forwards this view and the value to ViewUtils and keeps no state of its
     * own.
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
