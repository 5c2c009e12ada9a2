package util.parse;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.lang.reflect.Field;

import json.gson.GsonFactory;


/**
 * 解析器工具
 */
public final class ParserUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Strips ASCII and full-width commas out of the string.
     *
     * @param value The value to process
     * @return The value with all commas removed
     */
    @NonNull
    public static String removeCommas(
            @NonNull final String value,
            @NonNull final JsonReader reader
    ) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value, reader}, null,
                changeQuickRedirect, true, "b9d0cbc926f7036226c69faabdc5c87c",
                new Class[]{String.class, JsonReader.class}, String.class);
        if (result.isSupported)
            return ((String) result.result);
        // Removes both the ASCII comma and the full-width comma; for example "1,234，5" becomes
        // "12345".
        final String[] symbols = new String[]{",", "，"};
        String str = value;
        for (final String c : symbols) {
            if (str.contains(c)) {
                str = str.replace(c, "");
            }
        }
        return str;
    }

    /**
     * 获取内存对象字段值
     */
    public static Object getFieldValue(GsonBuilder object, String fieldName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object, fieldName}, null,
                changeQuickRedirect, true, "19967b54403cfdcd222afa9b36f30e8d",
                new Class[]{Object.class, String.class}, Object.class);
        if (result.isSupported)
            return result.result;
        try {
            // getDeclaredField only finds fields declared on GsonBuilder itself, not inherited ones.
            Field field = GsonBuilder.class.getDeclaredField(fieldName);
            // Needed to read private fields.
            field.setAccessible(true); // 设置些属性是可以访问的
            return field.get(object);
        } catch (Exception e) {
            // Any failure is logged and null is returned, which is the same result as a field
            // whose value is null.
            GsonFactory.logError(new RuntimeException("反射获取字段值失败！"));
            return null;
        }
    }

    /**
     * 跳到有意义的JSON token
     * @param reader 读取器
     */
    public static void skipUntilValid(@NonNull JsonReader reader) throws IOException {
        if (PatchProxy.proxy(new Object[]{reader}, null,
                changeQuickRedirect, true, "c678444d30508c9fe4afbabe059f9618",
                new Class[]{JsonReader.class}, Void.TYPE).isSupported)
            return;
        // Returns at a name, the end of the document, an object or an array. Any other token is
        // skipped one value at a time, in a loop.
        while (true) {
            JsonToken token = reader.peek();
            switch (token) {
                case NAME:
                case END_DOCUMENT:
                case END_OBJECT:
                case END_ARRAY:
                    return;
                default:
                    reader.skipValue();
            }
        }
    }
}
