/*
 * Callback receiving a changed segment and the position of the changed item.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SegmentCallback {

    void onItemChanged(@NotNull Segment2<?> segment, int position);
}
