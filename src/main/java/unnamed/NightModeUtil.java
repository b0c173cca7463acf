package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.annotation.NonNull;

public final class NightModeUtil {
    @NonNull
    public static final NightModeUtil INSTANCE = new NightModeUtil(0);

    public NightModeUtil() {
    }

    @MethodMarker
    public static final void setNightMode(@NonNull ThemeMode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        AppCompatDelegate.setDefaultNightMode(mode.getValue());
    }

    @MethodMarker
    public static final boolean isDarkMode(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the bits selected by 48 are compared. Any other value in those bits, including
        // unset, makes this return false.
        int currentNightMode = context.getResources().getConfiguration().uiMode & 48;
        return currentNightMode == 32;
    }

    public NightModeUtil(int marker) {
    }
}
