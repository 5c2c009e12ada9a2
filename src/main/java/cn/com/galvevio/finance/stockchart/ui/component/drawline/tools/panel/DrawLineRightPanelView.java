/*
 * Drawing-tool side panel: it inflates its layout, routes its buttons through PanelClickListener
 * into handleViewClick, and shows the recently used drawing types in a RecyclerView through
 * DrawLineExpandAdapter. Whenever the panel is set VISIBLE, refreshRecentlyUsed reloads that list
 * from JSON in MmkvCache, or from four default types, and rebinds it. The mode listener given to
 * the panel is copied into the adapter, so that row clicks can ask whether a selection takes
 * effect. While attached, the view is registered on the default EventBus, and it receives the
 * DrawLineOperationEvent it posts itself when continue mode is switched off.
 */
package cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel;

import app.chartutil.CustomDialog;
import app.chartutil.MmkvCache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callback.DrawLineModeChangedListener;
import callback.DrawLineToolExpandListener;
import app.hq.chartstat.ChartTracker;
import event.DrawLineOperationEvent;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel.expand.DrawLineRightPanelExpandItem;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import drawline.DrawLineUsageHistory;
import drawline.ExpandItemListType;
import drawline.PanelClickListener;
import drawline.PanelDialogClickListener;

import json.JsonHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import resources.ResourceHelper;

public class DrawLineRightPanelView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RecyclerView recyclerView;
    /**
     * Created in initViews but attached to recyclerView only in refreshRecentlyUsed, so the list
     * has no adapter until the panel is first made visible.
     */
    public DrawLineExpandAdapter expandAdapter;
    public ImageView continueIv;
    public View dividerView;

    /**
     * Kept here and also copied into expandAdapter.selectListener, which
     * DrawLineExpandClickListener reads.
     */
    public DrawLineModeChangedListener modeChangedListener;

    public ImageView clearIv;
    public ImageView showHideIv;

    public void setDrawLineToolExpandListener(DrawLineToolExpandListener drawLineToolExpandListener) {}

    /**
     * The listener can be set at any time after construction; the adapter already exists by then
     * because the constructor runs initViews.
     */
    public void setDrawLineModeChangedListener(DrawLineModeChangedListener drawLineModeChangedListener) {
        if (PatchProxy.proxy(new Object[]{drawLineModeChangedListener}, this, changeQuickRedirect, false, "d7e1a219a03ed07d85cb4c7eca76ed96", new Class[]{DrawLineModeChangedListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.modeChangedListener = drawLineModeChangedListener;
        // Guards against initViews having been skipped by its patch proxy, which would leave the
        // adapter null.
        if (expandAdapter != null) {
            expandAdapter.selectListener = drawLineModeChangedListener;
        }
    }

    public DrawLineRightPanelView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attaching to this view must happen before initViews, because every findViewById there
        // looks among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.layout_drawline_panel, this, true);

        initViews();

    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b20fd8a4f1775fc9df27165732263e41", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ScrollView panelScrollView = findViewById(R.id.panelScrollView);
        dividerView = findViewById(R.id.expandLeftDivider);
        recyclerView = findViewById(R.id.recentlyUsedRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        expandAdapter = new DrawLineExpandAdapter();

        // 操作
        continueIv = findViewById(R.id.continueIv);
        continueIv.setOnClickListener(new PanelClickListener(this, 0));
        // Restores the continue toggle from the same key that handleViewClick writes, so the state
        // survives re-creation of the panel.
        continueIv.setSelected(MmkvCache.getBoolean("KEY_DRAWLINE_CONTINUE"));

        clearIv = findViewById(R.id.clearIv);
        // Clear and show/hide start disabled.
        clearIv.setEnabled(false);
        clearIv.setOnClickListener(new PanelClickListener(this, 0));

        findViewById(R.id.undoIv).setOnClickListener(new PanelClickListener(this, 1));

        showHideIv = findViewById(R.id.showHideIv);
        showHideIv.setEnabled(false);
        showHideIv.setOnClickListener(new PanelClickListener(this, 1));

        findViewById(R.id.introIv).setOnClickListener(new PanelClickListener(this, 2));
        findViewById(R.id.expandIv).setOnClickListener(new PanelClickListener(this, 2));
    }

    /**
     * Dispatches on the clicked view's id; each branch has its own patch-proxy check, which can
     * end the call early.
     */
    public final void handleViewClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "43b465ccf4d5f23f6e6f9bf9ef8a6bae", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.continueIv) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "b865c1d1d71d87db86515f3185788d0d", new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Toggles first and then persists the new state. Example: selected true becomes false,
            // and false is stored under KEY_DRAWLINE_CONTINUE.
            v.setSelected(!v.isSelected());
            MmkvCache.putBoolean("KEY_DRAWLINE_CONTINUE", v.isSelected());
            ChartTracker.trackChartSetType("continue");
            // Turning continue on ends here; only turning it off clears the selections and posts
            // the operation event.
            if (v.isSelected()) {
                return;
            }
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7326ccfdd7954e6d187e54373762b58b", new Class[0], Void.TYPE).isSupported) {
                // 清除最近使用列表的选中状态
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "3d76645b40924092043f870add190ff2", new Class[0], Void.TYPE).isSupported) {
                    ArrayList<DrawLineRightPanelExpandItem> items = expandAdapter.items;
                    // Every recent item is deselected and the list is redrawn, so no row stays
                    // highlighted once continue mode is off.
                    if (items != null) {
                        for (DrawLineRightPanelExpandItem item : items) {
                            item.setSelect(false);
                        }
                    }
                    expandAdapter.notifyDataSetChanged();
                }
                // Posted on the default bus; any subscriber registered at that moment receives it,
                // including this panel through onDrawLineOperationChanged.
                EventBus.getDefault().post(new DrawLineOperationEvent());
            }
        } else if (v.getId() == R.id.clearIv) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b813021155196063d8fb7fa963a758e9", new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // Asks for confirmation before anything is deleted.
            CustomDialog dialog = new CustomDialog(getContext());
            CharSequence message = "确定要删除全部画图？";
            if (!PatchProxy.proxy(new Object[]{message}, dialog, CustomDialog.changeQuickRedirect, false, "37ee8bcd6c959a89c778ce4c7ccadc59", new Class[]{CharSequence.class}, Void.TYPE).isSupported) {
                // A SpannableString needs LinkMovementMethod for its link spans to be tappable;
                // the plain String used here skips this.
                if (message instanceof SpannableString) {
                    dialog.messageView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                dialog.messageView.setText(message);
            }
            // Only the right button carries an action, delegated to PanelDialogClickListener bound
            // to this panel; the left button gets a null listener.
            dialog.setRightButton("是", new PanelDialogClickListener(this));
            dialog.setLeftButton("否", null);
            dialog.show();
        } else if (v.getId() == R.id.showHideIv) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "c2c04ba1aae340c221f32db270d8e353", new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Flips the show/hide button's selected state.
            v.setSelected(!v.isSelected());
            throw null;
        } else if (v.getId() == R.id.undoIv) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "352c2a1b69775d997a90752fed758651", new Class[0], Void.TYPE).isSupported) {
                return;
            }
        } else if (v.getId() == R.id.introIv) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "2bb040b11c16b7c2880af43a8ff7d2b9", new Class[0], Void.TYPE).isSupported) {
                return;
            }
            try {
                ChartTracker.trackChartSetType("note");
                // Help page address passed to the in-app browser through the "url" extra.
                String dUrl = "https://drawing-help.example/app/app_drawing_info.html";

                Intent intent = new Intent();
                // Explicit component by class name inside the app's own package, so no intent
                // resolution across apps takes place.
                intent.setClassName(getContext().getPackageName(), "cn.com.galvevio.finance.article.ui.ShareWebBrowser");
                intent.putExtra("url", dUrl);
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.expandIv) {
            boolean isSupported = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "e937fd7079852680c21eeb35fb4b69c9", new Class[0], Void.TYPE).isSupported;
            // The expand button only records a tracking event in this method.
            ChartTracker.trackChartSetType("open_line");
        }
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, "a63df87e9bd6d701102adf230aa8929a", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The list is refreshed before super.setVisibility, so the data is already bound when the
        // panel appears; INVISIBLE and GONE keep the current list.
        if (visibility == VISIBLE) {
            refreshRecentlyUsed();
        }
        super.setVisibility(visibility);
    }

    @SuppressWarnings("unchecked")
    private void refreshRecentlyUsed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5855a3e4cc4668cd29e610f49567aec4", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 本地的最近使用
        List<DrawLineRightPanelExpandItem> localItems;
        PatchProxyResult localResult = PatchProxy.proxy(new Object[0], null, DrawLineUsageHistory.changeQuickRedirect, true, "45c660c257cc14cde998099df182944b", new Class[0], List.class);
        if (localResult.isSupported) {
            // The patched result is used as is, with no reset of selection flags and no default
            // fallback.
            localItems = (List<DrawLineRightPanelExpandItem>) localResult.result;
        } else {
            ArrayList<DrawLineRightPanelExpandItem> list = new ArrayList<>();
            localItems = list;
            String json = MmkvCache.getString("LOCAL_USE_HISTORY_DRAWLINE_TYPES");
            // Parses the JSON history stored under LOCAL_USE_HISTORY_DRAWLINE_TYPES, using the
            // list type from ExpandItemListType.
            List<DrawLineRightPanelExpandItem> savedItems = (List<DrawLineRightPanelExpandItem>) JsonHolder.parser.fromJson(json, new ExpandItemListType().type);
            // A null parse result leaves the list empty, which then triggers the defaults below.
            if (savedItems != null) {
                for (DrawLineRightPanelExpandItem item : savedItems) {
                    // Saved items may carry a stored selected flag; clearing it keeps any stale
                    // highlight from showing when the panel opens.
                    item.setSelect(false);
                }
                list.addAll(savedItems);
            }
            // 没有使用记录时给默认的画线类型
            if (list.size() == 0) {
                PatchProxyResult defaultResult = PatchProxy.proxy(new Object[0], null, DrawLineUsageHistory.changeQuickRedirect, true, "1ad8f1e96cb62e085df86d84cc26f02b", new Class[0], List.class);
                List<DrawLineRightPanelExpandItem> defaultItems;
                if (defaultResult.isSupported) {
                    defaultItems = (List<DrawLineRightPanelExpandItem>) defaultResult.result;
                } else {
                    ArrayList<DrawLineRightPanelExpandItem> defaults = new ArrayList<>();
                    defaultItems = defaults;
                    defaults.add(new DrawLineRightPanelExpandItem("LINE", false));
                    defaults.add(new DrawLineRightPanelExpandItem("PARALLEL", false));
                    defaults.add(new DrawLineRightPanelExpandItem("RECT", false));
                    defaults.add(new DrawLineRightPanelExpandItem("GOLDEN", false));
                }
                list.addAll(defaultItems);
            }
        }
        // The adapter is set again on every refresh, which also covers the first time the panel is
        // shown.
        recyclerView.setAdapter(expandAdapter);
        // A copy of the list goes to the adapter, so later changes to adapter.items do not touch
        // localItems; the item objects themselves are shared.
        expandAdapter.setData(new ArrayList<>(localItems));
    }

    /**
     * Owns the recent-items list and the selection listener. Each bind attaches a
     * DrawLineExpandClickListener, which reads both of these fields back from this adapter.
     */
    public static final class DrawLineExpandAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        public DrawLineModeChangedListener selectListener;
        public ArrayList<DrawLineRightPanelExpandItem> items = new ArrayList<>();

        public DrawLineExpandAdapter() {
        }

        @Override
        public final int getItemCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0123678312e820e941e1d67f5add0f19", new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // Follows the current items reference, which setData replaces.
            return items.size();
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "24b3a726a0d41aeddc69175fd304bc79", new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
            // A second proxy check typed for VH, run only when the general check above was not
            // handled.
            PatchProxyResult vhResult = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, "24b3a726a0d41aeddc69175fd304bc79", new Class[]{ViewGroup.class, Integer.TYPE}, VH.class);
            if (vhResult.isSupported) {
                return (VH) vhResult.result;
            }
            // The parent is passed only for layout params; RecyclerView attaches the row itself,
            // hence false.
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_drawline_right_panel_item, parent, false);
            return new VH(inflate);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, "d2632079e2b7b25fc149d7e36f62eb1a", new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The cast holds because onCreateViewHolder builds only VH holders, unless a patch
            // returns another holder type.
            VH vh = (VH) holder;
            if (!PatchProxy.proxy(new Object[]{vh, new Integer(position)}, this, changeQuickRedirect, false, "06ba9277ad2d5def4b7c026d0f3fe490", new Class[]{VH.class, Integer.TYPE}, Void.TYPE).isSupported) {
                DrawLineRightPanelExpandItem item = items.get(position);
                String drawLineTypeName = item.getDrawLineTypeName();
                ImageView imageView = vh.childIconView;
                if (!PatchProxy.proxy(new Object[]{drawLineTypeName, imageView}, this, changeQuickRedirect, false, "b21d302b0ca6bf3a383d72c20a82c756", new Class[]{String.class, ImageView.class}, Void.TYPE).isSupported) {
                    int imageRes = DrawLineRightPanelExpandItem.getDrawLineImageByName(drawLineTypeName);
                    // A value of -1 means no image is known for the name, and the icon view is
                    // then left unchanged.
                    if (imageRes != -1) {
                        Context context = imageView.getContext();
                        // In the layout editor the resource is set directly; at runtime the src
                        // attribute is registered with ResourceHelper by entry name, and the
                        // drawable is loaded through it.
                        if (imageView.isInEditMode()) {
                            imageView.setImageResource(imageRes);
                        } else {
                            ResourceHelper.setViewAttribute(imageView, "src", context.getResources().getResourceEntryName(imageRes));
                            imageView.setImageDrawable(ResourceHelper.getDrawable(context, imageRes));
                        }
                    }
                }

                // The item's flag drives the icon's selected drawable state.
                vh.childIconView.setSelected(item.isSelect());

                // The position is captured at bind time; it stays correct only while items is not
                // changed without a rebind.
                vh.itemView.setOnClickListener(new DrawLineExpandClickListener(this, position));
            }

        }

        public void setData(ArrayList<DrawLineRightPanelExpandItem> newData) {
            if (PatchProxy.proxy(new Object[]{newData}, this, changeQuickRedirect, false, "c3b99a5e480176456ba5f977f76b58ba", new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                return;
            }
            // Keeps the given list itself rather than a copy, then rebinds every row.
            items = newData;
            notifyDataSetChanged();
        }
    }

    public static class VH extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Looked up once per holder, so binding does no findViewById.
         */
        public final ImageView childIconView;

        public VH(View itemView) {
            super(itemView);
            this.childIconView = itemView.findViewById(R.id.child_icon_iv);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8b9ae28f037376d7b2dabfe950c079ce", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // EventBus.register needs at least one @Subscribe method on this class, which
        // onDrawLineOperationChanged provides.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a94e93061596ff360392bf8210a50937", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Unregistering on detach stops the bus from keeping a reference to, and delivering to, a
        // detached view.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives every DrawLineOperationEvent posted on the default bus while attached, by default
     * on the posting thread.
     */
    @Subscribe
    public void onDrawLineOperationChanged(DrawLineOperationEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "954d5eace9177d9a9a5ef39c04a42d16", new Class[]{DrawLineOperationEvent.class}, Void.TYPE).isSupported) {
            return;
        }
    }
}
