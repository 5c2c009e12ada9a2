/*
 * Shows a fixed 185 by 52 dp popup with a step title and a tip line, inflated from
 * layout_drawline_step_panel. The constructor sets the size, a transparent background and the
 * content view. setStepText then fills the two text views, so it relies on the constructor having
 * set that content.
 */
package drawline;

import app.chartutil.UnitUtils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import cn.com.galvevio.finance.lib_sfbasekit_an.SFTextView.SFTextView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StepPanelWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;

    public StepPanelWindow(Context context) {
        super();
        setOutsideTouchable(false);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
        // dpToPx converts density-independent sizes, so the popup keeps the same physical size on
        // screens of different density.
        setWidth(UnitUtils.dpToPx(185.0F));
        setHeight(UnitUtils.dpToPx(52.0F));
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_drawline_step_panel, null, false);
        setContentView(contentView);
    }

    public final void setStepText(String title, String desc) {
        if (!PatchProxy.proxy(new Object[]{title, desc}, this, changeQuickRedirect, false, "221de434e5fb99a4cd816b794c9f8701", new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // Both text views are looked up on each call rather than cached, and each is found by
            // id in the inflated step-panel layout.
            View contentView = getContentView();
            SFTextView tvTitle = contentView.findViewById(R.id.drawline_step_panel_title);
            tvTitle.setText((CharSequence) title);
            SFTextView tvDesc = contentView.findViewById(R.id.drawline_step_panel_tip);
            tvDesc.setText((CharSequence) desc);
        }
    }
}
