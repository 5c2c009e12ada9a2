/*
 * Mirrors focus onto a separate icon by setting the icon's selected flag to match. If the icon is
 * null, every focus change does nothing.
 */
package viewfocus;

import android.view.View;

/**
 * Shows the given icon as selected while the view it listens to holds focus.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final View icon;
    public final int kind;

    public FocusListener(View icon, int kind) {
        this.icon = icon;
        this.kind = kind;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (icon != null) {
            icon.setSelected(hasFocus);
        }
    }
}
