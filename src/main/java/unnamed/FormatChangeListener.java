/*
 * Callback that receives a media3 Format together with presentationTimeUs.
 */
package unnamed;

import androidx.annotation.Keep;

@Keep
public interface FormatChangeListener {
    void onFormatChanged(long presentationTimeUs, androidx.media3.common.Format format);
}
