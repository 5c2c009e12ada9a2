/*
 * A reduced copy of the same nested layout of symbol, market, kLineType groups, shapes and points
 * (dateIndex, date and price). Shapes here keep only text, lineType and lineWidthIndex. They drop
 * the hide flag, font index, text width and color held by DrawLineSerialize. @Keep protects the
 * names from shrinking.
 */
package cn.com.galvevio.finance.stockchart.ui.component.drawline.serialize;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

@Keep
public class DrawLineSerializeTemp {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String symbol;
    public String market;
    public ArrayList<DrawLineKTypeData> data;

    @Keep
    public static class DrawLineKTypeData {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int kLineType;
        public ArrayList<DrawLineDataShape> data;

    }

    @Keep
    public static class DrawLineDataShape {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String text;
        public int lineType;
        public int lineWidthIndex;

        public ArrayList<CoordinateData> coordinateDataArray;
    }

    @Keep
    public static class CoordinateData {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int dateIndex;
        public String date;
        public String price;
    }
}
