package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The Doraemon facade's lifecycle artifact, which LiteRPC registers with at the start: a link
 * that dropped while the app was in the background comes back when an activity starts again.
 */
@RunWith(RobolectricTestRunner.class)
public class ConnectionRecoveryListenerTest {

    @After
    public void release() {
        BackendTestSession.reset();
    }

    @Test
    public void theAppComingToTheForegroundReconnectsADroppedLink() {
        BackendTestSession.signIn();
        LiteRpc rpc = LiteRpc.getInstance();
        // The requests that the ready state's listeners send go out first (they run inside the
        // dispatcher's lock, some post to the main looper), so none reconnects the paused link.
        synchronized (rpc.connectionState.lock) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        rpc.channel.pause();
        BackendTestSession.waitFor(() -> rpc.getConnectionState() == ConnectionState3.DISCONNECTED);

        Robolectric.buildActivity(Activity.class).setup();

        // The channel reconnects after its resume delay (the paused clock moves on while waiting).
        BackendTestSession.waitFor(() -> {
            ShadowSystemClock.advanceBy(Duration.ofMillis(LiteWebSocketLwpChannel.RESUME_DELAY_MS));
            return rpc.getConnectionState() == ConnectionState3.READY;
        });
    }
}
