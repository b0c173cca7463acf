package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/**
 * The developer screen's log upload: an archive goes to the backend through the signed-in LiteRPC
 * channel's client-log transport (grant, then OSS put); without the native Holmes tracer there is
 * no archive to send, and the upload says so.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {
    @After
    public void release() {
        BackendTestSession.reset();
    }

    @Test
    public void anArchiveReachesTheBackendUnderItsGrantedKey() throws Exception {
        BackendServer server = BackendTestSession.server();
        BackendTestSession.signIn();
        File archive = new File(RuntimeEnvironment.getApplication().getFilesDir(), "holmes_day.zip");
        byte[] content = "PK-holmes-records".getBytes("UTF-8");
        Files.write(archive.toPath(), content);
        AtomicReference<Object> outcome = new AtomicReference<>();

        new Uploader2(day -> new Result.Success(archive, day, day), Runnable::run, LogUploaderHolder::get)
                .upload(System.currentTimeMillis(), callback(outcome));
        BackendTestSession.waitFor(() -> outcome.get() != null);

        UploadLogResult result = (UploadLogResult) outcome.get();
        assertEquals(server.clientLogs.get(result.logId), result.fileName);
        assertArrayEquals(content, server.files.get(result.fileName));
        assertEquals(content.length, result.fileSize);
        assertFalse(archive.exists());
    }

    @Test
    public void withoutTheNativeTracerTheUploadReportsNoArchive() {
        BackendTestSession.signIn();
        AtomicReference<Object> outcome = new AtomicReference<>();

        LogUploader.upload(System.currentTimeMillis(), callback(outcome));
        BackendTestSession.waitFor(() -> outcome.get() != null);

        UploadLogError error = (UploadLogError) outcome.get();
        assertEquals(Uploader2.ERROR_ARCHIVE_FAILED, error.code);
        assertTrue(error.message, error.message.contains("archive"));
    }

    private static UploadLogCallback callback(AtomicReference<Object> outcome) {
        return new UploadLogCallback() {
            @Override
            public void onSuccess(UploadLogResult result) {
                outcome.set(result);
            }

            @Override
            public void onError(UploadLogError error) {
                outcome.set(error);
            }

            @Override
            public void onProgress(int progress) {
            }
        };
    }
}
