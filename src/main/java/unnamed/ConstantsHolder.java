/*
 * Exposes a Bundle, an optional list of Google API Scopes and an integer type, with constants for
 * the type values 1 and 3.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.Scope;

import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ConstantsHolder {
    @NonNull
    @ProtectedApi
    Bundle getBundle();

    @Nullable
    @ProtectedApi
    List<Scope> getScopes();

    @ProtectedApi
    int getType();

    @ProtectedApi
    int TYPE_ONE = 1;

    @ProtectedApi
    int TYPE_THREE = 3;
}
