/*
 * Hands out one fixed calendar adapter for requests whose raw type is exactly Calendar or
 * GregorianCalendar, and null for all others; toString names both classes and the adapter.
 */
package json.adapters;

import java.util.Calendar;
import java.util.GregorianCalendar;

import json.JsonDecoder;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import reflect.TypeReference;

public final class CalendarAdapterFactory implements TypeAdapterFactory {

    public final Class<?> calendarType = Calendar.class;

    public final Class<?> gregorianType = GregorianCalendar.class;

    public final TypeAdapter<?> adapter;

    public CalendarAdapterFactory(TypeAdapters.CalendarAdapter adapter) {
        this.adapter = adapter;
    }

    @Override public final <T> TypeAdapter<T> create(JsonDecoder gson, TypeReference<T> type) {
        Class<? super T> rawType = type.rawType;
        // Identity comparison on the raw class: a request for any other Calendar subclass, or any
        // unrelated type, gets null rather than the shared adapter.
        if (rawType != calendarType && rawType != gregorianType) {
            return null;
        }
        @SuppressWarnings("unchecked")
        TypeAdapter<T> t = (TypeAdapter<T>) adapter;
        return t;
    }

    @Override
    public final String toString() {
        return "Factory[type=" + calendarType.getName() + "+"
                + gregorianType.getName() + ",adapter=" + adapter + "]";
    }
}
