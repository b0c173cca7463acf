/*
 * Chooses, once at class load, the scheduler used for main-thread delays.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class MainDispatcherKt {
    /**
     * Read a single time when the class initializes and defaults to false when the system property
     * is absent.
     */
    public static final boolean MAIN_DELAY_ENABLED = SystemPropertyReader.getBoolean("kotlinx.coroutines.main.delay", false);

    /**
     * Built during class initialization from the flag above, so later property changes do not
     * switch the dispatcher.
     */
    @NotNull
    public static final DelayScheduler MAIN_DISPATCHER = createMainDispatcher();

    @ApiVersionMarker
    public static void getMAIN_DISPATCHER$annotations() {
    }

    @NotNull
    public static final DelayScheduler getMainDispatcher() {
        return MAIN_DISPATCHER;
    }

    // The main dispatcher is used for delays only when opted in and when it can schedule delays itself.
    public static final DelayScheduler createMainDispatcher() {
        if (!MAIN_DELAY_ENABLED) {
            return DispatcherFallbacks.DEFAULT;
        }
        DispatcherInstance dispatcherInstanceCurrent = DispatcherProvider.current();
        // Falls back when the current main dispatcher is a missing placeholder, or when it cannot
        // act as a delay scheduler and so could not be cast below.
        if ((dispatcherInstanceCurrent.getDispatcherDelegate() instanceof MissingDispatcher) || !(dispatcherInstanceCurrent instanceof DelayScheduler)) {
            return DispatcherFallbacks.DEFAULT;
        }
        return (DelayScheduler) dispatcherInstanceCurrent;
    }
}
