/*
 * Holds one shared pair of LRU caches for reflected Method and Field objects, each capped at 1000
 * entries. Both are keyed by a string built from the class, the member name and an optional
 * parameter type. ReflectUtils reads both caches, stores fields through cacheField and puts
 * methods into methodCache directly. Key building reuses one StringBuilder on the main thread and
 * allocates a new one on other threads.
 */
package app.util2;

import android.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ReflectCache INSTANCE = new ReflectCache();
    /**
     * With LruCache's default sizing, each entry counts as one, so the limit is 1000 members and
     * the least recently used entry is evicted first.
     */
    public final LruCache<String, Method> methodCache = new LruCache<>(1000);
    public final LruCache<String, Field> fieldCache = new LruCache<>(1000);
    /**
     * Handed out only on the main thread; buildKey resets its length, so a caller must finish with
     * it before another key is built.
     */
    public final StringBuilder sharedBuilder = new StringBuilder();

    public final String buildKey(Class<?> cls, String str, Class<?> paramType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, str, paramType}, this, changeQuickRedirect, false, "606e821ba3065f2bc3d7e1c72816c1e8", new Class[]{Class.class, String.class, Class.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The shared builder is only reused on the main thread
        StringBuilder sb = ObjectPathUtils.isMainThread() ? this.sharedBuilder : new StringBuilder();
        sb.setLength(0);
        // Example key: String.class, "length" and no parameter type give "class
        // java.lang.Stringlength". The parameter type is appended when present, so lookups with
        // and without one are cached separately.
        sb.append(cls.toString());
        sb.append(str);
        if (paramType != null) {
            sb.append(paramType.toString());
        }
        // toString copies the contents, so the shared builder can be reset by the next call
        // without changing returned keys.
        return sb.toString();
    }

    public final StringBuilder getBuilder() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "7784fdd3bd073df84a20a826334e2dd3", new Class[0], StringBuilder.class);
        if (proxy.isSupported) {
            return (StringBuilder) proxy.result;
        }
        if (!ObjectPathUtils.isMainThread()) {
            return new StringBuilder();
        }
        return this.sharedBuilder;
    }

    public final void cacheField(Class<?> cls, String str, Class<?> paramType, Field field) {
        if (PatchProxy.proxy(new Object[]{cls, str, paramType, field}, this, changeQuickRedirect, false, "71c54a0fe17f731cafba5bc04cc895ce", new Class[]{Class.class, String.class, Class.class, Field.class}, Void.TYPE).isSupported) {
            return;
        }
        // The key comes from buildKey, the same way getCachedField builds it, so a stored field is
        // found by a later lookup with the same three arguments.
        this.fieldCache.put(buildKey(cls, str, paramType), field);
    }
}
