package unnamed;

import androidx.annotation.DoNotInline;

import android.database.CursorWindow;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

/**
 * Provides helpers to create a new {@link CursorWindow} in a backwards-compatible way. For API
 * level 28 and higher, it creates the new instance directly. For lower API levels, it returns an
 * instance created with the deprecated single-argument constructor.
 */
public final class CursorWindows {
    @NonNull
    public static CursorWindow createCursorWindow(@Nullable String name, long windowSizeBytes) {
        // Below API 28, windowSizeBytes is ignored and the platform default window size applies.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                Api28Impl.create(name, windowSizeBytes) :
                new CursorWindow(name);
    }

    @RequiresApi(Build.VERSION_CODES.P)
    public static class Api28Impl {
        @DoNotInline
        public static CursorWindow create(String name, long windowSizeBytes) {
            return new CursorWindow(name, windowSizeBytes);
        }
    }
}
