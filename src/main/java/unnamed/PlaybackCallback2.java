/*
 * Callback receiving an optional result Bundle through onResult and an integer code through
 * onStatus.
 */
package unnamed;

import android.os.Bundle;
import androidx.annotation.Nullable;

@ExperimentalApi
public interface PlaybackCallback2 {
   @ProtectedApi
   @ExperimentalApi
   void onResult(@Nullable Bundle params);

   @ProtectedApi
   @ExperimentalApi
   void onStatus(int code);
}
