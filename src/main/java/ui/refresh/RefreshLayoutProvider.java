/*
 * Exposes a layout ViewGroup through its single getter.
 */
package ui.refresh;

import android.view.ViewGroup;

public interface RefreshLayoutProvider {
    ViewGroup getLayout();
}
