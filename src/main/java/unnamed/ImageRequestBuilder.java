package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.net.URL;

public interface ImageRequestBuilder<T> {
    @i11
    @Deprecated
    T loadFromUrl(@ih8 URL url);

    @ke8
    @i11
    T loadFromUri(@ih8 Uri uri);

    @i11
    @ke8
    T loadFromBytes(@ih8 byte[] bytes);

    @ke8
    @i11
    T loadFromFile(@ih8 File file);

    @ke8
    @i11
    T loadFromDrawable(@ih8 Drawable drawable);

    @ke8
    @i11
    T load(@ih8 String string);

    @ke8
    @i11
    T loadFromBitmap(@ih8 Bitmap bitmap);

    @ke8
    @i11
    T loadFromObject(@ih8 Object obj);

    @ke8
    @i11
    T loadFromResourceId(@ih8 @l5a @nh3 Integer resourceId);
}
