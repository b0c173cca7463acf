/*
 * Callback contract with one method that receives a non-null event object.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface Listener {

    void handle(@NotNull DingerSyncedFile event);
}
