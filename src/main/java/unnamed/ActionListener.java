/*
 * Listener contract: whether it accepts an action, and that action's completion with a success
 * flag.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ActionListener {
    void onComplete(@NotNull Action action, boolean success);

    boolean canHandle(@NotNull Action action);
}
