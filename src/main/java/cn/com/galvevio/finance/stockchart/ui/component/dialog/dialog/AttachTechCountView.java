/*
 * Shows a row of eight numbered radio buttons, separated by thin divider views, for choosing how
 * many secondary indicator panels the chart shows. The host first sets symbol, stockType, the
 * chart period and a change listener, then calls bindCountSelection. That call reads the stored
 * count for K-line or intraday mode, checks the matching button and installs the change handler.
 * When the user picks a count, applyAttachCount trims or extends the saved list of shown
 * indicators to that count, stores the count, notifies the listener and posts a chart refresh
 * event.
 */
package cn.com.galvevio.finance.stockchart.ui.component.dialog.dialog;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chartutil.KLineTypeChecks;
import app.chartutil.MmkvCache;
import app.chartutil.UnitUtils;
import app.data.IndicatorConfig;
import app.hq.chartstat.ChartTracker;
import finance.stock.MarketType;

import bus.EventDispatcher;
import config.AppConfig;
import skin.SkinManager;
import event.ChartRefreshEvent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.com.galvevio.finance.tv.R;

import java.util.List;

public class AttachTechCountView extends FrameLayout {
    public TextView typeLabel;
    public RadioGroup countGroup;
    public String symbol;
    public MarketType stockType;
    public KlinePeriod stockChartType;
    public AttachCountChangeListener attachCountChangeListener;
    /**
     * Slot i holds the view id of the button labelled i + 1, so a count maps to a button and back.
     */
    public final int[] countIds = new int[8]; // radioGroup需要设定id方便定位

    public AttachTechCountView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_attach_count_view, this, true);
        SkinManager.Holder.INSTANCE.applySkin(this);

        initView();
    }

    private void initView() {
        countGroup = findViewById(R.id.attach_count_rg);
        // One params object serves every divider: 0.5dp wide and 14dp tall.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(UnitUtils.dpToPx(0.5f), UnitUtils.dpToPx(14f));
        for (int i = 0; i < countIds.length; i++) {
            RadioButton rb = (RadioButton) LayoutInflater.from(getContext())
                    .inflate(R.layout.layout_attach_count_radio, AttachTechCountView.this, false);
            rb.setGravity(Gravity.CENTER);
            // The button's hash code is used as its view id and recorded in countIds, so later
            // lookups can go by id.
            int id = rb.hashCode();
            rb.setId(id);
            countIds[i] = id;
            rb.setText(String.valueOf(i + 1));
            countGroup.addView(rb);
            // Dividers go only between buttons, so the group's children alternate: buttons sit at
            // even indices 0 to 14 and dividers at odd ones, 15 children in all.
            if (i < countIds.length - 1) {
                View line = new View(getContext());
                line.setBackgroundResource(R.color.color_e5e6f2_2f323a);
                countGroup.addView(line, params);
            }
        }
        typeLabel = findViewById(R.id.attach_count_type_tv);
    }

    public final void bindCountSelection() {
        int attachCount;
        String typeText;
        // The chart period picks which stored count and label apply: K-line mode or intraday and
        // yearly mode, each defaulting to 1.
        if (KLineTypeChecks.isVisibleType(stockChartType)) {
            attachCount = MmkvCache.getInt("key_chart_attach_count8.0", 1);
            typeText = "K线副图数量";
        } else {
            attachCount = MmkvCache.getInt("key_chart_realtime_attach_count8.0", 1);
            typeText = "分时&年线副图数";
        }
        // A stored count above 8 is capped, so a saved 10 checks the button labelled 8.
        attachCount = Math.min(attachCount, 8);
        int checkId = countIds[attachCount - 1];
        // The handler is removed before the check, because check() fires onCheckedChanged and
        // would otherwise re-run applyAttachCount and rewrite the saved configuration.
        countGroup.setOnCheckedChangeListener(null);
        countGroup.check(checkId);
        updateSeparatorVisibility(countGroup, checkId);
        typeLabel.setText(typeText);
        countGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any exception from saving, notifying or tracking is printed and swallowed, so
                // the click does not crash the dialog.
                try {
                    int attachCount = getAttachCountForId(checkedId);
                    applyAttachCount(attachCount);
                    onCountChecked(group, checkedId);
                    ChartTracker.trackSubButton(stockChartType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Linear search for the button's slot. For example, the id stored in countIds[2] gives count
     * 3, and an id not in the array falls back to 1.
     */
    private int getAttachCountForId(int id) {
        for (int i = 0; i < countIds.length; i++) {
            if (countIds[i] == id) {
                return i + 1;
            }
        }
        return 1;
    }

    /**
     * Works on child indices, relying on the alternating button and divider layout. Checking the
     * third button (child 4) hides children 3 and 5, the dividers beside it. For the first button
     * the left index is -1 and is skipped, and for the last button the right index 15 equals the
     * child count and is skipped.
     */
    public final void updateSeparatorVisibility(RadioGroup group, int checkedId) {
        RadioButton checkedRadio = group.findViewById(checkedId);
        int checkedIndex = group.indexOfChild(checkedRadio);
        int leftSepIndex = checkedIndex - 1;
        int rightSepIndex = checkedIndex + 1;

        // 先全部显示所有子 View
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            group.getChildAt(i).setVisibility(View.VISIBLE);
        }

        // 隐藏选中项左右两侧的分隔线
        if (leftSepIndex > 0) {
            group.getChildAt(leftSepIndex).setVisibility(View.INVISIBLE);
        }
        if (rightSepIndex < childCount) {
            group.getChildAt(rightSepIndex).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Resizes the saved panel list to the chosen count. With panels [A, B, C], choosing 2 saves
     * [A, B]. Choosing 5 appends indicators from the full list that are not already shown until
     * the size reaches 5 or the list runs out. An equal count saves nothing. The listener is
     * called without a null check, so it must be set before the user changes the selection.
     */
    private void applyAttachCount(int selectedCount) {
        List<IndicatorType> indBySort = IndicatorConfig.getPanelIndicators(stockChartType, stockType, symbol);
        if (selectedCount < indBySort.size()) {
            indBySort = indBySort.subList(0, selectedCount);
            IndicatorConfig.saveSecondaryShow(stockChartType, indBySort);
        } else if (selectedCount > indBySort.size()) {
            List<IndicatorType> techList = IndicatorConfig.getIndicatorList(stockChartType, stockType, symbol);
            for (IndicatorType bean : techList) {
                // The size check stops additions once the target is reached, and the contains
                // check skips indicators already shown.
                if (selectedCount > indBySort.size() && !indBySort.contains(bean)) {
                    indBySort.add(bean);
                }
            }
            IndicatorConfig.intersectInto(techList, indBySort);
            IndicatorConfig.saveSecondaryShow(stockChartType, indBySort);
        }
        // The stored count is capped at the number of available indicators, so picking 8 with only
        // 5 indicators stores 5. The key matches the one bindCountSelection reads for the same
        // mode.
        if (KLineTypeChecks.isVisibleType(stockChartType)) {
            MmkvCache.putInt(Math.min(selectedCount, IndicatorConfig.getIndicatorList(stockChartType, stockType, symbol).size()),
                    "key_chart_attach_count8.0");
        } else {
            MmkvCache.putInt(Math.min(selectedCount, IndicatorConfig.getIndicatorList(stockChartType, stockType, symbol).size()),
                    "key_chart_realtime_attach_count8.0");
        }

        attachCountChangeListener.onAttachCountChanged();
        EventDispatcher.getDefault().post(new ChartRefreshEvent(8));

    }

    private void onCountChecked(RadioGroup group, int checkedId) {
        updateSeparatorVisibility(group, checkedId);
    }

    public void setAttachCountChangeListener(AttachCountChangeListener attachCountChangeListener) {
        this.attachCountChangeListener = attachCountChangeListener;
    }

    public void setStockChartType(KlinePeriod stockChartType) {
        this.stockChartType = stockChartType;
    }

    /**
     * Called after the new count and indicator list are saved, so the host can reload its
     * selection.
     */
    public interface AttachCountChangeListener {
        void onAttachCountChanged();
    }
}
