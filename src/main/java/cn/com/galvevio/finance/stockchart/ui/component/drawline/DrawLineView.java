/*
 * Hosts the chart's line-drawing layer: it inflates a layout with a paint view and a tools view,
 * routes the paint view's callbacks to handlers built around this view, and adds a magnifier to
 * the paint container. Drawing progress reaches onDrawLineStep, which selects the pending shape
 * and shows a top-centred step panel with an anchor-count prompt. On completion the panel is
 * dismissed after 2000 ms. If the KEY_DRAWLINE_CONTINUE flag in MmkvCache is set, the same type is
 * re-armed and later restarted at step 0. Step -1 aborts drawing, drops the last unfinished shape
 * and returns to SELECT.
 */
package cn.com.galvevio.finance.stockchart.ui.component.drawline;

import app.chartutil.MmkvCache;
import app.chartutil.UnitUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.callback.Action;
import drawline.StepPanelWindow;
import magnifier.MagnifierView;
import app.chart.drawline.DrawLineType;
import app.chart.drawline.DrawDataContainer;
import app.drawline2.DrawLineTool;
import app.stockchart.drawline.LineViewHolder;
import app.stockchart.drawline.LineViewTouchHandler;
import drawline.shape.BaseShape;
import stock.chart.listener.DrawLineDelegate;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.DrawLineToolsView;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel.expand.DrawLineRightPanelExpandView;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;

/**
 * 画线绘制层
 */
public class DrawLineView extends FrameLayout {
    /**
     * Static hook passed to each PatchProxy.proxy call in this class; whenever a proxy call
     * reports isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Layout child that receives the magnifier added in the constructor.
     */
    public FrameLayout paintContainer;


    public DrawLineToolsView toolsView;


    public DrawLinePaintView paintView;


    public MagnifierView magnifierView;


    public DrawLineRightPanelExpandView expandView;


    /**
     * Created lazily by the first onDrawLineStep call and then reused; dismissTask and step -1
     * both close it.
     */
    public StepPanelWindow stepPanelWindow;

    public DrawLineView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Inflation attaches the layout to this view before the proxy check, so the children exist
        // even when the rest of the setup is skipped.
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_drawline, this, true);

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "df41b25c43989cc0cb1c6b74f60466f5", new Class[0], Void.TYPE).isSupported) {
            return;
        }

        paintContainer = view.findViewById(R.id.drawlinePaintLayout);
        toolsView = view.findViewById(R.id.drawlineToolsView);
        paintView = view.findViewById(R.id.drawLinePaintView);

        // Each listener is constructed with this view, so paint-view events are handled with
        // access to the tools view, panel and magnifier held here.
        paintView.setMagnifierVisibleListener(new LineViewTouchHandler(this));

        paintView.setDrawLineStepListener(new DrawLineDelegate(1, this));

        paintView.setOnDrawLineSelectedListener(new LineViewHolder(this));

        // Starting in SELECT means touches pick existing shapes instead of placing anchors.
        paintView.setDrawLineType(DrawLineType.SELECT);

        // The tools view gets the same paint view instance, so its tool actions operate on the
        // shapes drawn here.
        toolsView.drawLinePaintView = paintView;

        magnifierView = new MagnifierView(getContext());

        // The magnifier is sized dpToPx(180) wide by dpToPx(103) tall.
        magnifierView.setLayoutParams(new FrameLayout.LayoutParams(UnitUtils.dpToPx(160f + 20f), UnitUtils.dpToPx(103f)));

        paintContainer.addView(magnifierView);

        expandView = view.findViewById(R.id.toolsExpandView);

    }

    /**
     * One instance is created on the first continuous finish and reused; each finish overwrites
     * its mode before reposting it.
     */
    public DrawLineContinueTask continueTask;

    /**
     * 连续绘制任务
     */
    public final class DrawLineContinueTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Drawing type to restart; set immediately before the task is posted.
         */
        public DrawLineType mode;

        @Override
        public final void run() {

            if (PatchProxy.proxy(new Object[0], this, DrawLineContinueTask.changeQuickRedirect, false, "d42eec0ede5ef7d992a86f96992872d0", new Class[0], Void.TYPE).isSupported) {
                return;
            }

            // The flag is read again when the task runs, so turning it off during the 2000 ms
            // delay stops the restart.
            if (MmkvCache.getBoolean("KEY_DRAWLINE_CONTINUE", false)) {
                DrawLineType type = mode;
                if (!PatchProxy.proxy(new Object[]{DrawLineView.this, type, Integer.valueOf(0), Byte.valueOf((byte) 0)}, null, DrawLineView.changeQuickRedirect, true, "ae4b72579aecc2abda813cd3e57a90a7", new Class[]{DrawLineView.class, DrawLineType.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    // Restarting at step 0 with finished false clears unsaved shapes and shows the
                    // prompt with 0 as progress, for example (0/2) for LINE.
                    onDrawLineStep(type, 0, false);
                }
            }
        }

    }

    /**
     * A single shared runnable, so repeated postDelayed calls all close the same panel; the null
     * check covers a run before any panel was created.
     */
    public final Runnable dismissTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void run() {

            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "742888f5b8742ba6b9f150e3a65b9e6d", new Class[0], Void.TYPE).isSupported) {
                return;
            }

            if (stepPanelWindow != null) {
                stepPanelWindow.dismiss();
            }
        }
    };

    /**
     * Step 0 starts a shape, positive steps report anchors placed so far, and -1 forces an exit;
     * finished marks the shape complete and triggers the delayed dismiss and the optional
     * continuation.
     */
    public final void onDrawLineStep(DrawLineType type, int step, boolean finished) {

        if (PatchProxy.proxy(new Object[]{type, Integer.valueOf(step), Byte.valueOf(finished ? (byte)1 : (byte)0)}, this, changeQuickRedirect, false, "55a96d705207525ebee913e4b2e5277e", new Class[]{DrawLineType.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // When the stock is not tradable every step is ignored, including the -1 exit.
        if (!paintView.isStockTradable()) {
            return;
        }

        // At step 0 the pending line is selected, leftover unsaved shapes are discarded and the
        // tool buttons are refreshed to match.
        if (step == 0) {
            DrawLinePaintView target = paintView;
            target.setSelectDrawLineShapeData(target.getDrawDataContainer().pendingLine);

            paintView.clearUnsavedShapes();

            toolsView.refreshToolState();
        }
        if (step == 1) {
            DrawLinePaintView target = paintView;
            target.setSelectDrawLineShapeData(target.getDrawDataContainer().pendingLine);
        }

        // Lazy creation guarantees a non-null panel for the dismiss and setStepText calls further
        // down.
        if (stepPanelWindow == null) {
            stepPanelWindow = new StepPanelWindow(getContext());
        }

        StepPanelWindow window = stepPanelWindow;
        // The panel is shown only when not already visible, anchored top centre with no offset.
        if (!PatchProxy.proxy(new Object[]{null}, window, StepPanelWindow.changeQuickRedirect, false, "ed26510dcb103b4a7d90c5db5fbabd8a", new Class[]{View.class}, Void.TYPE).isSupported
                && !window.isShowing()) {
            window.showAtLocation(this, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

        String title = type.label;

        // Types not listed, such as SELECT, leave content null. Example: TRIANGLE at step 2 yields
        // the prompt with (2/3).
        String content = null;

        if (type == DrawLineType.LINE_SEGMENT) {
            content = "点击2个锚点，完成画线(" + step + "/2)";
        } else if (type == DrawLineType.ARROW) {
            content = "点击2个锚点，完成画线(" + step + "/2)";
        } else if (type == DrawLineType.TRIANGLE) {
            content = "点击3个锚点，完成画线(" + step + "/3)";
        } else if (type == DrawLineType.CIRCLE) {
            content = "点击2个锚点，完成画线(" + step + "/2)";
        } else if (type == DrawLineType.LINE) {
            content = "点击2个锚点，完成画线(" + step + "/2)";
        } else if (type == DrawLineType.CHANNEL) {
            content = "点击3个锚点，完成画线(" + step + "/3)";
        } else if (type == DrawLineType.LINE_RADIAL) {
            content = "点击2个锚点，完成画线(" + step + "/2)";
        } else if (type == DrawLineType.RECT) {
            content = "点击2个锚点，完成画线(" + step + "/2)";
        } else if (type == DrawLineType.PARALLEL) {
            content = "点击3个锚点，完成画线(" + step + "/3)";
        } else if (type == DrawLineType.PRICE_ALERT) {
            content = "点击1个锚点，完成画线(" + step + "/1)";
        }else if (type == DrawLineType.GOLDEN) {
            content = "点击1个锚点，完成画线(" + step + "/1)";
        } else if (type == DrawLineType.PRICE) {
            content = "点击1个锚点，完成画线(" + step + "/1)";
        } else if (type == DrawLineType.TEXT) {
            content = "点击1个锚点，完成画线(" + step + "/1)";
        } else if (type == DrawLineType.HORIZONTAL_LINE) {
            content = "点击1个锚点，完成画线(" + step + "/1)";
        } else if (type == DrawLineType.VERTICAL_LINE) {
            content = "点击1个锚点，完成画线(" + step + "/1)";
        }

        if (step == -1) {
            //这里代表强制退出了。因为当前只可能出现一种画线模式，所以可以直接将所有正在画制的画线全部退出了
            toolsView.setVisibility(GONE);

            DrawLineTool drawLineShape = paintView.getDrawLineShape();
            // The last stored item is removed only if the pending line has points, the list is not
            // empty, and that item is not flagged onlySelectedPoints. For example, a channel with
            // one anchor placed loses its last list entry.
            if (!PatchProxy.proxy(new Object[0], drawLineShape, DrawLineTool.changeQuickRedirect, false, "118c3f642ca9a39d38a8e13b3bf33a87", new Class[0], Void.TYPE).isSupported) {
                DrawDataContainer store = drawLineShape.dataContainer;
                BaseShape current = store.pendingLine;
                if (current != null && current.points.size() != 0) {
                    ArrayList<BaseShape> dataList = store.getItems();
                    if (!dataList.isEmpty()) {
                        // 最后一条未完成的画线被移除
                        BaseShape last = dataList.get(dataList.size() - 1);
                        if (!last.onlySelectedPoints) {
                            dataList.remove(last);
                        }
                    }
                }
            }

            // Resetting to SELECT before clearing unsaved shapes leaves the paint view in
            // selection mode with no half-drawn shape; the return skips the prompt update below.
            paintView.setDrawLineType(DrawLineType.SELECT);

            stepPanelWindow.dismiss();

            paintView.clearUnsavedShapes();

            return;
        }

        // The prompt is written before the finished check, so unfinished steps always show their
        // progress text.
        stepPanelWindow.setStepText(title, content);

        if (finished) {

            // Replaces the progress prompt with the completed message that stays visible until
            // dismissTask runs.
            stepPanelWindow.setStepText(title, "已完成");

            //关闭
            postDelayed(dismissTask, 2000L);

            // With continuous drawing on, the same type is re-armed on the next frame, and after
            // the same 2000 ms delay used for dismissing, the continue task restarts it at step 0.
            if (MmkvCache.getBoolean("KEY_DRAWLINE_CONTINUE", false)) {

                post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void run() {

                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f20399bbc19d356f6a53298138dd271c", new Class[0], Void.TYPE).isSupported) {
                            return;
                        }

                        // setIsDrawing(true) keeps onTouchEvent consuming gestures while the same
                        // type waits to restart.
                        paintView.setDrawLineType(type);
                        paintView.setIsDrawing(true);
                    }
                });

                if (continueTask == null) {
                    continueTask = new DrawLineContinueTask();
                }
                DrawLineContinueTask task = continueTask;
                task.mode = type;
                postDelayed(task, 2000L);
            }

        }
    }


    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, "8abd6cc363d0dea27da1fdcef57e468e", new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // Touches are consumed while a shape is being drawn or one is selected; otherwise the
        // default FrameLayout handling applies.
        if (paintView != null && (paintView.isDrawing || paintView.getSelectDrawLineShapeData() != null)) {

            // Stops ancestors from intercepting the rest of this gesture, so scrolling parents
            // cannot take over while anchors are placed or a shape is moved.
            getParent().requestDisallowInterceptTouchEvent(true);

            return true;
        }

        return super.onTouchEvent(event);
    }

    public DrawLineRightPanelExpandView getDrawLineRightPanelExpandView() {
        return expandView;
    }

    public void setOnDrawLineListener(final Action action) {

        if (PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, "c2f0029eb60d516ce52d072482d02594", new Class[]{Action.class}, Void.TYPE).isSupported) {
            return;
        }

        // The caller's action is wrapped so the tool buttons are refreshed before it runs on each
        // paint-view callback.
        paintView.setOnDrawLineListener(new Action() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void execute() {

                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "f1fa22de38edbe85e9c18008912a27be", new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                toolsView.refreshToolState();

                action.execute();
            }
        });

    }

    public DrawLinePaintView getPaintView() {
        return paintView;
    }

    public DrawLineToolsView getToolsView() {
        return toolsView;
    }

    public DrawLinePaintView.DrawLineMode getDrawLineMode() {
        final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5e508f06d56dfba5af77aca6850d8c5a", new Class[0], DrawLinePaintView.DrawLineMode.class);
        if (proxyResult.isSupported) {
            return (DrawLinePaintView.DrawLineMode) proxyResult.result;
        }
        // Delegates to the paint view, which holds the mode; this view stores no copy.
        return paintView.getDrawLineMode();
    }

    public void setDrawLineMode(DrawLinePaintView.DrawLineMode mode) {

        if (PatchProxy.proxy(new Object[]{mode}, this, changeQuickRedirect, false, "c873945534021ad41555c9ef66d4e290", new Class[]{DrawLinePaintView.DrawLineMode.class}, Void.TYPE).isSupported) {
            return;
        }

        // Same delegation as the getter, so the mode is read from and written to the paint view
        // only.
        paintView.setDrawLineMode(mode);
    }

}
