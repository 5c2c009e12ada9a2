/*
 * Lists the drawing tools, from lines and shapes to text, price alert and selection, each carrying
 * a Chinese display label set through its constructor and exposed as label.
 */
package app.chart.drawline;

import com.meituan.robust.ChangeQuickRedirect;

public enum DrawLineType {
    LINE("直线"),
    PARALLEL("平行线"),
    RECT("矩形"),
    GOLDEN("黄金分割"),
    TEXT("文字"),
    HORIZONTAL_LINE("水平线"),
    VERTICAL_LINE("垂直线"),
    ARROW("箭头"),
    CHANNEL("通道线"),
    PRICE_ALERT("预警线"),
    PRICE("价格"),
    LINE_SEGMENT("线段"),
    LINE_RADIAL("射线"),
    TRIANGLE("三角形"),
    CIRCLE("圆形"),
    SELECT("选择");
    
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String label;

    DrawLineType(String str) {
        this.label = str;
    }
}
