/*
 * Models one entry in the expandable draw-line option panel: either a drawing tool, built from a
 * type string whose label comes from DrawLineType, or a group header built from a name alone. Each
 * item keeps its own selection, and changeSelectState lets one item push its state across a whole
 * list so only entries of its type keep a selection. Equality and hashing use only the display
 * name, and getDrawLineImageByName maps a display label to its selector drawable.
 */
package cn.com.galvevio.finance.stockchart.ui.component.drawline.tools.panel.expand;

import android.text.TextUtils;

import androidx.annotation.Keep;

import cn.com.galvevio.finance.tv.R;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Objects;

import app.chart.drawline.DrawLineType;

/**
 * 画线展开选项 item
 */
@Keep
public class DrawLineRightPanelExpandItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True only for group header entries, which only the three-argument constructor can mark.
     */
    private boolean group;

    private boolean select; // item是否选中
    private String drawLineType; // 画线的类型
    private String drawLineTypeName; // 画线的name
    /**
     * No constructor sets this, so it stays 0 until setDrawLineTypeIconRes is called.
     */
    private int drawLineTypeIconRes; // 画线的 icon res

    /**
     * item
     * @param drawLineType 画线的类型
     * @param select item是否选中
     */
    public DrawLineRightPanelExpandItem(String drawLineType, boolean select) {
        this.drawLineType = drawLineType;
        // The type string must resolve through DrawLineType.valueOf; the stored name is that
        // entry's label, not the type string itself.
        this.drawLineTypeName = DrawLineType.valueOf(drawLineType).label;
        this.select = select;
    }

    /**
     * Header-style entry: drawLineType stays null, so changeSelectState never changes the
     * selection of entries built this way.
     */
    public DrawLineRightPanelExpandItem(String drawLineTypeName, boolean group, boolean select) {
        this.group = group;
        this.drawLineTypeName = drawLineTypeName;
        this.select = select;
    }

    /**
     * Compares the given label exactly against a fixed set of tool labels and returns the matching
     * selector drawable; any other text, null included, gives -1, so callers must check the result
     * before using it as a resource id.
     */
    public static int getDrawLineImageByName(String drawLineType) {
        // If the patch proxy reports the call as handled, its result is returned and the body is
        // skipped; the same guard opens the other patched methods in these files.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawLineType}, null, changeQuickRedirect, true, "32054785b78ef8ab2dde70c1b9bde375", new Class[]{String.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (TextUtils.equals("直线", drawLineType)) {
            return R.drawable.selector_drawline_single;
        }
        if (TextUtils.equals("水平线", drawLineType)) {
            return R.drawable.selector_drawline_horizontal;
        }
        if (TextUtils.equals("垂直线", drawLineType)) {
            return R.drawable.selector_drawline_vertical;
        }
        if (TextUtils.equals("箭头", drawLineType)) {
            return R.drawable.selector_drawline_arrow;
        }
        if (TextUtils.equals("平行线", drawLineType)) {
            return R.drawable.selector_drawline_parallel;
        }
        if (TextUtils.equals("通道线", drawLineType)) {
            return R.drawable.selector_drawline_channel;
        }
        if (TextUtils.equals("矩形", drawLineType)) {
            return R.drawable.selector_drawline_rect;
        }
        if (TextUtils.equals("黄金分割", drawLineType)) {
            return R.drawable.selector_drawline_golden;
        }
        if (TextUtils.equals("文字", drawLineType)) {
            return R.drawable.selector_drawline_text;
        }
        if (TextUtils.equals("预警线", drawLineType)) {
            return R.drawable.selector_drawline_price_alert;
        }
        if (TextUtils.equals("价格", drawLineType)) {
            return R.drawable.selector_drawline_price;
        }
        if (TextUtils.equals("连续画线", drawLineType)) {
            return R.drawable.selector_drawline_continue;
        }
        if (TextUtils.equals("磁吸", drawLineType)) {
            return R.drawable.selector_drawline_magnet;
        }
        if (TextUtils.equals("线段", drawLineType)) {
            return R.drawable.selector_drawline_line_segment;
        }
        if (TextUtils.equals("射线", drawLineType)) {
            return R.drawable.selector_drawline_line_radial;
        }
        if (TextUtils.equals("三角形", drawLineType)) {
            return R.drawable.selector_drawline_triangle;
        }
        if (TextUtils.equals("圆形", drawLineType)) {
            return R.drawable.selector_drawline_circle;
        }
        return -1;
    }

    /**
     * Pushes this item's state onto every typed entry of the same type and clears the other typed
     * entries. Example: this item is unselected and isOperate is true, so matching entries become
     * selected and the rest unselected; with isOperate false, matching entries copy this item's
     * current state. A null list does nothing.
     */
    public <T> void changeSelectState(ArrayList<T> expandItemList, boolean isOperate) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{expandItemList, new Byte(isOperate ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "25732101521d882731a8822537cec338", new Class[]{ArrayList.class, Boolean.TYPE}, Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        if (expandItemList == null) {
            return;
        }
        for (int i = 0; i < expandItemList.size(); i++) {
            // Each element is cast to this class, so the list must hold only these items.
            DrawLineRightPanelExpandItem item = (DrawLineRightPanelExpandItem) expandItemList.get(i);
            // Entries with no type, such as group headers, keep their current state.
            if (item.getDrawLineType() != null) {
                if (TextUtils.equals(getDrawLineType(), item.getDrawLineType())) {
                    boolean currentState = isSelect();
                    if (isOperate) {
                        currentState = !currentState;
                    }
                    item.setSelect(currentState);
                } else {
                    item.setSelect(false);
                }
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, "ec61a6150dcfaa6ee5d25ba927b23587", new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof DrawLineRightPanelExpandItem)) {
            return false;
        }
        DrawLineRightPanelExpandItem check = (DrawLineRightPanelExpandItem) obj;
        // Only the display name counts, so two items with the same name but a different type or
        // selection are equal; hashCode hashes the same field to stay consistent with this.
        return TextUtils.equals(getDrawLineTypeName(), check.getDrawLineTypeName());
    }

    public String getDrawLineType() {
        return drawLineType;
    }

    public int getDrawLineTypeIconRes() {
        return drawLineTypeIconRes;
    }

    public String getDrawLineTypeName() {
        return drawLineTypeName;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "1a265ee0b8a9af7fc61e073e9026aad2", new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return Objects.hash(getDrawLineTypeName());
    }

    public boolean isGroup() {
        return group;
    }

    public boolean isSelect() {
        return this.select;
    }

    public void setDrawLineType(String drawLineType) {
        this.drawLineType = drawLineType;
    }

    public void setDrawLineTypeIconRes(int drawLineTypeIconRes) {
        this.drawLineTypeIconRes = drawLineTypeIconRes;
    }

    public void setDrawLineTypeName(String drawLineTypeName) {
        this.drawLineTypeName = drawLineTypeName;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
