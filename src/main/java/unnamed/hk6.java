package unnamed;

import android.graphics.Bitmap;

/**
 * Methods take either a Bitmap or width, height and Bitmap.Config.
 */
public interface hk6 {
    void a(Bitmap bitmap);

    String b(Bitmap bitmap);

    String c(int width, int height, Bitmap.Config config);

    Bitmap d(int width, int height, Bitmap.Config config);

    int e(Bitmap bitmap);

    Bitmap removeLast();
}
