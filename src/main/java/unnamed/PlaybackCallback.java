package unnamed;

import android.net.Uri;
import android.os.Bundle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Base class whose methods do nothing; subclasses override only what they handle.
 */
public class PlaybackCallback {
    /**
     * TYPE_* and STATE_* share the values 1 to 5, so an int alone cannot tell which set it belongs
     * to.
     */
    public static final int TYPE_FIVE = 5;
    public static final int STATE_ONE = 1;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_ONE = 1;
    public static final int STATE_THREE = 3;
    @LibraryAnnotation(LibraryAnnotation.RestrictScope.LIBRARY)
    public static final String LIBRARY_SOURCE = "online";
    public static final int STATE_FOUR = 4;
    public static final int TYPE_SIX = 6;
    public static final int STATE_ZERO = 0;
    public static final int STATE_TWO = 2;
    public static final int TYPE_FOUR = 4;
    public static final int STATE_FIVE = 5;

    public void onCustomEvent(@NonNull2 String event, @Nullable4 Bundle extras) {
    }

    public void onLayoutChanged(@bw2(unit = 1) int top, @bw2(unit = 1) int width, @bw2(unit = 1) int height, @bw2(unit = 1) int bottom, int duration, @NonNull2 Bundle extras) {
    }

    public void onSizeChanged(@bw2(unit = 1) int width, @bw2(unit = 1) int height, @NonNull2 Bundle extras) {
    }

    public void onStart(@Nullable4 Bundle bundle) {
    }

    @Hidden
    public void onCreateSession(@NonNull2 Bundle bundle) {
    }

    public void onStateChanged(int resource, @Nullable4 Bundle bundle) {
    }

    public void onCommand(@NonNull2 String command, @Nullable4 Bundle extras) {
    }

    /**
     * The default returns null; overrides may return a result Bundle.
     */
    public @Nullable4
    Bundle handleCall(@NonNull2 String method, @Nullable4 Bundle extras) {
        return null;
    }

    public void onMediaChanged(int code, @NonNull2 Uri uri, boolean length, @Nullable4 Bundle extras) {
    }

    @Hidden
    public void onRestore(@NonNull2 Bundle extras) {
    }

    public void onSave(@NonNull2 Bundle outBundle) {
    }

    /**
     * SOURCE retention drops this annotation at compile time, so reflection cannot see it.
     */
    @Retention(RetentionPolicy.SOURCE)
    @LibraryAnnotation(LibraryAnnotation.RestrictScope.LIBRARY)
    public @interface Internal {
    }
}
