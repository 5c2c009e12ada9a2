/*
 * Skin handler for RecyclerView that rebinds items through the adapter. Each item decoration that
 * implements SkinChangeListener is told to update itself, and the decorations are redrawn if any
 * were notified. The count returned is the attached child count plus the number of notified
 * decorations.
 */
package app.skin.update;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import skin.SkinChangeListener;

import java.util.ArrayList;

public final class RecyclerViewHandler implements SkinUpdater.ViewHandler {
    @Override
    public final int apply(View view, ArrayList list) {
        RecyclerView recyclerView = (RecyclerView) view;
        int childCount = recyclerView.getChildCount();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // The rebind is skipped while RecyclerView is computing a layout, because it rejects
        // adapter notifications during layout; an empty adapter needs no rebind.
        if (adapter != null && adapter.getItemCount() > 0 && !recyclerView.isComputingLayout()) {
            adapter.notifyDataSetChanged();
        }
        int itemDecorationCount = recyclerView.getItemDecorationCount();
        int i2 = 0;
        for (int i3 = 0; i3 < itemDecorationCount; i3++) {
            RecyclerView.ItemDecoration itemDecorationAt = recyclerView.getItemDecorationAt(i3);
            if (itemDecorationAt instanceof SkinChangeListener) {
                ((SkinChangeListener) itemDecorationAt).onSkinChanged();
                i2++;
            }
        }
        if (i2 > 0) {
            recyclerView.invalidateItemDecorations();
        }
        return childCount + 0 + i2;
    }
}
