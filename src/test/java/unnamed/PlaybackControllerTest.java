/*
 * Exercises PlaybackController with a fake control that logs each play, pause and seek call, in
 * order, into calls. User seeks and requested seeks both reach the control and publish a SeekEvent
 * on the progress LiveData, each with a seq one higher than the last. Requested seeks also raise
 * the count LiveData and are marked as not from the user. A preview seek moves the control and the
 * position without publishing anything.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The detail player's tracker: seeks reach the player, clamped, and are published as distinct events. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackControllerTest {
    private final List<String> calls = new ArrayList<>();
    private final PlaybackController tracker = new PlaybackController();

    private void attach() {
        tracker.setController(new PlaybackController.PlaybackControl() {
            @Override
            public void play() {
                calls.add("play");
            }

            @Override
            public void pause() {
                calls.add("pause");
            }

            @Override
            public void seekTo(long positionMs) {
                calls.add("seek " + positionMs);
            }
        });
    }

    @Test
    public void userSeeksReachThePlayerAndArePublished() {
        attach();
        // -500 ms is clamped to 0, both in the seek sent to the control and in the published
        // event.
        tracker.seek(-500L, true);
        SeekEvent first = tracker.getProgressLiveData().getValue();
        tracker.seek(12_000L, true);
        SeekEvent second = tracker.getProgressLiveData().getValue();

        assertEquals(List.of("seek 0", "seek 12000"), calls);
        assertEquals(0L, first.positionMs);
        assertEquals(12_000L, second.positionMs);
        // Consecutive events differ by seq, so two seeks to the same place still publish separate
        // values.
        assertEquals(first.seq + 1, second.seq);
        assertTrue(second.fromUser);
        assertEquals(12_000L, tracker.getPosition());
    }

    @Test
    public void requestedSeeksAreCountedAndNotFromTheUser() {
        attach();
        tracker.requestSeek(3_000L);
        tracker.requestSeek(3_000L);

        assertEquals(Integer.valueOf(2), tracker.getCountLiveData().getValue());
        assertFalse(tracker.getProgressLiveData().getValue().fromUser);
        // Two requested seeks to the same 3000 ms give seq 2 and a count of 2, so a repeat is
        // neither merged nor dropped.
        assertEquals(2L, tracker.getProgressLiveData().getValue().seq);
    }

    @Test
    public void previewSeekMovesThePlayerWithoutAnEvent() {
        attach();
        tracker.previewSeek(7_000L);
        tracker.play();
        tracker.pause();

        assertEquals(List.of("seek 7000", "play", "pause"), calls);
        // The progress LiveData was never set, so it is still null after the preview seek.
        assertEquals(null, tracker.getProgressLiveData().getValue());
        assertEquals(7_000L, tracker.getPosition());
    }
}
