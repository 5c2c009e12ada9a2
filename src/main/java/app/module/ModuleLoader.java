/*
 * Builds a deprecated ManagedModule from a class name by reflection. The class is loaded,
 * constructed through its no-argument constructor, and then checked against ManagedModule. Each
 * failure becomes an unchecked exception with the cause attached: an unknown class gives
 * IllegalArgumentException, and any other failure gives RuntimeException.
 */
package app.module;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

@Deprecated
public final class ModuleLoader {
    /**
     * Creates an instance of the named class through its no-argument constructor;
     * the class must implement {@link ManagedModule}.
     */
    public static ManagedModule instantiate(String className) {
        Class<?> clazz;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }

        Object module;
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            module = constructor.newInstance();
        } catch (InstantiationException e) {
            // rethrowAsRuntime always throws. The throw after it lets the compiler see that module
            // is assigned on every path that leaves the try.
            rethrowAsRuntime(clazz, e);
            throw new RuntimeException();
        } catch (IllegalAccessException e) {
            rethrowAsRuntime(clazz, e);
            throw new RuntimeException();
        } catch (NoSuchMethodException e) {
            rethrowAsRuntime(clazz, e);
            throw new RuntimeException();
        } catch (InvocationTargetException e) {
            rethrowAsRuntime(clazz, e);
            throw new RuntimeException();
        }

        // The object already exists here, so its constructor side effects run even for a class
        // that is then rejected.
        if (!(module instanceof ManagedModule)) {
            throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
        }

        return (ManagedModule) module;
    }

    public static void rethrowAsRuntime(
            Class<?> clazz, ReflectiveOperationException e) {
        throw new RuntimeException(
                "Unable to instantiate GlideModule implementation for " + clazz, e);
    }
}
