package app.chart;

import android.graphics.Color;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

import formatter.AxisLabelFormatter;
import formatter.DecimalAxisFormatter;
import util.TextUtilsHelper;

/**
 * Base-class of all axes.
 */
public abstract class AxisBase extends ComponentBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int gridColor;
    public final float gridLineWidth;
    public final int labelColor;
    public float axisMinimum;
    public float axisMaximum;
    public float axisRange;
    public int labelAlignment;
    public float granularity;
    public final ArrayList limitLines;
    public int labelCount;
    public float[] entries;
    public final int minLabelCount;
    public final int maxLabelCount;
    public boolean forceLabels;
    public boolean customMinSet;
    public boolean customMaxSet;
    public AxisLabelFormatter valueFormatter;
    public boolean drawAxisLine;
    public boolean drawLabels;
    public int axisLineColor = Color.GRAY;
    public float axisLineWidth = 1f;

    /**
     * default constructor
     */
    public AxisBase() {
        this.gridColor = Color.GRAY;
        this.gridLineWidth = 1f;
        this.labelColor = Color.GRAY;
        this.granularity = 1f;
        this.entries = new float[]{};
        this.labelCount = 6;
        this.forceLabels = false;
        this.drawAxisLine = true;
        this.drawLabels = true;
        this.customMinSet = false;
        this.customMaxSet = false;
        this.axisMinimum = 0f;
        this.axisMaximum = 0f;
        this.axisRange = 0f;
        this.minLabelCount = 2;
        this.maxLabelCount = 15;
        this.textSize = TextUtilsHelper.convertDpToPixel(10f);
        this.xOffset = TextUtilsHelper.convertDpToPixel(2f);
        this.yOffset = TextUtilsHelper.convertDpToPixel(2f);
        this.limitLines = new ArrayList();
    }

    /**
     * Returns the String that is drawn as the label of the axis at the given
     * index. Returns an empty string if outside of range.
     */
    public final String getFormattedLabel(int index) {
        // When a patch handles this call, its result is returned and the body below is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, "b063ba403e48b640dddb04449d68a266", new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Any index outside entries yields the empty string, so an empty array never reaches the
        // formatter.
        if (index >= 0 && index < this.entries.length) {
            // A patch may supply the formatter in place of the field.
            PatchProxyResult formatterProxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "da1f52a00ccb4d159ea003a212532cc5", new Class[0], AxisLabelFormatter.class);
            AxisLabelFormatter formatter;
            if (formatterProxy.isSupported) {
                formatter = (AxisLabelFormatter) formatterProxy.result;
            } else {
                // lazily create the default formatter
                if (this.valueFormatter == null) {
                    this.valueFormatter = new DecimalAxisFormatter(2);
                }
                formatter = this.valueFormatter;
            }
            return formatter.getFormattedValue(this.entries[index], this);
        }
        return "";
    }

    /**
     * Sets the formatter to be used for formatting the axis labels.
     * If no formatter is set, a default one is created on first use.
     */
    public final void setValueFormatter(AxisLabelFormatter formatter) {
        if (PatchProxy.proxy(new Object[]{formatter}, this, changeQuickRedirect, false, "9668e0ce6f306690c6f14768d6ef705d", new Class[]{AxisLabelFormatter.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null is accepted; the next label lookup then recreates the default formatter.
        this.valueFormatter = formatter;
    }

    /**
     * Returns the longest formatted label (in terms of characters), this axis contains.
     */
    public final String getLongestLabel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "a09e823d6dd30d29b5b89b755a3194fa", new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String longest = "";
        for (int i = 0; i < this.entries.length; i++) {
            // Each entry goes through getFormattedLabel, so the default formatter may be created
            // here.
            String text = getFormattedLabel(i);
            if (text != null) {
                int length = text.length();
                // A trailing "..." counts as one character, so "12..." scores 3, measured against
                // the raw length of the current longest.
                if (text.endsWith("...")) {
                    length -= 2;
                }
                // Only a strictly longer label wins, so ties keep the earliest one.
                if (longest.length() < length) {
                    longest = text;
                }
            }
        }
        return longest;
    }

    /**
     * Sets a custom maximum value for this axis. If set, this value will not be
     * calculated automatically depending on the provided data.
     */
    public final void setAxisMaximum(float max) {
        if (PatchProxy.proxy(new Object[]{new Float(max)}, this, changeQuickRedirect, false, "2564e49002b30e50882cc30e27a9601d", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag stops calculate in YAxis from overwriting this bound.
        this.customMaxSet = true;
        this.axisMaximum = max;
        // Range uses the stored minimum, so it is right only once both bounds are set; abs ignores
        // order, e.g. min 0 and max 50 give 50.
        this.axisRange = Math.abs(max - this.axisMinimum);
    }

    /**
     * Sets a custom minimum value for this axis. If set, this value will not be
     * calculated automatically depending on the provided data.
     */
    public final void setAxisMinimum(float min) {
        if (PatchProxy.proxy(new Object[]{new Float(min)}, this, changeQuickRedirect, false, "8ffb7100caf80934cfdd5cc299424677", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same rule as setAxisMaximum, with the range recomputed against the stored maximum.
        this.customMinSet = true;
        this.axisMinimum = min;
        this.axisRange = Math.abs(this.axisMaximum - min);
    }

    /**
     * Sets the number of labels, clamped between the minimum and maximum label count.
     */
    public final void setLabelCount(int count) {
        int _count;
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "2314db35db3ff3cfd259986d280868f8", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clamped to 2..15, so 20 becomes 15 and 0 or a negative count becomes 2.
        if (count > this.maxLabelCount) {
            count = this.maxLabelCount;
        }
        if (count < this.minLabelCount) {
            _count = this.minLabelCount;
        } else {
            _count = count;
        }
        this.labelCount = _count;
    }
}
