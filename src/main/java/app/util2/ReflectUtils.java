/*
 * Reflection helpers that read a named property from any object and look up fields and methods,
 * keeping each lookup in ReflectCache.INSTANCE. getProperty checks the cache first, then falls
 * back to findMethod and findField. Those query the class, make the member accessible and store it
 * in the cache. convertType narrows a Double to a requested numeric or boolean type. Lookup
 * failures are swallowed and give null, with stack traces printed only when Formats.isFlagSet() is
 * true.
 */
package app.util2;

import app.context.Formats;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ReflectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only Double inputs are converted. Any other object is returned unchanged, and so is a Double
     * whose target is Double.class, Double.TYPE or an unlisted type.
     */
    public static Object convertType(Object obj, Class<?> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, cls}, null, changeQuickRedirect, true, "c887380ebe47496c9308cf54b83b8b7e", new Class[]{Object.class, Class.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Object result = obj;
        if (obj instanceof Double) {
            result = obj;
            if (cls != Double.class) {
                if (cls != Long.TYPE && cls != Long.class) {
                    if (cls != Integer.TYPE && cls != Integer.class) {
                        if (cls == Float.TYPE || cls == Float.class) {
                            return Float.valueOf(((Double) obj).floatValue());
                        }
                        if (cls != Boolean.TYPE && cls != Boolean.class) {
                            return obj;
                        }
                        // True only when the truncated value is positive: 0.9 truncates to 0 and
                        // gives false, 1.5 gives true, -2.0 gives false.
                        return Boolean.valueOf(((Double) obj).intValue() > 0);
                    }
                    return Integer.valueOf(((Double) obj).intValue());
                }
                // Long and Integer results truncate toward zero, so 7.8 becomes 7 and -7.8 becomes
                // -7.
                return Long.valueOf(((Double) obj).longValue());
            }
        }
        return result;
    }

    /**
     * Finds only fields declared on cls itself, not inherited ones. paramType has no part in the
     * lookup and only affects the cache key.
     */
    public static final Field findField(Class<?> cls, String str, Class<?> paramType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, str, paramType}, null, changeQuickRedirect, true, "ad598085afb48a07532c7e06e609e1c9", new Class[]{Class.class, String.class, Class.class}, Field.class);
        if (proxy.isSupported) {
            return (Field) proxy.result;
        }
        Field cachedField = getCachedField(cls, str, paramType);
        Field field = cachedField;
        if (cachedField == null) {
            try {
                // A missing field throws NoSuchFieldException rather than returning null, so it
                // ends in the catch below and null is returned.
                field = cls.getDeclaredField(str);
                if (field != null) {
                    // Made accessible before it is cached, so later cache hits can read private
                    // fields without this step.
                    field.setAccessible(true);
                    ReflectCache.INSTANCE.cacheField(cls, str, paramType, field);
                }
            } catch (Exception e) {
                if (Formats.isFlagSet()) {
                    e.printStackTrace();
                }
            }
        }
        return field;
    }

    public static final Field getCachedField(Class<?> cls, String str, Class<?> paramType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, str, paramType}, null, changeQuickRedirect, true, "4278371522c4cfa15f826fe615a8ea6e", new Class[]{Class.class, String.class, Class.class}, Field.class);
        if (proxy.isSupported) {
            return (Field) proxy.result;
        }
        ReflectCache cache = ReflectCache.INSTANCE;
        // A second patch check, under ReflectCache's own redirect, can supply the field; otherwise
        // the cache is read by key, and a miss gives null.
        PatchProxyResult cacheProxy = PatchProxy.proxy(new Object[]{cls, str, paramType}, cache, ReflectCache.changeQuickRedirect, false, "ac27802d45e3537e62b126e7fc128f96", new Class[]{Class.class, String.class, Class.class}, Field.class);
        return (Field) (cacheProxy.isSupported ? cacheProxy.result : cache.fieldCache.get(cache.buildKey(cls, str, paramType)));
    }

    public static final Method getCachedMethod(Class<?> cls, String str, Class<?> paramType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, str, paramType}, null, changeQuickRedirect, true, "a3f5daafaed02e06f71798a83bffabf3", new Class[]{Class.class, String.class, Class.class}, Method.class);
        if (proxy.isSupported) {
            return (Method) proxy.result;
        }
        ReflectCache cache = ReflectCache.INSTANCE;
        // Same pattern as getCachedField, but against the method cache.
        PatchProxyResult cacheProxy = PatchProxy.proxy(new Object[]{cls, str, paramType}, cache, ReflectCache.changeQuickRedirect, false, "78043912e30a464fdcaec4a7b1068ff6", new Class[]{Class.class, String.class, Class.class}, Method.class);
        return (Method) (cacheProxy.isSupported ? cacheProxy.result : cache.methodCache.get(cache.buildKey(cls, str, paramType)));
    }

    public static final <T> T getProperty(Object obj, String str) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj, str}, null, changeQuickRedirect, true, "b78d84c0a6990df7deee39754c0fe07e", new Class[]{Object.class, String.class}, Object.class);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        Object value = null;
        // A further patch check, keyed as an overload with a null third argument, can supply the
        // value in place of the whole lookup.
        PatchProxyResult defaultProxy = PatchProxy.proxy(new Object[]{obj, str, null}, null, changeQuickRedirect, true, "9a8e3f6b841246b21aa3f51ad133578d", new Class[]{Object.class, String.class, Object.class}, Object.class);
        if (defaultProxy.isSupported) {
            value = defaultProxy.result;
        } else if (!ObjectPathUtils.isEmptyString(str)) {
            Class<?> cls = obj.getClass();
            // The cache probes run first: field, then method under the raw name, then the getter.
            // An exception in one probe falls through to the next.
            Field cachedField = getCachedField(cls, str, null);
            if (cachedField != null) {
                try {
                    return (T) cachedField.get(obj);
                } catch (Exception e) {
                    if (Formats.isFlagSet()) {
                        e.printStackTrace();
                    }
                }
            }
            Method cachedMethod = getCachedMethod(cls, str, null);
            if (cachedMethod != null) {
                try {
                    return (T) cachedMethod.invoke(obj, new Object[0]);
                } catch (Exception e2) {
                    if (Formats.isFlagSet()) {
                        e2.printStackTrace();
                    }
                }
            }
            // Build the getter name, e.g. "name" -> "getName"
            String getterName = str;
            // A name that already starts with "get" is used as is, so "getName" and "name" end up
            // using the same getter.
            if (!str.startsWith("get")) {
                StringBuilder builder = ReflectCache.INSTANCE.getBuilder();
                builder.setLength(0);
                builder.append("get");
                builder.append(str.substring(0, 1).toUpperCase());
                builder.append(str.substring(1));
                getterName = builder.toString();
            }
            Method getterMethod = getCachedMethod(cls, getterName, null);
            if (getterMethod != null) {
                try {
                    return (T) getterMethod.invoke(obj, new Object[0]);
                } catch (Exception e3) {
                    if (Formats.isFlagSet()) {
                        e3.printStackTrace();
                    }
                }
            }
            try {
                // Uncached fallback chain: the getter, then a no-argument public method named
                // exactly str, then a field declared on the class. For "name" on a class with
                // getName(), the first call reaches findMethod(cls, "getName", null), which caches
                // it, so the next call returns at the cached getter probe.
                value = findMethod(cls, getterName, null).invoke(obj, new Object[0]);
            } catch (Exception e4) {
                try {
                    value = findMethod(cls, str, null).invoke(obj, new Object[0]);
                } catch (Exception e5) {
                    try {
                        value = findField(cls, str, null).get(obj);
                    } catch (Exception e6) {
                        if (Formats.isFlagSet()) {
                            // When all three fail, only the getter failure is printed. A null
                            // Method or Field from findMethod or findField fails through the
                            // invoke or get call, so it lands here too.
                            e4.printStackTrace();
                        }
                    }
                }
            }
        }
        return (T) value;
    }

    /**
     * getMethod sees public methods only, including inherited ones. This differs from findField,
     * which sees declared members only.
     */
    public static final Method findMethod(Class<?> cls, String str, Class<?> paramType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, str, paramType}, null, changeQuickRedirect, true, "7f96e7095e7bf300c85ead90cec615ba", new Class[]{Class.class, String.class, Class.class}, Method.class);
        if (proxy.isSupported) {
            return (Method) proxy.result;
        }
        Method method = getCachedMethod(cls, str, paramType);
        if (method == null) {
            if (paramType == null) {
                try {
                    // A null paramType means a method with no parameters.
                    method = cls.getMethod(str, new Class[0]);
                } catch (Exception e) {
                }
            } else {
                // Boxed parameter types are tried as their primitive counterparts first
                try {
                    if (paramType == Integer.class) {
                        method = cls.getMethod(str, Integer.TYPE);
                    } else if (paramType == Long.class) {
                        method = cls.getMethod(str, Long.TYPE);
                    } else if (paramType == Float.class) {
                        method = cls.getMethod(str, Float.TYPE);
                    } else if (paramType == Double.class) {
                        method = cls.getMethod(str, Double.TYPE);
                    } else if (paramType == Boolean.class) {
                        method = cls.getMethod(str, Boolean.TYPE);
                    }
                } catch (Exception e2) {
                }
                // An unlisted type such as String reaches this exact-type lookup first; a boxed
                // type comes here when its primitive form is not found.
                if (method == null) {
                    try {
                        method = cls.getMethod(str, paramType);
                    } catch (Exception e3) {
                        try {
                            if (paramType != Object.class) {
                                // On failure, the lookup retries with the parameter type's
                                // superclass. For Integer.class it tries int, then Integer, then
                                // Number, then Object, where the recursion stops.
                                method = findMethod(cls, str, paramType.getSuperclass());
                            }
                        } catch (Exception e4) {
                        }
                    }
                }
            }
            // Each level of the recursion caches its own result, so a match found through a
            // superclass is stored under both the superclass key and the original paramType key.
            if (method != null) {
                method.setAccessible(true);
                ReflectCache cache = ReflectCache.INSTANCE;
                if (!PatchProxy.proxy(new Object[]{cls, str, paramType, method}, cache, ReflectCache.changeQuickRedirect, false, "0aaa9f0e8c451880a16da60de87751b3", new Class[]{Class.class, String.class, Class.class, Method.class}, Void.TYPE).isSupported) {
                    cache.methodCache.put(cache.buildKey(cls, str, paramType), method);
                }
            }
        }
        return method;
    }
}
