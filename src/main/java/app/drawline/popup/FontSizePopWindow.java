/*
 * Builds a narrow vertical popup of font-size labels for the line-drawing tools, relying on
 * BasePopWindow for toggling and dismiss handling. The constructor builds the content view with
 * init and then sets the window to 40×100 dp, replacing the base 88×160 dp. Each label row gets a
 * FontSizeClickListener of kind 0 with its row index. That listener maps the row back to a size
 * and applies it through config.
 */
package app.drawline.popup;

import app.chartutil.UnitUtils;
import config.AppConfig;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.galvevio.finance.lib_sfbasekit_an.SFTextView.SFTextView;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.DrawLineToolsView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class FontSizePopWindow extends BasePopWindow {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until assigned from outside; while null, a label click only dismisses the popup
     * and neither stores nor applies a size.
     */
    public ChartConfig config;
    public final String[] sizeLabels;

    public interface ChartConfig {
        ChangeQuickRedirect changeQuickRedirect = null;
    }

    public FontSizePopWindow(Context context) {
        // Must be assigned before init runs, because init reads the labels.
        sizeLabels = new String[]{"小", "中", "大"};
        setContentView(init(context));
        int width = UnitUtils.dpToPx(40.0F);
        int height = UnitUtils.dpToPx(100.0F);
        // This redirect check uses BasePopWindow's redirect field and guards only the size change.
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height)}, this, BasePopWindow.changeQuickRedirect, false, "a7d3a9c460cb2d2f7651aa967ccbc276", new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            setWidth(width);
            setHeight(height);
        }
    }

    private View init(Context context) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, "5173b61955cd2e52ce27759cf3426bd8", new Class[]{Context.class}, View.class);
        if (patchProxyResult.isSupported) {
            return (View) patchProxyResult.result;
        }
        LinearLayout root = new LinearLayout(context);
        root.setBackgroundResource(R.drawable.chart_border);
        // 17 is Gravity.CENTER and 1 is LinearLayout.VERTICAL.
        root.setGravity(17);
        root.setOrientation(1);
        // The row count comes from fontSizes, but labels are read in reverse from sizeLabels.
        // fontSizes may have at most three entries, or the label index goes negative and throws;
        // with three sizes, row 0 shows sizeLabels[2].
        for (int i = 0; i < DrawLineToolsView.fontSizes.length; i++) {
            SFTextView textView = new SFTextView(context);
            textView.setGravity(17);
            textView.setText(sizeLabels[sizeLabels.length - 1 - i]);
            textView.setOnClickListener(new FontSizeClickListener(i, 0, this));
            // Each row starts at 20 dp tall, and the weight of 1 splits the remaining height of
            // the 100 dp window evenly between rows.
            root.addView(textView, new LinearLayout.LayoutParams(UnitUtils.dpToPx(20.0F), UnitUtils.dpToPx(20.0F), 1.0F));
        }
        return root;
    }

}
