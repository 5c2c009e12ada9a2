/*
 * A RecyclerView-based pager for TV that never takes part in focus movement on its own:
 * focusSearch always returns null and an unpatched executeKeyEvent always reports the key as not
 * handled, while dispatchKeyEvent passes keys to the parent class unchanged. Each overridable
 * method first asks the Robust patch proxy whether a hotfix replaces it, and if so returns the
 * patch's result instead of running the body.
 */
package cn.com.galvevio.finance.tv.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.widget.ScrollLockRecyclerView;

/**
 * TV 端使用的 TvViewPager，屏蔽了焦点搜索
 */
public final class TvViewPager extends ScrollLockRecyclerView {

    /**
     * Holds the hotfix redirect for this class; while it is null, every PatchProxy.proxy call here
     * reports unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TvViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{event}, this, changeQuickRedirect, false, "3ff370cb6867b34b3e35464568b08da5",
            new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }


        return super.dispatchKeyEvent(event);
    }
    
    /**
     * A null result means a directional search started from inside this pager finds no target
     * here.
     */
    @Override
    public final View focusSearch(final int direction) {
        //屏蔽焦点搜索
        return null;
    }
    
    /**
     * 不在此处理KeyEvent事件
     */
    @Override
    public final boolean executeKeyEvent(KeyEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(
            new Object[]{event}, this, changeQuickRedirect, false, "0b62b88153d5307daca7a3deeaeadee0",
            new Class[]{KeyEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }

        // Unpatched, every key is reported as not consumed by this pager.
        return false;
    }
    
}
