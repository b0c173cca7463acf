package unnamed;

/**
 * Reordering these constants changes their ordinal() values.
 */
@LibraryAnnotation(LibraryAnnotation.RestrictScope.LIBRARY_GROUP)
public enum ColorShift {
    DARKER,
    LIGHTER,
    NEARER,
    FARTHER
}
