/*
 * Lays out a group of coloured chart-info text labels that wrap onto a second line, with any
 * further labels hidden. setTags decides when the labels are filled. For a default chart, or when
 * no chart view is set, it posts bindTags with force true. Otherwise it binds at once with force
 * false. bindTags picks the large or small text size, reuses or creates one SFTextView child per
 * tag, and requests layout; onMeasure then sizes the group from the non-empty labels, and onLayout
 * places them.
 */
package cn.com.galvevio.finance.stockchart.ui.component.info;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.chartutil.ChartColors;
import app.chartutil.UnitUtils;

import cn.com.galvevio.finance.lib_sfbasekit_an.SFTextView.SFTextView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import chart2.ViewConfig;

public class StockChartInfoTagGroup extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both sizes are in pixels, converted from dp once when the class loads.
     */
    public static final int largeTextSize = UnitUtils.dpToPx(11.0f);
    public static final int smallTextSize = UnitUtils.dpToPx(8.0f);
    /**
     * This paint is used only to measure the joined label text at the large size in bindTags.
     */
    public final Paint paint;
    /**
     * This one-dp gap is the top offset of the first line in onLayout and is added to the label
     * height in onMeasure.
     */
    public final int lineSpacing;
    public StockChartView chartView;

    public StockChartInfoTagGroup(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
        lineSpacing = UnitUtils.dpToPx(1.0f);
    }

    /**
     * Empties every child label without removing it, so children beyond the current tag count stay
     * in the group with empty text, and onMeasure skips them; each child is cast to SFTextView.
     */
    public final void clearTexts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "367721869ae2e726dfa464d119e84675", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            SFTextView label = (SFTextView) getChildAt(i);
            label.setText("");
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, "5eda1c3a5a28e03f2aa2d4dadb932d67", new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int count = getChildCount();
        int lC = 0;
        int tC = lineSpacing;
        int maxLine = 1;
        // Children flow left to right; anything beyond the second line is hidden.
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Visibility is reset to VISIBLE on every pass, so a child hidden by an earlier layout
            // reappears if it now fits.
            child.setVisibility(VISIBLE);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (lC + childWidth > getMeasuredWidth()) {
                maxLine += 1;
                if (maxLine > 2) {
                    child.setVisibility(GONE);
                } else {
                    tC = tC + childHeight - lineSpacing;
                    lC = 0;
                }
            }
            child.layout(lC, tC, lC + childWidth, tC + childHeight);
            lC += childWidth;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, "78501d16d2fae93a34d112f36c846c04", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // super.onMeasure records a default size; the setMeasuredDimension call below replaces it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Despite its name, height holds the summed width of the labels on the current line.
        int height = 0;
        int count = getChildCount();
        int lineH = 0;
        int line = 1;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            SFTextView label = (SFTextView) child;
            // Empty labels, such as those left by clearTexts, are not measured and take no width.
            if (!TextUtils.isEmpty(label.getText())) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);

                // On overflow, the line counter rises and the running width resets to 0 without
                // adding the overflowing child's width; reaching a third line stops the loop.
                if (height + child.getMeasuredWidth() > widthSize) {
                    line += 1;
                    if (line > 2) {
                        break;
                    }
                    height = 0;
                } else {
                    height += child.getMeasuredWidth();
                    // lineH comes from the last label that fitted, so the one-line height is that
                    // label's height plus lineSpacing; it stays 0 if no label has text.
                    lineH = this.lineSpacing + child.getMeasuredHeight();
                }
            }
        }
        // One line uses lineH; two lines use StockChartInfoView.largeTextSize, truncated to an
        // int, as the height.
        setMeasuredDimension(widthSize, line == 1 ? lineH : (int) StockChartInfoView.largeTextSize);
    }

    public void setTags(ViewConfig... tags) {
        if (PatchProxy.proxy(new Object[]{tags}, this, changeQuickRedirect, false, "7e6551087365b608fd22d790c8964a7e", new Class[]{ViewConfig[].class}, Void.TYPE).isSupported) {
            return;
        }
        StockChartView chartView = this.chartView;
        // When chartView is null, this default branch is taken.
        if (chartView != null ? chartView.getStockChartConfig().isDefaultChart() : true) {
            // Posting moves bindTags to a later turn of the message loop, so getMeasuredWidth is
            // read then rather than during this call.
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "bffd3dd04a8f5eeeb08924fa3ef82c03", new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // A second, static redirect keyed on this group, the tags and true is checked
                    // before the actual bind.
                    if (PatchProxy.proxy(new Object[]{StockChartInfoTagGroup.this, tags, new Byte((byte) 1)}, (Object) null, StockChartInfoTagGroup.changeQuickRedirect, true, "522a1101a0189974c8840ea2c1562877", new Class[]{StockChartInfoTagGroup.class, ViewConfig[].class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    StockChartInfoTagGroup.this.bindTags(tags, true);
                }
            });
        } else {
            // Non-default charts bind immediately with force false, so their labels always get the
            // small size.
            bindTags(tags, false);
        }
    }

    public final void bindTags(ViewConfig[] tags, boolean force) {
        if (PatchProxy.proxy(new Object[]{tags, new Byte(force ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c9f8780ad732b292a5b7a576c33353b0", new Class[]{ViewConfig[].class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            int width = getMeasuredWidth();
            int labelSize = smallTextSize;
            // The larger size is used only when all labels fit into the width.
            if (width != -1 && force) {
                // Null tags are skipped, and the rest are joined with no separator, so the test is
                // on their total width: in a 300px group, labels measuring 280px together at the
                // large size get largeTextSize, while 320px gives smallTextSize.
                StringBuilder  sb = new StringBuilder();
                for (ViewConfig tag : tags) {
                    if (tag != null) {
                        sb.append(tag.label);
                    }
                }
                paint.setTextSize((float) largeTextSize);
                if (paint.measureText(sb.toString()) <= ((float) width)) {
                    labelSize = largeTextSize;
                }
            }
            clearTexts();
            for (int i = 0; i < tags.length; i++) {
                // Children are created lazily, one per tag index, and are never removed, so a
                // group that once held five tags keeps five children.
                if (getChildAt(i) == null) {
                    addView(new SFTextView(getContext()));
                }
                SFTextView label = (SFTextView) getChildAt(i);
                ViewConfig tag = tags[i];
                // A null tag leaves its label empty from clearTexts, with its previous colour and
                // size.
                if (tag != null) {
                    // Empty labels, or labels containing "--", use the neutral colour instead of
                    // the tag's own colour.
                    if (TextUtils.isEmpty(tag.label) || tag.label.contains("--")) {
                        label.setTextColor(ChartColors.getNeutralConfigColor());
                    } else {
                        label.setTextColor(tag.color);
                    }
                    label.setText(tag.label);
                    label.setIncludeFontPadding(false);
                    // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel sizes
                    // converted from dp above.
                    label.setTextSize(0, (float) labelSize);
                }
            }
            // requestLayout makes onMeasure and onLayout run again to wrap the new texts.
            requestLayout();
        } catch (Exception e) {
            // Any exception while binding, including a failed SFTextView cast, is printed, and the
            // labels stay as far as binding got.
            e.printStackTrace();
        }
    }
}
