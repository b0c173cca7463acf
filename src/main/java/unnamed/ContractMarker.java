/*
 * Empty marker interface, limited by RestrictTo to its own library.
 */
package unnamed;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface ContractMarker {

}
