package app.storage;

import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.mmkv.MMKV;

/**
 * 共享 MMKV 实例的单例持有者。
 */
public final class MmkvStore {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared single instance; mmkv stays null until some other code assigns it.
     */
    public static final MmkvStore INSTANCE = new MmkvStore();

    public MMKV mmkv;

}
