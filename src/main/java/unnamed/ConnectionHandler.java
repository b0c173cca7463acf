package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public interface ConnectionHandler {
   void addListener(@NonNull ResultCallback13 listener);

   void removeListener(@NonNull ResultCallback13 listener);

   void close();

   /**
    * Nullable; callers must handle having no connection.
    */
   @Nullable
   AudioMemoSession getConnection();

   void start();
}
