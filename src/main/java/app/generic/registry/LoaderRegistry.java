/*
 * Finds a loader for a requested class by scanning entries in list order while holding the
 * registry lock. It returns null when no entry matches.
 */
package app.generic.registry;

import java.util.ArrayList;

import x7.k_2;

/**
 * 按类型查找 x7.k_2 的注册器
 */
public final class LoaderRegistry {

  public final ArrayList entries = new ArrayList();


  public final synchronized <Z> k_2<Z> findLoader(Class<Z> dataClass) {
    for (LoaderEntry loaderEntry : (ArrayList<LoaderEntry>) entries) {
      // The first entry whose data class is the requested class or a supertype of it wins. An
      // early Object entry therefore hides every later entry.
      if (loaderEntry.dataClass.isAssignableFrom(dataClass)) {
        return (k_2<Z>) loaderEntry.loader;
      }
    }
    return null;
  }


  public static final class LoaderEntry<T> {
    public final Class<T> dataClass;
    public final k_2<T> loader;

    public LoaderEntry(Class<T> dataClass, k_2<T> loader) {
      this.dataClass = dataClass;
      this.loader = loader;
    }
  }
}
