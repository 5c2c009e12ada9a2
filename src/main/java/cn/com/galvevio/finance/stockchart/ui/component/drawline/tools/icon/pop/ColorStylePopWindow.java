package cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.icon.pop;

import app.chartutil.UnitUtils;
import app.drawline.popup.BasePopWindow;
import app.drawline.popup.PopupOptionClickListener;
import app.ui.drawable.CircleDrawable;

import config.AppConfig;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.DrawLineToolsView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Popup offering one circular swatch per entry of DrawLineToolsView.colors, laid out in a
 * two-column grid.
 */
public final class ColorStylePopWindow extends BasePopWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ColorStyleCallback callback;
    public ColorStylePopWindow(final Context context) {
        // A hot patch may supply the content view instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "38db558534e36c5d0ed37994a60d557c", new Class[]{Context.class}, View.class);
        View contentView;
        if (result.isSupported) {
            contentView = (View) result.result;
        } else {
            RecyclerView recyclerView = new RecyclerView(context,null);
            AppConfig.setBackgroundResource(recyclerView, R.drawable.chart_border);
            // 8dp is converted to pixels and applied to all four sides, keeping the swatches
            // inside the chart_border background.
            int padding = UnitUtils.dpToPx(8.0F);
            recyclerView.setPadding(padding, padding, padding, padding);
            // Two items per row; five colors would give three rows, the last holding one swatch.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(new IconStyleAdapter(this));
            contentView = recyclerView;
        }
        setContentView(contentView);
    }

    public interface ColorStyleCallback {
    }

    /**
     * Position i always binds colors[i], and the item count is that array's length, so the index
     * stays in range.
     */
    public static final class IconStyleAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final ColorStylePopWindow popWindow;
        public IconStyleAdapter(ColorStylePopWindow popWindow){
            this.popWindow = popWindow;
        }
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                    changeQuickRedirect, false, "d0a6b4b67b529da9641a738b3a366898",
                    new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            // Same patch id as above, asked again with VH as the return type; without a patch a
            // fresh item is inflated.
            PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                    changeQuickRedirect, false, "d0a6b4b67b529da9641a738b3a366898",
                    new Class[]{ViewGroup.class, int.class}, VH.class);
            return typedResult.isSupported ? (VH) typedResult.result
                    : new VH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_drawline_icon_item, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // A patch that handles the whole bind returns here and skips the default binding
            // below.
            if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false,
                    "3237271d199883279d470798a56411f4", new Class[]{RecyclerView.ViewHolder.class, int.class},
                    void.class).isSupported) {
                return;
            }
            // Holds because onCreateViewHolder returns VH unless a patch supplies another holder.
            VH holder = (VH) viewHolder;
            if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false,
                    "34e5bb93bb18ab8f4ffb3baadb1105c6", new Class[]{VH.class, int.class}, void.class).isSupported) {
                final ImageView iconView = holder.iconView;
                // The second argument is 0 here and 1 in LineStylePopWindow's adapter.
                iconView.setOnClickListener(new PopupOptionClickListener(position,0,this));
                iconView.setImageDrawable(new CircleDrawable().withColor(DrawLineToolsView.colors[position]));
            }
        }

        @Override
        public final int getItemCount() {
            // An empty colors array yields an empty popup.
            return DrawLineToolsView.colors.length;
        }

        public static class VH extends RecyclerView.ViewHolder{
            public static ChangeQuickRedirect changeQuickRedirect;
            public final ImageView iconView;

            public VH(View itemView) {
                super(itemView);
                // The item layout must contain an ImageView with id iconIv.
                iconView = (ImageView) itemView.findViewById(R.id.iconIv);
            }
        }
    }
}
