/*
 * Base callback in which every method except handleCall does nothing, so a subclass overrides only
 * the events it needs. handleCall returns null unless it is overridden. The int constants form two
 * families holding their plain numbers: TYPE_ONE to TYPE_SIX are 1 to 6, and STATE_ZERO to
 * STATE_FIVE are 0 to 5.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import androidx.annotation.Dimension;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import org.jetbrains.annotations.NotNull;

public class PlaybackCallback {
    public static final int TYPE_FIVE = 5;
    public static final int STATE_ONE = 1;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_ONE = 1;
    public static final int STATE_THREE = 3;
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final String LIBRARY_SOURCE = "online";
    public static final int STATE_FOUR = 4;
    public static final int TYPE_SIX = 6;
    public static final int STATE_ZERO = 0;
    public static final int STATE_TWO = 2;
    public static final int TYPE_FOUR = 4;
    public static final int STATE_FIVE = 5;

    public void onCustomEvent(@NotNull String event, @Nullable Bundle extras) {
    }

    /**
     * Dimension unit 1 marks these ints as pixel values for lint checks; duration carries no unit.
     */
    public void onLayoutChanged(@Dimension(unit = 1) int top, @Dimension(unit = 1) int width, @Dimension(unit = 1) int height, @Dimension(unit = 1) int bottom, int duration, @NotNull Bundle extras) {
    }

    public void onSizeChanged(@Dimension(unit = 1) int width, @Dimension(unit = 1) int height, @NotNull Bundle extras) {
    }

    public void onStart(@Nullable Bundle bundle) {
    }

    @Hidden
    public void onCreateSession(@NotNull Bundle bundle) {
    }

    public void onStateChanged(int resource, @Nullable Bundle bundle) {
    }

    public void onCommand(@NotNull String command, @Nullable Bundle extras) {
    }

    public @Nullable
    Bundle handleCall(@NotNull String method, @Nullable Bundle extras) {
        // Default result when a subclass does not handle the method, so callers must accept null.
        return null;
    }

    public void onMediaChanged(int code, @NotNull Uri uri, boolean length, @Nullable Bundle extras) {
    }

    @Hidden
    public void onRestore(@NotNull Bundle extras) {
    }

    public void onSave(@NotNull Bundle outBundle) {
    }

    /**
     * SOURCE retention drops this annotation at compile time, so reflection cannot see it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface Internal {
    }
}
