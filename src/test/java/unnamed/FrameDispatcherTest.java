/*
 * Feeds fake video frames through FrameQueue and FrameDispatcher. Frames are NamedItems keyed by
 * stream id. The dispatcher is built over the queue with an interval of 10 and calls each added
 * sink with onEvent for a batch, or onComplete when every frame in the batch is already drawn.
 * Each test waits on a CountDownLatch for at most 30 seconds and shuts the dispatcher down in
 * finally, so its scheduler stops even when an assertion fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.mozi.VideoFrame;

/**
 * The render pipeline: frames offered to the FrameQueue under their stream ids reach each sink of
 * the FrameDispatcher in a TaskBatch on the interval scheduler's ticks; a batch whose frames are all
 * drawn already reaches the sinks as onComplete only.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameDispatcherTest {

    /**
     * A fixed 4x2 buffer whose toI420 returns null and whose retain and release do nothing; only
     * its size matters here.
     */
    private static final class Buffer implements VideoFrame.Buffer {
        public int getWidth() { return 4; }
        public int getHeight() { return 2; }
        public VideoFrame.I420Buffer toI420() { return null; }
        public void retain() { }
        public void release() { }
    }

    private static NamedItem frame(String streamId) {
        // Rotation 90 and timestamp 1; the third NamedItem argument is null.
        return new NamedItem(streamId, new VideoFrame(new Buffer(), 90, 1L), null);
    }

    @Test
    public void offeredFramesReachTheSinkInABatch() throws Exception {
        FrameQueue queue = new FrameQueue();
        FrameDispatcher dispatcher = new FrameDispatcher(queue, 10);
        CountDownLatch got = new CountDownLatch(1);
        List<String> names = new ArrayList<>();
        dispatcher.addFrameSink(new StateListener2() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onEvent(TaskBatch batch) {
                // onEvent runs on the scheduler's thread, so access to names is synchronized
                // against the test thread. A tick may carry a partial batch, say only "a" when "b"
                // is not yet offered; such a batch is cleared and a later one awaited. Once the
                // latch is down, further batches are ignored so names stays as asserted.
                synchronized (names) {
                    if (got.getCount() == 0) {
                        return;
                    }
                    for (NamedItem item : batch.getTasks()) {
                        names.add(item.getStreamId());
                    }
                    if (names.size() == 2) {
                        got.countDown();
                    } else {
                        names.clear();
                    }
                }
            }
        });
        try {
            queue.offer("a", frame("a"));
            queue.offer("b", frame("b"));
            assertTrue(got.await(30, TimeUnit.SECONDS));
            // Items keep the order in which they were offered.
            assertEquals(List.of("a", "b"), names);
            // Dispatching left both frames in the queue: draining it afterwards still yields two
            // items.
            assertEquals(4, batchFrameWidth(queue));
        } finally {
            dispatcher.shutdown();
        }
    }

    private static int batchFrameWidth(FrameQueue queue) {
        // a frame rotated by 90 degrees is as wide as its buffer is high, twice over for two frames
        int width = 0;
        for (NamedItem item : queue.drainAll()) {
            width += item.getRotatedWidth();
        }
        return width;
    }

    @Test
    public void aBatchOfDrawnFramesOnlyCompletes() throws Exception {
        FrameQueue queue = new FrameQueue();
        FrameDispatcher dispatcher = new FrameDispatcher(queue, 10);
        CountDownLatch completed = new CountDownLatch(1);
        int[] events = new int[1];
        // Marked done and offered before any sink is added, so the first batch a sink can see
        // holds only a drawn frame.
        NamedItem drawn = frame("a");
        drawn.setDone(true);
        queue.offer("a", drawn);
        dispatcher.addFrameSink(new StateListener2() {
            @Override
            public void onComplete() {
                completed.countDown();
            }

            @Override
            public void onEvent(TaskBatch batch) {
                events[0]++;
            }
        });
        try {
            // onComplete arrives while onEvent is never called for the drawn batch.
            assertTrue(completed.await(30, TimeUnit.SECONDS));
            assertEquals(0, events[0]);
        } finally {
            dispatcher.shutdown();
        }
    }
}
