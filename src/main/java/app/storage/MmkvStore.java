package app.storage;

import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.mmkv.MMKV;

/**
 * 共享 MMKV 实例的单例持有者。
 */
public final class MmkvStore {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared single instance; kv is the default MMKV, so MMKV.initialize must run first.
     */
    public static final MmkvStore INSTANCE = new MmkvStore();

    public MMKV kv = MMKV.defaultMMKV();

}
