/*
 * Landscape loader whose beginLoad runs the BaseLoader start, sets the inherited needsReload flag
 * and then calls onStart.
 */
package app.landetra;

import android.content.Context;

import app.paging.BaseLoader;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 基础横屏界面显示
 * */
public final class LandscapeBaseView extends BaseLoader {
    /**
     * Robust 热修复补丁重定向
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建一个横屏布局界面
     * @param context 全局环境
     */
    public LandscapeBaseView(Context context) {
        super(context);
    }

    @Override
    public final void beginLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "46df532ee8c9d71b2f249560b2ba2d59", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base beginLoad runs first, and the flag is set before onStart is invoked, so onStart
        // runs with needsReload already true.
        super.beginLoad();
        needsReload = true;
        onStart();
    }
}
