/*
 * Static entry point that returns a new DefaultDialogFactory as a DialogFactoryResult on each
 * call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultFactory {

    // region Public
    @NotNull
    public static final DialogFactoryResult create() {
        return new DefaultDialogFactory();
    }
    // endregion
}
