package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendServer;

/** ND5: a minutes' audio exported, downloaded from the backend stand-in through the gateway the app's start installs. */
@RunWith(RobolectricTestRunner.class)
public class MinutesAudioExportLoaderTest {
    private static BackendServer server;
    private DetailBackendSession session;
    private final AtomicReference<File> saved = new AtomicReference<>();
    private final AtomicReference<ServiceError> error = new AtomicReference<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        session = DetailBackendSession.start(server);
    }

    @After
    public void release() {
        session.release();
    }

    private File export(String uuid) {
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "export/" + uuid + ".m4a");
        new MinutesAudioExportLoader(AppState.minutesDetailGateway).load(uuid, "", target, progress -> Unit.INSTANCE,
                new ResultCallback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        saved.set(file);
                    }

                    @Override
                    public void onError(ServiceError e) {
                        error.set(e);
                    }
                });
        DetailBackendSession.waitFor(() -> saved.get() != null || error.get() != null);
        return target;
    }

    @Test
    public void downloadsTheRecording() throws Exception {
        JSONObject minutes = server.addMinutes(session.account.accountId, "Standup");
        byte[] audio = new byte[20_000];
        for (int i = 0; i < audio.length; i++) {
            audio[i] = (byte) (i * 7);
        }
        String key = session.account.accountId + "/audio/standup.m4a";
        server.files.put(key, audio);
        minutes.put("audioKey", key);

        File target = export(minutes.getString("taskUuid"));

        assertNull(String.valueOf(error.get()), error.get());
        assertEquals(target, saved.get());
        assertArrayEquals(audio, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void aMinutesWithoutAudioFailsAndWritesNothing() {
        File target = export(server.addMinutes(session.account.accountId, "Text only").getString("taskUuid"));

        assertEquals("-2", error.get().code);
        assertNull(saved.get());
        assertFalse(target.exists());
    }
}
