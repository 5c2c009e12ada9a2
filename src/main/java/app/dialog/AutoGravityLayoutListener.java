/*
 * Re-chooses the horizontal gravity of one AutoGravityTextView each time a layout change is
 * reported, based on how many lines that text view laid out.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import cn.com.galvevio.finance.basekitui.dialog.AutoGravityTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AutoGravityLayoutListener implements View.OnLayoutChangeListener {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * This is the text view whose gravity is changed. The view passed to onLayoutChange is
             * not used for this.
             */
            public final AutoGravityTextView view;

            public AutoGravityLayoutListener(AutoGravityTextView autoGravityTextView) {
                this.view = autoGravityTextView;
            }

            // Centers single-line text and left-aligns multi-line text.
            @Override
            public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                Class<Integer> cls = int.class;
                // When PatchProxy reports the call as supported, the gravity logic below is
                // skipped.
                if (PatchProxy.proxy(new Object[]{view, new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4), new Integer(i5), new Integer(i6), new Integer(i7), new Integer(i8)}, this, changeQuickRedirect, false, "08d89e4a661bc5cc776ecbc387d46dfc", new Class[]{View.class, cls, cls, cls, cls, cls, cls, cls, cls}, Void.TYPE).isSupported) {
                    return;
                }
                TextView textView = this.view;
                // A line count of zero also counts as single-line. Gravity 1 is
                // Gravity.CENTER_HORIZONTAL and 3 is Gravity.LEFT.
                if (textView.getLineCount() <= 1) {
                    textView.setGravity(1);
                } else {
                    textView.setGravity(3);
                }
            }
        }
