package unnamed;

import android.content.Context;
import android.os.Build;

import java.util.Map;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface MediaAccessGate {

    boolean checkPermissions(@NonNull Context context, @NonNull Map<Integer, Integer> permissions);

    @NonNull
    Context buildContext(@NonNull Context context, @NonNull Map<Integer, Integer> additionalPermissions);

    /**
     * This method create a {@link MediaAccessGate} that return non-null value on
     * API 30 ~ API 33 & API 34+
     * @return an implementation adaptive to current SDK level
     */
    @Nullable
    static MediaAccessGate create() {
        // Both branches return the same singleton, so every level from 30 upward gets it. Below 30
        // the result is null and callers must check for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            return MediaAccessGateImpl.Holder.INSTANCE;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return MediaAccessGateImpl.Holder.INSTANCE;
        }
        return null;
    }

}
