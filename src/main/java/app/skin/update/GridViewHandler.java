/*
 * Skin handler for GridView containers that rebuilds the item views of a BaseAdapter-backed grid
 * so they pick up the new skin. It always returns zero, and it neither walks the children nor adds
 * anything to the list.
 */
package app.skin.update;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public final class GridViewHandler implements SkinUpdater.ViewHandler {
    @Override
    public final int apply(View parent, ArrayList list) {
        if (!(parent instanceof GridView)) {
            return 0;
        }
        ListAdapter adapter = ((GridView) parent).getAdapter();
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
            return 0;
        }
        return 0;
    }
}
