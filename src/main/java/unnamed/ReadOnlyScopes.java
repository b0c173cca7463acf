package unnamed;

import java.util.Collections;
import java.util.Set;

/**
 * An unmodifiable wrapper around a {@link Set}.
 */
public final class ReadOnlyScopes {
    public final Set mScopes;

    public ReadOnlyScopes(Set set) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(set);
        // The unmodifiable set is a view that does not copy, so later changes to the passed set
        // show through mScopes.
        this.mScopes = Collections.unmodifiableSet(set);
    }
}
