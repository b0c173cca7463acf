package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;

/** A colour resource resolved for the context's theme (ContextCompat.getColor), under the two names the views call. */
public final class ColorResolver {
    @NotNull
    public static final Companion Companion = new Companion();

    private ColorResolver() {
    }

    public static final class Companion {
        public final int resolveColor(@NotNull Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }

    public static final class Colors {
        private Colors() {
        }

        public static int resolve(@NotNull Context context, int colorRes) {
            return ContextCompat.getColor(context, colorRes);
        }
    }
}
