/*
 * Plain public-field holders for saved drawn lines, with no logic of their own. A symbol and
 * market own a list of groups keyed by kLineType. Each group lists its shapes with their text,
 * style indices, hide flag and color. Each shape lists its anchor points by dateIndex, date and
 * price. @Keep stops code shrinking from removing or renaming these classes and fields.
 */
package cn.com.galvevio.finance.stockchart.ui.component.drawline.serialize;

import androidx.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

@Keep
public class DrawLineSerialize {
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
        public int isHide;
        public int textFontIndex;
        public float textContentWidth;
        public int lineWidthIndex;
        public String lineColor;

        public ArrayList<CoordinateData> coordinateDataArray;
    }

    @Keep
    public static class CoordinateData {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Each point carries both an index and a date string, and nothing here keeps the two in
         * step.
         */
        public int dateIndex;
        public String date;
        public String price;
    }
}
