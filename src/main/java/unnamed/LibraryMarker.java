package unnamed;

/**
 * Declares no members, so implementing it adds no methods.
 */
@mha(mha.a.LIBRARY)
public interface LibraryMarker {
}
