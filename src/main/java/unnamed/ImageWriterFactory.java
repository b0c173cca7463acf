/*
 * Creates an Android ImageWriter.Builder bound to the given output Surface.
 */
package unnamed;

import android.media.ImageWriter;
import android.view.Surface;

public final class ImageWriterFactory {
    public static ImageWriter.Builder newBuilder(Surface surface) {
        return new ImageWriter.Builder(surface);
    }
}
