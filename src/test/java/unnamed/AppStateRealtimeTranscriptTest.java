/*
 * Checks that a live transcript pushed by the backend reaches FlashTranscriptSyncHandler's
 * listeners after a real sign-in. One BackendServer serves the whole class. Each test resets the
 * app's statics, signs in, and registers a listener; after the test the listener is removed and
 * the statics are reset again. The test pushes one "doc.transcribe" message holding two sentences
 * and waits for the app's ack. It then parses the two results for the minutes' taskId and checks
 * the paragraphs the server kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.obtaren.qwnote.paas.record.idl.TranscribeResult;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.RealtimeRpcs;

/** First leg: the live transcript the backend pushes ("doc.transcribe") reaches the app's flash transcript handler from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AppStateRealtimeTranscriptTest {
    /**
     * Started once for the class on port 0, a free port, and stopped after the last test.
     */
    private static BackendServer server;
    private BackendServer.Account account;
    /**
     * The listener and the assertions both lock this list, so results added during the wait are
     * seen whole.
     */
    private final List<TranscribeResult> received = new ArrayList<>();
    private final Function1<TranscribeResult, Unit> listener = result -> {
        synchronized (received) {
            received.add(result);
        }
        return Unit.INSTANCE;
    };

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void connect() {
        // An earlier test may have left the app signed in to another server.
        BackendTestSession.reset();
        HandlerRegistry.INSTANCE.highPriorityHandlers.clear();
        account = BackendTestSession.signIn(server);
        // Added after sign-in, because the reset in connect and the sign-in come first.
        FlashTranscriptSyncHandler.instance.addListener(listener);
    }

    @After
    public void release() {
        // Removed before the reset, so a late push cannot add to the next test's list.
        FlashTranscriptSyncHandler.instance.removeListener(listener);
        BackendTestSession.reset();
    }

    @Test
    public void spokenSentencesArriveAsTranscriptLines() throws Exception {
        JSONObject minutes = server.addMinutes(account.accountId, "Live");
        // The taskId given here is the one parseTranscript must match below.
        minutes.put("taskId", 4242L);
        // A single message carries both sentences, so one message id comes back.
        List<String> mids = RealtimeRpcs.transcribe(server, minutes.getString("taskUuid"), "Good morning everyone. Shall we start?");
        assertEquals(1, mids.size());
        // The ack marks the point where the app has handled the push, so the results can be
        // checked from then on.
        waitFor(() -> server.acked(mids.get(0)));
        synchronized (received) {
            assertEquals(2, received.size());
            RealtimeTranscript first = YlaRequests.parseTranscript(received.get(0), 4242L);
            RealtimeTranscript second = YlaRequests.parseTranscript(received.get(1), 4242L);
            assertEquals("Good morning everyone.", first.text);
            assertEquals("Shall we start?", second.text);
            assertTrue(second.isFinal);
            assertTrue(second.sequence > first.sequence);
            // Parsing with another taskId yields null, so the transcript is matched to its task.
            assertEquals(null, YlaRequests.parseTranscript(received.get(0), 1L));
        }
        assertEquals(2, server.paragraphs.get(minutes.getString("taskUuid")).size());
    }

    /**
     * Polls for up to 60 seconds. Each pass runs what is queued on the main looper, then sleeps 20
     * ms, and a timeout throws AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
