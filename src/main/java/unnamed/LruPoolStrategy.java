/*
 * Contract for a bitmap pool keyed by width, height and Bitmap.Config, with size reporting and
 * removal through removeLast.
 */
package unnamed;

import android.graphics.Bitmap;

public interface LruPoolStrategy {
    void put(Bitmap bitmap);

    String describe(Bitmap bitmap);

    String getKey(int width, int height, Bitmap.Config config);

    Bitmap get(int width, int height, Bitmap.Config config);

    int getSizeInBytes(Bitmap bitmap);

    Bitmap removeLast();
}
