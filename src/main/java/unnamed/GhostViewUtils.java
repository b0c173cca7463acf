/*
 * Creates and removes ghost views with an implementation picked from the running API level. Level
 * 28 uses GhostViewApi28, and every other level, older or newer, uses GhostViewDefault.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GhostViewUtils {

    @Nullable
    public static GhostView createGhost(@NonNull View view, @NonNull ViewGroup viewGroup, @Nullable Matrix matrix) {
        // The test is equality, not a minimum, so level 29 and later take the default branch.
        if (Build.VERSION.SDK_INT == 28) {
            return GhostViewApi28.createGhost(view, viewGroup, matrix);
        } else {
            return GhostViewDefault.createGhost(view, viewGroup, matrix);
        }
    }

    public static void removeGhost(View ghostView) {
        if (Build.VERSION.SDK_INT == 28) {
            GhostViewApi28.removeGhost(ghostView);
        } else {
            GhostViewDefault.removeGhost(ghostView);
        }
    }
}
