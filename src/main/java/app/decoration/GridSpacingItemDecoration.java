/*
 * Item decoration that spaces RecyclerView items in a grid of spanCount columns, so that
 * neighbouring items end up separated by the two halves of spacing they each receive.
 * getItemOffsets finds the item's position, derives its row and column, and picks offsets from
 * separate branches for a single row, a single column or a full grid. The decoration is configured
 * through Builder, which sets spanCount to 4, and setSpacing; each assignment is first offered to
 * PatchProxy and only made when no patch handles it.
 */
package app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Total gap in pixels between neighbours; every side gets spacing / 2 with integer division,
     * so an odd value like 9 gives 4 per side and 8 in total.
     */
    public int spacing;
    /**
     * Used as a divisor for the row and column, so it must not be zero.
     */
    public int spanCount = 1;

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{rect, view, parent, state}, this, changeQuickRedirect, false, "0c8df162d37af478a09ae440df566630", new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }

        int position;
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // A value of -1 from getLayoutPosition() means the position is read from the adapter instead.
        if (holder.getLayoutPosition() == -1) {
            position = holder.getAbsoluteAdapterPosition();
        } else {
            position = holder.getLayoutPosition();
        }
        // Reads the item count from the layout manager, so the RecyclerView must have a layout
        // manager attached when offsets are requested.
        int count = parent.getLayoutManager().getItemCount();
        // Example: 7 items with spanCount 4 give 7 / 4 + 1 = 2 rows.
        int rowCount = (count / spanCount) + 1;

        // Example: position 5 with spanCount 4 gives row 1 and column 1.
        int row = position / spanCount;
        int col = position % spanCount;

        // Inner edges get half the spacing each, outer edges of the grid get none
        if (rowCount == 1 && spanCount == 1) {
            // One row and one column leave the item with no offsets at all.
            rect.set(0, 0, 0, 0);
        } else if (rowCount == 1 && spanCount != 1) {
            // In a single row, the first column only gets right spacing and the last column only
            // gets left spacing.
            if (col == 0) {
                rect.set(0, 0, spacing / 2, 0);
            } else if (col == (spanCount - 1)) {
                rect.set(spacing / 2, 0, 0, 0);
            } else {
                rect.set(spacing / 2, 0, spacing / 2, 0);
            }
        } else if (rowCount != 1 && spanCount == 1) {
            // In a single column, the first row only gets bottom spacing and the last row only
            // gets top spacing.
            if (row == 0) {
                rect.set(0, 0, 0, spacing / 2);
            } else if (row == (rowCount - 1)) {
                rect.set(0, spacing / 2, 0, 0);
            } else {
                rect.set(0, spacing / 2, 0, spacing / 2);
            }
        } else {
            // Full grid: traced with 7 items, spanCount 4 and spacing 8, position 5 is in the last
            // row and a middle column, so it gets left 4, top 4, right 4 and bottom 0.
            if (row == 0) {
                if (col == 0) {
                    rect.set(0, 0, spacing / 2, spacing / 2);
                } else if (col == (spanCount - 1)) {
                    rect.set(spacing / 2, 0, 0, spacing / 2);
                } else {
                    rect.set(spacing / 2, 0, spacing / 2, spacing / 2);
                }
            } else if (row == (rowCount - 1)) {
                if (col == 0) {
                    rect.set(0, spacing / 2, spacing / 2, 0);
                } else if (col == (spanCount - 1)) {
                    rect.set(spacing / 2, spacing / 2, 0, 0);
                } else {
                    rect.set(spacing / 2, spacing / 2, spacing / 2, 0);
                }
            } else {
                if (col == 0) {
                    rect.set(0, spacing / 2, spacing / 2, spacing / 2);
                } else if (col == (spanCount - 1)) {
                    rect.set(spacing / 2, spacing / 2, 0, spacing / 2);
                } else {
                    rect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
                }
            }
        }
    }

    /**
     * No Builder method changes spanCount after the constructor sets it to 4; the configured
     * decoration is read from the public decoration field.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final GridSpacingItemDecoration decoration;

        public Builder() {
            int spanCount = 4;
            this.decoration = new GridSpacingItemDecoration();

            // The static patch check receives the decoration and the span count; spanCount is
            // assigned only when that check is not supported.
            if (!PatchProxy.proxy(new Object[]{decoration, spanCount}, null, GridSpacingItemDecoration.changeQuickRedirect, true, "6bce66081dc088cd0c3b57a4f272f531", new Class[]{GridSpacingItemDecoration.class, Integer.TYPE}, Void.TYPE).isSupported) {
                decoration.spanCount = spanCount;
            }
        }

        /**
         * Returns this so calls can be chained, or returns the patch's Builder when the patch
         * check is supported.
         */
        public final Builder setSpacing(int spacing) {
            Object[] objArr = {Integer.valueOf(spacing)};
            ChangeQuickRedirect changeQuickRedirect = Builder.changeQuickRedirect;
            Class[] clsArr = new Class[1];
            clsArr[0] = Integer.TYPE;
            Object proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "5638f9fc1e49707c8f28c91654f8e054", clsArr, Builder.class);
            if (((PatchProxyResult) proxy).isSupported) {
                return (Builder) ((PatchProxyResult) proxy).result;
            }
            if (!PatchProxy.proxy(new Object[]{decoration, spacing}, null, GridSpacingItemDecoration.changeQuickRedirect, true, "9dbfdb13413f46716e75cec7328713b6", new Class[]{GridSpacingItemDecoration.class, Integer.TYPE}, Void.TYPE).isSupported) {
                decoration.spacing = spacing;
            }
            return this;
        }
    }
}
