/*
 * Mutable points with coordinates, a weight, a label and a tag, handed out from one shared static
 * pool. The pool starts with 32 points and refills with 16 whenever it runs empty. obtain,
 * obtainTagged and obtainFull each set only the fields they take as arguments and leave the other
 * fields as the pooled object holds them.
 */
package geom.pool;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PooledPoint extends ObjectPool.PoolableObject {
   public static ChangeQuickRedirect changeQuickRedirect;
   public static final ObjectPool<PooledPoint> pool;
   public float pointX;
   public float pointY;
   public double weight;
   public String label;
   public int tag;

   public PooledPoint() {
   }

   public PooledPoint(float x, float y) {
      this.pointX = x;
      this.pointY = y;
   }

   static {
      // The seed point serves only as the factory and is not stored; all 32 slots are created here
      // because growthFactor is still 1.0 during the constructor.
      pool = ObjectPool.create(32, new PooledPoint(0.0F, 0.0F));
      // Set after create, so it changes only refills: each refill of an empty pool makes 32 * 0.5
      // = 16 new points.
      pool.growthFactor = 0.5F;
   }

   @Override
   public final ObjectPool.PoolableObject newInstance() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, "d074a72fa2f2d9a92c2c7c3fbd4595cf", new Class[0], ObjectPool.PoolableObject.class);
      if (result.isSupported) {
         return (ObjectPool.PoolableObject) result.result;
      } else {
         // Each refill slot gets a separate point at the origin, with tag 0, weight 0 and a null
         // label.
         return new PooledPoint(0.0F, 0.0F);
      }
   }

   public static PooledPoint obtain(float x, float y) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x), new Float(y)}, null, changeQuickRedirect, true, "499894eb64a02b08ad205efce0588437", new Class[]{Float.TYPE, Float.TYPE}, PooledPoint.class);
      if (result.isSupported) {
         return (PooledPoint) result.result;
      }
      // acquire is synchronized on the pool, but the field writes below happen outside that lock.
      PooledPoint point = pool.acquire();
      point.pointX = x;
      point.pointY = y;
      return point;
   }

   public static PooledPoint obtainTagged(float x, float y, int tag) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x), new Float(y), new Integer(tag)}, null, changeQuickRedirect, true, "edff7c336164e91fb25ff3ec65d0b1d7", new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE}, PooledPoint.class);
      if (result.isSupported) {
         return (PooledPoint) result.result;
      }

      PooledPoint point = pool.acquire();
      point.pointX = x;
      point.pointY = y;
      point.tag = tag;
      return point;
   }

   /**
    * Sets all five fields, so the result does not depend on what the pooled object held before.
    */
   public static PooledPoint obtainFull(float x, float y, int tag, double weight, String label) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{new Float(x), new Float(y), new Integer(tag), new Double(weight), label}, null, changeQuickRedirect, true, "0e29bb3bd951576485e8ee9be87367a3", new Class[]{Float.TYPE, Float.TYPE, Integer.TYPE, Double.TYPE, String.class}, PooledPoint.class);
      if (result.isSupported) {
         return (PooledPoint) result.result;
      }

      PooledPoint point = pool.acquire();
      point.pointX = x;
      point.pointY = y;
      point.tag = tag;
      point.weight = weight;
      point.label = label;
      return point;
   }
}
