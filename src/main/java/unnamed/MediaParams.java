/*
 * Describes a media stream's audio and video presence and its encoding settings, and compares two
 * such descriptions into one of three outcomes.
 */
package unnamed;

public class MediaParams {
   public int width;
   public int height;
   public double bitRate;
   public int frameRate;
   public int keyFrameInterval;
   public boolean isSubResolution;
   public boolean hasVideo;
   public boolean hasAudio;
   public int colorFormat;
   public boolean isHighBitDepth;
   public boolean isInterlaced;
   public boolean isRotated;

   /**
    * Both null gives Equal, exactly one null gives NotEqual, and differing audio or video presence
    * gives NotEqual. Otherwise any difference in frame rate, key-frame interval, bit rate, width
    * or height gives ResolutionNotEqual, so 30 versus 25 fps at the same 1280x720 counts too; the
    * remaining fields are not compared.
    */
   public static CompareResult compare(MediaParams first, MediaParams second) {
      if (first == null && second == null) {
         return CompareResult.Equal;
      } else if (first != null && second != null) {
         if (first.hasAudio == second.hasAudio && first.hasVideo == second.hasVideo) {
            return first.frameRate == second.frameRate && first.keyFrameInterval == second.keyFrameInterval && Double.compare(first.bitRate, second.bitRate) == 0 && first.width == second.width && first.height == second.height ? CompareResult.Equal : CompareResult.ResolutionNotEqual;
         } else {
            return CompareResult.NotEqual;
         }
      } else {
         return CompareResult.NotEqual;
      }
   }

   @Override
   public String toString() {
      return "audio: " + this.hasAudio + ", video: " + this.width + "x" + this.height + ", frameRates:" + this.frameRate + ", keyFrameInterval:" + this.keyFrameInterval + ", bitRate:" + this.bitRate + ", isSubResolution:" + this.isSubResolution;
   }

   public static enum CompareResult {
      NotEqual,
      ResolutionNotEqual,
      Equal;
   }
}
