/*
 * Implemented by views that hand out the RoundViewHelper managing their corner clipping and
 * border.
 */
package app.roundview;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 支持圆角View的抽象
 */
public interface RoundViewOwner {
    ChangeQuickRedirect changeQuickRedirect = null;

    /**
     * 返回圆角的辅助类
     */
    RoundViewHelper getRoundViewHelper();
}
