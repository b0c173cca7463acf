/*
 * Contract for one audio memo session: listeners are added or removed, start and close drive it,
 * and getConnection may return null.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public interface ConnectionHandler {
   void addListener(@NonNull AudioMemoSessionCallback listener);

   void removeListener(@NonNull AudioMemoSessionCallback listener);

   void close();

   @Nullable
   DingerAudioMemoSession getConnection();

   void start();
}
