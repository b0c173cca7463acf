/*
 * Contract that resolves an index within an int array into a LookupResult.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface IndexedLookup {
    LookupResult lookup(int[] array, int index);
}
