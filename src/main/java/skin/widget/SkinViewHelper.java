/*
 * Holds the skin values read from a view's XML attributes and applies them to that view. The
 * constructor reads each attribute pair once, applies what it found and keeps the resulting
 * SkinColor and SkinResId objects. applyAll can later apply them again, and each getColor or
 * getResId call checks FeatureFlags.isEnabled() anew. Which values are read depends on the view's
 * type: every view gets a background, a TextView also gets text and hint colors and compound
 * drawables, and an ImageView gets an image source.
 */
package skin.widget;

import app.flags.FeatureFlags;
import skinres.Styleable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SkinViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SkinResId backgroundRes;
    public SkinColor backgroundColor;
    public SkinResId leftDrawable;
    public SkinResId topDrawable;
    public SkinResId rightDrawable;
    public SkinResId bottomDrawable;
    public SkinColor textColor;
    public SkinColor hintTextColor;
    public SkinResId imageRes;
    public SkinBitmap imageBitmap;
    public final View view;
    public final Context context;

    public SkinViewHelper(View view, AttributeSet attrs) {
        this.view = view;
        this.context = this.view.getContext();
        // With no attributes every skin field stays null, and each update method then returns
        // without changing the view.
        if (attrs == null) {
            return;
        }
        TypedArray array = this.view.getContext().obtainStyledAttributes(attrs, Styleable.SKIN_ATTRS);
        // In the layout editor the shared static FeatureFlags fields are written here, so the
        // setting holds for every view built afterward in the same process. fallback becomes true
        // only when index 11 holds the integer 1.
        boolean inEditMode = view.isInEditMode();
        if (inEditMode) {
            FeatureFlags.enabled = true;
            if (array.hasValue(11)) {
                int fallback = array.getInt(11, 0);
                FeatureFlags.fallback = fallback == 1;
            }
        }
        // Background color wins over the resource pair. Indices 1 and 2 are read only when index 0
        // has no value, so after construction at most one of the two fields is set, the same
        // precedence updateBackground keeps.
        this.backgroundColor = SkinResolver.readColorValue(array, 0);
        if (this.backgroundColor != null) {
            this.view.setBackgroundColor(this.backgroundColor.getColor());
        } else {
            this.backgroundRes = SkinResolver.readResIdPair(array, 1, 2);
            if (this.backgroundRes != null) {
                this.view.setBackgroundResource(this.backgroundRes.getResId());
            }
        }
        // Subclasses of AppCompatButton such as SkinTextView2 pass this check. All four sides are
        // read, because updateDrawables replaces all four at once.
        if (view instanceof TextView) {
            this.textColor = SkinResolver.readColorValue(array, 14);
            this.hintTextColor = SkinResolver.readColorValue(array, 15);
            this.topDrawable = SkinResolver.readResIdPair(array, 9, 10);
            this.bottomDrawable = SkinResolver.readResIdPair(array, 3, 4);
            this.leftDrawable = SkinResolver.readResIdPair(array, 5, 6);
            this.rightDrawable = SkinResolver.readResIdPair(array, 7, 8);
            updateTextColors(this.view);
            updateDrawables(this.view);
        }
        if (view instanceof ImageView) {
            this.imageRes = SkinResolver.readResIdPair(array, 12, 13);
            updateImageSrc();
        }
        // Recycled only after every read, since the array must not be used once recycled.
        array.recycle();
    }

    /**
     * Applies every stored value again. A null field or a view of the wrong type makes that update
     * return without effect, so it can be called for any view type.
     */
    public final void applyAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "95cfe7156fec8e5f77322ec0c6928ffd", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateBackground();
        updateImageSrc();
        updateTextColors(this.view);
        updateDrawables(this.view);
    }

    public final void updateBackground() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "78e8806848553a41dfbf5a4f436e7708", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.backgroundColor != null) {
            this.view.setBackgroundColor(this.backgroundColor.getColor());
        } else if (this.backgroundRes != null) {
            this.view.setBackgroundResource(this.backgroundRes.getResId());
        }
    }

    public final void updateTextColors(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "cc3b1b1129dc314c63bd57324efe926b", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null field leaves the view's current color in place rather than resetting it.
        if (view instanceof TextView) {
            if (this.textColor != null) {
                ((TextView) view).setTextColor(this.textColor.getColor());
            }
            if (this.hintTextColor != null) {
                ((TextView) view).setHintTextColor(this.hintTextColor.getColor());
            }
        }
    }

    public final void updateDrawables(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, "422e70ec80df46a6a6f8f7ce5ffcdca9", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        SkinResId bottom = this.bottomDrawable;
        SkinResId top = this.topDrawable;
        SkinResId right = this.rightDrawable;
        SkinResId left = this.leftDrawable;
        // When no side is set, the existing compound drawables are left alone. Once any side is
        // set, all four are replaced, and a side with no pair, or with a pair whose chosen id is
        // 0, is cleared.
        if (left == null && right == null && top == null && bottom == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(SkinResolver.resolveDrawable(this.context, left), SkinResolver.resolveDrawable(this.context, top), SkinResolver.resolveDrawable(this.context, right), SkinResolver.resolveDrawable(this.context, bottom));
        }
    }

    public final void updateImageSrc() {
        SkinResId skinResId;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "03d4814b04e563274f49abfd7e08247b", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        View view = this.view;
        // A set imageBitmap takes precedence over imageRes. When the redirect does not supply a
        // Bitmap, null is set, which clears the image.
        if ((view instanceof ImageView) && this.imageBitmap != null) {
            SkinBitmap skinBitmap = this.imageBitmap;
            // The bitmap is only ever supplied through a patch redirect
            PatchProxyResult result = PatchProxy.proxy(new Object[0], skinBitmap, SkinBitmap.changeQuickRedirect, false, "ee0de755383c55384265dea9c3855d33", new Class[0], Bitmap.class);
            ((ImageView) this.view).setImageBitmap(result.isSupported ? (Bitmap) result.result : null);
        } else if ((view instanceof ImageView) && (skinResId = this.imageRes) != null) {
            ((ImageView) view).setImageResource(skinResId.getResId());
        }
    }
}
