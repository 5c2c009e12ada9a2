/*
 * Backs a RecyclerView list of IndicatorType rows inside a BaseTechDialogFragment. setTechs
 * supplies the full list and the selected subset, then refreshes every row. Each bound row shows a
 * display label, a checked state and a background taken from membership in the selected list, and
 * a settings icon whose visibility depends on the indicator and on the dialog's concrete type. Row
 * taps go to ClickHandler and icon taps go to AttachTechClickListener. Both listeners hold this
 * adapter so they can reach the dialog.
 */
package cn.com.galvevio.finance.stockchart.ui.component.dialog.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import adapter.ClickHandler;
import skin.SkinManager;

import cn.com.galvevio.finance.stockchart.ui.component.dialog.dialog.BaseTechDialogFragment;
import cn.com.galvevio.finance.stockchart.ui.component.dialog.dialog.TimeIndexTechDialogFragment;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public final class AttachTechDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The owning dialog. Its stockChartType and concrete type are read during binding, and
     * listeners reach it through getDialog.
     */
    public final BaseTechDialogFragment dialog;

    /**
     * The indicators shown as checked. Binding calls contains on it, so it must be non-null
     * whenever techs has rows.
     */
    public List<IndicatorType> selectedTechs;

    /**
     * All rows in display order. When null, getItemCount returns 0 and nothing binds.
     */
    public List<IndicatorType> techs;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Caches the three row views once per inflated view, so a recycled holder does not repeat
     * findViewById on each bind.
     */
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

    public AttachTechDialogAdapter(BaseTechDialogFragment baseTechDialogFragment) {
        this.dialog = baseTechDialogFragment;
    }

    /**
     * Static accessor that AttachTechClickListener uses to reach the owning dialog.
     */
    public static BaseTechDialogFragment getDialog(AttachTechDialogAdapter adapter) {
        return adapter.dialog;
    }

    @SuppressLint({"NotifyDataSetChanged"})
    public final void setTechs(List<IndicatorType> list, List<IndicatorType> list2) {
        if (PatchProxy.proxy(new Object[]{list, list2}, this, changeQuickRedirect, false, "1880c99249901ffc5a5354322b0896bb", new Class[]{List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.techs = list;
        this.selectedTechs = list2;
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        PatchProxyResult patch = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "ff7af9a252465fc2e253a0d5f17a5af1", new Class[0], Integer.TYPE);
        if (patch.isSupported) {
            return (Integer) patch.result;
        }
        List<IndicatorType> list = this.techs;
        return list != null ? list.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult patch = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "08b45b2adef25c8b2617632176b6414d", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
        if (patch.isSupported) {
            return (RecyclerView.ViewHolder) patch.result;
        }
        PatchProxyResult patch2 = PatchProxy.proxy(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "08b45b2adef25c8b2617632176b6414d", new Class[]{ViewGroup.class, Integer.TYPE}, IndexViewHolder.class);
        if (patch2.isSupported) {
            return (IndexViewHolder) patch2.result;
        }
        // attachToRoot is false because RecyclerView attaches item views itself. The skin is
        // applied here once and again on every bind.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_k_index_dialog, viewGroup, false);
        SkinManager.applySkin(view);
        return new IndexViewHolder(view);
    }

    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        String label;
        if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(i)}, this, changeQuickRedirect, false, "cf875dc62c8bd4ce2619fe300768ffd1", new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        IndexViewHolder indexViewHolder = (IndexViewHolder) viewHolder;
        if (PatchProxy.proxy(new Object[]{indexViewHolder, new Integer(i)}, this, changeQuickRedirect, false, "7713b4a98d6f3f1f0f538d2f1d5df4c6", new Class[]{IndexViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The skin is reapplied on each bind so that a recycled row picks up the current skin
        // state.
        SkinManager.applySkin(indexViewHolder.itemView);
        IndicatorType indicatorType = this.techs.get(i);
        String label2 = indicatorType.label;
        IndicatorType indicatorType2 = IndicatorType.Boll_Attach;
        // Only Boll_Attach and Ene_Attach have "_Attach" removed from their label, so a label
        // "X_Attach" displays as "X". replace removes every occurrence, not only a suffix.
        if (indicatorType == indicatorType2 || indicatorType == IndicatorType.Ene_Attach) {
            label = label2.replace("_Attach", "");
        } else if (indicatorType == IndicatorType.Volume && (this.dialog.stockChartType == KlinePeriod.Realtime || this.dialog.stockChartType == KlinePeriod.RealtimeDay5)) {
            // Volume is shown as intraday volume on realtime charts
            label = "分时量";
        } else {
            label = label2;
        }
        CheckedTextView checkedText = indexViewHolder.checkedText;
        final ViewGroup container = indexViewHolder.container;
        final ImageView configIcon = indexViewHolder.configIcon;
        checkedText.setText(label);
        // The checked state comes only from selectedTechs membership. The background and the icon
        // image below both follow from isChecked.
        checkedText.setChecked(this.selectedTechs.contains(indicatorType));
        if (checkedText.isChecked()) {
            container.setBackgroundResource(SkinManager.isBlackMode() ? R.drawable.shape_index_text_checked : R.drawable.shape_index_text_checked);
        } else {
            // Unchecked rows use a separate drawable in black mode.
            container.setBackgroundResource(SkinManager.isBlackMode() ? R.drawable.shape_index_text_normal_black : R.drawable.shape_index_text_normal);
        }
        // A new listener is created on every bind, so a recycled row never keeps the indicator it
        // showed before.
        container.setOnClickListener(new ClickHandler(this, indicatorType, indexViewHolder, 2));
        boolean hideConfig;
        // hideConfig is true for OpenInterest, LargeNetVol, ShareHolding, RZRQ and Obv in any
        // dialog. For Volume it is true only when the dialog is a TimeIndexTechDialogFragment.
        if (indicatorType != IndicatorType.OpenInterest && indicatorType != IndicatorType.LargeNetVol && indicatorType != IndicatorType.ShareHolding && indicatorType != IndicatorType.RZRQ && indicatorType != IndicatorType.Obv && (indicatorType != IndicatorType.Volume || !(this.dialog instanceof TimeIndexTechDialogFragment))) {
            hideConfig = false;
        } else {
            hideConfig = true;
        }
        // MoneyFlow, AIRealtime, VolumeCompare and VolRate also hide the icon. Here 8 is
        // View.GONE, so the icon takes no space. 0 (VISIBLE) must be set back explicitly, because
        // a recycled holder may have been hidden.
        if (hideConfig || indicatorType == IndicatorType.MoneyFlow || indicatorType == IndicatorType.AIRealtime || indicatorType == IndicatorType.VolumeCompare || indicatorType == IndicatorType.VolRate) {
            configIcon.setVisibility(8);
        } else {
            configIcon.setVisibility(0);
        }
        // The image and listener are set even when the icon is hidden, so the holder is consistent
        // if it later becomes visible.
        configIcon.setImageResource(checkedText.isChecked() ? R.drawable.ic_chart_tech_config_selected : R.drawable.ic_chart_tech_config_normal);
        configIcon.setOnClickListener(new AttachTechClickListener(this, indicatorType));
    }
}
