/*
 * Skin-change listener that exposes its StateViewHelper so its state styles can be reached and
 * reapplied.
 */
package app.ui.style;

import com.meituan.robust.ChangeQuickRedirect;

import skin.SkinChangeListener;

public interface StatefulView extends SkinChangeListener {
    ChangeQuickRedirect changeQuickRedirect = null;

    StateViewHelper getStateViewHelper();
}
