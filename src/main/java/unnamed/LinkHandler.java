/*
 * Library-restricted contract that takes a Context in initialize and returns a boolean from
 * handling intent extras or a deep-link URL.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface LinkHandler {

    boolean handleIntentExtras(@Nullable Bundle intentData);

    boolean handleDeepLink(@NonNull String url, @Nullable Bundle context);

    void initialize(@NonNull Context context);
}
