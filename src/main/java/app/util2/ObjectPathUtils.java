/*
 * Reads and writes values inside nested Maps, Lists and ordinary objects addressed by
 * dot-separated paths, and converts what it reads into strings, numbers, booleans, maps or lists.
 * resolve walks a path for reading and getValue wraps it with a default; getString goes through
 * getStringOrDefault to getValue, and the numeric and boolean getters parse that string. setValue
 * walks the same kind of path but writes at the last segment, through Map.put, List set or add, or
 * reflection via ReflectUtils. Small helpers for emptiness checks, MD5 hashing, URL encoding and a
 * main-thread check sit alongside. Every public method except isEmpty first asks PatchProxy.proxy
 * with the shared changeQuickRedirect and returns the patch result when it reports isSupported.
 */
package app.util2;

import android.os.Looper;

import app.context.Formats;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 本类用于Object 类型的链式取值和取值转换
 */
public final class ObjectPathUtils {

    /**
     * 取UTF-8字节的全小写md5十六进制串
     */
    public static String md5Hex(String plain) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{plain}, null, changeQuickRedirect, true, "67e3b6c7646743e52d9a57e6cdd909f9", new Class[]{String.class}, String.class)).isSupported) {
            return (String) patch.result;
        }
        // Null input returns null before any hashing; otherwise the UTF-8 bytes go through md5
        // below and the hex text from HexUtils is lowercased.
        if (plain == null) {
            return null;
        }
        try {
            return HexUtils.bytesToHex(md5(plain.getBytes("utf-8"))).toLowerCase();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }

    }

    public static void setValue(Object dest, Object value, String path) {

        if (PatchProxy.proxy(new Object[]{dest, path, value}, null, changeQuickRedirect, true, "0f8ed2a56212638ea3768e3b3557bca1", new Class[]{Object.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        if (dest == null) {
            return;
        }
        if (isEmptyString(path)) {
            return;
        }
        // Splits on the escaped dot, so "a.b.c" gives three segments and "a..b" gives an empty
        // middle key.
        String[] seq = path.split("\\.");

        Object cur = dest;
        for (int i = 0; i < seq.length; i++) {
            String key = seq[i];
            step:
            if (cur instanceof Map) {
                Map curMap = (Map) cur;
                // Only the final segment writes; earlier Map segments just descend, so {"a":{}}
                // with path "a.b" ends as {"a":{"b":value}}.
                if (i == seq.length - 1) {
                    curMap.put(key, value);
                } else {
                    cur = curMap.get(key);
                }
            } else if (cur instanceof List && key.startsWith("@") && key.length() >= 2) {
                //是一个列表
                int idx = NumberParser.toInt(key.substring(1));
                List curList = (List) cur;
                if (i == seq.length - 1) {
                    // A final index inside the list replaces that slot; any larger index appends,
                    // so "@5" on a two-item list adds the value at position 2.
                    if (curList.size() > idx) {
                        curList.set(idx, value);
                    } else {
                        curList.add(value);
                    }
                } else {
                    if (curList.size() > idx) {
                        cur = curList.get(idx);
                    } else {
                        // An index past the end sets cur to null, which ends the walk at the null
                        // check without writing.
                        cur = null;
                    }
                }
            } else {

                if (i == seq.length - 1) {
                    // 依次尝试：字段、同名方法、setter 方法、宽松匹配的方法和字段
                    if (!PatchProxy.proxy(new Object[]{cur, key, value}, null, ReflectUtils.changeQuickRedirect, true, "693b3b77e7b3df617941a3b469d7aceb", new Class[]{Object.class, String.class, Object.class}, Void.TYPE).isSupported && !isEmptyString(key)) {
                        // The field is looked up by name and by the value's class, or with a null
                        // class when value is null.
                        Field field = ReflectUtils.findField(cur.getClass(), key, value == null ? null : value.getClass());
                        Object converted;
                        if (field != null) {
                            Throwable error;
                            assign:
                            {
                                try {
                                    // If conversion throws, the raw value is kept, the assign
                                    // block is left and the method attempts below run with the
                                    // unconverted value.
                                    converted = ReflectUtils.convertType(value, field.getType());
                                } catch (Exception e) {
                                    error = e;
                                    converted = value;
                                    break assign;
                                }
                                try {
                                    field.set(cur, converted);
                                    // break step leaves the labelled if statement, so a successful
                                    // write skips all remaining fallbacks and goes straight to the
                                    // null check.
                                    break step;
                                } catch (Exception e) {
                                    error = e;
                                }
                            }
                            // Errors are printed only when Formats.isFlagSet() is true; either way
                            // the write falls through to the method lookups.
                            if (Formats.isFlagSet()) {
                                error.printStackTrace();
                            }
                        } else {
                            converted = value;
                        }
                        // The argument is converted to the found method's first parameter type
                        // before invoking; a failure falls through to the setter attempt.
                        Method method = ReflectUtils.findMethod(cur.getClass(), key, converted == null ? null : converted.getClass());
                        if (method != null) {
                            try {
                                converted = ReflectUtils.convertType(converted, method.getParameterTypes()[0]);
                                method.invoke(cur, converted);
                                break step;
                            } catch (Exception e) {
                                if (Formats.isFlagSet()) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        String setterName;
                        // Key "name" becomes "setName"; a key already starting with "set", such as
                        // "settings", is used unchanged as the method name.
                        if (!key.startsWith("set")) {
                            StringBuilder builder = ReflectCache.INSTANCE.getBuilder();
                            // The builder comes from the shared ReflectCache instance and may
                            // still hold earlier text, so its length is reset before appending.
                            builder.setLength(0);
                            String first = key.substring(0, 1).toUpperCase();
                            setterName = builder.append("set").append(first).append(key.substring(1)).toString();
                        } else {
                            setterName = key;
                        }
                        Method setter = ReflectUtils.findMethod(cur.getClass(), setterName, converted == null ? null : converted.getClass());
                        if (setter != null) {
                            try {
                                converted = ReflectUtils.convertType(converted, setter.getParameterTypes()[0]);
                                setter.invoke(cur, converted);
                                break step;
                            } catch (Exception e) {
                                if (Formats.isFlagSet()) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Repeats the setter search with the same name and class; a null result
                        // makes getParameterTypes throw, and that exception moves on to the next
                        // fallback.
                        Method compatibleSetter = ReflectUtils.findMethod(cur.getClass(), setterName, converted == null ? null : converted.getClass());
                        try {
                            converted = ReflectUtils.convertType(converted, compatibleSetter.getParameterTypes()[0]);
                            compatibleSetter.invoke(cur, converted);
                        } catch (Exception e) {
                            try {
                                // Falls back to a method named by the key and then to a field
                                // named by the key, each time converting the value to the target
                                // type first.
                                Method compatibleMethod = ReflectUtils.findMethod(cur.getClass(), key, converted == null ? null : converted.getClass());
                                converted = ReflectUtils.convertType(converted, compatibleMethod.getParameterTypes()[0]);
                                compatibleMethod.invoke(cur, converted);
                            } catch (Exception e1) {
                                try {
                                    Field compatibleField = ReflectUtils.findField(cur.getClass(), key, converted == null ? null : converted.getClass());
                                    compatibleField.set(cur, ReflectUtils.convertType(converted, compatibleField.getType()));
                                } catch (Exception e2) {
                                    if (Formats.isFlagSet()) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Intermediate segments on ordinary objects are read with
                    // ReflectUtils.getProperty; a null result stops the walk at the check below.
                    cur = ReflectUtils.getProperty(cur, key);
                }
            }

            // Stopping on null keeps later segments from being applied to a missing level.
            if (cur == null) {
                break;
            }
        }

    }

    public static Boolean isEmptyString(String value) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, "ebc98eae0cb9722d6d36a0ea972d029a", new Class[]{String.class}, Boolean.class)).isSupported) {
            return (Boolean) patch.result;
        }
        // Only null and the zero-length string count as empty; a single space is not empty.
        return value == null || value.isEmpty();
    }


    public static boolean isEmpty(Collection<?> items) {
        // The only method here with no PatchProxy gate.
        return items == null || items.isEmpty();
    }

    public static Boolean isNotEmptyString(String value) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{value}, null, changeQuickRedirect, true, "d0c3fce2e052ef2defc15add93c99125", new Class[]{String.class}, Boolean.class)).isSupported) {
            return (Boolean) patch.result;
        }
        return !isEmptyString(value);
    }

    public static boolean isNumeric(String str) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, "d06b36b887fbbb9ccc975b1c3afb1341", new Class[]{String.class}, boolean.class)).isSupported) {
            return (Boolean) patch.result;
        }
        // Matches one or more ASCII digits, so "12" is true while "-1", "1.5" and "" are false; a
        // null str throws NullPointerException from matches.
        boolean isNum = str.matches("[0-9]+"); //匹配正则表达式,判断字符串是否为数字
        return isNum;
    }

    public static boolean isTrue(Object dest, String path) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path}, null, changeQuickRedirect, true, "b9889d0d7db545cdf55bde029d7617df", new Class[]{Object.class, String.class}, boolean.class)).isSupported) {
            return (Boolean) patch.result;
        }
        // Gives the same result as getBoolean for the same arguments unless a patch handles one of
        // the two calls.
        return getBoolean(dest, path);
    }

    /**
     * @return 返回取到的值，如果取不到，或则取到的值为 null，则返回 defaultValue
     */
    public static Object getValue(Object dest, String defaultValue, String path) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path, defaultValue}, null, changeQuickRedirect, true, "9f7e7d5d19b308d2f6c2b207874f76e9", new Class[]{Object.class, String.class, Object.class}, Object.class)).isSupported) {
            return patch.result;
        }
        Object val = null;
        try {
            // Any exception from resolve returns defaultValue, and a null result also returns it;
            // with a null defaultValue a missing value comes back as null.
            val = resolve(dest, path);
        } catch (Exception e) {
            if (Formats.isFlagSet()) {
                e.printStackTrace();
            }
            return defaultValue;
        }
        if (val == null && defaultValue != null) {
            return (Object) defaultValue;
        }
        return val;
    }

    public static <T> T getObject(Object dest, String path) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path}, null, changeQuickRedirect, true, "d2c4b0837500bfd2c23c73b8300d1b83", new Class[]{Object.class, String.class}, Object.class)).isSupported) {
            return (T) patch.result;
        }
        // The unchecked cast is erased at run time, so a type mismatch shows up as
        // ClassCastException where the caller uses the result, not here.
        return (T) getValue(dest, null, path);
    }

    public static String getStringOrDefault(Object dest, String path, String defaultValue) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path, defaultValue}, null, changeQuickRedirect, true, "a74b6cae66b063edd7b3e1c6de24e21d", new Class[]{Object.class, String.class, String.class}, String.class)).isSupported) {
            return (String) patch.result;
        }
        Object val = getValue(dest, null, path);
        // defaultValue is used only when the resolved value is null; an empty string is returned
        // as it is.
        if (val == null && defaultValue != null) {
            return defaultValue;
        } else if (val instanceof String) {
            return (String) val;
        } else if (val instanceof Double) {
            // BigDecimal.valueOf with toPlainString avoids exponent notation: the Double 1.0E7
            // becomes "10000000" rather than "1.0E7".
            return BigDecimal.valueOf((Double) val).toPlainString();
        } else if (val instanceof Float) {
            // BigDecimal.valueOf has no float overload, so the Float is widened to double first,
            // and 0.1f prints as "0.10000000149011612".
            return BigDecimal.valueOf((Float) val).toPlainString();
        } else if (val instanceof Long) {
            return BigDecimal.valueOf((Long) val).toPlainString();
        } else if (val == null) {
            return null;
        } else {
            // Integer, Boolean and other types use toString, so Integer 5 gives "5" and
            // Boolean.TRUE gives "true".
            return val.toString();
        }
    }

    public static String getString(Object dest, String path) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path}, null, changeQuickRedirect, true, "9071e1c2a2fdec57edcd0d67a4693b3c", new Class[]{Object.class, String.class}, String.class)).isSupported) {
            return (String) patch.result;
        }
        return getStringOrDefault(dest, path, null);
    }


    public static int getIntOrDefault(Object dest, String path, int defaultvalue) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path, defaultvalue}, null, changeQuickRedirect, true, "9eeced8193225f1ef7a0b8c2eb8eb4f9", new Class[]{Object.class, String.class, int.class}, int.class)).isSupported) {
            return (int) patch.result;
        }
        String strval = getStringOrDefault(dest, path, null);
        // Only a missing or null value yields defaultvalue; a present but non-numeric string is
        // still passed to NumberParser.toInt.
        if (strval == null) {
            return defaultvalue;
        }
        return NumberParser.toInt(strval);

    }

    public static int getInt(Object dest, String path) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path}, null, changeQuickRedirect, true, "ce0688e60d846b7dcab09bf1ede2a571", new Class[]{Object.class, String.class}, int.class)).isSupported) {
            return (int) patch.result;
        }
        // Missing values read as 0, so a stored 0 and an absent key give the same result.
        return getIntOrDefault(dest, path, 0);
    }

    /**
     * 关于函数采用函数名 +OrDefault 表示带有默认值，不带有默认值
     * 关于int,是以0作为默认值返回
     */
    public static double getDoubleOrDefault(Object dest, String path, double defaultvalue) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path, defaultvalue}, null, changeQuickRedirect, true, "19fea7dbe074a17f903bf5f57c4af745", new Class[]{Object.class, String.class, double.class}, double.class)).isSupported) {
            return (double) patch.result;
        }
        String strval = getString(dest, path);
        if (strval == null) {
            return defaultvalue;
        }
        return NumberParser.toDouble(strval);

    }

    public static double getDouble(Object dest, String path) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path}, null, changeQuickRedirect, true, "ca1d9b5e88d78c5d5b8715d6f04d6fe6", new Class[]{Object.class, String.class}, double.class)).isSupported) {
            return (double) patch.result;
        }
        return getDoubleOrDefault(dest, path, 0.0d);

    }

    public static long getLong(Object dest, String path) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path}, null, changeQuickRedirect, true, "a747cf5d90fa60560b7dbd676c5cdbee", new Class[]{Object.class, String.class}, long.class)).isSupported) {
            return (long) patch.result;
        }
        // A second gate carries the implicit default 0L; the body below runs only when neither
        // gate is supported.
        if ((patch = PatchProxy.proxy(new Object[]{dest, path, 0L}, null, changeQuickRedirect, true, "43ec8704405ab9758f295735eea47782", new Class[]{Object.class, String.class, long.class}, long.class)).isSupported) {
            return (long) patch.result;
        }
        String strval = getString(dest, path);
        if (strval == null) {
            // A missing or null value reads as 0L, the same default getDouble and getInt use.
            return 0L;
        }
        return NumberParser.toLong(strval);
    }

    public static boolean getBoolean(Object dest, String path) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path, false}, null, changeQuickRedirect, true, "69336fcf6ed4e3b3a34b189edd18b44b", new Class[]{Object.class, String.class, boolean.class}, boolean.class)).isSupported) {
            return (boolean) patch.result;
        }
        // A missing or null value is false.
        String str = getString(dest, path);
        if (str == null) {
            return false;
        }
        boolean result = false;
        // A gate keyed to NumberParser can supply the whole string-to-boolean conversion; without
        // it, an empty string stays false.
        if ((patch = PatchProxy.proxy(new Object[]{str}, null, NumberParser.changeQuickRedirect, true, "2df019a3b3655ea328e939d44860f96c", new Class[]{String.class}, boolean.class)).isSupported) {
            result = (boolean) patch.result;
        } else if (isNotEmptyString(str)) {
            // 纯数字按大于0判断，其余按 "true"/"false" 解析
            try {
                // Non-digit strings use Boolean.parseBoolean, which ignores case, so "TRUE" is
                // true and "yes" is false; digit strings are true when NumberParser.toInt gives a
                // value above zero.
                if (!isNumeric(str)) {
                    result = Boolean.parseBoolean(str);
                } else if (NumberParser.toInt(str) > 0) {
                    result = true;
                }
            } catch (Exception e) {
                // If either check throws, the value still counts as true when NumberParser.toInt
                // gives a positive number.
                if (NumberParser.toInt(str) > 0) {
                    result = true;
                }
            }
        }
        return result;
    }

    public static <T, P> Map<T, P> getMap(Object dest, String path) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path}, null, changeQuickRedirect, true, "b3f69376482eb23110069e518c37cb2f", new Class[]{Object.class, String.class}, Map.class)).isSupported) {
            return (Map<T, P>) patch.result;
        }
        // The second gate passes a null default; when neither gate is supported, a value that is
        // not a Map, including a missing one, gives null.
        if ((patch = PatchProxy.proxy(new Object[]{dest, path, null}, null, changeQuickRedirect, true, "cb27908ff6564ed7a53fc38345174695", new Class[]{Object.class, String.class, Map.class}, Map.class)).isSupported) {
            return (Map<T, P>) patch.result;
        }
        Object o = ObjectPathUtils.getValue(dest, null, path);
        if (o instanceof Map) {
            return (Map<T, P>) o;
        }
        return null;
    }

    public static Object getListItem(int index, List list) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{list, index}, null, changeQuickRedirect, true, "eeba3948877abb171af745e77093065e", new Class[]{List.class, int.class}, Object.class)).isSupported) {
            return patch.result;
        }
        if ((patch = PatchProxy.proxy(new Object[]{list, index, null}, null, changeQuickRedirect, true, "20a61542eb9d8d38ae134e7ec317e95b", new Class[]{List.class, int.class, Object.class}, Object.class)).isSupported) {
            return patch.result;
        }
        // Any failure, such as a null list or an index outside 0 to size-1, returns null instead
        // of throwing.
        try {
            return list.get(index);
        } catch (Exception e) {
            if (Formats.isFlagSet()) {
                e.printStackTrace();
            }
            return null;
        }
    }

    public static <T> List<T> getList(Object dest, String path) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path}, null, changeQuickRedirect, true, "e92ec36129216acdb9cf8e51144af377", new Class[]{Object.class, String.class}, List.class)).isSupported) {
            return (List<T>) patch.result;
        }
        List<T> result = null;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path, null}, null, changeQuickRedirect, true, "02d90ec5726a7f23fff47d12001f0653", new Class[]{Object.class, String.class, List.class}, List.class)).isSupported) {
            return (List<T>) patch.result;
        }
        // A resolved value that is not a List gives null; a matching list is returned as the same
        // object, so changes to it show up inside dest.
        Object o = getValue(dest, null, path);
        if (o instanceof List) {
            result = (List<T>) o;
        }
        return result;
    }

    public static byte[] md5(byte[] plain) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{plain}, null, changeQuickRedirect, true, "90eb1e47bea92d03bb91d919fcea7bf9", new Class[]{byte[].class}, byte[].class)).isSupported) {
            return (byte[]) patch.result;
        }
        try {
            if (plain != null) {
                // Each call gets its own MessageDigest, so no digest state carries over between
                // calls; a non-null input yields the 16-byte MD5 digest and null input yields
                // null.
                MessageDigest md = MessageDigest.getInstance("MD5");
                return md.digest(plain);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;

    }

    public static String urlEncode(String src) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, "7ea9d5a55dc8746e8322cbcfa438cde0", new Class[]{String.class}, String.class)).isSupported) {
            return (String) patch.result;
        }
        try {
            // "a b&c" encodes to "a+b%26c"; any exception, including one from a null src, leaves
            // src unchanged and returns it.
            src = URLEncoder.encode(src, "utf-8");
        } catch (Exception ex) {

        }
        return src;
    }


    /**
     * 按点分路径逐层取值
     */
    public static Object resolve(Object dest, String path) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{dest, path}, null, changeQuickRedirect, true, "249eaab102b775e4cda7e568dcb597be", new Class[]{Object.class, String.class}, Object.class)).isSupported) {
            return patch.result;
        }
        if (dest == null) {
            return null;
        }
        if (isEmptyString(path)) {
            return null;
        }
        String[] seq = path.split("\\.");

        Object cur = dest;
        for (String key : seq) {
            // A List level needs "@" plus at least one more character; a segment like "@" or "0"
            // on a list goes to getProperty instead.
            if (cur instanceof Map) {
                cur = ((Map) cur).get(key);
            } else if (cur instanceof List && key.startsWith("@") && key.length() >= 2) {
                //是一个列表
                int idx = NumberParser.toInt(key.substring(1));
                List curList = (List) cur;
                // An index at or past the list size gives null and ends the walk.
                if (curList.size() > idx) {
                    cur = curList.get(idx);
                } else {
                    cur = null;
                }
            } else {
                cur = ReflectUtils.getProperty(cur, key);
            }

            if (cur == null) {
                break;
            }
        }
        return cur;
    }

    /**
     * @return 当前是否在主线程
     */
    public static boolean isMainThread() {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, "85bf9636c3b1d630bd3c1b7cdfc929e0", new Class[]{}, boolean.class)).isSupported) {
            return (boolean) patch.result;
        }
        // True only when the calling thread is the thread of the main Looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static Boolean isListNotEmpty(List collection) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, "00a57d02cc3a1939f5b5d5491c7fbe2b", new Class[]{List.class}, Boolean.class)).isSupported) {
            return (Boolean) patch.result;
        }
        // Negates isListEmpty, so null and empty lists both give false.
        return !isListEmpty(collection);
    }

    public static Boolean isListEmpty(List collection) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, "1177fa68ad163724aa2c8fe4de125cbc", new Class[]{List.class}, Boolean.class)).isSupported) {
            return (Boolean) patch.result;
        }
        // Null counts as empty, so callers need no separate null check.
        return collection == null || collection.isEmpty();
    }

    public static Boolean isMapEmpty(Map map) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, "d407f7caf2a09d91830697e669352a94", new Class[]{Map.class}, Boolean.class)).isSupported) {
            return (Boolean) patch.result;
        }
        // Null counts as empty, as with the list check.
        return map == null || map.isEmpty();
    }


    public static Boolean isMapNotEmpty(Map map) {
        PatchProxyResult patch  ;
        if ((patch = PatchProxy.proxy(new Object[]{map}, null, changeQuickRedirect, true, "1149e775e9cdee646cec4da486a3f2dd", new Class[]{Map.class}, Boolean.class)).isSupported) {
            return (Boolean) patch.result;
        }
        // Negates isMapEmpty, so null and empty maps both give false.
        return !isMapEmpty(map);
    }

    public static Boolean isSetNotEmpty(HashSet set) {
        PatchProxyResult patch;
        if ((patch = PatchProxy.proxy(new Object[]{set}, null, changeQuickRedirect, true, "5d4ec190522657a0bfbdec2e3e0890d9", new Class[]{Collection.class}, Boolean.class)).isSupported) {
            return (Boolean) patch.result;
        }
        boolean empty;
        // A second gate can supply just the emptiness check; otherwise a null or empty set counts
        // as empty and the negation is returned.
        if ((patch = PatchProxy.proxy(new Object[]{set}, null, changeQuickRedirect, true, "6e91263e4ae32f3d29efdc9694ab9cfb", new Class[]{Collection.class}, Boolean.class)).isSupported) {
            empty = (Boolean) patch.result;
        } else {
            empty = set == null || set.isEmpty();
        }
        return !empty;
    }

    /**
     * Passed to every gated method's PatchProxy.proxy call in this class; the result of that call
     * decides whether each body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
