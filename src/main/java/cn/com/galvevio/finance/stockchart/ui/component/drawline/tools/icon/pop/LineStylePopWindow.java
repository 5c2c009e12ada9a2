package cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.icon.pop;

import app.chartutil.UnitUtils;
import app.drawline.popup.BasePopWindow;
import app.drawline.popup.PopupOptionClickListener;
import app.ui.drawable.CircleDrawable;
import app.ui.drawable.DividerDrawable;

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
 * Popup offering one entry per DrawLineToolsView.lineWidths value, laid out in a two-column grid.
 */
public final class LineStylePopWindow extends BasePopWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LineStyleCallback callback;

    public LineStylePopWindow(final Context context) {
        // A hot patch may supply the content view instead
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false,
                "135960a55dcc89f475da83c6d9d16452", new Class[]{Context.class}, View.class);
        View contentView;
        if (result.isSupported) {
            contentView = (View) result.result;
        } else {
            RecyclerView recyclerView = new RecyclerView(context,null);
            AppConfig.setBackgroundResource(recyclerView, R.drawable.chart_border);
            // Same 8dp padding on every side as ColorStylePopWindow, inside the chart_border
            // background.
            int padding = UnitUtils.dpToPx(8.0F);
            recyclerView.setPadding(padding, padding, padding, padding);
            // Two items per row; four widths would give two full rows.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setAdapter(new IconStyleAdapter(this));
            contentView = recyclerView;
        }
        setContentView(contentView);
    }

    public interface LineStyleCallback{
    }

    public static final class IconStyleAdapter extends RecyclerView.Adapter{
        public static ChangeQuickRedirect changeQuickRedirect;

        public final LineStylePopWindow popWindow;

        public IconStyleAdapter(LineStylePopWindow popWindow){
            this.popWindow = popWindow;
        }
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                    changeQuickRedirect, false, "3d4e2869b29943c44ea86d3c877864a6",
                    new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            // Holders are ColorStylePopWindow's VH, which owns the iconView field that the bind
            // below reads.
            PatchProxyResult typedResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                    changeQuickRedirect, false, "3d4e2869b29943c44ea86d3c877864a6",
                    new Class[]{ViewGroup.class, int.class}, ColorStylePopWindow.IconStyleAdapter.VH.class);
            // The item is inflated with attachToRoot false, because RecyclerView attaches the view
            // itself.
            return typedResult.isSupported ? (ColorStylePopWindow.IconStyleAdapter.VH) typedResult.result
                    : new ColorStylePopWindow.IconStyleAdapter.VH(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_drawline_icon_item, parent, false));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // A patch that handles the whole bind returns here and skips the default binding
            // below.
            if (PatchProxy.proxy(new Object[]{viewHolder, new Integer(position)}, this, changeQuickRedirect, false,
                    "a276d4f4766bda2b28bbaeb9bb2b778c", new Class[]{RecyclerView.ViewHolder.class, int.class},
                    void.class).isSupported) {
                return;
            }
            // Matches the holder type that onCreateViewHolder creates.
            ColorStylePopWindow.IconStyleAdapter.VH holder = (ColorStylePopWindow.IconStyleAdapter.VH) viewHolder;
            if (!PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false,
                    "b6cc07b496fc11c4ee3e63c65f9d654c",
                    new Class[]{ColorStylePopWindow.IconStyleAdapter.VH.class, int.class},
                    void.class).isSupported) {
                final ImageView iconView = holder.iconView;
                // The second argument is 1 here, where ColorStylePopWindow passes 0.
                iconView.setOnClickListener(new PopupOptionClickListener(position,1,this));
                // Positions come from lineWidths, so colors must have at least as many entries or
                // this index throws.
                iconView.setImageDrawable(new CircleDrawable().withColor(DrawLineToolsView.colors[position]));
                // The stroke style comes from lineWidths at the same position.
                iconView.setImageDrawable(new DividerDrawable().setStrokeStyle(DrawLineToolsView.lineWidths[position]));
            }
        }

        @Override
        public final int getItemCount() {
            // The count follows lineWidths, which bounds the indexes into both arrays during bind.
            return DrawLineToolsView.lineWidths.length;
        }

        public static class VH extends RecyclerView.ViewHolder {
            public static ChangeQuickRedirect changeQuickRedirect;

            public VH(View itemView) {
                super(itemView);
                ImageView iconView = (ImageView) itemView.findViewById(R.id.iconIv);
            }
        }
    }
}
