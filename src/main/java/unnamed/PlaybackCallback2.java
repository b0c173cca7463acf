package unnamed;

import android.os.Bundle;

@ExperimentalApi
public interface PlaybackCallback2 {
   @ProtectedApi
   @ExperimentalApi
   void onResult(@Nullable4 Bundle params);

   @ProtectedApi
   @ExperimentalApi
   void onStatus(int code);
}
