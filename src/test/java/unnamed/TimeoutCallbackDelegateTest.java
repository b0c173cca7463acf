package unnamed;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class TimeoutCallbackDelegateTest {
    private static final class Recorder implements Callback5<String> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccess(String response) {
            calls.add("ok:" + response);
        }

        @Override
        public void onException(String message, String traceInfo) {
            calls.add("err:" + message + ":" + traceInfo);
        }
    }

    @Test
    public void timeoutIsReportedOnceAndLaterResultsAreDropped() {
        Recorder recorder = new Recorder();
        TimeoutCallbackDelegate<String> delegate = new TimeoutCallbackDelegate<>("getConfig", 7, recorder, 500L);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        delegate.onSuccess("late");
        delegate.onException("500", "late");
        assertEquals(List.of("err:1102:getConfig timeout"), recorder.calls);
    }

    @Test
    public void firstResultCancelsTheTimeout() {
        Recorder recorder = new Recorder();
        TimeoutCallbackDelegate<String> delegate = new TimeoutCallbackDelegate<>("getConfig", 7, recorder, 500L);
        delegate.onSuccess("done");
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(List.of("ok:done"), recorder.calls);
    }

    @Test
    public void ascendingKeepsTheLesserAndDescendingTheGreaterFirstOnTies() {
        Comparator<String> byLength = Comparator.comparingInt(String::length);
        assertEquals("ab", ComparatorUtils.ascending(byLength).apply("abc", "ab"));
        assertEquals("xy", ComparatorUtils.ascending(byLength).apply("xy", "ab"));
        assertEquals("abc", ComparatorUtils.descending(byLength).apply("ab", "abc"));
        assertEquals("xy", ComparatorUtils.descending(byLength).apply("xy", "ab"));
    }
}
