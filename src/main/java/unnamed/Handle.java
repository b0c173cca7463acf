/*
 * Describes a releasable resource with an optional string key that may be null; Handles.ignore
 * accepts a handle and neither releases nor stores it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Handle {
    /**
     * 与Handle关联的Key
     *
     * @return Handle关联的Key
     */
    @Nullable
    String getKey();

    /**
     * 释放Handle。
     */
    void release();

    public final class Handles {

        public static void ignore(@NotNull Handle handle) {
            // no op
        }
    }
}
