package unnamed;

import android.net.Uri;

/**
 * Controls media loading from a Uri. localFilePath may be null.
 */
@KeepAnnotation
public interface MediaLoadController {
  boolean isReady();

  void startLoading(Uri uri, @NullableParam String localFilePath, androidx.media3.exoplayer.source.t.a listener);

  boolean continueLoading(long position);

  void stop();
}
