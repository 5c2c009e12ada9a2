/*
 * Landscape chart side panel: a vertical LinearLayout inflated from layout_chart_panel whose
 * constructor wires click handlers for the draw-line, trend-compare, interval-statistics, hide,
 * cyq and fq entries, restores the cyq check state from MmkvCache and attaches two adapters. The
 * click listener classes in this package read and write the panel's public fields (listener,
 * cyqCheckBox, fqType, fqStatusView, popupWindow) directly, so those fields act as shared state.
 * The host's IndexPanelViewListener is installed with setIndexPanelViewListener, which also passes
 * it to both adapters; until then the handlers' null checks skip every callback.
 */
package cn.com.galvevio.finance.stockchart.ui.component.landetra;

import app.chartutil.MmkvCache;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.landetra.DiejiaClickListener;
import app.landetra.FqSwitchClickListener;
import app.landetra.HideClickListener;
import app.landetra.PanelScrollListener;
import app.landetra.RangeClickListener;

import cn.com.galvevio.finance.tv.R;

import skin.SkinManager;

/**
 * 横屏支持
 */
public class LandIndexPanelView extends LinearLayout {

    /**
     * Callbacks to the host; the cyq and fq handlers invoke them only after they have updated the
     * panel's own state, for example after the cyq state is saved or fqType is replaced.
     */
    public interface IndexPanelViewListener {

        void onDrawLineClicked(); // 画线

        void onFqTypeChanged();

        void onCyqChanged();

    }

    /**
     * Null until setIndexPanelViewListener runs; set it through that method so both adapters get
     * the same instance.
     */
    public IndexPanelViewListener listener;

    public final LandIndexPanelMainChartAdapter btnTypeAdapter;
    public final LandIndexPanelChartAdapter indexAdapter;
    public final ViewGroup fqLayout;
    public final View cyqSplitView;
    public final CheckedTextView cyqCheckBox;
    public final CheckedTextView fqStatusView;
    public final ImageView leftArrowView;
    public final ViewGroup downArrowLayout;
    public ViewGroup mainLayout;
    public ViewGroup indexLayout;
    public ViewGroup listLayout;

    public CheckedTextView firstCheckBox;
    public CheckedTextView secondCheckBox;
    public CheckedTextView thirdCheckBox;

    /**
     * Current adjustment type; FqTypeClickListener compares against it to skip redundant changes
     * and writes the new value here. The constructor never assigns it, so it starts as null.
     */
    public String fqType;
    /**
     * Never created in this class; dismissPopupWindow tolerates it being null or already hidden.
     */
    public PopupWindow popupWindow;

    public LandIndexPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        super.setOrientation(LinearLayout.VERTICAL);
        // attachToRoot is true, so the layout's views become children of this panel and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_chart_panel, this, true);
        SkinManager.registerView(this);

        cyqCheckBox = findViewById(R.id.cyq_rb);
        cyqSplitView = findViewById(R.id.view_split_cyq);
        TextView drawlineTv = findViewById(R.id.drawline_tv);
        drawlineTv.setOnClickListener(new DrawLineClickListener(this));
        TextView diejiaTv = findViewById(R.id.trend_compare_tv);
        diejiaTv.setOnClickListener(new DiejiaClickListener());
        TextView rangeTv = findViewById(R.id.interval_statistics_tv);
        rangeTv.setOnClickListener(new RangeClickListener());
        fqLayout = findViewById(R.id.rlyt_fq);
        fqStatusView = findViewById(R.id.tv_fq_status);
        leftArrowView = findViewById(R.id.iv_left_arrow);
        NestedScrollView scrollView = findViewById(R.id.nsv_index);
        RecyclerView btnTypeList = findViewById(R.id.reycler_main);
        RecyclerView indexTypeList = findViewById(R.id.reycler_index);
        downArrowLayout = findViewById(R.id.rlyt_iv_down_arrow);

        LinearLayout hideLayout = findViewById(R.id.attach_hide_layout);
        hideLayout.setOnClickListener(new HideClickListener());

        // Defaults to unchecked when no state has been saved yet, matching the key that
        // CyqClickListener writes.
        cyqCheckBox.setChecked(MmkvCache.getBoolean("cyq_state", false));

        cyqCheckBox.setOnClickListener(new CyqClickListener(this));

        scrollView.setOnScrollChangeListener(new PanelScrollListener(this));

        btnTypeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Each adapter is kept in a final field so that setIndexPanelViewListener can later give
        // it the listener.
        btnTypeAdapter = new LandIndexPanelMainChartAdapter();
        btnTypeList.setAdapter(btnTypeAdapter);

        indexTypeList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        indexAdapter = new LandIndexPanelChartAdapter();
        indexTypeList.setAdapter(indexAdapter);

        fqLayout.setOnClickListener(new FqSwitchClickListener(this));
    }

    private static boolean isPopupWindowShowing(LandIndexPanelView v) {
        // The null check comes first because popupWindow is only assigned from outside this class.
        return null != v.popupWindow && v.popupWindow.isShowing();
    }

    /**
     * Static helper taking the panel; FqTypeClickListener calls it before switching the type.
     */
    public static void dismissPopupWindow(LandIndexPanelView v) {
        if (isPopupWindowShowing(v)) {
            v.popupWindow.dismiss();
        }
    }

    /**
     * Fans one listener out to the panel and both adapters; passing null clears all three.
     */
    public void setIndexPanelViewListener(IndexPanelViewListener listener) {
        this.listener = listener;
        btnTypeAdapter.listener = listener;
        indexAdapter.listener = listener;
    }
}
