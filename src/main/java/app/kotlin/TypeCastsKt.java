/*
 * Casts an object to Map. Objects implementing ReadOnlyMarker are refused with a
 * ClassCastException naming their class, and both that exception and a failed cast have this
 * class's frames trimmed before they are thrown.
 */
package app.kotlin;

import java.util.Map;

import markers.ReadOnlyMarker;

public final class TypeCastsKt {
    public static Map asMutableMap(Object t) {
        if (t instanceof ReadOnlyMarker) {
            String message = (t == null ? "null" : t.getClass().getName()).concat(" cannot be cast to kotlin.collections.MutableMap");
            ClassCastException e = new ClassCastException(message);
            NullCheckKt.trimStackTrace(TypeCastsKt.class.getName(), e);
            throw e;
        }
        try {
            // A null argument passes the instanceof test and is returned as null.
            return (Map) t;
        } catch (ClassCastException e) {
            NullCheckKt.trimStackTrace(TypeCastsKt.class.getName(), e);
            throw e;
        }
    }
}
