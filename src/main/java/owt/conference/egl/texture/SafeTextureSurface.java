/*
 * A Surface over a SurfaceTexture whose isValid also returns false once that texture has been
 * released, even if the Surface itself has not.
 */
package owt.conference.egl.texture;

import android.graphics.SurfaceTexture;
import android.os.Build;
import android.view.Surface;

import androidx.annotation.NonNull;

public class SafeTextureSurface extends Surface {

    @NonNull
    public final SurfaceTexture surfaceTexture;

    public SafeTextureSurface(@NonNull SurfaceTexture surfaceTexture) {
        super(surfaceTexture);
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public boolean isValid() {
        boolean isValid = super.isValid();
        // SurfaceTexture.isReleased exists only from API 26, so older devices get just the plain
        // Surface check.
        if (isValid && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            isValid = !surfaceTexture.isReleased();
        }
        return isValid;
    }
}
