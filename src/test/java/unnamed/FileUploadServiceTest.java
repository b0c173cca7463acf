package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** N3: a recorder file and its side file go up through the start's upload service (MinutesUploadQueue over OSS) to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FileUploadServiceTest {
    private String accountId;

    @Before
    public void signIn() {
        accountId = BackendTestSession.signIn().accountId;
    }

    @After
    public void release() {
        BackendTestSession.reset();
    }

    @Test
    public void recordingIsUploadedToItsTaskObjectAndTheFileRecordUpdated() throws Exception {
        A1RpcServer server = new A1RpcServer();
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
        String fileId = ((FileDTO) created.get()).fileId;

        byte[] audio = new byte[64 * 1024];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) (i * 31);
        }
        File recording = new File(RuntimeEnvironment.getApplication().getFilesDir(), "standup.opus");
        Files.write(recording.toPath(), audio);
        File doa = new File(RuntimeEnvironment.getApplication().getFilesDir(), "standup.doa");
        Files.write(doa.toPath(), new byte[] {1, 2, 3});
        AudioRecordEntry entry = new AudioRecordEntry(1700000456L, "5001", "Standup", recording.getAbsolutePath(), 1700000456L,
                30000L, 0, "{}", audio.length, "", doa.getAbsolutePath(), fileId, "", "", "", "", "", 0, accountId, -1, 0, 0, 0, 0, 0, 0, 0,
                false, false, 0L);

        AtomicReference<Object> outcome = new AtomicReference<>();
        new FileUploadService(server, AppState.minutesUploadService).startUpload(
                new UploadFileRequest(entry, UploadTarget.CLOUD_STORAGE, ""), new FileUploadCallback() {
                    @Override
                    public void onSuccess(UploadedFile file) {
                        outcome.set(file);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        outcome.set(code + ": " + message);
                    }

                    @Override
                    public void onProgress(int progress) {
                    }
                });
        BackendTestSession.waitFor(() -> outcome.get() != null);
        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof UploadedFile);
        UploadedFile uploaded = (UploadedFile) outcome.get();
        assertEquals(accountId + "/recordings/" + fileId + "/audio", uploaded.objectName);
        assertArrayEquals(audio, BackendTestSession.server().files.get(uploaded.objectName));
        // The side file (sound direction data) goes beside the recording, under the same task's token.
        assertEquals(uploaded.objectName + ".doa", uploaded.attributes.get("doaObjectName"));
        assertArrayEquals(new byte[] {1, 2, 3}, BackendTestSession.server().files.get(uploaded.objectName + ".doa"));
        assertEquals(fileId, uploaded.file.fileId);
        assertEquals("Standup", uploaded.file.fileName);
    }
}
