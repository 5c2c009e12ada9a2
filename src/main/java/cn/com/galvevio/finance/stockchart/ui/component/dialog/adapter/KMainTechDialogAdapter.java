/*
 * Backs the single-choice list of main indicators in a chart dialog. techs holds every row and
 * selectedTechs holds the checked ones. Both are public fields set from outside the adapter. After
 * a row tap, KMainTechSelectListener rewrites selectedTechs and calls notifyDataSetChanged. Each
 * row shows the indicator's label unchanged and a checked state from selectedTechs membership.
 * Every indicator except IndicatorType.Hidden also gets a settings icon wired to
 * KMainTechConfigClickListener.
 */
package cn.com.galvevio.finance.stockchart.ui.component.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.chart2.IndicatorType;
import skin.SkinManager;

import cn.com.galvevio.finance.stockchart.ui.component.dialog.dialog.BaseTechDialogFragment;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class KMainTechDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The owning dialog. KMainTechConfigClickListener dismisses it through getDialog, and
     * KMainTechSelectListener reads its dataCallback.
     */
    public final BaseTechDialogFragment dialog;

    /**
     * Mutated in place by KMainTechSelectListener. It must be non-null before any row binds,
     * because binding calls contains on it.
     */
    public List<IndicatorType> selectedTechs;

    /**
     * Rows in display order. When null, getItemCount returns zero.
     */
    public List<IndicatorType> techs;

    public static class IndexViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;

        public final CheckedTextView checkedText;

        public final ImageView configIcon;

        public final ViewGroup container;

        public IndexViewHolder(View view) {
            super(view);
            this.container = (ViewGroup) view.findViewById(R.id.clt_k_index);
            this.checkedText = (CheckedTextView) view.findViewById(R.id.ctv_k_index);
            this.configIcon = (ImageView) view.findViewById(R.id.attach_config_iv);
        }
    }

    public KMainTechDialogAdapter(BaseTechDialogFragment baseTechDialogFragment) {
        this.dialog = baseTechDialogFragment;
    }

    /**
     * Static accessor that KMainTechConfigClickListener uses to reach the owning dialog.
     */
    public static BaseTechDialogFragment getDialog(KMainTechDialogAdapter adapter) {
        return adapter.dialog;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // When Robust's PatchProxy reports the call as supported, the redirected result is
        // returned and this body is skipped.
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "814ec73d855b2e811659087a827d52ce", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patch.isSupported) {
            return (RecyclerView.ViewHolder) patch.result;
        }
        PatchProxyResult patch2 = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "814ec73d855b2e811659087a827d52ce", new Class[]{ViewGroup.class, Integer.TYPE}, IndexViewHolder.class);
        if (patch2.isSupported) {
            return (IndexViewHolder) patch2.result;
        }
        // Uses the same row layout, list_item_k_index_dialog, and the same view ids as
        // AttachTechDialogAdapter.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_k_index_dialog, viewGroup, false);
        SkinManager.applySkin(view);
        return new IndexViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, "8a5d8bcb039e670d80263518a1a2c5d9", new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IndexViewHolder indexViewHolder = (IndexViewHolder) viewHolder;
        if (PatchProxy.proxy(new Object[]{indexViewHolder, new Integer(i)}, this, changeQuickRedirect, false, "b3c52fd639c6d3d60a13b027eeed3a32", new Class[]{IndexViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SkinManager.applySkin(indexViewHolder.itemView);
        IndicatorType indicatorType = this.techs.get(i);
        // Unlike the attached list, the label is shown as stored, with no suffix stripping or
        // chart-type substitution.
        String label = indicatorType.label;
        CheckedTextView checkedText = indexViewHolder.checkedText;
        ViewGroup container = indexViewHolder.container;
        final ImageView configIcon = indexViewHolder.configIcon;
        checkedText.setText(label);
        checkedText.setChecked(this.selectedTechs.contains(indicatorType));
        if (checkedText.isChecked()) {
            container.setBackgroundResource(SkinManager.isBlackMode() ? R.drawable.shape_index_text_checked : R.drawable.shape_index_text_checked);
        } else {
            container.setBackgroundResource(SkinManager.isBlackMode() ? R.drawable.shape_index_text_normal_black : R.drawable.shape_index_text_normal);
        }
        // A new select listener is created per bind, so a recycled row always selects the
        // indicator it currently shows.
        container.setOnClickListener(new KMainTechSelectListener(this, indicatorType));
        // Hidden rows set the icon to GONE (8) and return early. The icon's old image and listener
        // stay on the view but cannot be reached while it is gone.
        if (indicatorType == IndicatorType.Hidden) {
            configIcon.setVisibility(8);
            return;
        }
        // Visibility is set back to 0 (VISIBLE) explicitly, because a recycled holder may have
        // last shown a Hidden row.
        configIcon.setVisibility(0);
        configIcon.setImageResource(checkedText.isChecked() ? R.drawable.ic_chart_tech_config_selected : R.drawable.ic_chart_tech_config_normal);
        // The icon's image follows the checked state, and its tap opens that indicator's settings.
        configIcon.setOnClickListener(new KMainTechConfigClickListener(this, indicatorType));
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "95f73eb22623bb113cdc6c9da2a56168", new Class[0], Integer.TYPE);
        if (patch.isSupported) {
            return (Integer) patch.result;
        }
        List<IndicatorType> list = this.techs;
        return list != null ? list.size() : 0;
    }
}
