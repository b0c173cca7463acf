/*
 * Keeps one lazily built instance of each Destroyable class, keyed by class name, in a
 * process-wide singleton registry. getController creates an instance by reflection on the first
 * request and returns the cached one afterwards. destroyAll calls onDestroy on each entry and
 * empties the map, while removeController only drops the entry. Every access to the map
 * synchronizes on the map itself.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.annotation.Nullable;

/**
 * 控制器注册管理器，不建议注册太多Controller。
 */
public class ControllerRegistry {

    public static ControllerRegistry instance;

    public final ArrayMap<String, Destroyable> controllers = new ArrayMap<String, Destroyable>();

    /**
     * 单例，不需要时必须显式的 destroy 所有Controller，可以调用 destroyAll();
     */
    @NonNull
    public static ControllerRegistry getInstance() {
        synchronized (ControllerRegistry.class) {
            if (instance == null) {
                instance = new ControllerRegistry();
            }
        }
        return instance;
    }

    /**
     * 如果cls已存在，则返回已存在的Controller，否则利用反射机制实例化该类
     * @param cls 实现了Destroyable的类
     * @return 返回该类的Controller实例，内部实现为class名的单例
     */
    @Nullable
    public Destroyable getController(@NonNull Class<? extends Destroyable> cls) {
        // A null class yields null rather than throwing, despite the annotation.
        if (cls == null) {
            return null;
        }
        String clsName = cls.getName();
        synchronized (controllers) {
            Destroyable controller = controllers.get(clsName);
            if (controller == null) {
                try {
                    // This needs an accessible no-argument constructor. On any failure the error
                    // is printed and null is returned without caching, so the next call tries
                    // again.
                    controller = cls.newInstance();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return null;
                }
                controllers.put(clsName, controller);
            }
            return controller;
        }
    }

    /**
     * 销毁所有Controller。
     */
    public void destroyAll() {
        synchronized (controllers) {
            for (Destroyable controller : controllers.values()) {
                controller.onDestroy();
            }
            // The map is cleared only after every onDestroy call, so a controller that throws
            // stops the loop and leaves the map intact.
            controllers.clear();
        }
    }

    /**
     * 移除指定的Controller。
     * @param cls 对应某个Controller的class
     */
    public void removeController(@NonNull Class<Destroyable> cls) {
        if (cls == null) {
            return;
        }
        synchronized (controllers) {
            // The removed controller gets no onDestroy call here.
            controllers.remove(cls.getName());
        }
    }

}
