package unnamed;

import android.content.res.Resources;

/**
 * Reads the app's resources without a caller's context: through the application that AppState
 * keeps. The UI kit's pull-to-refresh headers use it.
 */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    private static Resources resources() {
        return AppState.application.getResources();
    }

    public static String getString(int id) {
        return resources().getString(id);
    }

    public static int getColor(int id) {
        return resources().getColor(id, null);
    }

    public static int getDimensionPixelSize(int id) {
        return resources().getDimensionPixelSize(id);
    }
}
