/*
 * Contract for a loader that starts from a Uri or local file path, advances loading, reports
 * readiness and stops.
 */
package unnamed;

import android.net.Uri;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public interface MediaLoadController {
  boolean isReady();

  void startLoading(Uri uri, @Nullable String localFilePath, androidx.media3.exoplayer.source.MediaPeriod.Callback listener);

  boolean continueLoading(long position);

  void stop();
}
