package unnamed;

/**
 * Restricted to use within its own library through LIBRARY scope.
 */
@LibraryAnnotation(LibraryAnnotation.RestrictScope.LIBRARY)
public interface LibraryOnly {
}
