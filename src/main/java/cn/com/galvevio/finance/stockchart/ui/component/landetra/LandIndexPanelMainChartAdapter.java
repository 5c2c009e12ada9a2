/*
 * Adapter for the panel's main-chart type list (reycler_main), built the same way as the index
 * adapter: rows come from layout_panel_index_text with a cached CheckedTextView, and the item
 * count is zero, so no row is ever bound. LandIndexPanelView creates it in its constructor and
 * gives it the same listener as the panel through setIndexPanelViewListener.
 */
package cn.com.galvevio.finance.stockchart.ui.component.landetra;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvevio.finance.tv.R;

import skin.SkinManager;

/**
 * Description:
 * 横屏支持
 */
public final class LandIndexPanelMainChartAdapter extends RecyclerView.Adapter {

    /**
     * Receives the panel's listener and stays null until setIndexPanelViewListener runs.
     */
    public LandIndexPanelView.IndexPanelViewListener listener;

    public static class IndexViewHolder extends RecyclerView.ViewHolder {

        CheckedTextView indexName;

        public IndexViewHolder(@NonNull View itemView) {
            super(itemView);
            // The view lookup is done once when the holder is created and reused on every later
            // bind.
            indexName = itemView.findViewById(R.id.tv_index_name);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached here; RecyclerView attaches it when it lays out the holder.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_panel_index_text, parent, false);
        IndexViewHolder holder = new IndexViewHolder(inflate);

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IndexViewHolder h = (IndexViewHolder) holder;
        SkinManager.applySkin(h.itemView);
        // Not reached while getItemCount() returns 0
        throw new NullPointerException();
    }

    @Override
    public int getItemCount() {
        // Returning zero keeps the main-chart list empty whatever data the panel has.
        return 0;
    }
}
