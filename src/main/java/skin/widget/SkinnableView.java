/*
 * Links SkinChangeListener to the skin views: onSkinChanged forwards to each view's applySkin.
 */
package skin.widget;

import skin.SkinChangeListener;

import com.meituan.robust.ChangeQuickRedirect;

public interface SkinnableView extends SkinChangeListener {
    ChangeQuickRedirect changeQuickRedirect = null;

    SkinViewHelper getSkinViewHelper();

    void applySkin();

    @Override
    default void onSkinChanged() {
        applySkin();
    }
}
