package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.nio.charset.StandardCharsets;

import kotlin.Unit;
import kotlin.io.encoding.Base64;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import java.util.concurrent.Executor;

import org.junit.Test;

/** Kotlin runtime copies on the served stdlib: Base64's JVM helpers, runSuspend's blocking continuation. */
public class KotlinRuntimeCopiesTest {

    @Test
    public void base64HelpersEncodeTheGivenRange() {
        byte[] source = "xhiy".getBytes(StandardCharsets.ISO_8859_1);
        assertEquals("aGk=", BufferCodecKt.decodeToString(Base64.Default, source, 1, 3));
        assertArrayEquals("aGk=".getBytes(StandardCharsets.ISO_8859_1), BufferCodecKt.readBytes(Base64.Default, source, 1, 3));
        byte[] destination = new byte[6];
        assertEquals(4, BufferCodecKt.copyBytes(Base64.Default, source, destination, 2, 1, 3));
        assertEquals("\0\0aGk=", new String(destination, StandardCharsets.ISO_8859_1));
        assertArrayEquals("bc".getBytes(StandardCharsets.ISO_8859_1), BufferCodecKt.encodeCharSequence(Base64.Default, "abcd", 1, 3));
    }

    @Test
    public void runBlockingRethrowsTheBlocksFailure() throws Exception {
        int[] ran = new int[1];
        RunBlockingKt.runBlocking(continuation -> {
            ran[0]++;
            return Unit.INSTANCE;
        });
        assertEquals(1, ran[0]);
        try {
            RunBlockingKt.runBlocking(continuation -> {
                throw new IllegalStateException("boom");
            });
            fail();
        } catch (IllegalStateException expected) {
            assertEquals("boom", expected.getMessage());
        }
    }

    @Test
    public void executorBridgeUnwrapsWhatItWrapped() {
        Executor direct = Runnable::run;
        assertSame(direct, CoroutineBridge.asExecutor(CoroutineBridge.from(direct)));
        CoroutineDispatcher unconfined = Dispatchers.getUnconfined();
        Executor wrapped = CoroutineBridge.asExecutor(unconfined);
        assertSame(unconfined, CoroutineBridge.from(wrapped));
        int[] ran = new int[1];
        wrapped.execute(() -> ran[0]++);
        assertEquals(1, ran[0]);
    }
}
