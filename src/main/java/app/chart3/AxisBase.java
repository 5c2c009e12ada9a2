/*
 * Holds the shared state of a chart axis: the tick values in entries, the minimum, maximum and
 * range, the label count and the label formatter, plus a list of limit lines. XAxis and YAxis
 * extend it, and their computeMinMax fills minimum, maximum and range. Label text comes from
 * getFormattedLabel, which formats entries[index] through a formatter that falls back to
 * DecimalAmountFormatter when none is set. getLongestLabel runs every entry through the same path.
 * Each public method first offers the call to PatchProxy, returns the patch's result when that
 * call is supported, and otherwise runs its own body.
 */
package app.chart3;

import android.graphics.Color;

import app.chartutil.UnitUtils;

import app.money.DecimalAmountFormatter;

import app.stockchart.api.ValueFormatter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

public abstract class AxisBase extends ComponentBase {
    /**
     * Static patch hook passed to the PatchProxy calls here; XAxis and YAxis declare their own
     * field of the same name, which hides this one inside those classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final int axisColor = Color.GRAY;
    public final float axisLineWidth = 1f;

    /**
     * 坐标轴各刻度值
     */
    public double[] entries = new double[0];

    /**
     * Defaults to 6, and setLabelCount clamps it to 1..15, but a direct write to the field skips
     * that clamp; XAxis raises its maximum to at least labelCount - 1.
     */
    public int labelCount = 6;
    public boolean forceLabels = false;

    /**
     * When false, getLongestLabel returns "" without formatting any entry.
     */
    public boolean drawLabels = true;

    /**
     * 是否限定了坐标轴最小值
     */
    public boolean customMin = false;
    /**
     * 是否限定了坐标轴最大值
     */
    public boolean customMax = false;
    /**
     * 坐标轴最大值，默认为0
     */
    public double maximum = 0;
    /**
     * 坐标轴最小值，默认为0
     */
    public double minimum = 0;

    /**
     * Absolute distance between minimum and maximum, set as the last step of each subclass's
     * computeMinMax.
     */
    public double range = 0;

    public int decimals;

    public final int minLabelCount = 1;
    public final int maxLabelCount = 15;

    /**
     * May be null until getValueFormatter or setValueFormatter runs; both replace null with a
     * DecimalAmountFormatter.
     */
    public ValueFormatter valueFormatter;
    /**
     * Final reference created in the constructor; addLimitLine and removeAllLimitLines change its
     * contents in place.
     */
    public final ArrayList limitLines;

    public AxisBase() {
        UnitUtils.spToPx(8.0f);
        this.limitLines = new ArrayList();
    }

    /**
     * Returns "" for an index outside 0..entries.length - 1, and also when the formatter throws,
     * because the exception is caught and dropped; with three entries, index 3 or -1 yields "".
     */
    public final String getFormattedLabel(int index) {
        Object[] objArr = {Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect = AxisBase.changeQuickRedirect;
        Class[] clsArr = new Class[1];
        clsArr[0] = Integer.TYPE;
        Object proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, "6e05c9ff739e8d062c7cacff358bb4b4", clsArr, String.class);
        if (((PatchProxyResult) proxy).isSupported) {
            return (String) ((PatchProxyResult) proxy).result;
        }
        try {
            if (index >= 0) {
                if (index < entries.length) {
                    return getValueFormatter().formatValue(index, entries[index], this);
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Creates the default formatter on first use and stores it in the field, so later calls reuse
     * the same instance.
     */
    private ValueFormatter getValueFormatter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "17ae34e1953cd896fec2e0367d7b72e5", new Class[0], ValueFormatter.class);
        if (proxy.isSupported) {
            return (ValueFormatter) proxy.result;
        }
        if (valueFormatter == null) {
            valueFormatter = new DecimalAmountFormatter();
        }
        return valueFormatter;
    }

    /**
     * Keeps the label with the most characters, and a strict comparison means the first of equally
     * long labels wins; for labels "1.5", "10.25" and "99.99" it returns "10.25". Returns "" when
     * drawLabels is false or entries is empty.
     */
    public final String getLongestLabel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "632fd5104f1f9ccc22e90b99a67f3a64", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String str = "";

        if (drawLabels) {
            for (int i = 0; i < entries.length; i++) {
                String label = getFormattedLabel(i);
                if (label != null && str.length() < label.length()) {
                    str = label;
                }
            }
        }
        return str;

    }

    /**
     * Passing null resets the axis to a fresh default formatter instead of storing null.
     */
    public final void setValueFormatter(ValueFormatter valueFormatter) {
        if (PatchProxy.proxy(new Object[]{valueFormatter}, this, changeQuickRedirect, false, "33cadfab0ef5acfabb05e7f6e6f9e59d", new Class[]{ValueFormatter.class}, Void.TYPE).isSupported) {
            return;
        }
        if (valueFormatter == null) {
            this.valueFormatter = new DecimalAmountFormatter();
        } else {
            this.valueFormatter = valueFormatter;
        }
    }

    /**
     * 给x轴添加限制线，添加成功后需要重新绘制图表
     *
     * @param limitLine
     */
    public final void addLimitLine(LimitLine limitLine) {
        if (PatchProxy.proxy(new Object[]{limitLine}, this, changeQuickRedirect, false, "b1f41724459c0360cfd6fa4fbc19ff74", new Class[]{LimitLine.class}, Void.TYPE).isSupported) {
            return;
        }
        // No duplicate check, so the same line added twice sits in the list twice.
        limitLines.add(limitLine);
    }

    /**
     * 移除所有的限制线
     */
    public final void removeAllLimitLines() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1f36afa08c4802f9a7c8a6194afa9334", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        limitLines.clear();
    }

    /**
     * Clamps the count into minLabelCount..maxLabelCount: 20 becomes 15, and 0 or any negative
     * becomes 1.
     */
    public final void setLabelCount(int count) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, this, changeQuickRedirect, false, "20f02e020a2da992999cfc114183bb52", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (count > maxLabelCount) {
            count = maxLabelCount;
        }
        if (count < minLabelCount) {
            count = minLabelCount;
        }

        labelCount = count;
    }
}
