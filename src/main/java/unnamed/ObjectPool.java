package unnamed;


import java.util.HashMap;
import java.util.Map;

/**
 * A mini object pool for all poolable objects. The type must inherit from Poolable and contains
 * a public constructor of no parameters.
 */
public class ObjectPool implements PoolContract {

  // One pool per class.
  public Map<Class<? extends Poolable>, ObjectPool3<? extends Poolable>> pools = new HashMap<>();
  public static ObjectPool instance = new ObjectPool();

  public static ObjectPool getInstance() {
    return instance;
  }

  @Override
  public <T extends Poolable> T obtain(Class<T> clazz, Object... params) {
    ObjectPool3<T> pool = poolFor(clazz);
    T instance = null;
    instance = pool.acquire();
    if (instance == null) {
      try {
        instance = clazz.newInstance();
      } catch (Exception e) {
      }
    }
    if (null != instance) {
      instance.fill(params);
    }
    return instance;
  }

  @Override
  public <T extends Poolable> void release(T object) {
    if (object != null)
      poolFor((Class<T>) object.getClass()).recycle(object);
  }

  public final synchronized <T extends Poolable> ObjectPool3<T> poolFor(Class<T> clazz) {
    ObjectPool3<T> pool = (ObjectPool3<T>) pools.get(clazz);
    if (pool == null) {
      pool = new ObjectPool3<>();
      pools.put(clazz, pool);
    }
    return pool;
  }

}
