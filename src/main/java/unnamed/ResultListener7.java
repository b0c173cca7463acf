/*
 * Callback that receives a local audio file, which may be null.
 */
package unnamed;

import org.jetbrains.annotations.Nullable;

public interface ResultListener7 {

  void onResult(@Nullable LocalAudioFile localAudioFile);

}
