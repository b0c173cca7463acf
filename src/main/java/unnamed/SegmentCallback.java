package unnamed;

public interface SegmentCallback {

    /**
     * Receives the segment and the position of the item that changed.
     */
    void onItemChanged(@NonNull2 Segment2<?> segment, int position);
}
