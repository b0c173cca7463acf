/*
 * Mapper that casts each input and returns the result of one static call on it.
 */
package unnamed;

public final class PlaybackStateMapper implements Mapper {
   public PlaybackStateMapper() {
   }

   @Override
   public final Object apply(Object t) {
      return androidx.media3.exoplayer.s.e((androidx.media3.exoplayer.s.c) t);
   }

   public PlaybackStateMapper(int i) {
   }
}
