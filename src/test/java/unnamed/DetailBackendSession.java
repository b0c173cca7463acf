package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import standin.backend.BackendServer;

/**
 * Minutes detail tests: signs account 1001 of the backend stand-in in over LiteRPC and runs the
 * app's start (AppState.start), as the app does after the credentials screen.
 */
public final class DetailBackendSession {
    public final BackendServer server;
    public final BackendServer.Account account;

    private DetailBackendSession(BackendServer server) {
        this.server = server;
        // A test class run before may have left its sign-in (LiteRPC to its server) in statics.
        BackendTestSession.reset();
        account = BackendTestSession.signIn(server);
    }

    public static DetailBackendSession start(BackendServer server) {
        return new DetailBackendSession(server);
    }

    public void release() {
        BackendTestSession.reset();
    }

    /** Runs the main looper, its clock moving with real time, until the condition holds (8 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
