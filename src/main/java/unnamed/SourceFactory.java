/*
 * Builds an ItemConsumer from options, a context registry and track overrides.
 */
package unnamed;

import java.util.List;
import androidx.annotation.NonNull;

public interface SourceFactory {
    ItemConsumer create(@NonNull SourceOptions options, ContextHolder2 contextRegistry, List<TrackSource> overrides);
}
