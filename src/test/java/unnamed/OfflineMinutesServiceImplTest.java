package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A finished recording's offline minutes: checked, uploaded through the upload queue, turned into
 * minutes, kept in the account's task store (the first commit's local gateway and uploader).
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineMinutesServiceImplTest {
    private final byte[] audio = new byte[100_000];
    private File root;
    private File recording;
    private OfflineMinutesServiceImpl service;
    private final java.util.Map<String, OfflineTask> stored = new java.util.concurrent.ConcurrentHashMap<>();

    @Before
    public void prepare() throws Exception {
        root = new File(RuntimeEnvironment.getApplication().getFilesDir(), "offline-test");
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) (i * 7);
        }
        recording = new File(RuntimeEnvironment.getApplication().getFilesDir(), "meeting.ogg");
        Files.write(recording.toPath(), audio);
    }

    @After
    public void close() {
        if (service != null) {
            service.close();
        }
    }

    private OfflineMinutesServiceImpl start() {
        service = new OfflineMinutesServiceImpl(new FileOfflineMinutesTaskStore(root, "1001"),
                new MockOfflineMinutesGateway(root),
                new MinutesUploadQueue(new MockUploader(), null, 2, null),
                Executors.newSingleThreadScheduledExecutor(), 1, 10L, 10L);
        service.addStateListener((task, state) -> stored.put(task.taskId, task));
        return service;
    }

    private OfflineTask waitFinished(String taskId) {
        // State listeners run once the record is in the store (which a new service reads), after
        // the service's own map has it.
        BackendTestSession.waitFor(() -> stored.containsKey(taskId) && stored.get(taskId).isFinished());
        return service.getTask(taskId);
    }

    private static OfflineRequest2 request(String path, long size, String checksum) {
        return new OfflineRequest2(path, "", "A1-0001", 7L, 30_000L, size, checksum,
                new OfflineMinutesOptions("zh", "", Collections.emptyMap()));
    }

    @Test
    public void recordingBecomesMinutesAndTheTaskOutlivesTheService() throws Exception {
        OfflineTask task = start().submit(request(recording.getPath(), audio.length, ""));
        OfflineTask done = waitFinished(task.taskId);
        assertEquals(done.errorCode + " " + done.errorMessage, UploadState.COMPLETED, done.state);
        assertFalse(done.minutesId.isEmpty());
        assertEquals(audio.length, done.actualSizeBytes);
        // The audio reached the upload target the gateway authorised.
        assertArrayEquals(audio, Files.readAllBytes(new MockMinutesServerCache(root).getUploadFile(done.fileId).toPath()));
        // The pattern bytes have no readable duration, so the minutes keeps the request's 30 s.
        assertEquals(30_000L, new MockMinutesServerCache(root).getRecords().get(0).durationMs);
        // Submitting the same recording again gives the same task; a new service reads it from the store.
        assertEquals(done.taskId, service.submit(request(recording.getPath(), audio.length, "")).taskId);
        service.close();
        OfflineTask restored = start().getTask(done.taskId);
        assertEquals(UploadState.COMPLETED, restored.state);
        assertEquals(done.minutesId, restored.minutesId);
    }

    @Test
    public void aDamagedRecordingFailsBeforeUploadAndRetryStartsOver() throws Exception {
        OfflineTask task = start().submit(request(recording.getPath(), audio.length + 1, ""));
        OfflineTask failed = waitFinished(task.taskId);
        assertEquals(UploadState.FAILED, failed.state);
        assertEquals(OfflineMinutesServiceImpl.ERROR_FILE_SIZE_MISMATCH, failed.errorCode);
        assertEquals("", failed.fileId);
        assertFalse(service.cancel(task.taskId));
        // A retry goes through the same check again.
        assertTrue(service.retry(task.taskId));
        assertEquals(OfflineMinutesServiceImpl.ERROR_FILE_SIZE_MISMATCH, waitFinished(task.taskId).errorCode);
    }
}
