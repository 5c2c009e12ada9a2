/*
 * Base for the bottom-sheet indicator dialogs. onCreate restores the market type, symbol and chart
 * period from the arguments bundle. onViewCreated then calls setupContent before initViews, so
 * subclasses load their lists before binding views. The fragment is registered on the event bus in
 * show() and unregistered in onDismiss(), and while registered it reapplies the skin when a skin
 * change event arrives.
 */
package cn.com.galvevio.finance.stockchart.ui.component.dialog.dialog;

import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.redirect.api.RedirectContract;
import finance.stock.MarketType;

import skin.SkinManager;
import app.events.SkinChangeEvent;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import bus.EventDispatcher;
import cn.com.galvevio.finance.tv.R;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing the count listener lets each subclass hand itself to its AttachTechCountView.
 */
public abstract class BaseTechDialogFragment extends DialogFragment implements AttachTechCountView.AttachCountChangeListener {

    /**
     * Subclasses call this from updateIndicators only when it is non-null.
     */
    public RedirectContract dataCallback;
    public MarketType stockType;
    public String symbol;
    public KlinePeriod stockChartType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
        Bundle args = getArguments();
        // The arguments must carry enum names under these keys; a missing or unknown name makes
        // valueOf throw and the dialog fails to create.
        stockType = MarketType.valueOf(args.getString("stockType"));
        symbol = args.getString("symbol");
        stockChartType = KlinePeriod.valueOf(args.getString("stockChartType"));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSkinChangeEvent(SkinChangeEvent skinChangeEvent) {
        SkinManager.Holder.INSTANCE.applySkin(getView());
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The window is adjusted in onStart because the dialog and its window exist by then. It is
        // docked to the bottom at full width with a bottom-sheet animation.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.Animation_Design_BottomSheetDialog);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Content must load first, because initViews hands the loaded lists to the adapters.
        setupContent();
        initViews(view);
    }

    @Override
    public final void show(FragmentManager manager, String tag) {
        // Registers before showing. onDismiss() unregisters it.
        EventDispatcher.getDefault().register(this);
        super.show(manager, tag);
    }

    @Override
    public final void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Unregistering here pairs with the registration in show(), so the fragment stops
        // receiving skin events however the dialog closes.
        EventDispatcher.getDefault().unregister(this);
        super.onDismiss(dialog);
    }

    public final KlinePeriod getStockChartType() {
        return stockChartType;
    }

    /**
     * Subclasses forward the new list to dataCallback and rebind the count view.
     */
    public abstract void updateIndicators(List<IndicatorType> list);

    public abstract void setupContent();

    public abstract void initViews(View view);
}
