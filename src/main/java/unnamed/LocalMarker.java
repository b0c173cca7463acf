package unnamed;

/**
 * Marker type of local listeners (TaskEventListener2).
 */
public interface LocalMarker {
}
