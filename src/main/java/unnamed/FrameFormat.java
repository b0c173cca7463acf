/*
 * Pairs a media3 Format with a timestamp after checking the format. The constructor requires
 * colorInfo to be set and width and height to be above zero, and Guava checkArgument throws
 * IllegalArgumentException otherwise. A width of 0, for example, fails with a message ending "but
 * is: 0".
 */
package unnamed;

import androidx.annotation.Keep;

@Keep
public class FrameFormat {
   public final androidx.media3.common.Format format;

   public final long timestampUs;

   public FrameFormat(androidx.media3.common.Format format, long timestampUs) {
      boolean valid;
      if (format.colorInfo != null) {
         valid = true;
      } else {
         valid = false;
      }

      com.google.common.base.Preconditions.checkArgument(valid, "format colorInfo must be set");
      valid = false;
      if (format.width > 0) {
         valid = true;
      }

      com.google.common.base.Preconditions.checkArgument(valid, "format width must be positive, but is: %s", format.width);
      valid = false;
      if (format.height > 0) {
         valid = true;
      }

      com.google.common.base.Preconditions.checkArgument(valid, "format height must be positive, but is: %s", format.height);
      this.format = format;
      this.timestampUs = timestampUs;
   }
}
