package unnamed;

/**
 * Declares no members; only its annotation is attached here.
 */
@KeepAnnotation
public interface KeepMarker {
}
