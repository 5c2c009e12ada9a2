/*
 * Market categories that MarketTypeParser maps input strings onto. Its last fallback matches
 * constant names ignoring case, so renaming a constant changes which strings parse to it.
 */
package finance.stock;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 市场类型
 */
public enum MarketType {
    /**
     * A股
     */
    cn,
    /**
     * 港股
     */
    hk,
    /**
     * 美股
     */
    us,
    /**
     * 外汇
     */
    wh,
    /**
     * 基金
     */
    fund,
    global,
    /**
     * 商品
     */
    gn,
    cff,
    fox,
    rp,
    cb,
    sb,
    /**
     * 全球指数gi
     */
    gi,
    /**
     * 英股
     */
    uk,
    msci,
    gpop,
    spop,
    gzop,
    spot,
    globalbd,
    market_status,
    option,
    bond,
    uschina,
    world,
    world_index,
    all;

    public static ChangeQuickRedirect changeQuickRedirect;
}
