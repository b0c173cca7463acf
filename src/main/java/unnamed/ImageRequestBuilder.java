/*
 * Declares a fluent builder that takes an image source of many kinds, among them URL, Uri, bytes,
 * File, Drawable, String, Bitmap, Object and resource id, and returns T.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.net.URL;
import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

public interface ImageRequestBuilder<T> {
    /**
     * This overload is marked deprecated, unlike the Uri, File and String ones.
     */
    @CheckResult
    @Deprecated
    T loadFromUrl(@Nullable URL url);

    @NonNull
    @CheckResult
    T loadFromUri(@Nullable Uri uri);

    @CheckResult
    @NonNull
    T loadFromBytes(@Nullable byte[] bytes);

    @NonNull
    @CheckResult
    T loadFromFile(@Nullable File file);

    @NonNull
    @CheckResult
    T loadFromDrawable(@Nullable Drawable drawable);

    @NonNull
    @CheckResult
    T load(@Nullable String string);

    @NonNull
    @CheckResult
    T loadFromBitmap(@Nullable Bitmap bitmap);

    @NonNull
    @CheckResult
    T loadFromObject(@Nullable Object obj);

    /**
     * The id is boxed so it can be null, and it is annotated as valid for either a raw or a
     * drawable resource.
     */
    @NonNull
    @CheckResult
    T loadFromResourceId(@Nullable @RawRes @DrawableRes Integer resourceId);
}
