/*
 * Shows a breadth chart for a stock market inside a TV screen: one bar per bucket in barTitles, a
 * last-update label and three count labels, all inflated from one layout. A RepeatingTimer fires
 * every 15 seconds and picks a loader by the host fragment's type. The loader's listener passes
 * the first loaded item through access$updateData into updateData. That method fills the labels
 * and builds entries, then setBarChartData turns the entries into the chart's single data set and
 * y-axis range. Lifecycle callbacks and window attach and detach start and stop the timer, so
 * refreshes run only while the view is attached and the owner is resumed. Many methods first ask a
 * patch proxy and return at once when it reports the call as supported.
 */
package cn.com.galvevio.finance.tv.hangqing.view;

import config.AppConfig;

import app.chart.XAxis;
import app.chart.YAxis;

import a7.CnMarketLoader;
import a7.MarketLoader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import chart.data.Entry;
import chart.data.LabeledEntry;
import chart.data.LineData;
import chart.data.LineDataSet;

import chart.label.ValueLabelDrawer;

import formatter.DefaultValueFormatter;

import market.hq.HQCnFragmentVariant1;
import market.hq.HQCnFragmentVariant3;
import market.hq.HQCnFragmentVariant4;

import cn.com.galvevio.finance.chart.charts.BarChart;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import lordetec.MarketOverviewAxisFormatter;
import lordetec.TrendColorResolver;

import finance.stock.MarketType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.landevex.CallbackAdapter;

import app.support.DateUtils;
import app.support.DensityUtils;
import app.support.LifecycleChecker;
import app.support.RepeatingTimer;

import app.text.StringUtils;

import app.util2.ObjectPathUtils;

import app.main.fragment.BaseFragment;

import app.chart4.AxisChartBase;

import app.paging.BaseLoader;

/**
 * Registered as a lifecycle observer by its host. The host should set fragment and lifecycleOwner
 * through the setters before the view is attached, since the refresh choice, time formatting and
 * first timer start read them.
 */
public final class MarketOverviewView extends FrameLayout implements DefaultLifecycleObserver {
    /**
     * Static redirect handle handed to each patch-proxy check in this class; the anonymous classes
     * below each keep their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView tvUpdateTime;
    public BaseFragment fragment;
    public BarChart barChart;
    public LifecycleOwner lifecycleOwner;
    /**
     * Each pair holds a range text and the field key read from the loaded object. The list
     * position becomes the bar's x index, so ">10%" is bar 0 and "10%<" is bar 10.
     */
    public List<String[]> barTitles = kotlin.collections.CollectionsKt.listOf(
            new String[]{">10%","up_10"},
            new String[]{"10-7%","up_7_10"},
            new String[]{"7-5%","up_5_7"},
            new String[]{"5-2%","up_2_5"},
            new String[]{"2-0%","up_0_2"},
            new String[]{"0","ping"},
            new String[]{"0-2%","down_0_2"},
            new String[]{"2-5%","down_2_5"},
            new String[]{"5-7%","down_5_7"},
            new String[]{"7-10%","down_7_10"},
            new String[]{"10%<","down_10"}
    );
    /**
     * Shared by the data set as its renderer and by the value drawer, which asks it for a color by
     * bar index.
     */
    public final TrendColorResolver colorProvider;
    /**
     * Owned by this view; started by startRefreshTimer and stopped on pause or detach.
     */
    public final RepeatingTimer timer;

    /**
     * Starts periodic reloading. It does not stop the timer first, so repeated calls depend on
     * RepeatingTimer's own handling of a second start.
     */
    public final void startRefreshTimer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "68689c06d1ed6417c230c51484c081c9", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 15 seconds is 15000 ms, passed to the timer as both timing arguments.
        long interval = TimeUnit.SECONDS.toMillis(15);
        timer.start(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "8dff91e4c3afc850870437b5eb799199", new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The market is read from the fragment on every tick, so changing fragment later
                // switches markets. A null fragment or any other type loads nothing on that tick.
                if (getFragment() instanceof HQCnFragmentVariant3) {
                    showMarketPopup(MarketType.hk); // 港股
                } else if (getFragment() instanceof HQCnFragmentVariant4) {
                    showMarketPopup(MarketType.us); // 美股
                } else if (getFragment() instanceof HQCnFragmentVariant1) {
                    showMarketPopup(MarketType.cn);
                }
            }
        }, interval, interval);

    }

    public TextView tvZhang;
    public TextView tvPing;
    public TextView tvDie;

    /**
     * Finds the child views in the inflated layout, then configures the chart. setupBarChart runs
     * before colorProvider and timer are assigned, so it must not use either of them.
     */
    public MarketOverviewView(Context ctx) {
        super(ctx,null,0);
        inflate(ctx, R.layout.view_market_overview,this);

        tvUpdateTime = (TextView)findViewById(R.id.tvUpdateTime);
        barChart = (BarChart)findViewById(R.id.barChart_MarketOverView);
        tvZhang = findViewById(R.id.tvZhang);
        tvPing = findViewById(R.id.tvPing);
        tvDie = findViewById(R.id.tvDie);

        // Pressing up from this view moves focus to the view with id_stockIndexView1.
        setNextFocusUpId(R.id.id_stockIndexView1);
        setupBarChart();
        colorProvider = new TrendColorResolver();
        timer = new RepeatingTimer();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "72e508ed7ef7cab732069b868477be4c", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Redone on every measure and replaces the 16 dp spacing from setupBarChart. For example,
        // a 1000 px measured width gives 50 px between data sets, and prepareValues is then rerun
        // with it.
        if (barChart != null) {
            barChart.setDataSetSpace(getMeasuredWidth() * 0.05F);
            barChart.prepareValues();
        }
    }

    /**
     * Configures the axes once at construction. It returns early when barChart is missing from the
     * layout.
     */
    private void setupBarChart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c4e9dc84a52b827258dd5c065e5405b4", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AxisChartBase axisChartBase = this.barChart;
        if (axisChartBase == null) {
            return;
        }
        XAxis xAxis = axisChartBase.getXAxis();
        DensityUtils densityUtils = DensityUtils.INSTANCE;
        float textSize = densityUtils.getDefaultTextSize();
        // keep the label size between 6 and 24
        if (textSize > 24.0F) {
            textSize = 24.0F;
        }
        // For example, a default text size of 30 becomes 24, and one of 4 becomes 6.
        xAxis.textSize = textSize < 6.0F ? 6.0F : textSize;
        // The label count comes from barTitles' size at construction and is not updated by
        // setBarTitles.
        xAxis.setLabelCount(this.barTitles.size());
        xAxis.drawLabels = true;
        xAxis.textColor = Color.parseColor("#A3A5A7");
        xAxis.granularity = 1.0F;
        xAxis.drawAxisLine = false;
        xAxis.forceLabels = false;
        xAxis.enabled = true;
        xAxis.setValueFormatter(new MarketOverviewAxisFormatter(this));
        // The left axis is hidden, but setBarChartData still sets its range, which controls how
        // tall the bars are drawn.
        YAxis leftAxis = axisChartBase.getLeftAxis();
        leftAxis.forceLabels = false;
        leftAxis.enabled = false;
        axisChartBase.setDataSetSpace(densityUtils.dpToPx(16.0f));
        axisChartBase.setEnableDrawBorder(false);
        axisChartBase.setBackgroundColor(0);
    }


    /**
     * Takes one loaded data object, reads bucket counts and a "time" field from it, updates the
     * three count labels and the time label, and hands the entries to setBarChartData.
     */
    public final void updateData(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "34d41daef802703bd6984e3be9f47472", new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }

        List<Entry> barData = new ArrayList<>();
        int i2 = 0;
        for (Object obj2 : this.barTitles) {
            int i3 = i2 + 1;
            // Index overflow guard from the Kotlin collection helpers. It can only trip after
            // Integer.MAX_VALUE elements, so it never fires for an eleven-bucket list.
            if (i2 < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String[] strArr = (String[]) obj2;
            int i4 = i2;
            // The x position is the bucket's list position, so barTitles order fixes left-to-right
            // order. The key is stored as the entry's label so the sums below can read the
            // up_/down_ prefix back.
            barData.add(new LabeledEntry(i4, ObjectPathUtils.getInt(obj, strArr[1]), strArr[1]));
            i2 = i3;
        }

        // This block runs only when the patch proxy does not take it. The same rule holds for the
        // counts block below, while the entries above are always built.
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "7bd1332012a18ba4c2b4c3808be43a39", new Class[]{Object.class}, Void.TYPE).isSupported) {
            String updateTimeAll = null;
            String updateTimeStr = ObjectPathUtils.getString(obj, "time");
            // Under HQCnFragmentVariant3 the time is reformatted from the full date-time pattern
            // to month-day hour:minute.
            if (this.fragment instanceof HQCnFragmentVariant3) {
                DateUtils dateUtils = DateUtils.instance;
                PatchProxyResult formatResult = PatchProxy.proxy(new Object[]{updateTimeStr, "yyyy-MM-dd HH:mm:ss", "MM-dd HH:mm"}, dateUtils, DateUtils.changeQuickRedirect, false, "67261b4d9b02cdb3c72e6854f8b1d73c", new Class[]{String.class, String.class, String.class}, String.class);
                if (formatResult.isSupported) {
                    updateTimeAll = (String) formatResult.result;
                } else {
                    Date date = null;
                    PatchProxyResult parseResult = PatchProxy.proxy(new Object[]{updateTimeStr, "yyyy-MM-dd HH:mm:ss"}, dateUtils, DateUtils.changeQuickRedirect, false, "a2f30d8fa1cf60b40339ae4e15ed6bac", new Class[]{String.class, String.class}, Date.class);
                    if (parseResult.isSupported) {
                        date = (Date) parseResult.result;
                    } else {
                        try {
                            date = dateUtils.parseDate(updateTimeStr, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    updateTimeAll = dateUtils.formatDate(date, "MM-dd HH:mm");
                }
            } else if (this.fragment instanceof HQCnFragmentVariant4) {
                updateTimeAll = updateTimeStr;
            }

            if (this.tvUpdateTime != null) {
                this.tvUpdateTime.setText(updateTimeAll);
            }
            if (this.tvUpdateTime != null) {
                // The label is shown only for a non-null, non-blank time; otherwise it is GONE and
                // takes no layout space.
                this.tvUpdateTime.setVisibility(updateTimeAll != null && !StringUtils.isBlank(updateTimeAll) ? View.VISIBLE : View.GONE);
            }
        }
        if (!PatchProxy.proxy(new Object[]{obj, barData}, this, changeQuickRedirect, false, "9db5866f59547936e8a7d53bad55b715", new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            float zhangSum = 0f;
            // The flat count is read again from the "ping" field with a default of 0, not summed
            // from the entries.
            int pingNum = ObjectPathUtils.getIntOrDefault(obj, "ping", 0);
            float dieSum = 0f;
            for (Entry entry : barData) {
                String name = entry.label;
                // Entries are summed by label prefix. For example, up_10=3, up_7_10=5 and the
                // other up_ buckets at 0 give 8 in tvZhang. The "ping" entry matches neither
                // prefix and is left out of both sums.
                if (StringUtils.startsWith(name, "up_")) {
                    zhangSum += entry.value;
                } else if (name.startsWith("down_")) {
                    dieSum += entry.value;
                }
            }
            if (tvZhang != null) {
                // The float sum is truncated to an int for display.
                int tempData = (int)zhangSum;
                tvZhang.setText("上涨 " + tempData + "支");
            }
            if (tvPing != null) {
                tvPing.setText("平盘 " + pingNum + "支");
            }
            if (tvDie != null) {
                int tempData = (int)dieSum;
                tvDie.setText("下跌 " + tempData + "支");
            }
        }
        // Always called, so the chart refreshes even when the proxy took over the label blocks.
        setBarChartData(barData);
    }

    /**
     * Wraps the entries in one styled data set, sets the left-axis range from its min and max, and
     * installs the result as the chart data.
     */
    private void setBarChartData(List<Entry> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "ac84778aa994d203a6108f6f0a40b2a1", new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        LineDataSet dataSet = new LineDataSet(list);
        dataSet.axisDependency = YAxis.AxisSide.LEFT;
        dataSet.drawValues = true;
        dataSet.highlightEnabled = true;
        DensityUtils densityUtils = DensityUtils.INSTANCE;
        PatchProxyResult radiusResult = PatchProxy.proxy(new Object[]{new Float(8.0F)}, densityUtils, DensityUtils.changeQuickRedirect, false, "88104f858ccf898d506ba248cba43101", new Class[]{Float.TYPE}, Integer.TYPE);
        int radius;
        if (radiusResult.isSupported) {
            radius = (Integer) radiusResult.result;
        } else {
            // Rounded to the nearest pixel. For example, 8 dp at a density of 2 gives 16.0 + 0.5,
            // which truncates to 16.
            radius = (int) (densityUtils.dpToPx(8.0F) + 0.5F);
        }
        // round only the top corners of the bars
        dataSet.gradientColors = new int[]{radius, radius, 0, 0};

        dataSet.renderer = this.colorProvider;
        dataSet.valueDrawer = new ValueLabelDrawer() {
            public static ChangeQuickRedirect changeQuickRedirect;
            public final DefaultValueFormatter formatter = new DefaultValueFormatter();

            @Override
            public final void drawValue(Canvas canvas, Paint paint, Entry entry, float f2, float f3) {
                // Nothing is drawn when the canvas or paint is null.
                if (PatchProxy.proxy(new Object[]{canvas, paint, entry, new Float(f2), new Float(f3)}, this, changeQuickRedirect, false, "b7673bba5f3fa0e025494134feeba285", new Class[]{Canvas.class, Paint.class, Entry.class, Float.TYPE, Float.TYPE}, Void.TYPE).isSupported || canvas == null || paint == null) {
                    return;
                }
                // The text color is looked up by the entry's x, which is its bar index, so each
                // value matches its bar's bucket.
                paint.setColor(MarketOverviewView.this.colorProvider.getColor((int) entry.x));
                paint.setStyle(Paint.Style.FILL);
                DensityUtils densityUtils = DensityUtils.INSTANCE;
                paint.setTextSize(densityUtils.getDefaultTextSize());
                paint.setTextAlign(Paint.Align.CENTER);
                float value = entry.value;
                DefaultValueFormatter formatter = this.formatter;
                PatchProxyResult formatResult = PatchProxy.proxy(new Object[]{new Float(value)}, formatter, DefaultValueFormatter.changeQuickRedirect, false, "5edcb44465893b13c658464b2b8b4b4d", new Class[]{Float.TYPE}, String.class);
                // The value is centred on the bar and drawn 4 dp above the given y, using the
                // formatter's number format unless the proxy supplies the text.
                canvas.drawText(formatResult.isSupported ? (String) formatResult.result : formatter.numberFormat.format(value), f2, f3 - densityUtils.dpToPx(4.0f), paint);
            }
        };
        AxisChartBase axisChartBase = this.barChart;
        if (axisChartBase != null) {
            YAxis leftAxis = axisChartBase.getLeftAxis();
            if (leftAxis != null) {
                float yMax = dataSet.yMaxValue;
                float yMin = dataSet.yMinValue;
                // When every bucket is 0, the range is fixed at -1..100 with no top space, so the
                // bars stay flat instead of the axis collapsing to zero height.
                if (yMax == yMin && yMax == 0.0F) {
                    leftAxis.setAxisMaximum(100.0F);
                    leftAxis.setAxisMinimum(-1.0F);
                    leftAxis.spaceTopPercent = 0.0F;
                } else {
                    // For example, yMax 300 and yMin 10 give a range of 290. The minimum becomes
                    // -2.9, and 20% extra space is added above the tallest bar for its value text.
                    float range = yMax - yMin;
                    leftAxis.customMaxSet = false;
                    leftAxis.setAxisMinimum(0 - range / 100);
                    leftAxis.spaceTopPercent = 20.0f;
                }
            }
        }

        // A single-element list, because the chart shows only this one data set.
        List singletonList = Collections.singletonList(dataSet);
        LineData lineData = new LineData(singletonList);
        AxisChartBase axisChartBase2 = this.barChart;
        if (axisChartBase2 != null) {
            axisChartBase2.setData(lineData);
        }
    }

    @Override
    public final void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f8c099b6484d924313c5a04079b80227", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        if (LifecycleChecker.INSTANCE.isResumed(this.lifecycleOwner)) {
            startRefreshTimer();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "4494efa5500310e5014a1f145c44339a", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "781f2a589bf6bc2ddaadf017039a55cf", new Class[0], Void.TYPE).isSupported) {
            this.timer.stop();
        }
    }

    /**
     * Static bridge that the anonymous loader listeners call to reach updateData on the enclosing
     * view.
     */
    public static final void access$updateData(MarketOverviewView view, Object obj) {
        if (PatchProxy.proxy(new Object[]{view, obj}, null, changeQuickRedirect, true, "88a9c27252126b312e2967ecdf97cd96", new Class[]{MarketOverviewView.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        view.updateData(obj);
    }

    /**
     * No cleanup is done here; the timer is stopped in onPause and onDetachedFromWindow.
     */
    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, "39a332ae6174bd97dc84ddd82db0cac1", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "781f2a589bf6bc2ddaadf017039a55cf", new Class[0], Void.TYPE).isSupported) {
            this.timer.stop();
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, "c4baa99ac3747b3423f3430b43042309", new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isAttachedToWindow()) {
            startRefreshTimer();
        }
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    public final void a() {
    }

    /**
     * Builds a new loader on every call and loads once. Hong Kong and US share MarketLoader, CN
     * uses CnMarketLoader, and any other market type does nothing.
     */
    public final void showMarketPopup(MarketType marketType) {
        if (PatchProxy.proxy(new Object[]{marketType}, this, changeQuickRedirect, false, "680987cd270f932cab79a675eb4c47c7", new Class[]{MarketType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (marketType == MarketType.hk || marketType == MarketType.us) {
            Context context = getContext();
            MarketLoader marketLoader = new MarketLoader(context, marketType);
            marketLoader.listener = new CallbackAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onStart(BaseLoader baseLoader) {
                    Object firstItem;
                    if (PatchProxy.proxy(new Object[]{baseLoader}, this, changeQuickRedirect, false, "9e027e3177680b3b59c9efda60c1a681", new Class[]{BaseLoader.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (baseLoader != null) {
                        firstItem = baseLoader.getFirstItem();
                    } else {
                        firstItem = null;
                    }
                    // Only a non-empty map reaches updateData. A missing loader, a null item or an
                    // empty result leaves the current chart and labels as they are.
                    if ((firstItem instanceof Map) && ObjectPathUtils.isMapNotEmpty((Map) firstItem)) {
                        MarketOverviewView.access$updateData(MarketOverviewView.this, firstItem);
                    }
                }
            };
            marketLoader.load();
        } else if (marketType == MarketType.cn) {
            Context context2 = getContext();
            CnMarketLoader cnMarketLoader = new CnMarketLoader(context2);
            cnMarketLoader.listener = new CallbackAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onStart(BaseLoader baseLoader) {
                    Object firstItem;
                    if (PatchProxy.proxy(new Object[]{baseLoader}, this, changeQuickRedirect, false, "86b90b4123e032ebb3da30fbfae33cac", new Class[]{BaseLoader.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (baseLoader != null) {
                        firstItem = baseLoader.getFirstItem();
                    } else {
                        firstItem = null;
                    }
                    // Same guard as the listener above; empty or non-map results are ignored.
                    if ((firstItem instanceof Map) && ObjectPathUtils.isMapNotEmpty((Map) firstItem)) {
                        MarketOverviewView.access$updateData(MarketOverviewView.this, firstItem);
                    }
                }
            };
            cnMarketLoader.load();
        }
    }

    public final TextView getTvUpdateTime() {
        return this.tvUpdateTime;
    }

    public final BarChart getBarChart() {
        return this.barChart;
    }

    public final List<String[]> getBarTitles() {
        return this.barTitles;
    }

    public final BaseFragment getFragment() {
        return this.fragment;
    }

    public final LifecycleOwner getLifecycleOwner() {
        return this.lifecycleOwner;
    }

    public final RepeatingTimer getTimer() {
        return this.timer;
    }

    public final TextView getTvDie() {
        return this.tvDie;
    }

    public final TextView getTvPing() {
        return this.tvPing;
    }

    public final TextView getTvZhang() {
        return this.tvZhang;
    }

    /**
     * A chart set here skips the axis setup done at construction, and the view does not re-measure
     * it until the next layout pass.
     */
    public final void setBarChart(BarChart barChart) {
        this.barChart = barChart;
    }

    /**
     * The new list drives the entries on the next updateData. Its order fixes bar positions, and
     * each key must exist in the data object.
     */
    public final void setBarTitles(List<String[]> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, "a0451c8464e321722875af4346523e15", new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.barTitles = list;
    }

    /**
     * Decides which market the timer loads and how the update time is formatted.
     */
    public final void setFragment(BaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Read only in onAttachedToWindow to decide whether to start the timer right away.
     */
    public final void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public final void setTvDie(TextView textView) {
        this.tvDie = textView;
    }

    public final void setTvPing(TextView textView) {
        this.tvPing = textView;
    }

    public final void setTvUpdateTime(TextView textView) {
        this.tvUpdateTime = textView;
    }

    public final void setTvZhang(TextView textView) {
        this.tvZhang = textView;
    }
}
