/*
 * Keeps the panel's down-arrow hint in step with scrolling: after each scroll change, it shows the
 * arrow unless the scroll view is at its bottom-most position.
 */
package app.landetra;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import cn.com.galvevio.finance.stockchart.ui.component.landetra.LandIndexPanelView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 面板滑动监听 下滑箭头的显示隐藏
 * */
public final class PanelScrollListener implements NestedScrollView.OnScrollChangeListener {

    /**
     * Robust 热修复补丁重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 指定面板控件
     */
    public final LandIndexPanelView panel;

    /**
     * 面板滑动监听
     * @param landIndexPanelView 横屏指标面板控件
     */
    public PanelScrollListener(LandIndexPanelView landIndexPanelView){
        this.panel = landIndexPanelView;
    }

    /**
     * The bottom is the first child's measured height minus the scroll view's measured height.
     * With a 1200 px child in an 800 px view the limit is 400, so scrollY 400 hides the arrow
     * while keeping its space, and 399 shows it. The arrow changes only when a scroll change is
     * reported, and the scroll view needs at least one child.
     */
    @Override
    public final void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (PatchProxy.proxy(new Object[]{nestedScrollView, new Integer(scrollX), new Integer(scrollY), new Integer(oldScrollX), new Integer(oldScrollY)}, this, changeQuickRedirect, false, "b4bf6f0b04fed42a8a8a457fdcf0a65f", new Class[]{NestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        //获取子布局高度
        int measuredHeight = nestedScrollView.getChildAt(0).getMeasuredHeight();
        //获取嵌套布局高度
        int measuredHeight2 = nestedScrollView.getMeasuredHeight();
        //可滑动的最大距离
        int i = measuredHeight - measuredHeight2;

        //当前滑动位置为最下方
        if (scrollY == i) {
            //隐藏下滑箭头
            panel.downArrowLayout.setVisibility(View.INVISIBLE);
        } else {//还未滑动到最下方
            //显示下滑箭头
            panel.downArrowLayout.setVisibility(View.VISIBLE);
        }
    }
}
