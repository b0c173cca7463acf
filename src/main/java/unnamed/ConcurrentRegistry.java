/*
 * Holds one thread-safe map, created empty for each instance; both constructors leave it empty and
 * do nothing else.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConcurrentRegistry {

    public final ConcurrentMap cache = new ConcurrentHashMap<>();

    public ConcurrentRegistry() {
    }

    public ConcurrentRegistry(DefaultConstructorMarker marker) {
    }

}
