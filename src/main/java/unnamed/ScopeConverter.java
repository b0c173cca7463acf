package unnamed;

import com.google.android.gms.common.api.Scope;

import java.util.Set;
import androidx.annotation.NonNull;

@ProtectedApi
public final class ScopeConverter {
    @NonNull
    @ProtectedApi
    public static String[] toScopeStrings(@NonNull Set<Scope> scopes) {
        Preconditions2.checkNotNull(scopes, "scopes can't be null.");
        Scope[] scopeArray = scopes.toArray(new Scope[scopes.size()]);
        Preconditions2.checkNotNull(scopeArray, "scopes can't be null.");
        String[] scopeStrings = new String[scopeArray.length];
        for (int i = 0; i < scopeArray.length; i++) {
            scopeStrings[i] = scopeArray[i].b;
        }
        return scopeStrings;
    }
}
