/*
 * Callbacks for an Item inserted with an int tag, removed, or changed (possibly null).
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface StateListener {

  void onItemInserted(@NonNull Item flowed, int continuationTag);

  void onItemRemoved(@NonNull Item last);

  void onItemChanged(@Nullable Item predecessor);
}
