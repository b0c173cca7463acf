/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.location;

import java.util.HashMap;
import java.util.Map;

/** The locator classes by their id, for the SDK to make when a config names them. */
public final class LocatorFactory {
    private static final LocatorFactory INSTANCE = new LocatorFactory();
    private final Map<String, Class<?>> classes = new HashMap<>();

    public static LocatorFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String id, Class<?> cls) {
        classes.put(id, cls);
    }

    public synchronized void remove(String id) {
        classes.remove(id);
    }

    /** A new instance of the class under the id; null when none or it cannot be made. */
    public synchronized Object create(String id) {
        Class<?> cls = classes.get(id);
        if (cls == null) {
            return null;
        }
        try {
            return cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
