package unnamed;

/**
 * The conference engine's process-wide set-up steps that ConfEngineImpl runs: initAfterConfig once
 * the engine's config is applied, resetIdle when the engine has stayed idle (no conference) for a
 * while. The media engine keeps no native state, so the steps only keep the engine's
 * state for the next conference.
 */
public final class EngineBootstrap {
    /** True from initAfterConfig until resetIdle. */
    public static volatile boolean configured;

    private EngineBootstrap() {
    }

    public static void initAfterConfig() {
        configured = true;
        AppLogger.info("ConfEngine", "engine configured");
    }

    public static void resetIdle() {
        configured = false;
        AppLogger.info("ConfEngine", "engine idle: reset");
    }
}
