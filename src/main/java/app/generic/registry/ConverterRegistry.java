/*
 * Maps each combination of data, resource and transcode class to a load path kept in loadPaths,
 * keyed by a k_2 built from those three classes. register takes a lock on the map object itself
 * while writing.
 */
package app.generic.registry;

import app.resource.l_2;
import app.resource.u_2;

import app.transcode.d_2;

import u8.k_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 按数据、资源和转码类型登记加载路径
 */
public final class ConverterRegistry {

  /**
   * Stored by register when it is given a null path, so a registered key never maps to null. All
   * three type slots are Object.class, and it holds one l_2 with an empty list, a new d_2 and a
   * null last argument.
   */
  public static final u_2<?, ?, ?> EMPTY_PATH =
      new u_2(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new l_2(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new d_2<>(),
                  null)),
          null);

  public final q.b_2<k_2, u_2<?, ?, ?>> loadPaths =
      new q.b_2<>();

  public final AtomicReference<k_2> keyCache = new AtomicReference<>();

  public final void register(
      Class<?> dataClass,
      Class<?> resourceClass,
      Class<?> transcodeClass,
      u_2<?, ?, ?> path) {
    // Concurrent calls to register are serialized only against other code that synchronizes on
    // this same map.
    synchronized (loadPaths) {
      loadPaths.put(
          new k_2(dataClass, resourceClass, transcodeClass),
          path == null ? EMPTY_PATH : path);
    }
  }


}
