/*
 * Float points with a shared static pool of 256 that are taken with acquire and returned with
 * recycle. The pool starts full and refills with 128 points when empty. recycle refuses an object
 * that is already in a pool. It pushes the object back and doubles the array when it runs out of
 * room. Two points are equal when both coordinates compare equal with ==.
 */
package geom.pool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PooledPointF extends ObjectPool.PoolableObject {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final ObjectPool<PooledPointF> pool;
    public float pointX;
    public float pointY;


    static {
        pool = ObjectPool.create(256, new PooledPointF(0));
        // Applies only to refills: 256 * 0.5 gives 128 new points each time the pool runs empty.
        pool.growthFactor = 0.5f;
    }



    public static void recycle(PooledPointF object) {
        if (PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, "5b89e8c8d293e5fc4f449fc8756e5230", new Class[]{PooledPointF.class}, Void.TYPE).isSupported) {
            return;
        }
        // Locks the same monitor as ObjectPool's synchronized acquire, so pushes and pops on this
        // pool do not interleave; the body is guarded by ObjectPool's own patch hook, with the
        // pool as target.
        synchronized (pool) {
            if (!PatchProxy.proxy(new Object[]{object}, pool, ObjectPool.changeQuickRedirect, false, "afa6217b2242b93c19d97a23bfc54f72", new Class[]{ObjectPool.PoolableObject.class}, Void.TYPE).isSupported) {
                // An id other than -1 means the object is already stored, either in this pool or
                // in another one; either case throws before size is touched.
                int ownerPoolId = object.poolId;
                if (ownerPoolId != -1) {
                    if (ownerPoolId == pool.poolId) {
                        throw new IllegalArgumentException("The object passed is already stored in this pool!");
                    }
                    throw new IllegalArgumentException("The object to recycle already belongs to poolId " + object.poolId
                            + ".  Object cannot belong to two different pool instances simultaneously!");
                }
                // Double the capacity when the pool is full
                if (++pool.size >= pool.objects.length) {
                    int oldCapacity = pool.capacity;
                    Object[] resized = new Object[pool.capacity = oldCapacity * 2];
                    for (int i = 0; i < oldCapacity; i++) {
                        resized[i] = pool.objects[i];
                    }
                    pool.objects = resized;
                }
                // Marks the object as stored here, so a second recycle of the same object throws
                // until acquire resets the mark to -1.
                object.poolId = pool.poolId;
                pool.objects[pool.size] = object;
            }
        }

    }

    public PooledPointF() {

    }

    /**
     * The int argument is not read; both coordinates are set to zero.
     */
    public PooledPointF(int ignored) {
        pointX = 0.0f;
        pointY = 0.0f;
    }

    @Override
    public final ObjectPool.PoolableObject newInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "934d8ca2d78c6da2b3963ff5da36f850", new Class[0], ObjectPool.PoolableObject.class);
        if (result.isSupported) {
            return (ObjectPool.PoolableObject) result.result;
        }
        return new PooledPointF(0);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null)
            return false;
        if (this == other)
            return true;
        if (other instanceof PooledPointF) {
            final PooledPointF o = (PooledPointF) other;
            // Compares the coordinates exactly with ==, with no tolerance.
            return this.pointX == o.pointX && this.pointY == o.pointY;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "5f85071f15a34fc793489c8e2eb4289d", new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Simple hash consisting of bitwise XOR of respective coordinate's raw int bits
        return (Float.floatToIntBits(this.pointX) ^ Float.floatToIntBits(this.pointY));
    }

    @Override
    public final String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "6954a8e4bd5e7ad516e5f7e3fb62975b", new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For example, pointX 1.5 and pointY 2.0 give 1.5x2.0.
        return this.pointX + "x" + this.pointY;
    }

}
