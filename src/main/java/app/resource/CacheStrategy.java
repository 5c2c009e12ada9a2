/*
 * Holds fixed caching policies, each a singleton anonymous subclass answering four yes/no
 * questions: whether data caching is on, whether resource caching is on, and two per-load checks
 * keyed on a Glide DataSource, the last of which also receives a boolean and an EncodeStrategy.
 * NONE, DATA and RESOURCE are the public constants. None of them keeps state, so their answers
 * never change and one instance can serve any number of loads.
 */
package app.resource;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;

public abstract class CacheStrategy {

  /**
   * This field has no initializer here. The static block assigns it after NONE and DATA have been
   * built, so it is non-null once class initialization finishes.
   */
  public static final CacheStrategy RESOURCE;

  // 缓存策略实现：无缓存（全部禁用）。
  public static final CacheStrategy NONE = new CacheStrategy() {
    @Override
    public final boolean isDataCachingEnabled() {
      return false;
    }

    @Override
    public final boolean isResourceCachingEnabled() {
      return false;
    }

    @Override
    public final boolean isRemoteSource(DataSource dataSource) {
      return false;
    }

    @Override
    public final boolean isResourceEncodable(boolean z, DataSource dataSource,
                                             EncodeStrategy encodeStrategy) {
      return false;
    }
  };
  // 缓存策略实现：仅缓存数据，不缓存资源。
  public static final CacheStrategy DATA = new CacheStrategy() {
    @Override
    public final boolean isDataCachingEnabled() {
      return true;
    }

    @Override
    public final boolean isResourceCachingEnabled() {
      return false;
    }

    @Override
    public final boolean isRemoteSource(DataSource dataSource) {
      // Returns true for any source other than the data disk cache and the memory cache. For
      // example, REMOTE, LOCAL or RESOURCE_DISK_CACHE give true, while MEMORY_CACHE gives false.
      return (dataSource == DataSource.DATA_DISK_CACHE
          || dataSource == DataSource.MEMORY_CACHE) ? false : true;
    }

    @Override
    public final boolean isResourceEncodable(boolean z, DataSource dataSource,
                                             EncodeStrategy encodeStrategy) {
      // Resource encoding is refused for every source, in line with isResourceCachingEnabled
      // returning false.
      return false;
    }
  };

  static {
    // 缓存策略实现：数据与资源均缓存。
    new CacheStrategy() {
      @Override
      public final boolean isDataCachingEnabled() {
        return true;
      }

      @Override
      public final boolean isResourceCachingEnabled() {
        return true;
      }

      @Override
      public final boolean isRemoteSource(DataSource dataSource) {
        return dataSource == DataSource.REMOTE;
      }

      @Override
      public final boolean isResourceEncodable(boolean z, DataSource dataSource,
                                               EncodeStrategy encodeStrategy) {
        return (dataSource == DataSource.RESOURCE_DISK_CACHE
            || dataSource == DataSource.MEMORY_CACHE) ? false : true;
      }
    };
    // 缓存策略实现：仅缓存资源。
    RESOURCE = new CacheStrategy() {
      @Override
      public final boolean isDataCachingEnabled() {
        return false;
      }

      @Override
      public final boolean isResourceCachingEnabled() {
        return true;
      }

      @Override
      public final boolean isRemoteSource(DataSource dataSource) {
        // No source counts here, in line with data caching being off for this policy.
        return false;
      }

      @Override
      public final boolean isResourceEncodable(boolean z, DataSource dataSource,
                                               EncodeStrategy encodeStrategy) {
        // The boolean and the EncodeStrategy are ignored. Only a source of RESOURCE_DISK_CACHE or
        // MEMORY_CACHE is refused, so LOCAL or REMOTE returns true.
        return (dataSource == DataSource.RESOURCE_DISK_CACHE
            || dataSource == DataSource.MEMORY_CACHE) ? false : true;
      }
    };
    // 缓存策略实现：按数据来源与编码策略决定是否缓存。
    new CacheStrategy() {
      @Override
      public final boolean isDataCachingEnabled() {
        return true;
      }

      @Override
      public final boolean isResourceCachingEnabled() {
        return true;
      }

      @Override
      public final boolean isRemoteSource(DataSource dataSource) {
        return dataSource == DataSource.REMOTE;
      }

      @Override
      public final boolean isResourceEncodable(boolean z, DataSource dataSource,
                                               EncodeStrategy encodeStrategy) {
        return ((z && dataSource == DataSource.DATA_DISK_CACHE)
            || dataSource == DataSource.LOCAL)
            && encodeStrategy == EncodeStrategy.TRANSFORMED;
      }
    };
  }

  /**
   * NONE and RESOURCE answer false here and DATA answers true. For the two methods that take a
   * DataSource, the answer depends on the arguments.
   */
  public abstract boolean isDataCachingEnabled();

  public abstract boolean isResourceCachingEnabled();

  public abstract boolean isRemoteSource(DataSource dataSource);

  public abstract boolean isResourceEncodable(boolean z, DataSource dataSource,
                                              EncodeStrategy encodeStrategy);
}
