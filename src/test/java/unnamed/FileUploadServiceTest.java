/*
 * Uploads a recording through AppState.dinger.fileService.uploadA1File to the backend held by
 * BackendTestSession, and checks what lands there. Each test signs in and fills a 64 KiB audio
 * buffer. recording() first creates the cloud file through A1RpcServer so the entry carries a
 * fileId, then writes the audio and a three-byte DOA file to disk. taskCalls counts
 * createUploadFileTask requests, so a test can measure how often upload credentials were asked
 * for.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONPath;
import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.UploadTaskRpcs;

/**
 * Recorder files go up through the start's recorder module (AppState.dinger, its file service's
 * uploadA1File) and the upload service it was handed (MinutesUploadQueue over OSS) to the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FileUploadServiceTest {
    private static final byte[] DOA = {1, 2, 3};

    private String accountId;
    private final A1RpcServer server = new A1RpcServer();
    private final byte[] audio = new byte[64 * 1024];

    @Before
    public void signIn() {
        StandInGattLink.startApp();
        accountId = BackendTestSession.signIn().accountId;
        for (int i = 0; i < audio.length; i++) {
            // The multiply wraps to a byte, e.g. index 9 gives 279, stored as 23.
            audio[i] = (byte) (i * 31);
        }
    }

    @After
    public void release() {
        // Sets the lifetime back to 3,600,000 ms (one hour) after the test that makes it negative,
        // then resets the backend session.
        UploadTaskRpcs.credentialLifetimeMs = 3_600_000L;
        BackendTestSession.reset();
    }

    /** A recording with its cloud file on the backend and its audio and DOA files on disk. */
    private AudioRecordEntry recording() throws Exception {
        // The draft has no audio path, a size of 0 and no fileId; it exists only so the backend
        // creates the cloud file.
        AudioRecordEntry draft = new AudioRecordEntry(1700000456L, "5001", "Standup", "", 1700000456L, 30000L, 0,
                "{}", 0L, "", "", "", "", "", "", "", "", 0, accountId, -1, 0, 0, 0, 0, 0, 0, 0, false, false, 0L);
        AtomicReference<Object> created = new AtomicReference<>();
        server.uploadCloudFile(draft, true, new Callback5<FileDTO>() {
            @Override
            public void onSuccess(FileDTO value) {
                created.set(value);
            }

            @Override
            public void onException(String code, String msg) {
                created.set(code + ": " + msg);
            }
        });
        BackendTestSession.waitFor(() -> created.get() != null);
        // If creation failed, the slot holds an error string and this cast throws.
        String fileId = ((FileDTO) created.get()).fileId;
        File recording = new File(RuntimeEnvironment.getApplication().getFilesDir(), "standup.opus");
        Files.write(recording.toPath(), audio);
        File doa = new File(RuntimeEnvironment.getApplication().getFilesDir(), "standup.doa");
        Files.write(doa.toPath(), DOA);
        // The returned entry adds what the draft lacked: the audio path, its length, the DOA path
        // and the backend's fileId.
        return new AudioRecordEntry(1700000456L, "5001", "Standup", recording.getAbsolutePath(), 1700000456L,
                30000L, 0, "{}", audio.length, "", doa.getAbsolutePath(), fileId, "", "", "", "", "", 0, accountId, -1, 0, 0, 0, 0, 0, 0, 0,
                false, false, 0L);
    }

    private Object upload(AudioRecordEntry entry) {
        AtomicReference<Object> outcome = new AtomicReference<>();
        AppState.dinger.fileService.uploadA1File(entry, UploadTarget.CLOUD_STORAGE, new Callback5<DingerCloudMinutesFile>() {
            @Override
            public void onSuccess(DingerCloudMinutesFile file) {
                outcome.set(file);
            }

            @Override
            public void onException(String code, String message) {
                // Only the code is kept, so a failure can be compared directly with
                // FileUploadService constants.
                outcome.set(code);
            }
        });
        BackendTestSession.waitFor(() -> outcome.get() != null);
        return outcome.get();
    }

    private static long taskCalls() {
        // Counts every call whose path ends with this suffix since the server started, so callers
        // compare counts from before and after.
        return BackendTestSession.server().calls.stream().filter(path -> path.endsWith("DeviceTaskI/createUploadFileTask")).count();
    }

    @Test
    public void recordingIsUploadedToItsTaskObjectAndTheFileRecordUpdated() throws Exception {
        AudioRecordEntry entry = recording();
        Object outcome = upload(entry);
        assertTrue(String.valueOf(outcome), outcome instanceof DingerCloudMinutesFile);
        FileDTO file = ((DingerCloudMinutesFile) outcome).fileDTO;
        // The expected key is accountId, then "recordings", then fileId, then "audio".
        String objectName = accountId + "/recordings/" + entry.fileId + "/audio";
        assertArrayEquals(audio, BackendTestSession.server().files.get(objectName));
        // The side file (sound direction data) goes beside the recording, under the same task's token.
        assertArrayEquals(DOA, BackendTestSession.server().files.get(objectName + ".doa"));
        assertEquals(entry.fileId, file.fileId);
        assertEquals("Standup", file.fileName);
        // The backend's file record names the side file's object among its attributes.
        JSONObject record;
        // The list is read under its own monitor, the same lock any writer using that monitor
        // holds.
        synchronized (BackendTestSession.server().deviceFiles) {
            record = BackendTestSession.server().deviceFiles.get(accountId).stream()
                    .filter(f -> entry.fileId.equals(f.getString("fileId"))).findFirst().get();
        }
        // The attribute's value must be the DOA object name, the audio key plus ".doa".
        assertEquals(objectName + ".doa", JSONPath.eval(record, "$.attributes." + A1RpcServer.ATTR_DOA_OBJECT_NAME));
    }

    @Test
    public void expiredTaskCredentialsAreAskedForOnceMoreThenTheUploadFails() throws Exception {
        AudioRecordEntry entry = recording();
        // A negative lifetime makes each credential already expired by one minute when issued.
        UploadTaskRpcs.credentialLifetimeMs = -60_000L;
        long before = taskCalls();
        // The upload fails with ERROR_AUTH_EXPIRED rather than retrying without limit.
        assertEquals(FileUploadService.ERROR_AUTH_EXPIRED, upload(entry));
        // Two requests: the first credentials and exactly one more after they were found expired.
        assertEquals(2, taskCalls() - before);
        // No object whose key contains the fileId was stored, so neither the audio nor the DOA
        // file went up.
        assertTrue(BackendTestSession.server().files.keySet().stream().noneMatch(key -> key.contains(entry.fileId)));
    }
}
