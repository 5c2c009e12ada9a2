/*
 * Works out a memory-cache size limit once, when the class loads, from the JVM's maximum heap.
 */
package app.imaging;

import app.util.AppUtils;

public final class ImageCacheConfig {
    public static final int maxCacheSize;
    public static final int defaultSize;
    public static volatile AppUtils imageCache;

    static {
        int i;
        long j = Runtime.getRuntime().maxMemory();
        int i2 = (int) j;
        // Heaps larger than Integer.MAX_VALUE bytes are clamped so the int cast cannot wrap.
        // Dividing by 4 before multiplying by 3 keeps the result in int range, e.g. 256 MB gives
        // 268435456 / 4 * 3 = 201326592.
        if (j <= 2147483647) {
            i = i2;
        } else {
            i = Integer.MAX_VALUE;
        }
        // Three quarters of the heap above 16 MB, otherwise half of it
        if (i > 16777216) {
            i = (i / 4) * 3;
        } else {
            i /= 2;
        }
        maxCacheSize = i;
        defaultSize = 384;
    }
}
