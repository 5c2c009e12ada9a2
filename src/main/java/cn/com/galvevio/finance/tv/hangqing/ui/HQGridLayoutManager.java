/*
 * Lays out a RecyclerView as a four-column grid and changes how focus movement scrolls it.
 * onAttachedToWindow stores the RecyclerView, which onInterceptFocusSearch needs in order to map
 * the focused view to an adapter position; before attachment that step is skipped. When a child
 * asks to be shown, a child no taller than the parent is smooth-scrolled to the parent's vertical
 * centre.
 */
package cn.com.galvevio.finance.tv.hangqing.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import log.LogFacade;

import app.support.LogUtils;
import app.support.ViewUtils;

/**
 * 行情模块的网格布局管理器
 */
public final class HQGridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in onAttachedToWindow. While it is null, onInterceptFocusSearch does no
     * scrolling.
     */
    public RecyclerView recyclerView;

    public HQGridLayoutManager(Context context) {
        // Span count 4, so each row holds up to four items.
        super(context, 4);
    }

    @Override
    public final void onAttachedToWindow(RecyclerView view) {
        if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,"cb535a8c38cd58604ce01507fcd69c19",new Class[]{RecyclerView.class},Void.TYPE).isSupported){
            return;
        }
        recyclerView = view;
    }

    @Override
    public final boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent,child,rect,new Byte(immediate?(byte)1:(byte)0),new Byte(focusedChildVisible?(byte)1:(byte)0)},this,changeQuickRedirect,false,"72fe4ef37355f721abe3f18987ef5a3d",new Class[]{RecyclerView.class,View.class,Rect.class,Boolean.TYPE,Boolean.TYPE},Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        LogUtils.logError("requestChildRectangleOnScreen() immediate=" + immediate +
                " focusedChildVisible="+focusedChildVisible +
                " \nchild=" + child, "yuebo");
        int childHeight = child.getHeight();
        // 子项能完整显示时，滚动使其在父容器中居中
        if(childHeight<=parent.getHeight()){
            // Example: with a parent height of 1000, a child height of 200 and a child top of 700,
            // the free space is 800 and half of it is 400. The list scrolls by 700 - 400 = 300,
            // which moves the child to span 400 to 600. Returning true reports the request as
            // handled.
            parent.smoothScrollBy(0,child.getTop()-(parent.getHeight()-childHeight)/2);
            return true;
        }
        // A child taller than the parent falls back to the default GridLayoutManager behaviour.
        return super.requestChildRectangleOnScreen(parent, child, rect, immediate, focusedChildVisible);
    }

    @Override
    public final View onInterceptFocusSearch(View focused, int direction) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{focused,new Integer(direction)},this,changeQuickRedirect,false,"0fff4b5a8ef1e252178b38abb0428b30",new Class[]{View.class,Integer.TYPE},View.class);
        if(result.isSupported){
            return (View) result.result;
        }
        try{
            RecyclerView rView = recyclerView;
            if(rView!=null){
                View child
                        = ViewUtils.instance.findChildOfRecycler(rView, focused);
                // getPosition gives the adapter position of the view that
                // ViewUtils.findChildOfRecycler returns for the focused view. That position
                // decides the scrolling below.
                int posi = getPosition(child);
                // The first and last positions, and any position outside the visible range, are
                // scrolled to.
                if(posi==0||posi==getItemCount()-1){
                    // scrollToPosition jumps there without animation, so an edge item is brought
                    // into view before the normal focus search runs.
                    scrollToPosition(posi);
                }else if(posi>findLastVisibleItemPosition()||posi<findFirstVisibleItemPosition()){
                    scrollToPosition(posi);
                }
                // 位置无效时保持当前焦点
                if(posi>=getItemCount()||posi<0){
                   // Only a position outside 0..itemCount-1 keeps focus where it is. The normal
                   // path and a caught exception both return null, which lets the default focus
                   // search continue.
                   return focused;
                }
            }
        }catch (Exception e){
            LogFacade.instance.error(null, "yuebo", new Object[]{Log.getStackTraceString(e)});
        }
        return null;
    }

}
