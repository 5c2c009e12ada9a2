/*
 * Builds a numeric keypad of four rows by three keys. The constructor adds four equal-height rows,
 * each row adds three equal-width cells, and each cell takes its label from keys at addCellIndex
 * and then advances that cursor, so labels fill the grid in reading order. Each key's TextView
 * gets a DebugMultiClickListener built with this view and the key's label.
 */
package cn.com.galvevio.finance.tv.login.view;

import config.AppConfig;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import app.debug.click.DebugMultiClickListener;

import app.keyboard.KeyListener;

public final class KeyboardView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cursor into keys, advanced once per cell; the twelve cells consume all twelve labels, so one
     * more addKeyCell call would read past the list and throw IndexOutOfBoundsException.
     */
    public int addCellIndex;
    /**
     * Read row by row, so the bottom row holds the clear key, 0 and the delete key.
     */
    public final List<String> keys = kotlin.collections.CollectionsKt.listOf(new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "清空", "0", "删除"});
    public KeyListener onKeyClickListener;

    public KeyboardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        setOrientation(VERTICAL);
        addRow();
        addRow();
        addRow();
        addRow();
    }

    public final int getAddCellIndex() {
        return this.addCellIndex;
    }

    public final void setAddCellIndex(int i) {
        this.addCellIndex = i;
    }

    public final List<String> getKeys() {
        return this.keys;
    }

    public final KeyListener getOnKeyClickListener() {
        return this.onKeyClickListener;
    }

    public final void setOnKeyClickListener(KeyListener keyListener) {
        this.onKeyClickListener = keyListener;
    }

    public final void addRow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "c4ee05e571ac1acf401ecc0d2bbe6a66", new Class[0], Void.TYPE).isSupported) {
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(HORIZONTAL);
            // -1 is MATCH_PARENT; a height of 0 with weight 1 splits the vertical space equally
            // among the four rows.
            addView(linearLayout, new LinearLayout.LayoutParams(-1, 0, 1.0f));
            addKeyCell(linearLayout);
            addKeyCell(linearLayout);
            addKeyCell(linearLayout);
        }
    }

    public final void addKeyCell(LinearLayout linearLayout) {
        if (!PatchProxy.proxy(new Object[]{linearLayout}, this, changeQuickRedirect, false, "3bcd1803fd22556afeb4a83880be25a8", new Class[]{LinearLayout.class}, Void.TYPE).isSupported) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_keyboard_item, linearLayout, false);
            // A width of 0 with weight 1 gives the three cells in a row equal widths.
            linearLayout.addView(inflate, new LinearLayout.LayoutParams(0, -1, 1.0f));
            TextView textView = (TextView) inflate.findViewById(R.id.tvKey);
            String str = this.keys.get(this.addCellIndex);
            if (textView != null) {
                textView.setText(str);
            }
            // The two word keys use a smaller text size.
            if (("清空".equals(str) || "删除".equals(str)) && textView != null) {
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is 16 density-independent
                // pixels.
                textView.setTextSize(1, 16.0f);
            }
            // The cursor advances even when the cell has no TextView, so the following cells still
            // get the labels that match their positions.
            this.addCellIndex++;
            if (textView != null) {
                textView.setOnClickListener(new DebugMultiClickListener(2, this, str));
            }
        }
    }
}
