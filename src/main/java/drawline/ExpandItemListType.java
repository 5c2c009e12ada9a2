package drawline;

import cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel.expand.DrawLineRightPanelExpandItem;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;

import typeref.TypeReference;

/**
 * Subclassing keeps the full generic type ArrayList<DrawLineRightPanelExpandItem>, which erasure
 * would otherwise drop.
 */
public final class ExpandItemListType extends TypeReference<ArrayList<DrawLineRightPanelExpandItem>> {
    public static ChangeQuickRedirect changeQuickRedirect;
}
