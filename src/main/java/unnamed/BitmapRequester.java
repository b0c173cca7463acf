/*
 * Service contract that delivers a Bitmap, a preview Bitmap, or a YuvImage at a preferred
 * resolution through result callbacks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.YuvImage;

public interface BitmapRequester extends BaseService2 {
    void requestBitmap(ResultCallback16<Bitmap> resultCallback);

    void requestYuvImage(String preferredResolution, ResultCallback16<YuvImage> resultCallback);


    void requestBitmapPreview(ResultCallback16<Bitmap> resultCallback);
}
