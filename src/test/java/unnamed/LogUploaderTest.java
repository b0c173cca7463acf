/*
 * Checks that lines written through Logger2 end up in zip archives stored by the local
 * BackendServer, both on an app-side upload and on a server-sent log-collect command. Each test
 * signs in, waits for the HolmesTraceManager instance to be enabled, writes a uniquely stamped
 * line, then triggers the upload. The server's clientLogs map links a log id to a stored file key,
 * and clientLogCommands links a command id to a log id. The stored archive bytes are unzipped and
 * searched for the line.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendServer;
import standin.backend.ClientLogRpcs;

/**
 * The developer screen's log upload. Holmes starts with the app and the app's logger writes into
 * its log file; the day's archive of it goes to the backend through the signed-in LiteRPC channel's client-log
 * transport (grant, then OSS put). The backend's log-collect command (a recorder event pushed from
 * the start) does the same and reports the uploaded log's id back under the command.
 */
@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {
    @After
    public void release() {
        BackendTestSession.reset();
    }

    @Test
    public void aLineLoggedAfterTheStartReachesTheBackendInTheDaysArchive() throws Exception {
        BackendServer server = BackendTestSession.server();
        BackendTestSession.signIn();
        // The line is written only after the manager reports enabled, so it falls after the start.
        BackendTestSession.waitFor(() -> HolmesTraceManager.COMPANION.getInstance().enabled);
        // nanoTime makes the line unique, so an older archive cannot satisfy the check.
        String line = "log line " + System.nanoTime();
        Logger2.warn("LogUploaderTest", "upload", line);
        AtomicReference<Object> outcome = new AtomicReference<>();

        // The current time selects the day whose archive is uploaded.
        LogUploader.upload(System.currentTimeMillis(), callback(outcome));
        BackendTestSession.waitFor(() -> outcome.get() != null);

        UploadLogResult result = (UploadLogResult) outcome.get();
        assertEquals(server.clientLogs.get(result.logId), result.fileName);
        String archived = unzip(server.files.get(result.fileName));
        // Archived lines are tab-separated, with the level letter W and tag and method joined by a
        // slash.
        assertTrue(archived, archived.contains("\tW\tLogUploaderTest/upload\t") && archived.contains(line));
    }

    @Test
    public void aLogCollectCommandUploadsTheLogsAndReportsTheLogIdBack() throws Exception {
        BackendServer server = BackendTestSession.server();
        BackendServer.Account account = BackendTestSession.signIn();
        BackendTestSession.waitFor(() -> HolmesTraceManager.COMPANION.getInstance().enabled);
        String line = "collect line " + System.nanoTime();
        Logger2.info("LogUploaderTest", "collect", line);

        ClientLogRpcs.requestLogCollect(server, account.accountId, "cmd-1");
        BackendTestSession.waitFor(() -> server.clientLogCommands.containsKey("cmd-1"));

        // Maps the command id to a log id, then the log id to the stored file key.
        String key = server.clientLogs.get(server.clientLogCommands.get("cmd-1"));
        assertTrue(unzip(server.files.get(key)).contains(line));
    }

    /**
     * Concatenates the bytes of every entry in order and decodes them as UTF-8; an archive with no
     * entries gives an empty string.
     */
    private static String unzip(byte[] zip) throws Exception {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                for (int n; (n = in.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
            }
        }
        return text.toString("UTF-8");
    }

    /**
     * Stores either a result or an error in the same reference; an error makes the later cast to
     * UploadLogResult throw.
     */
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
