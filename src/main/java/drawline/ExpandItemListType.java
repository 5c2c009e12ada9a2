/*
 * A TypeToken subclass that keeps the full generic type, ArrayList of
 * DrawLineRightPanelExpandItem, at runtime, so Gson can read a JSON array into it.
 */
package drawline;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel.expand.DrawLineRightPanelExpandItem;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

import com.google.gson.reflect.TypeToken;

public final class ExpandItemListType extends TypeToken<ArrayList<DrawLineRightPanelExpandItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;
}
