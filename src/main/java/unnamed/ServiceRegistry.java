/*
 * Ordered list of type-to-Encoder entries. register appends, and registerFirst prepends so its
 * entry wins over every earlier one. lookup scans from the front and returns the first entry whose
 * type is the requested type or a supertype of it, or null if none matches. All three methods lock
 * the registry.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import java.util.ArrayList;
import java.util.List;
import androidx.annotation.Nullable;

/**
 * Holds factories registered per type. A lookup returns the factory of the first
 * entry whose type is assignable from the requested type.
 */

public class ServiceRegistry {

    /**
     * Order matters: an earlier entry for a supertype hides any later entry for a subtype.
     */
    public final List<ServiceEntry<?>> entries = new ArrayList<>();

    /**
     * 要注册的服务的父接口
     * factory 接口实现类
     *
     */
    public synchronized <T> void register(@Nullable Class<T> type,
                                          @Nullable Encoder<T> factory) {
        entries.add(new ServiceEntry<>(type, factory));
    }

    /**
     * 如果支持指定接口类T的实现类，则返回其对应的接口实现类
     * 否则返回null
     */
    @org.jetbrains.annotations.Nullable
    public synchronized  <T> Encoder<T> lookup(@Nullable Class<T> type) {
        for (ServiceEntry<?> entry : entries) {
            // For example, with Object.class registered before String.class, lookup(String.class)
            // returns the Object entry's encoder.
            if (entry.accepts(type))
                return (Encoder<T>) entry.factory;
        }
        return null;
    }

    /**
     * 前置注册
     */
    public synchronized  <T> void registerFirst(@Nullable Class<T> type,
                                                @Nullable Encoder<T> factory) {
        // Inserting at index 0 puts this entry ahead of all current entries for lookup.
        entries.add(0, new ServiceEntry<>(type, factory));
    }

    public static final class ServiceEntry<T> {
        public final Class<T> type;  // 用泛型做了约束
        public final Encoder<T> factory;

        public ServiceEntry(@Nullable Class<T> type, @Nullable Encoder<T> factory) {
            this.type = type;
            this.factory = factory;
        }

        /**
         * 接口及其子接口类
         */
        public boolean accepts(@Nullable Class<?> unknownType) {
            // Class.isAssignableFrom throws NullPointerException when unknownType is null, and a
            // null type field fails the same way.
            return type.isAssignableFrom(unknownType);
        }
    }

}
