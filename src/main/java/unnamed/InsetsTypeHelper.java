package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * An insets listener's look-up (AudioMemoFloatingView): the insets of the given
 * WindowInsetsCompat.Type mask (1 = status bars), after the Kotlin null checks of the listener's
 * view and insets parameters (their names are passed for the message).
 */
public final class InsetsTypeHelper {
    private InsetsTypeHelper() {
    }

    public static Insets getInsets(View view, String viewName, WindowInsetsCompat insets, String insetsName, int typeMask) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, viewName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(insets, insetsName);
        return insets.getInsets(typeMask);
    }
}
