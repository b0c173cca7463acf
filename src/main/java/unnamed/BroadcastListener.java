/*
 * Receives item snapshot events; the deprecated cue-list callback defaults to doing nothing.
 */
package unnamed;

import java.util.List;
import androidx.annotation.Keep;

@Keep
public interface BroadcastListener {
    void onEvent(ItemSnapshot event);

    @Deprecated
    default void onLegacyEvents(List<androidx.media3.common.text.Cue> items) {
    }
}
