package json.gson;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import json.adapter.CollectionAdapterFactory;
import json.adapter.MapAdapterFactory;
import json.adapter.ObjectAdapter;
import json.adapter.PrimitiveTypeAdapters;
import json.adapter.ReflectiveAdapterFactory;

import util.parse.ParserUtils;

import json.registry.JsonRegistry;

import json.internal.ConstantsUtil;
import json.internal.InstanceConstructorFactory;

import json.adapters.AnnotationAdapterFactory;

/**
 *
 * 创建并配置 JsonRegistry。
 *
 */
public final class GsonFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a new registry on every call. Each of the two setup blocks below has its own patch
     * check, so either block can be replaced without the other.
     */
    public static JsonRegistry createGson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, "35ffc61cdfbe063b190418a56f1737ae", new Class[0], JsonRegistry.class);
        if (proxy.isSupported) {
            return (JsonRegistry) proxy.result;
        }
        JsonRegistry builder = new JsonRegistry();

        if (!PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, "d0fdfa66e574729d1b60fd229bf278ec", new Class[]{JsonRegistry.class}, Void.TYPE).isSupported) {
            // builder 的私有字段通过反射读取
            Map instanceCreators = (Map) ParserUtils.getFieldValue(builder, "instanceCreators");
            // Private fields are read by name through reflection. If a field is renamed, the read
            // gives null and these defaults are used silently. The default map is not written back
            // to the builder.
            if (instanceCreators == null) {
                instanceCreators = new HashMap<>();
            }
            final List reflectionFilters = (List) ParserUtils.getFieldValue(builder, "reflectionFilters");
            final List finalReflectionFilters;
            if (reflectionFilters == null) {
                finalReflectionFilters = new LinkedList<>();
            } else {
                // When the builder has a filter list, that same instance is shared by the
                // constructor factory and the reflective factory.
                finalReflectionFilters = reflectionFilters;
            }
            Boolean complexMapKeySerialization1 = (Boolean) ParserUtils.getFieldValue(builder, "complexMapKeySerialization");
            // A missing flag counts as false.
            boolean complexMapKeySerialization = complexMapKeySerialization1 != null ? complexMapKeySerialization1 : false;
            InstanceConstructorFactory constructor = new InstanceConstructorFactory(instanceCreators, true, finalReflectionFilters);
            AnnotationAdapterFactory jsonAdapterFactory = new AnnotationAdapterFactory(constructor);
            ReflectiveAdapterFactory reflectiveAdapterFactory = new ReflectiveAdapterFactory(constructor, ConstantsUtil.DEFAULT, jsonAdapterFactory, finalReflectionFilters);

            //update factories
            ArrayList factories = builder.factories;
            // The order here is reflective, collection, map, then the plain object factory. The
            // primitive and string adapters are registered afterwards through addFactory and
            // addTypeAdapter.
            factories.add(reflectiveAdapterFactory);
            factories.add(new CollectionAdapterFactory(constructor));
            factories.add(new MapAdapterFactory(constructor, complexMapKeySerialization));
            factories.add(ObjectAdapter.FACTORY);
        }

        if (!PatchProxy.proxy(new Object[]{builder}, null, changeQuickRedirect, true, "ed514e3f450f6b603aa43e540a121127", new Class[]{JsonRegistry.class}, Void.TYPE).isSupported) {
            // Each factory covers both the primitive and its boxed class, so int and Integer share
            // one adapter.
            builder.addFactory(
                    PrimitiveTypeAdapters.newFactory(boolean.class, Boolean.class, PrimitiveTypeAdapters.booleanAdapter));
            builder.addFactory(
                    PrimitiveTypeAdapters.newFactory(int.class, Integer.class, PrimitiveTypeAdapters.integerAdapter));
            builder.addFactory(
                    PrimitiveTypeAdapters.newFactory(long.class, Long.class, PrimitiveTypeAdapters.longAdapter));
            builder.addFactory(
                    PrimitiveTypeAdapters.newFactory(float.class, Float.class, PrimitiveTypeAdapters.floatAdapter));
            builder.addFactory(
                    PrimitiveTypeAdapters.newFactory(double.class, Double.class, PrimitiveTypeAdapters.doubleAdapter));

            builder.addTypeAdapter(PrimitiveTypeAdapters.stringAdapter, String.class);
        }

        return builder;
    }


    public static void logError(Exception e) {
        if (PatchProxy.proxy(new Object[]{e}, null, changeQuickRedirect, true, "55910562d8c9530b980658b4e707b2e1", new Class[]{Throwable.class}, Void.TYPE).isSupported) {
        }
    }
}
