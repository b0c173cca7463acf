package unnamed;

/**
 * Marker interface with no members; LibraryAnnotation sets its scope.
 */
@LibraryAnnotation(value = LibraryAnnotation.RestrictScope.LIBRARY)
public interface LibraryMarker3 {
}
