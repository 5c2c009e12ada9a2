package ui.binding;

import android.view.View;

/**
 * ViewAction
 *
 */
public abstract class ViewAction {

    public final String name;

    /**
     * The name is stored as given.
     */
    public ViewAction(String name) {
        this.name = name;
    }

    /**
     * apply view params
     *
     * @param view
     * @param value
     */
    public abstract void apply(View view, String value);
}
