package unnamed;

/**
 * Runs a command at once on the calling thread (DirectExecutor's work).
 */
public final class CommandRunner {
    private CommandRunner() {
    }

    public static void run(Runnable command) {
        command.run();
    }
}
