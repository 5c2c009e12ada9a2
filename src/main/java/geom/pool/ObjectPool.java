/*
 * Keeps reusable objects as a stack in an array, where size is the index of the top free entry and
 * -1 means empty. create builds a pool, fills it at once through fillPool and gives it the next
 * id. acquire pops the top object and refills the pool when it is empty. An object's poolId holds
 * the id of the pool storing it, or -1 once it has been handed out.
 */
package geom.pool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ObjectPool<T extends ObjectPool.PoolableObject> {
    /**
     * Robust patch hook, read by each PatchProxy call in this class; when a patch reports a
     * supported result, that result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Backing store; entries 0 through size are the free objects.
     */
    public Object[] objects;
    public final T factory;
    /**
     * Index of the top free object, not a count: after a fill of n objects it is n - 1.
     */
    public int size;
    public int capacity;
    public float growthFactor;
    public static int nextPoolId;
    public int poolId;

    // Fills the pool with capacity * growthFactor new objects, at least one and at most capacity
    public final void fillPool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "41a912f594783f2d4f6f30a5d8b96b86", new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!PatchProxy.proxy(new Object[]{new Float(this.growthFactor)}, this, changeQuickRedirect, false, "82848630e792c03422aabfd1d16ec894", new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            // With capacity 32 and growthFactor 0.5 this gives 16; a result of 0 is raised to 1,
            // and anything above capacity is cut back to capacity.
            int startSize = (int) ((float) this.capacity * growthFactor);
            if (startSize < 1) {
                startSize = 1;
            } else if (startSize > capacity) {
                startSize = this.capacity;
            }
            for (int i = 0; i < startSize; i++) {
                objects[i] = factory.newInstance();
            }

            this.size = startSize - 1;
        }
    }

    public ObjectPool(int capacity, T factory) {

        if (capacity <= 0)
            throw new IllegalArgumentException("Object Pool must be instantiated with a capacity greater than 0!");

        this.capacity = capacity;
        objects = new Object[capacity];
        size = 0;
        this.factory = factory;
        // Still 1.0 during the constructor's fill, so a new pool starts full; callers may lower it
        // afterwards to make later refills smaller.
        growthFactor = 1.0f;
        fillPool();
    }

    public static synchronized ObjectPool create(int capacity, PoolableObject factory) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(capacity), factory}, null, changeQuickRedirect, true, "a6e94fa138494a0ec6f91eb9adb158bf", new Class[]{Integer.TYPE, PoolableObject.class}, ObjectPool.class);
        if (result.isSupported)
            return (ObjectPool) result.result;
        ObjectPool pool = new ObjectPool(capacity, factory);
        pool.poolId = nextPoolId;
        nextPoolId++;
        return pool;
    }


    public static abstract class PoolableObject {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int poolId = -1;

        public abstract PoolableObject newInstance();
    }

    public final synchronized T acquire() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "0fbc6bf13d0a0774af224f8ff1a32c93", new Class[0], PoolableObject.class);
        if (result.isSupported)
            return (T) result.result;
        // Refills only when the stack is empty; with growthFactor at zero or below there is no
        // refill, and reading index -1 throws ArrayIndexOutOfBoundsException.
        if (size == -1 && growthFactor > 0.0f) {
            fillPool();
        }

        T object = (T) objects[size];
        object.poolId = -1;
        size--;
        return object;
    }
}
