/*
 * Listener for TaskItem addition and removal; handling item updates is optional because
 * onItemUpdated defaults to doing nothing.
 */
package unnamed;

import java.util.Set;
import androidx.annotation.NonNull;

public interface TaskEventListener extends ItemSource2 {
    void onAdded(@NonNull TaskItem task);

    default void onItemUpdated(String key, Set<Integer> values, boolean flag, Integer value) {
    }

    void onRemoved(@NonNull TaskItem task);
}
