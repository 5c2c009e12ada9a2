/*
 * An abstract chart view that keeps one plot viewport shared by an X time-axis renderer and left
 * and right value-axis renderers. The view also draws the content border or background and offers
 * drawing helpers for axis labels, grid lines and limit lines. The constructor runs initChart,
 * which builds the axes and binds each renderer to viewPort. applyChartSettings must come after
 * that: it pulls padding, colors and text sizes from the subclass config and recomputes ticks.
 * onSizeChanged resizes the viewport while keeping its margins. Chart data is only stored by
 * setData and returned by getStockChartData.
 */
package stockchart2;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import skin.SkinManager;

import app.chart.axis.TimeAxisRenderer;
import app.chart.axis.ValueAxisRenderer;
import app.chart.layout.PlotRect;
import app.chart2.AdjustMode;
import app.chart2.ChartDataHelper;
import app.chart2.IndicatorType;
import app.chart2.KlinePeriod;
import app.chart3.AxisBase;
import app.chart3.LimitLine;
import app.chart3.XAxis;
import app.chart3.YAxis;
import app.chartutil.UnitUtils;
import app.stockchart.api.StockChartSource;
import cn.com.galvevio.finance.lib_sfstockchartdatasource_an.model.SFStockChartData;
import cn.com.galvevio.finance.stockchart.ui.config.StockChartConfig;
import finance.stock.MarketType;

import java.util.ArrayList;

/**
 * 股票图表的基类
 */
public abstract class BaseStockChartView extends FrameLayout implements StockChartSource {


    /**
     * Shared by all three renderers: sourceRect is the whole view and contentRect is the inner
     * plot area that borders, labels and grid lines are measured against.
     */
    public final PlotRect viewPort = new PlotRect();
    /**
     * White is the sentinel that makes onDraw stroke the border instead of filling the content
     * rect.
     */
    public int chartBackgroundColor = Color.WHITE;

    public XAxis xAxis;
    public YAxis leftAxis;
    public YAxis rightAxis;

    /**
     * Its formatter is set to this view in initChart, so this view's getLeftOffsetX shifts every X
     * label and vertical grid line.
     */
    public TimeAxisRenderer renderer;
    public ValueAxisRenderer leftRenderer;
    public ValueAxisRenderer rightRenderer;
    public int stockChartOrientation = Configuration.ORIENTATION_PORTRAIT;

    public BaseStockChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseStockChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        // initChart runs inside the constructor, before subclass field initializers, so an
        // override of initChart cannot rely on subclass fields yet.
        super(context, attrs, 0);
        initChart();
    }

    /**
     * 初始化
     */
    public void initChart() {
        // 支持onDraw调用
        setWillNotDraw(false);
        // The same paint is switched between stroke and fill in onDraw, so its color and style are
        // reset at the start of every draw.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(StockChartConfig.BORDER_WIDTH);
        paint.setStyle(Paint.Style.STROKE);

        // 坐标轴初始化
        xAxis = new XAxis();
        renderer = new TimeAxisRenderer(viewPort, xAxis);
        renderer.formatter = this;

        viewPort.indicatorConfig = xAxis;

        leftAxis = new YAxis();
        leftAxis.position = YAxis.AxisPosition.LEFT;
        leftRenderer = new ValueAxisRenderer(viewPort, leftAxis);

        rightAxis = new YAxis();
        // Disabled by default, so both drawing helpers skip the right renderer until a caller sets
        // enabled.
        rightAxis.enabled = false;
        rightAxis.position = YAxis.AxisPosition.RIGHT;
        rightRenderer = new ValueAxisRenderer(viewPort, rightAxis);

    }

    /**
     * 应用图表配置，包括边界与字体大小
     */
    public void applyChartSettings() {
        // Calls the abstract config getter, so a subclass must be able to return a config by the
        // time this runs.
        viewPort.leftAxisWidth = getStockChartConfig().getChartLeftContentPadding();
        viewPort.rightAxisWidth = getStockChartConfig().getChartRightContentPadding();
        paint.setColor(SkinManager.isDarkMode() ? StockChartConfig.BORDER_COLOR_DARK : StockChartConfig.BORDER_COLOR);
        // Markets of type gn get X labels one sp smaller; for example, with a 30px label size and
        // spToPx(1f) giving 3px, the X text size is 27px.
        xAxis.textSize = getStockType() == MarketType.gn ? getStockChartConfig().getStockChartLabelTextSize() - UnitUtils.spToPx(1f) : getStockChartConfig().getStockChartLabelTextSize();
        leftAxis.textSize = getStockChartConfig().getStockChartLabelTextSize();
        rightAxis.textSize = getStockChartConfig().getStockChartLabelTextSize();
        // Ticks are recomputed after the text sizes change, because they depend on those sizes.
        renderer.computeTicks();
        leftRenderer.computeTicks();
        rightRenderer.computeTicks();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float width = w;
        float height = h;
        // 保持内容区与四边的距离不变
        RectF contentRect = viewPort.contentRect;
        // Margins are read against the old sourceRect before it is reset. For example, a 1000x500
        // view with content (10,20,980,470) has margins 10, 20, 20 and 30, so at 800x400 the
        // content becomes (10,20,780,370).
        float offsetLeft = contentRect.left;
        float offsetTop = contentRect.top;
        float offsetRight = viewPort.sourceRect.width() - contentRect.right;
        float offsetBottom = viewPort.sourceRect.height() - contentRect.bottom;
        viewPort.sourceRect.set(0, 0, width, height);
        contentRect.set(offsetLeft, offsetTop, viewPort.sourceRect.width() - offsetRight, viewPort.sourceRect.height() - offsetBottom);
    }

    public Paint paint;

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画背景
        paint.setColor(SkinManager.isDarkMode() ? StockChartConfig.BORDER_COLOR_DARK : StockChartConfig.BORDER_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        // Only a non-white color fills the rect. White keeps the skin border color with the
        // stroke style.
        if (chartBackgroundColor != Color.WHITE) {
            paint.setColor(chartBackgroundColor);
            paint.setStyle(Paint.Style.FILL);
        }
        float boderWidth = viewPort.borderWidth;
        RectF rect = viewPort.getContentRect();
        // The rect is inset by half of viewPort.borderWidth so the stroke stays inside the content
        // rect; with a border of 2 and a content left of 10, the line is centered at 11 and covers
        // 10 to 12.
        canvas.drawRect(new RectF(rect.left + boderWidth / 2, rect.top + boderWidth / 2, rect.right - boderWidth / 2, rect.bottom - boderWidth / 2), paint);
    }

    /**
     * 返回当前图表数据
     */
    public SFStockChartData stockChartData;

    @Override
    public SFStockChartData getStockChartData() {
        return stockChartData;
    }

    /**
     * Always false in this class.
     */
    public boolean isDrawingEnabled() {
        return false;
    }

    /**
     * 画坐标轴
     *
     * @param canvas Canvas
     */
    public final void drawAxisLabels(Canvas canvas) {
        if (xAxis.enabled) {
            XAxis axis = renderer.model;
            if (axis.drawLabels) {
                int labelCount = axis.labelCount;
                for (int index = 0; index < labelCount; index++) {
                    PlotRect rect = renderer.bounds;
                    float bottom = rect.contentRect.bottom;
                    int lastIndex = labelCount - 1;
                    // 标签按倒序取出
                    String label = renderer.axis.getFormattedLabel(lastIndex - index);
                    // The baseline sits at the content bottom minus the descent, so descenders
                    // stay inside the plot area.
                    float y = bottom - renderer.labelPaint.descent();
                    // Labels are spread between left+xOffset and right-xOffset. For example, width
                    // 600, xOffset 10 and 5 labels give a step of 145, and the labels sit at
                    // left+10+145*index. With a single label, lastIndex is 0 and this divides by
                    // zero.
                    float step = (rect.getContentRect().width() - axis.xOffset * 2.0F) / lastIndex;
                    float left = rect.getContentRect().left;
                    float x = step * index + (renderer.formatter.getLeftOffsetX() + left + axis.xOffset);
                    // Any x the helper reports as invalid is pinned to 0, so the text is still
                    // drawn.
                    if (ChartDataHelper.isInvalidValue(x)) {
                        x = 0.0F;
                    }
                    // 首个标签左对齐，末个右对齐，其余居中
                    renderer.labelPaint.setTextAlign(index == 0 ? Paint.Align.LEFT
                            : index == lastIndex ? Paint.Align.RIGHT : Paint.Align.CENTER);
                    canvas.drawText(label, x, y, renderer.labelPaint);
                }
            }
        }
        if (leftAxis.enabled) {
            leftRenderer.drawLabels(canvas);
        }
        if (rightAxis.enabled) {
            rightRenderer.drawLabels(canvas);
        }
    }

    /**
     * 画坐标轴网格线
     *
     * @param canvas Canvas
     */
    public final void drawGridAndMarkers(Canvas canvas) {
        if (xAxis.enabled) {
            // 竖直网格线
            if (renderer.model.drawGridLinesEnabled) {
                Paint gridPaint = renderer.gridPaint;
                gridPaint.setColor(SkinManager.isDarkMode() ? StockChartConfig.BORDER_COLOR_DARK : StockChartConfig.BORDER_COLOR);
                int gridCount = renderer.axis.labelCount;
                PlotRect rect = renderer.bounds;
                float top = rect.getContentRect().top;
                float bottom = rect.getContentRect().bottom;
                // Only interior lines are drawn, and no xOffset is applied here; width 400 with 5
                // labels gives lines at left+100, left+200 and left+300.
                for (int index = 1; index < gridCount - 1; index++) {
                    // The path effect is cleared each time, so gridPaint is always drawn solid
                    // whatever was set on it before.
                    renderer.gridPaint.setPathEffect(null);
                    float step = rect.getContentRect().width() / (gridCount - 1);
                    float left = rect.getContentRect().left;
                    float x = step * index + (renderer.formatter.getLeftOffsetX() + left);
                    canvas.drawLine(x, top, x, bottom, renderer.gridPaint);
                }
            }
            // 限制线
            AxisBase axis = renderer.model;
            ArrayList<LimitLine> limitLines = axis.limitLines;
            if (!limitLines.isEmpty()) {
                // Center alignment stays set after this method; drawAxisLabels sets the alignment
                // again for each label.
                renderer.labelPaint.setTextAlign(Paint.Align.CENTER);
                AxisBase baseAxis = renderer.axis;
                int gridCount = baseAxis.labelCount;
                for (LimitLine limitLine : limitLines) {
                    PlotRect rect = renderer.bounds;
                    float value = limitLine.limit;
                    float x;
                    // In LABEL mode the limit is a label index scaled by the full source width,
                    // with no content left offset; width 800, 5 labels and limit 2 give x=400.
                    if (limitLine.labelMode == LimitLine.LabelMode.LABEL) {
                        x = rect.sourceRect.width() / (gridCount - 1) * value;
                    } else {
                        // Otherwise the limit is a data value; width 800, range 240, minimum 0,
                        // value 60 and content left 10 give x=60*(800/240)+10=210.
                        float scale = (float) (rect.sourceRect.width() / baseAxis.range);
                        double left = rect.getContentRect().left;
                        x = (float) ((value - axis.minimum) * scale + left);
                    }
                    renderer.labelPaint.setColor(limitLine.textColor2);
                    renderer.highlightPaint.setColor(limitLine.lineColor);
                    renderer.highlightPaint.setPathEffect(limitLine.dashEffect);
                    renderer.highlightPaint.setStrokeWidth(limitLine.lineWidth);
                    canvas.drawLine(x, rect.getContentRect().top, x, rect.getContentRect().bottom, renderer.highlightPaint);
                    if (!TextUtils.isEmpty(limitLine.label)) {
                        // The label uses the same baseline as the X axis labels, at the content
                        // bottom.
                        float y = rect.contentRect.bottom - renderer.labelPaint.descent();
                        canvas.drawText(limitLine.label, x, y, renderer.labelPaint);
                    }
                    Bitmap icon = limitLine.icon;
                    if (icon != null) {
                        float bottom = rect.getContentRect().bottom;
                        // The icon is centered on the line and hangs below the content rect,
                        // because its top edge is the content bottom.
                        canvas.drawBitmap(icon, x - (icon.getWidth() >> 1), bottom, renderer.highlightPaint);
                    }
                }
            }
        }
        if (leftAxis.enabled) {
            // Each enabled value axis draws its dividers first, then its overlay, then its grid
            // lines, so grid lines land on top.
            leftRenderer.drawDividers(canvas);
            leftRenderer.drawOverlay(canvas);
            leftRenderer.drawGridLines(canvas);
        }
        if (rightAxis.enabled) {
            rightRenderer.drawDividers(canvas);
            rightRenderer.drawOverlay(canvas);
            rightRenderer.drawGridLines(canvas);
        }
    }

    /**
     * 获取左偏移
     */
    @Override
    public float getLeftOffsetX() {
        // Returns zero here, so X labels and grid lines start exactly at the content left edge
        // unless a subclass overrides this.
        return 0;
    }

    /**
     * 获取右偏移
     */
    public float getRightOffsetX() {
        return 0;
    }

    public float getContentTopOffsetX() {
        return 0;
    }

    public float getContentBottomOffsetX() {
        return 0;
    }

    public interface ChartRectChangedListener {
    }

    public void setChartRectChangedListener(ChartRectChangedListener listener) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getLeftAxis() {
        return leftAxis;
    }

    public YAxis getRightAxis() {
        return rightAxis;
    }

    public double getXAxisMax() {
        // Reads the axis fields directly, so the result reflects whatever the axis currently
        // holds.
        return xAxis.maximum;
    }

    public double getXAxisMin() {
        return xAxis.minimum;
    }

    public double getXAxisRange() {
        return xAxis.range;
    }

    /**
     * 设置图表背景色
     *
     * @param color 颜色值，@see {@link android.graphics.Color }
     */
    public void setChartBackgroundColor(int color) {
        // Only the field changes; the new color shows on the next onDraw, which the caller must
        // trigger.
        chartBackgroundColor = color;
    }

    public void setCyqIsShowing(boolean show) {
    }

    @Override
    public abstract PlotRect getStockViewPort();

    public AdjustMode getChartUSPremarketType() {
        // Defaults to AdjustMode.None.
        return AdjustMode.None;
    }

    public boolean isShowRealTimePriceTipsLabel() {
        // Defaults to true.
        return true;
    }

    @Override
    public abstract MarketType getStockType();

    @Override
    public abstract String getSymbol();

    @Override
    public abstract KlinePeriod getStockChartType();

    @Override
    public abstract IndicatorType getStockChartTechType();

    @Override
    public abstract StockChartConfig getStockChartConfig();

    /**
     * 设置数据
     */
    public void setData(SFStockChartData newData) {
        // Only the reference is replaced; nothing here recomputes ticks or requests a redraw.
        stockChartData = newData;
    }

    public void setStockChartOrientation(int stockChartOrientation) {
        // Stored only; in this class it is read back solely through the getter.
        this.stockChartOrientation = stockChartOrientation;
    }

    public int getStockChartOrientation() {
        return stockChartOrientation;
    }
}
