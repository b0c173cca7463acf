package unnamed;

import android.graphics.Bitmap;
import android.graphics.YuvImage;

public interface BitmapRequester extends BaseService2 {
    void requestBitmap(ResultCallback3<Bitmap> resultCallback);

    /**
     * Only the YUV request takes a preferred resolution.
     */
    void requestYuvImage(String preferredResolution, ResultCallback3<YuvImage> resultCallback);


    void requestBitmapPreview(ResultCallback3<Bitmap> resultCallback);
}
