/*
 * Checks ThreadGroupExecutor after AppState starts the app: a null task passed to execute is
 * dropped without an exception, and a task given a null priority runs on a thread whose priority
 * equals Priority.HIGH.threadPriority.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.doraemon.Priority;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Grouped background work through the Doraemon thread artifact, as the sync executors use it. */
@RunWith(RobolectricTestRunner.class)
public class ThreadGroupExecutorTest {

    @Before
    public void startApp() {
        // Runs before each test, so the executor finds the app started.
        AppState.INSTANCE.start(RuntimeEnvironment.getApplication(), null, null);
    }

    @Test
    public void aTaskWithoutPriorityRunsAtHighAndANullTaskIsIgnored() throws Exception {
        ThreadGroupExecutor executor = new ThreadGroupExecutor("infra-priority", 2);
        // Must return without throwing; nothing is queued for it.
        executor.execute(null, Priority.LOW);
        final AtomicInteger seen = new AtomicInteger();
        final CountDownLatch done = new CountDownLatch(1);
        executor.execute(() -> {
            seen.set(Thread.currentThread().getPriority());
            done.countDown();
        }, null);
        // Waits up to 30 seconds for the task; a false result fails the test.
        assertTrue(done.await(30, TimeUnit.SECONDS));
        assertEquals(Priority.HIGH.threadPriority, seen.get());
    }
}
