/*
 * Four shift constants; @RestrictTo limits their use to the library group.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public enum ColorShift {
    DARKER,
    LIGHTER,
    NEARER,
    FARTHER
}
