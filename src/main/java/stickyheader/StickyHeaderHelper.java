/*
 * Keeps one adapter-bound copy of the current section header floating over a list inside its
 * FrameLayout parent. updateStickyHeader picks the position, show builds and adds the copy when
 * that position changes, and SectionDecoration places it. afterLayout rebinds the copy, and
 * release removes it and resets stickyPosition.
 */
package stickyheader;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

/**
 * Shows a copy of the header of the section at the top of a list, in the list's FrameLayout
 * parent, and keeps its adapter position in stickyPosition (-1 while none is shown).
 */
public class StickyHeaderHelper {

    public final RecyclerView recyclerView;
    public int stickyPosition = -1;
    public int orientation = RecyclerView.VERTICAL;
    public RecyclerView.ViewHolder stickyHolder;

    public StickyHeaderHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * headerViews maps the adapter positions of the attached section headers, in list order, to
     * their views. atTop hides the copy, since the first header then shows itself.
     */
    public void updateStickyHeader(int firstVisible, Map<Integer, View> headerViews, SectionDecoration decoration, boolean atTop) {
        // Starting from the shown position keeps the copy when no attached header lies at or
        // before firstVisible, as happens deep inside a long section.
        int position = stickyPosition;
        View nextHeader = null;
        // With headers 0, 5 and 12 attached and firstVisible 7, position ends at 5 and the header
        // at 12 becomes nextHeader.
        for (Map.Entry<Integer, View> entry : headerViews.entrySet()) {
            if (entry.getKey() <= firstVisible) {
                position = entry.getKey();
            } else if (nextHeader == null) {
                nextHeader = entry.getValue();
            }
        }
        // A kept position that lies after firstVisible, left over from scrolling back up, drops
        // the copy as well.
        if (atTop || position < 0 || position > firstVisible) {
            release();
            return;
        }
        // A holder that is still null after a failed show is retried here on every call.
        if (position != stickyPosition || stickyHolder == null) {
            show(position);
        }
        if (stickyHolder != null) {
            decoration.place(stickyHolder.itemView, nextHeader, orientation);
        }
    }

    private void show(int position) {
        release();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        ViewParent parent = recyclerView.getParent();
        if (adapter == null || !(parent instanceof FrameLayout)) {
            return;
        }
        stickyHolder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(stickyHolder, position);
        ((FrameLayout) parent).addView(stickyHolder.itemView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        stickyPosition = position;
    }

    /**
     * After a layout pass the shown copy is bound again, so that it follows changed data.
     */
    public void afterLayout() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (stickyHolder == null || adapter == null) {
            return;
        }
        // The holder is reused only if the position still exists with the same view type;
        // otherwise the copy goes and the next update builds a new one.
        if (stickyPosition < adapter.getItemCount()
                && adapter.getItemViewType(stickyPosition) == stickyHolder.getItemViewType()) {
            adapter.bindViewHolder(stickyHolder, stickyPosition);
        } else {
            release();
        }
    }

    public void release() {
        if (stickyHolder != null && stickyHolder.itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) stickyHolder.itemView.getParent()).removeView(stickyHolder.itemView);
        }
        stickyHolder = null;
        stickyPosition = -1;
    }
}
