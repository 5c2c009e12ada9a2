/*
 * Positions the floating header copy along the list's scroll axis.
 */
package stickyheader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Places the floating header of a section over its list: it stands at the list's leading edge
 * until the next section's header reaches it, which then pushes it out.
 */
public class SectionDecoration {

    public final RecyclerView recyclerView;

    public SectionDecoration(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void place(View stickyView, View nextHeader, int orientation) {
        boolean vertical = orientation == RecyclerView.VERTICAL;
        int size = vertical ? stickyView.getHeight() : stickyView.getWidth();
        int next = nextHeader == null ? Integer.MAX_VALUE : vertical ? nextHeader.getTop() : nextHeader.getLeft();
        // Example: with size 60 and the next header at 40, the offset is -20, which shifts the
        // copy 20 px out. With no next header the large distance keeps the offset at 0.
        int offset = Math.min(0, next - size);
        if (vertical) {
            // The list's own top is added because the copy lives in the list's parent, while
            // header positions are measured within the list.
            stickyView.setTranslationY(recyclerView.getTop() + offset);
        } else {
            stickyView.setTranslationX(recyclerView.getLeft() + offset);
        }
    }
}
