package unnamed;

/**
 * Empty interface carrying only its annotation; it adds no methods.
 */
@mha(mha.a.LIBRARY)
public interface LibraryMarker2 {
}
