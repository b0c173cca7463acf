/*
 * Turns a set of Scope objects into an array of their scope URI strings, one entry per scope in
 * the set's iteration order. A null set is rejected up front with the given message, and an empty
 * set gives an empty array.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Set;
import androidx.annotation.NonNull;

@ProtectedApi
public final class ScopeConverter {
    @NonNull
    @ProtectedApi
    public static String[] toScopeStrings(@NonNull Set<Scope> scopes) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(scopes, "scopes can't be null.");
        Scope[] scopeArray = scopes.toArray(new Scope[scopes.size()]);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(scopeArray, "scopes can't be null.");
        String[] scopeStrings = new String[scopeArray.length];
        for (int i = 0; i < scopeArray.length; i++) {
            scopeStrings[i] = scopeArray[i].getScopeUri();
        }
        return scopeStrings;
    }
}
