/*
 * A Kotlin-mapped read-only collection of regex match groups, with nullable lookup by index.
 */
package unnamed;

import java.util.Collection;
import androidx.annotation.Nullable;
import kotlin.text.MatchGroup;

public interface DeviceList extends Collection<MatchGroup>, kotlin.jvm.internal.markers.KMappedMarker {
    @Nullable
    MatchGroup get(int index);
}
