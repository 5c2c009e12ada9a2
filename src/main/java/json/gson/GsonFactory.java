/*
 * Builds a GsonBuilder whose internal factory list is filled in by this code. It reads the
 * builder's private instanceCreators, reflectionFilters, complexMapKeySerialization and factories
 * fields, and shares one ConstructorConstructor among the reflective, collection and map
 * factories. It then registers the project's adapters for boolean, int, long, float and double
 * with their boxed types, and for String. Each stage sits behind its own PatchProxy check, so a
 * hot fix can replace either stage while the other still runs. The caller gets the builder back,
 * not a built Gson, and must call create itself.
 */
package json.gson;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.ArrayTypeAdapter;
import com.google.gson.internal.bind.CollectionTypeAdapterFactory;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.internal.bind.MapTypeAdapterFactory;
import com.google.gson.internal.bind.ObjectTypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import json.adapter.TypeAdapters;

import util.parse.ParserUtils;




/**
 *
 * 创建并配置 GsonBuilder。
 *
 */
public final class GsonFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static GsonBuilder createGson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "35ffc61cdfbe063b190418a56f1737ae", new Class[0], GsonBuilder.class);
        if (proxy.isSupported) {
            return (GsonBuilder) proxy.result;
        }
        GsonBuilder builder = new GsonBuilder();

        if (!PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, "d0fdfa66e574729d1b60fd229bf278ec", new Class[]{GsonBuilder.class}, Void.TYPE).isSupported) {
            // builder 的私有字段通过反射读取
            Map instanceCreators = (Map) ParserUtils.getFieldValue(builder, "instanceCreators");
            // Missing fields fall back to an empty map, an empty list and false. These fallbacks
            // are used only for the objects built here and are not stored back into the builder.
            if (instanceCreators == null) {
                instanceCreators = new HashMap<>();
            }
            final List reflectionFilters = (List) ParserUtils.getFieldValue(builder, "reflectionFilters");
            final List finalReflectionFilters;
            if (reflectionFilters == null) {
                finalReflectionFilters = new LinkedList<>();
            } else {
                finalReflectionFilters = reflectionFilters;
            }
            Boolean complexMapKeySerialization1 = (Boolean) ParserUtils.getFieldValue(builder, "complexMapKeySerialization");
            boolean complexMapKeySerialization = complexMapKeySerialization1 != null ? complexMapKeySerialization1 : false;
            // One constructor instance is shared by the annotation, reflective, collection and map
            // factories, so all of them create instances the same way.
            ConstructorConstructor constructor = new ConstructorConstructor(instanceCreators, true, finalReflectionFilters);
            JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory = new JsonAdapterAnnotationTypeAdapterFactory(constructor);
            // IDENTITY keeps Java field names unchanged as JSON keys, and Excluder.DEFAULT applies
            // Gson's standard field exclusions.
            ReflectiveTypeAdapterFactory reflectiveAdapterFactory = new ReflectiveTypeAdapterFactory(constructor, FieldNamingPolicy.IDENTITY, Excluder.DEFAULT, jsonAdapterFactory, finalReflectionFilters);

            //update factories
            List factories = (List) ParserUtils.getFieldValue(builder, "factories");
            // The order here is reflective, array, collection, map, then the plain object factory. The
            // primitive and string adapters are registered afterwards through addFactory and
            // addTypeAdapter.
            factories.add(reflectiveAdapterFactory);
            // These entries go straight into the builder's own factories list, which must be
            // present for the add calls to succeed.
            factories.add(ArrayTypeAdapter.FACTORY);
            factories.add(new CollectionTypeAdapterFactory(constructor));
            factories.add(new MapTypeAdapterFactory(constructor, complexMapKeySerialization));
            // With ToNumberPolicy.DOUBLE, JSON numbers read into Object-typed slots come back as
            // Double, so 3 becomes 3.0.
            factories.add(ObjectTypeAdapter.getFactory(ToNumberPolicy.DOUBLE));
        }

        if (!PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, "ed514e3f450f6b603aa43e540a121127", new Class[]{GsonBuilder.class}, Void.TYPE).isSupported) {
            // Each newFactory pairs the primitive and the boxed class with one adapter, so int and
            // Integer fields share TypeAdapters.INTEGER.
            builder.registerTypeAdapterFactory(
                    TypeAdapters.newFactory(boolean.class, Boolean.class, TypeAdapters.BOOLEAN));
            builder.registerTypeAdapterFactory(
                    TypeAdapters.newFactory(int.class, Integer.class, TypeAdapters.INTEGER));
            builder.registerTypeAdapterFactory(
                    TypeAdapters.newFactory(long.class, Long.class, TypeAdapters.LONG));
            builder.registerTypeAdapterFactory(
                    TypeAdapters.newFactory(float.class, Float.class, TypeAdapters.FLOAT));
            builder.registerTypeAdapterFactory(
                    TypeAdapters.newFactory(double.class, Double.class, TypeAdapters.DOUBLE));

            builder.registerTypeAdapter(String.class, TypeAdapters.STRING);
        }

        return builder;
    }


    /**
     * Only forwards the exception to PatchProxy; with no patch installed the call has no further
     * effect.
     */
    public static void logError(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, "55910562d8c9530b980658b4e707b2e1", new Class[]{Throwable.class}, Void.TYPE).isSupported) {
        }
    }
}
