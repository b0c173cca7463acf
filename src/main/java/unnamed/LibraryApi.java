package unnamed;

/**
 * A marker interface with no members, restricted to library scope.
 */
@LibraryAnnotation(LibraryAnnotation.RestrictScope.LIBRARY)
public interface LibraryApi {
}
