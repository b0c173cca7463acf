/*
 * Checks the coordinator's default rules for retryable failure codes and retry delays. It then
 * runs creation with an inline executor and a fake server that rejects every upload with a
 * permanent code. Delayed tasks are dropped, so no retry can run. A second create for the same
 * request must get the stored failure back without another server call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules audio memo creation rests on: which failures are retried, how long it waits, and that a permanent failure sticks. */
@RunWith(RobolectricTestRunner.class)
public class AudioMemoCreateCoordinatorTest {

    @Test
    public void transientFailuresAreRetriedWithDoublingCappedDelays() {
        AudioMemoCreateCoordinator.Companion rules = AudioMemoCreateCoordinator.Companion;
        // The rule accepts the code with spaces around it and in upper case.
        assertTrue(rules.defaultIsRetryableFailure(" AUDIO_MEMO_UPLOAD_FAILED "));
        assertTrue(rules.defaultIsRetryableFailure("503"));
        assertTrue(rules.defaultIsRetryableFailure("429"));
        assertTrue(rules.defaultIsRetryableFailure("socket closed"));
        assertFalse(rules.defaultIsRetryableFailure("404"));
        assertFalse(rules.defaultIsRetryableFailure("audio_memo_invalid_audio"));
        // Attempt 0 waits 30 s and attempt 2 waits 60 s. By attempt 9 the delay is held at
        // 1,800,000 ms, which is 30 minutes.
        assertEquals(30_000L, rules.defaultRetryDelayMs(0));
        assertEquals(60_000L, rules.defaultRetryDelayMs(2));
        assertEquals(1_800_000L, rules.defaultRetryDelayMs(9));
    }

    @Test
    public void aPermanentFailureIsKeptAndAnsweredWithoutTryingAgain() {
        // Runs each task at once and drops delayed ones, so no retry can fire during the test.
        DelayedExecutor inline = new DelayedExecutor() {
            @Override
            public void execute(Runnable task) {
                task.run();
            }

            @Override
            public void executeDelayed(long delayInMilliseconds, Runnable task) {
            }
        };
        List<String> attempts = new ArrayList<>();
        // Records each attempt's taskId and rejects it with the permanent code
        // "audio_memo_invalid_audio".
        ItemFilter server = (task, onMediaUploaded, callback) -> {
            attempts.add(task.taskId);
            callback.onPair("audio_memo_invalid_audio", "rejected");
        };
        AudioMemoCreateCoordinator coordinator = new AudioMemoCreateCoordinator(new InMemoryItemStore(), server, inline,
                null, null, null, null, 8 | 16 | 32 | 64, null);
        List<String> answers = new ArrayList<>();
        ResultCallback3 callback = new ResultCallback3() {
            @Override
            public void onPair(String code, String message) {
                answers.add(code + "/" + message);
            }

            @Override
            public void onResult(AudioMemo audioMemo) {
                answers.add("created");
            }
        };
        String path = new File("memo.ogg").getAbsolutePath();
        // The same request is created twice; only the first may reach the server.
        coordinator.create(new LocalCreateRequest("text", path, 1000L, 1L, ""), callback);
        coordinator.create(new LocalCreateRequest("text", path, 1000L, 1L, ""), callback);

        // One attempt means the second create was answered from the stored failure, with the same
        // code and message.
        assertEquals(1, attempts.size());
        assertEquals("audio_memo_invalid_audio/rejected", answers.get(0));
        assertEquals("audio_memo_invalid_audio/rejected", answers.get(1));
    }
}
