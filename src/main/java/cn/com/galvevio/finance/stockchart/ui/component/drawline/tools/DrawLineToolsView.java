/*
 * A horizontal tool strip for the drawn line being edited on a chart, with five icons: color,
 * stroke style, font size, hide/show and delete. handleToolClick dispatches on the clicked icon's
 * id. Color, stroke and font size open a popup whose callback holds this view. Hide/show and
 * delete change the paint view's edited shape directly, record an undo step and post
 * DrawLineChangeEvent. refreshToolState copies the selected shape's color, style and hidden flag
 * into the icons, and runs whenever the strip is made visible. drawLinePaintView is never assigned
 * here, yet every click and refresh reads it.
 */
package cn.com.galvevio.finance.stockchart.ui.component.drawline.tools;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.pricealert.AlertManager;
import bus.EventDispatcher;
import cn.com.galvevio.finance.lib_sfbasekit_an.SFTextView.SFTextView;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.DrawLinePaintView;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.icon.pop.ColorStylePopWindow;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.icon.pop.LineStylePopWindow;
import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ui.drawable.CircleDrawable;
import app.ui.drawable.DividerDrawable;
import app.chart.drawline.ColorStyleCallback;
import app.chart.drawline.DrawDataContainer;
import app.chart.drawline.LineStyleCallback;
import app.chart.drawline.LineWidth;
import app.chart.drawline.DrawAction;
import app.chart.drawline.ToolsCallback;
import app.chart.drawline.ToolsClickListener;
import app.chart.drawline.ToolsSingleClickListener;
import event.DrawLineChangeEvent;
import app.stockchart.drawline.PaintViewCallback;
import app.drawline.popup.FontSizePopWindow;
import drawline.shape.BaseShape;
import drawline.shape.CurrentPriceShape;
import drawline.shape.TextLabelDrawLine;
import skin.SkinManager;
import app.drawline2.DrawLineTool;
import app.util2.ToastUtils;

public class DrawLineToolsView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Solid and dashed pairs from widest to narrowest.
     */
    public static final LineWidth[] lineWidths = new LineWidth[]{
            LineWidth.WIDTH_2_5, LineWidth.WIDTH_2_5_DASH,
            LineWidth.WIDTH_2_0, LineWidth.WIDTH_2_0_DASH,
            LineWidth.WIDTH_1_5, LineWidth.WIDTH_1_5_DASH,
            LineWidth.WIDTH_1_0, LineWidth.WIDTH_1_0_DASH,
    };

    public static final int[] colors = new int[]{
            Color.parseColor("#75B85C"), Color.parseColor("#28B696"),
            Color.parseColor("#FFA110"), Color.parseColor("#FF7410"),
            Color.parseColor("#CE0000"), Color.parseColor("#FF3535"),
            Color.parseColor("#508CEE"), Color.parseColor("#354FF3")
    };

    public static final int[] fontSizes = new int[]{
            14, 16, 18
    };

    /**
     * Defaults are picked by index from the tables above: colors[6], fontSizes[1] = 16, and the
     * enum name of lineWidths[6], WIDTH_1_0.
     */
    public static final int defaultColor = colors[6];
    public static final int defaultFontSize = fontSizes[1];
    public static final String defaultWidthName = lineWidths[6].name();

    /**
     * Each popup is created anew on an opening click and kept here, so the next click or a
     * configuration change can find the one on screen.
     */
    public ColorStylePopWindow colorPopWindow;
    public LineStylePopWindow strokePopWindow;
    public FontSizePopWindow fontSizePopWindow;
    /**
     * Its DrawDataContainer.editingLine is the shape every tool acts on; it must be set from
     * outside before any click or before the strip is made visible.
     */
    public DrawLinePaintView drawLinePaintView;

    public ImageView colorIv, strokeIv, fontSizeIv, hideShowIv, deleteIv;

    /**
     * Inflating with attachToRoot true makes the layout's icons children of this view, which
     * initView needs for findViewById to find them.
     */
    public DrawLineToolsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.layout_drawline_tools, this, true);
        initView();
    }

    private void initView() {
        // When the patch proxy reports the call as supported, a patch has handled it and the
        // original body is skipped; the same guard opens every method below.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "260031916cf3f9e39770054c09745f99", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        colorIv = findViewById(R.id.colorIv);
        colorIv.setOnClickListener(new ToolsClickListener(this, 0));

        strokeIv = findViewById(R.id.strokeIv);
        strokeIv.setOnClickListener(new ToolsSingleClickListener(this, 0));

        fontSizeIv = findViewById(R.id.fontSizeIv);
        fontSizeIv.setOnClickListener(new ToolsClickListener(this, 1));

        hideShowIv = findViewById(R.id.hideShowIv);
        hideShowIv.setOnClickListener(new ToolsSingleClickListener(this, 1));

        deleteIv = findViewById(R.id.deleteIv);
        deleteIv.setOnClickListener(new ToolsClickListener(this, 2));
    }

    /**
     * Popup icons act as toggles. A click opens a fresh popup when none exists or the last one is
     * closed, and a click while it is showing dismisses it. No branch runs for an id outside the
     * five icons.
     */
    public final void handleToolClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "2d6c6f7861f1043192f21baad1884607", new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.colorIv) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "ebdb63a4a4611a677873b73f4aef48da", new Class[]{View.class}, Void.TYPE).isSupported) {
                // Color and stroke editing is refused for CurrentPriceShape: a toast is shown and
                // no popup opens.
                if (this.drawLinePaintView.getDrawDataContainer().editingLine instanceof CurrentPriceShape) {
                    ToastUtils.showToast(v.getContext(), "暂不支持");
                } else {
                    // A popup that exists but was closed is replaced, not reused.
                    if (this.colorPopWindow == null || !this.colorPopWindow.shown) {
                        this.colorPopWindow = new ColorStylePopWindow(getContext());
                        this.colorPopWindow.togglePopup(v);
                        // The callback is attached only after the popup is toggled open.
                        this.colorPopWindow.callback = new ColorStyleCallback(this);
                        return;
                    }
                    this.colorPopWindow.dismiss();
                }
            }
        } else if (v.getId() == R.id.strokeIv) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "830a381606306833a93ea5ad6eddb2d3", new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (this.drawLinePaintView.getDrawDataContainer().editingLine instanceof CurrentPriceShape) {
                ToastUtils.showToast(v.getContext(), "暂不支持");
            } else if (this.strokePopWindow == null || !this.strokePopWindow.shown) {
                this.strokePopWindow = new LineStylePopWindow(getContext());
                this.strokePopWindow.togglePopup(v);
                this.strokePopWindow.callback = new LineStyleCallback(this);
            } else {
                this.strokePopWindow.dismiss();
            }
        } else if (v.getId() == R.id.fontSizeIv) {
            if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, "3b2a57a38068a43670432497413bd959", new Class[]{View.class}, Void.TYPE).isSupported) {
                if (this.fontSizePopWindow == null || !this.fontSizePopWindow.shown) {
                    this.fontSizePopWindow = new FontSizePopWindow(getContext());
                    this.fontSizePopWindow.togglePopup(v);
                    BaseShape shape = this.drawLinePaintView.getDrawDataContainer().editingLine;
                    // Shapes other than TextLabelDrawLine fall back to 14, so the third row is
                    // highlighted; a label at 16 highlights the second row.
                    int fontSize = shape instanceof TextLabelDrawLine ? ((TextLabelDrawLine) shape).fontSize : 14;
                    // 高亮与当前字号对应的选项，选项依次为 18、16、14
                    if (!PatchProxy.proxy(new Object[]{new Integer(fontSize)}, this.fontSizePopWindow, FontSizePopWindow.changeQuickRedirect, false, "069ee7de4db6bc3112545f2fa29b1f5b", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        // Every row is first reset to the normal text color for night or day skin.
                        // At most one row is then recolored with the highlight color, so a size
                        // outside 14, 16 and 18 highlights none.
                        boolean nightMode = SkinManager.isNightMode();
                        View contentView = this.fontSizePopWindow.getContentView();
                        if (contentView instanceof LinearLayout) {
                            LinearLayout group = (LinearLayout) contentView;
                            int childCount = group.getChildCount();
                            for (int i = 0; i < childCount; i++) {
                                // The cast requires each child of the popup's LinearLayout to be
                                // an SFTextView.
                                SFTextView child = (SFTextView) group.getChildAt(i);
                                int colorRes = nightMode ? R.color.color_9a9ead : R.color.color_333333;
                                child.setTextColor(contentView.getContext().getResources().getColor(colorRes));
                                if (i == 0 && fontSize == 18) {
                                    child.setTextColor(contentView.getContext().getResources().getColor(R.color.color_508cee));
                                }
                                if (i == 1 && fontSize == 16) {
                                    child.setTextColor(contentView.getContext().getResources().getColor(R.color.color_508cee));
                                }
                                if (i == 2 && fontSize == 14) {
                                    child.setTextColor(contentView.getContext().getResources().getColor(R.color.color_508cee));
                                }
                            }
                        }
                    }
                    // The config callback is set after the highlighting, and holds this view.
                    this.fontSizePopWindow.config = new ToolsCallback(this);
                    return;
                }
                this.fontSizePopWindow.dismiss();
            }
        } else if (v.getId() == R.id.deleteIv) {
            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6436d9ae2886723ccdc48daa4048419a", new Class[0], Void.TYPE).isSupported) {
                // Removes the edited shape from the container's items and records a DELETE step
                // built from it. It then clears the selection, redraws and posts
                // DrawLineChangeEvent. Nothing happens when no shape is being edited.
                DrawLinePaintView paintView = this.drawLinePaintView;
                if (!PatchProxy.proxy(new Object[0], paintView, DrawLinePaintView.changeQuickRedirect, false, "125e52aa6735a57fcf20b9ad18f3a01a", new Class[0], Void.TYPE).isSupported) {
                    DrawDataContainer container = paintView.drawDataContainer;
                    BaseShape shape = container.editingLine;
                    if (shape != null) {
                        container.getItems().remove(shape);
                        paintView.drawStepController.record(shape.createDrawData(DrawAction.ActionType.DELETE));
                        paintView.setSelectDrawLineShapeData(null);
                        paintView.invalidate();
                        EventDispatcher.getDefault().post(new DrawLineChangeEvent());
                        // A current-price shape can carry an alertId; when it is non-empty, that
                        // alert is deleted as well, with a PaintViewCallback built on the paint
                        // view.
                        if (shape instanceof CurrentPriceShape) {
                            CurrentPriceShape priceShape = (CurrentPriceShape) shape;
                            if (!TextUtils.isEmpty(priceShape.alertId)) {
                                AlertManager.getInstance().deleteAlerts(paintView.getContext(), new PaintViewCallback(paintView), priceShape.alertId);
                            }
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.hideShowIv && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d51340d0b070c13fa74a5896870436c5", new Class[0], Void.TYPE).isSupported) {
            // The icon flips first, and its new selected state becomes the shape's hidden flag.
            this.hideShowIv.setSelected(!this.hideShowIv.isSelected());
            DrawLinePaintView paintView = this.drawLinePaintView;
            boolean selected = this.hideShowIv.isSelected();
            if (!PatchProxy.proxy(new Object[]{new Byte((byte) (selected ? 1 : 0))}, paintView, DrawLinePaintView.changeQuickRedirect, false, "ca854ac4c62540fbe2c32981ba57ca66", new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                DrawDataContainer container = paintView.drawDataContainer;
                BaseShape shape = container.editingLine;
                if (shape != null) {
                    // The TRANSFORM record is taken before hidden changes.
                    DrawLineTool.addNewDrawLine(container);
                    paintView.drawStepController.record(shape.createDrawData(DrawAction.ActionType.TRANSFORM));
                    // hidden takes the icon's new selected state, so selected true hides the
                    // shape.
                    shape.hidden = selected;
                    EventDispatcher.getDefault().post(new DrawLineChangeEvent());
                    paintView.invalidate();
                }
            }
        }
    }

    /**
     * 刷新当前选中的线
     */
    public final void refreshToolState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "b5c10b3ed5ad00bac752debe92c8b7e3", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an edited shape this does nothing and the icons keep their last state. Otherwise
        // the color icon shows the paint color, the stroke icon shows the line style, and all four
        // action icons are enabled before the checks below.
        BaseShape shape = this.drawLinePaintView.getDrawDataContainer().editingLine;
        if (shape != null) {
            this.colorIv.setImageDrawable(new CircleDrawable().withColor(shape.paint.getColor()));
            this.strokeIv.setImageDrawable(new DividerDrawable().setStrokeStyle(shape.lineStyle));
            this.hideShowIv.setSelected(shape.hidden);
            this.colorIv.setEnabled(true);
            this.strokeIv.setEnabled(true);
            this.hideShowIv.setEnabled(true);
            this.deleteIv.setEnabled(true);
            if (shape instanceof TextLabelDrawLine) {
                this.fontSizeIv.setVisibility(View.VISIBLE);
            } else {
                this.fontSizeIv.setVisibility(View.GONE);
            }
            // The enables above run first, so these later disables win; a current-price shape can
            // never be hidden from this strip.
            if (shape instanceof CurrentPriceShape) {
                this.hideShowIv.setEnabled(false);
            }
            // A shape whose onlySelectedPoints is false can be neither hidden nor deleted. For
            // example, such a text label still keeps color, stroke and font size active.
            if (!shape.onlySelectedPoints) {
                this.hideShowIv.setEnabled(false);
                this.deleteIv.setEnabled(false);
            }
        }
    }

    /**
     * Each popup still showing is shown again against its own icon via showDelayed before the base
     * class handles the change; closed popups are left alone.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        if (!PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, "f83994ba7dbe4af852271b77778788e9", new Class[]{Configuration.class}, Void.TYPE).isSupported) {
            if (this.colorPopWindow != null && this.colorPopWindow.shown) {
                this.colorPopWindow.showDelayed(this.colorIv);
            }
            if (this.strokePopWindow != null && this.strokePopWindow.shown) {
                this.strokePopWindow.showDelayed(this.strokeIv);
            }
            if (this.fontSizePopWindow != null && this.fontSizePopWindow.shown) {
                this.fontSizePopWindow.showDelayed(this.fontSizeIv);
            }
            super.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void setVisibility(int v) {
        if (!PatchProxy.proxy(new Object[]{new Integer(v)}, this, changeQuickRedirect, false, "602224b22220ced49e33b3ed4689c376", new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // 0 is View.VISIBLE: the icons are refreshed from the edited shape before the strip
            // appears, while hiding skips the refresh.
            if (v == 0) {
                refreshToolState();
            }
            super.setVisibility(v);
        }
    }
}
