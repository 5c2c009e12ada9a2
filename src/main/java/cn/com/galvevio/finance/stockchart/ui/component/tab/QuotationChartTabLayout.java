/*
 * Custom ConstraintLayout that inflates the chart tab bar, keeps its SFTabLayout and a
 * ChartTypeRegistry, and tracks current and previous KlinePeriod selections. The constructor reads
 * styled attributes and then runs initView, which inflates the layout into this view, applies the
 * skin and background, creates the registry and wires the settings icon. getSelectedChartType
 * pulls the stored type through the registry into currentChartType and then calls resetChartType,
 * which sets it to Realtime when no patch handles that call. The two log lines record the value
 * before and after that reset. Several methods first consult Robust's PatchProxy.
 */
package cn.com.galvevio.finance.stockchart.ui.component.tab;

import config.AppConfig;

import skin.SkinManager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.chart2.KlinePeriod;

import app.ui.listeners.SwitchClickListener;

import cn.com.galvevio.finance.tablayout.SFTabLayout;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class QuotationChartTabLayout extends ConstraintLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    public SFTabLayout tabLayout;
    public ChartTypeRegistry chartTypeRegistry;//K线周期类型注册器，用于维护全局的K线周期类型

    public KlinePeriod currentChartType = KlinePeriod.Realtime;//实时
    public KlinePeriod preSelectChartType = KlinePeriod.Realtime;//实时

    public QuotationChartTabLayout(Context context, AttributeSet attrs) {
        // defStyleAttr 0 means no theme attribute supplies default styling.
        super(context, attrs, 0);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AppConfig.quotationChartTabLayoutAttrs);
        typedArray.getInt(1, 6);
        typedArray.getInt(0, 1);
        // recycle returns the TypedArray to the framework pool, so it must come after all reads
        // from it.
        typedArray.recycle();

        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "fde7d6ed9af00349c4fb14954201f389", new Class[0], Void.TYPE).isSupported)
            return;
        // attachToRoot is true, so the inflated children join this view and the findViewById calls
        // below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_chart_tab, this, true);
        tabLayout = findViewById(R.id.layout_sf_tab_layout);
        SkinManager.applySkin(this);
        setBackgroundResource(R.color.color_ffffff_232529);
        // If a patch handles initView, these fields stay null and getSelectedChartType would fail
        // on chartTypeRegistry.
        chartTypeRegistry = new ChartTypeRegistry();

        ImageView settingIv = findViewById(R.id.layout_chart_set);
        settingIv.setOnClickListener(new SwitchClickListener(1, this));
    }

    public void setOnChartChangedListener(OnChartChangedListener chartChangedListener) {
    }

    public void setOnChartTabSettingClickListener(OnChartTabSettingClickListener onChartTabSettingClickListener) {
    }


    public KlinePeriod getSelectedChartType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a50bfd54233a0304cdb536a0c22bc70b", new Class[0], KlinePeriod.class);
        if (proxyResult.isSupported) {
            return (KlinePeriod) proxyResult.result;
        }

        // Reads MmkvCache through the registry; unknown stored labels come back as Realtime.
        currentChartType = chartTypeRegistry.getCurrentChartType();
        Log.d("QuotationChartTabLayout", "mCurChartType00:" + currentChartType);

        resetChartType();
        Log.d("QuotationChartTabLayout", "mCurChartType11:" + currentChartType);
        return currentChartType;
    }

    // Falls back to the realtime chart type.
    private void resetChartType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b728d0157aaf9530242bacda6e6c2b2c", new Class[0], Void.TYPE).isSupported)
            return;
        currentChartType = KlinePeriod.Realtime;
    }

    private KlinePeriod getTabSelectChartType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "cdeb6cb8af372dcc5bd14e9d452d3e16", new Class[0], KlinePeriod.class);
        if (proxyResult.isSupported) {
            return (KlinePeriod) proxyResult.result;
        }
        tabLayout.getSelectedTabPosition();
        throw new NullPointerException();
    }

    public KlinePeriod getPreSelectChartType() {
        return preSelectChartType;
    }

    public void setCurrentTab(KlinePeriod chartType) {
        if (PatchProxy.proxy(new Object[]{chartType}, this, changeQuickRedirect, false, "b384c3ff88df85cbed1a230174bfa4a2", new Class[]{KlinePeriod.class}, Void.TYPE).isSupported)
            return;
    }

    public interface OnChartTabSettingClickListener {
        public static ChangeQuickRedirect changeQuickRedirect = null;
    }

    public interface OnChartChangedListener {
        public static ChangeQuickRedirect changeQuickRedirect = null;
    }
}
