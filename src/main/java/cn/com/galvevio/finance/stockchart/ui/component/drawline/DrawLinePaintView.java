/*
 * A custom Android view that lets the user draw, select and restyle shapes over a stock chart.
 * Touches must pass several gates before they reach the current DrawLineTool: a single pointer, no
 * pinch in progress, operation mode and a tradable stock. The tool is rebuilt from drawLineType
 * each time the type changes. Shapes live in a shared DrawDataContainer whose editingLine is the
 * selection. Each style change records a TRANSFORM step in the ActionRecorder before it alters the
 * selected shape, and finishing a shape records an ADD step and returns the view to SELECT. Price
 * alert shapes are fetched asynchronously, merged into the container, then refreshed and redrawn
 * through post.
 */
package cn.com.galvevio.finance.stockchart.ui.component.drawline;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import bus.EventDispatcher;
import cn.com.galvevio.finance.lib_sfstockquotes_an.model.SFStockObject;
import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.DrawLineToolsView;
import cn.com.galvevio.finance.stockchart.ui.draw.view.StockChartView;

import java.util.ArrayList;
import java.util.Iterator;

import app.stock.chart.BaseStockChartView;

import app.callback.Action;
import app.callback.EmptyMarker;
import app.callback.ModelMarker;
import app.callback.ViewMarker;

import app.drawline2.ArrowLineHandler;
import app.drawline2.ChannelHandler;
import app.drawline2.CircleHandler;
import app.drawline2.DrawLineTool;
import app.drawline2.DrawLineTouchHandler;
import app.drawline2.GoldenRatioHandler;
import app.drawline2.HorizontalLineHandler;
import app.drawline2.LineHandler;
import app.drawline2.LineSegmentHandler;
import app.drawline2.ParallelHandler;
import app.drawline2.PriceAlertHandler;
import app.drawline2.PriceHandler;
import app.drawline2.RadialLineHandler;
import app.drawline2.RectHandler;
import app.drawline2.TextTool;
import app.drawline2.TriangleTool;
import app.drawline2.VerticalLineTool;

import app.chart.drawline.ActionRecorder;
import app.chart.drawline.DrawAction;
import app.chart.drawline.DrawDataContainer;
import app.chart.drawline.DrawLineType;
import app.chart.drawline.LineWidth;

import drawline.shape.BaseShape;
import drawline.shape.CurrentPriceShape;
import drawline.shape.TextLabelDrawLine;

import app.pricealert.AlertListCallback;
import app.pricealert.AlertManager;
import app.pricealert.PriceAlertApi;

import event.DrawLineChangeEvent;
import event.PriceAlertChangedEvent;

import app.stockchart.drawline.LineViewHolder;

import app.chartutil.KLineTypeChecks;
import app.chartutil.MmkvCache;
import app.chartutil.UnitUtils;

import finance.stock.MarketType;
import finance.stock.StockCodeUtils;

import stockcache.StockObjectCache;

import com.meituan.robust.ChangeQuickRedirect;

public class DrawLinePaintView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    //画笔
    public Paint paint;

    public void setDrawLineMode(DrawLineMode drawLineMode) {
        this.drawLineMode = drawLineMode;
    }

    public DrawLineMode getDrawLineMode() {
        return drawLineMode;
    }

    //画线类型
    public DrawLineType drawLineType = DrawLineType.SELECT;
    //画笔粗细
    public LineWidth drawLineWidthType;
    //画笔颜色
    public int paintColor;
    /**
     * True while a new shape is in progress; it is set through setIsDrawing so the flag is also
     * mirrored into the cache, and while true onTouchEvent consumes the gesture.
     */
    public boolean isDrawing;
    /**
     * When set, onTouchEvent reports the touch as handled even with no shape selected or being
     * drawn.
     */
    public boolean isMultiSelect;
    //画线模式
    public DrawLineMode drawLineMode = DrawLineMode.MODE_SHOW;

    /**
     * Step recorder built around this view; every edit below records the shape's data before
     * changing it.
     */
    public ActionRecorder drawStepController;
    /**
     * Holds every shape that onDraw paints, plus editingLine, the current selection, and
     * selectedLine, the one selected before it.
     */
    public DrawDataContainer drawDataContainer;

    public BaseStockChartView quotationLayout;
    /**
     * Tool that receives touch events; setDrawLineType replaces it, and it stays null until that
     * method is first called.
     */
    public DrawLineTool drawLineShape;
    public EmptyMarker magnifierVisibleListener;
    /**
     * Set via setOnDrawLineListener; finishShape runs it unless continuous drawing is switched on
     * in the cache.
     */
    public DrawLineFinishListener finishListener;
    public ViewMarker drawLineSelectedListener;
    public ModelMarker drawLineStepListener;

    /**
     * Gate for touch handling: under MODE_SHOW onTouchEvent returns false at once, and only
     * MODE_OPERATION lets touches reach the tool.
     */
    public enum DrawLineMode {
        MODE_SHOW,
        MODE_OPERATION
    }


    /**
     * The container and recorder must exist, and the paint must be created, before loadPaintConfig
     * writes the saved width and colour into it. setPaintWidth and setPaintColor change a shape
     * only when the container reports a selected line; otherwise they just invalidate.
     */
    public DrawLinePaintView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        drawDataContainer = new DrawDataContainer();
        drawStepController = new ActionRecorder(this);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        loadPaintConfig();
        setPaintWidth(drawLineWidthType);
        setPaintColor(paintColor);
    }

    /**
     * Reads the saved width name and colour from the key-value cache, falling back to the tool
     * panel defaults, and applies both to this view's own paint. LineWidth.valueOf throws if the
     * stored name matches no constant.
     */
    public final void loadPaintConfig() {
        String paintType = MmkvCache.getStringWithDefault("KEY_DRAW_LINE_WIDTH_TYPE", DrawLineToolsView.defaultWidthName);
        drawLineWidthType = LineWidth.valueOf(paintType);
        paintColor = MmkvCache.getInt("KEY_DRAW_LINE_COLOR", DrawLineToolsView.defaultColor);
        paint.setStrokeWidth(drawLineWidthType.width);
        paint.setColor(paintColor);
    }

    /**
     * Each call replaces the earlier wrapper.
     */
    public void setOnDrawLineListener(Action listener) {
        finishListener = new DrawLineFinishListener(listener);
    }

    public void setOnDrawLineSelectedListener(ViewMarker drawLineSelectedListener) {
        this.drawLineSelectedListener = drawLineSelectedListener;
    }

    public void setDrawLineStepListener(ModelMarker drawLineStepListener) {
        this.drawLineStepListener = drawLineStepListener;
    }

    public void setMagnifierVisibleListener(EmptyMarker magnifierVisibleListener) {
        this.magnifierVisibleListener = magnifierVisibleListener;
    }

    public final void setDrawLineType(DrawLineType drawLineType) {
        // 切换线型之前, 应该取消掉已选择的线
        drawDataContainer.editingLine = null;
        this.drawLineType = drawLineType;
        // A fresh tool instance is built for the new type and the old one is discarded.
        createDrawLineShape();
        invalidate();
    }

    public Action getDrawLineFinishListener() {
        return finishListener;
    }

    public DrawLineTool getDrawLineShape() {
        return drawLineShape;
    }

    public ModelMarker getDrawLineStepListener() {
        return drawLineStepListener;
    }

    //根据画线类型创建画线工具
    private void createDrawLineShape() {
        // Each DrawLineType maps to one tool built around this view. SELECT, which finishShape
        // returns to after every shape, gets DrawLineTouchHandler.
        switch (getDrawLineType()) {
            case VERTICAL_LINE:
                drawLineShape = new VerticalLineTool(this);
                break;
            case CIRCLE:
                drawLineShape = new CircleHandler(this);
                break;
            case TRIANGLE:
                drawLineShape = new TriangleTool(this);
                break;
            case RECT:
                drawLineShape = new RectHandler(this);
                break;
            case LINE_SEGMENT:
                drawLineShape = new LineSegmentHandler(this);
                break;
            case PRICE:
                drawLineShape = new PriceHandler(this);
                break;
            case PRICE_ALERT:
                drawLineShape = new PriceAlertHandler(this);
                break;
            case CHANNEL:
                drawLineShape = new ChannelHandler(this);
                break;
            case SELECT:
                drawLineShape = new DrawLineTouchHandler(this);
                break;
            case ARROW:
                drawLineShape = new ArrowLineHandler(this);
                break;
            case PARALLEL:
                drawLineShape = new ParallelHandler(this);
                break;
            case TEXT:
                drawLineShape = new TextTool(this);
                break;
            case LINE:
                drawLineShape = new LineHandler(this);
                break;
            case HORIZONTAL_LINE:
                drawLineShape = new HorizontalLineHandler(this);
                break;
            case LINE_RADIAL:
                drawLineShape = new RadialLineHandler(this);
                break;
            case GOLDEN:
                drawLineShape = new GoldenRatioHandler(this);
                break;
        }
        // The new tool sets up its shape at once, before any touch reaches it.
        drawLineShape.createDrawLine();
    }

    /**
     * 判断个股能否进行画线操作
     */
    public final boolean isStockTradable() {
        // Looks up the cached stock object by the main chart's market type and symbol; a missing
        // chart or cache entry counts as not tradable.
        StockChartView mainStockChartView = getStockChartView();
        if (mainStockChartView != null) {
            String symbol = mainStockChartView.getSymbol();
            MarketType type = mainStockChartView.getStockType();
            SFStockObject stockObject = StockObjectCache.instance.find(type, symbol);
            if (stockObject != null) {
                StockCodeUtils.TradeStopState state = stockObject.status;
                // Three stop states block drawing; any other status, including null, allows it.
                return state != StockCodeUtils.TradeStopState.NotSell && state != StockCodeUtils.TradeStopState.WaitSell && state != StockCodeUtils.TradeStopState.NewWaitSell;
            }
        }

        return false;
    }

    public final void finishShape(BaseShape newLine) {
        // The finished shape's data is recorded as an ADD step before the type switch below clears
        // editingLine.
        drawStepController.record(newLine.createDrawData(DrawAction.ActionType.ADD));
        // 创建了一个新的线时候,默认切换为编辑模式
        setDrawLineType(DrawLineType.SELECT);
        setIsDrawing(false);
        // Selecting must come after setDrawLineType, because that call sets editingLine to null
        // and would drop the new selection.
        setSelectDrawLineShapeData(newLine);
        // Continuous drawing, when switched on, suppresses the finish callback so the user can
        // keep drawing.
        if (!MmkvCache.getBoolean("KEY_DRAWLINE_CONTINUE", false)
                && finishListener != null) {
            finishListener.execute();
        }
    }

    /**
     * 处理触摸事件
     *
     * @return true 若已经处理手势
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        try {
            // quotationLayout must be set before any touch arrives; otherwise this line throws and
            // the catch below returns false.
            if (event.getPointerCount() > 1 || quotationLayout.getStockChartLayout().getStockChartGestureView().scaleDetector.isInProgress()) {
                // 如果有双指放大操作, 不处理画线
                return false;
            }

            if (getDrawLineMode() == DrawLineMode.MODE_SHOW) {
                // 如果是展示模式, 不进行任何操作
                return false;
            }
            // 非交易状态的个股不进行画线操作
            if (!isStockTradable()) {
                return false;
            }
            // The tool updates drawing state and selection, so the flags below are read only after
            // it runs.
            drawLineShape.handleTouchEvent(event);

            // 返回true阻止onClick事件
            boolean handled = isDrawing || getSelectDrawLineShapeData() != null || isMultiSelect;
            // For example, a finished shape left selected keeps this returning true, while a tap
            // in select mode that selects nothing and draws nothing returns false so clicks fall
            // through.
            invalidate();
            return handled;
        } catch (Exception ex) {
            // Any failure here, including a tool or chart that is still null, is logged and the
            // touch is reported as unhandled.
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Only a selected shape is restyled. The container is prepared with addNewDrawLine, the data
     * before the change is recorded as TRANSFORM, and the width is then applied to both the
     * shape's paint and its lineStyle. loadPaintConfig then reloads width and colour from the
     * cache into this view's paint. With no selection only a redraw happens.
     */
    public void setPaintWidth(LineWidth drawLineWidthType) {
        BaseShape selectDrawLineShapeData = getSelectDrawLineShapeData();
        if (selectDrawLineShapeData != null) {
            DrawLineTool.addNewDrawLine(drawDataContainer);
            drawStepController.record(selectDrawLineShapeData.createDrawData(DrawAction.ActionType.TRANSFORM));
            this.drawLineWidthType = drawLineWidthType;
            selectDrawLineShapeData.paint.setStrokeWidth(drawLineWidthType.width);
            selectDrawLineShapeData.lineStyle = drawLineWidthType;
            loadPaintConfig();
            // Posted on the EventBus default instance, which is separate from the EventDispatcher
            // this view registers with on attach.
            org.greenrobot.eventbus.EventBus.getDefault().post(new DrawLineChangeEvent());
        }
        invalidate();
    }

    //设置线颜色
    public void setPaintColor(int paintColor) {
        // Uses the same record-then-change order as setPaintWidth; a text label also gets its text
        // paint recoloured so its text matches the outline.
        BaseShape selectDrawLineShapeData = getSelectDrawLineShapeData();
        if (selectDrawLineShapeData != null) {
            DrawLineTool.addNewDrawLine(drawDataContainer);
            drawStepController.record(selectDrawLineShapeData.createDrawData(DrawAction.ActionType.TRANSFORM));
            selectDrawLineShapeData.paint.setColor(paintColor);
            if (selectDrawLineShapeData instanceof TextLabelDrawLine) {
                ((TextLabelDrawLine) selectDrawLineShapeData).textPaint.setColor(paintColor);
            }
            loadPaintConfig();
            org.greenrobot.eventbus.EventBus.getDefault().post(new DrawLineChangeEvent());
        }
        invalidate();
    }

    /**
     * The selection is the container's editingLine; null means nothing is selected.
     */
    public BaseShape getSelectDrawLineShapeData() {
        return drawDataContainer.editingLine;
    }

    /**
     * Fetches price alert shapes only for K-line charts whose stock is in the cache, and creates
     * the alert API client on first use. The callback receives the current width and paint, along
     * with a listener that passes the result to clearCurrentPriceAndAddList.
     */
    public final void loadDrawLineData() {
        AlertManager alertManager = AlertManager.getInstance();
        StockChartView stockChartView = getStockChartView();
        AlertManager.AlertListListener listener = new AlertManager.AlertListListener() {
            @Override
            public final void onAlertList(ArrayList<BaseShape> arrayList) {
                DrawLinePaintView.this.clearCurrentPriceAndAddList(arrayList);
            }
        };
        if (stockChartView != null && KLineTypeChecks.isKLineType(stockChartView.getStockChartType())) {
            MarketType stockType = stockChartView.getStockType();
            String symbol = stockChartView.getSymbol();
            if (StockObjectCache.instance.find(stockType, symbol) != null) {
                if (alertManager.api == null) {
                    alertManager.api = new PriceAlertApi();
                }
                LineWidth lineWidth = getDrawLineWidthType();
                Paint linePaint = getPaint();
                alertManager.api.requestAlertList(stockChartView.getContext(), stockType.name(), symbol,
                        new AlertListCallback(lineWidth, linePaint, stockChartView, listener));
            }
        }
    }


    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister on detach, so the subscription lasts only
        // while the view is attached.
        EventDispatcher.getDefault().register(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventDispatcher.getDefault().unregister(this);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Shapes are drawn in container order, so later items paint over earlier ones. Hidden
        // shapes are skipped, and a shape that throws is logged without stopping the rest.
        for (BaseShape baseItem : drawDataContainer.getItems()) {
            try {
                if (!baseItem.hidden) {
                    baseItem.draw(this, canvas);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void setIsDrawing(boolean drawing) {
        // The flag is written to the cache under isDrawLineDrawing before the field is set.
        MmkvCache.putBoolean("isDrawLineDrawing", drawing);
        isDrawing = drawing;
    }

    public DrawLineType getDrawLineType() {
        return drawLineType;
    }

    public LineWidth getDrawLineWidthType() {
        return drawLineWidthType;
    }

    public ActionRecorder getDrawStepController() {
        return drawStepController;
    }

    public EmptyMarker getMagnifierVisibleListener() {
        return magnifierVisibleListener;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setFontSize(int fontSize) {
        BaseShape selectDrawLineShapeData = getSelectDrawLineShapeData();
        // Only text labels take a font size. The field keeps the raw value, while the text paint
        // gets UnitUtils.dpToPx of it.
        if (selectDrawLineShapeData instanceof TextLabelDrawLine) {
            DrawLineTool.addNewDrawLine(drawDataContainer);
            drawStepController.record(selectDrawLineShapeData.createDrawData(DrawAction.ActionType.TRANSFORM));
            TextLabelDrawLine textLabelDrawLine = (TextLabelDrawLine) selectDrawLineShapeData;
            textLabelDrawLine.fontSize = fontSize;
            textLabelDrawLine.textPaint.setTextSize(UnitUtils.dpToPx(fontSize));
            org.greenrobot.eventbus.EventBus.getDefault().post(new DrawLineChangeEvent());
        }
        invalidate();
    }

    public void setSelectDrawLineShapeData(BaseShape selectDrawLineShapeData) {
        // The outgoing editingLine is kept as selectedLine before the new shape replaces it, so
        // the container holds both the previous and the current selection.
        drawDataContainer.selectedLine = getDrawDataContainer().editingLine;
        drawDataContainer.editingLine = selectDrawLineShapeData;
        if (drawLineSelectedListener != null) {
            LineViewHolder selectedAdapter = (LineViewHolder) drawLineSelectedListener;
            selectedAdapter.lineView.getClass();
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new DrawLineChangeEvent());
    }

    public DrawDataContainer getDrawDataContainer() {
        return drawDataContainer;
    }

    @org.greenrobot.eventbus.Subscribe
    public void onPriceAlertChanged(PriceAlertChangedEvent event) {
        // Any alert change reloads the alert shapes, which replace the current-price shapes
        // already in the container.
        loadDrawLineData();
    }

    public void setQuotationLayout(BaseStockChartView v) {
        quotationLayout = v;
    }


    public StockChartView getStockChartView() {
        // Requires setQuotationLayout first; the tradability check, alert loading and touch gating
        // all reach the chart through here.
        return quotationLayout.getStockChartLayout().getMainStockChart();
    }

    // 移除所有未保存的画线
    public final void clearUnsavedShapes() {
        // Keeps only shapes whose onlySelectedPoints flag is set; removing through the iterator
        // avoids a ConcurrentModificationException during the scan.
        Iterator<BaseShape> iterator = drawDataContainer.getItems().iterator();
        while (iterator.hasNext()) {
            if (!iterator.next().onlySelectedPoints) {
                iterator.remove();
            }
        }
        invalidate();
    }

    // 移除旧的现价线后加入新获取的画线
    private void clearCurrentPriceAndAddList(ArrayList<BaseShape> shapes) {
        // With no list yet, the fetched list becomes the container's list directly. Otherwise old
        // CurrentPriceShape entries are removed first so repeated loads don't stack copies, and
        // the new shapes are appended. For example, items [line, oldPrice] plus fetched [newPrice]
        // gives [line, newPrice].
        ArrayList<BaseShape> items = drawDataContainer.items;
        if (items == null) {
            drawDataContainer.items = shapes;
        } else {
            Iterator<BaseShape> iterator = items.iterator();
            while (iterator.hasNext()) {
                if (iterator.next() instanceof CurrentPriceShape) {
                    iterator.remove();
                }
            }
            drawDataContainer.items.addAll(shapes);
        }

        postRefresh();
    }

    // 通过post在消息队列中刷新
    public final void postRefresh() {
        // Posting queues the refresh and redraw on the view's UI thread, whatever thread called
        // postRefresh.
        post(() -> {
            drawDataContainer.refresh(this);
            invalidate();
        });
    }

    /**
     * Static entry point that only forwards to loadDrawLineData on the given view.
     */
    public static void loadDataFor(DrawLinePaintView view) {
        view.loadDrawLineData();
    }

}
