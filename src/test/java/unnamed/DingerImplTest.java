package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInRecorder;

/**
 * A recording synced from the recorder goes to the cloud through the app's cloud file service
 * as the start makes it (AppState.cloudFileService, DingerImpl): the backend gets its cloud file,
 * the stand-in's OSS its audio, and the phone's index marks it uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class DingerImplTest {
    private static final String MAC = "02:00:00:00:00:31";
    private StandInRecorder recorder;
    private DingerSessionImpl session;
    private LocalFileRepository files;

    @Before
    public void setUp() throws Exception {
        android.app.Application app = StandInGattLink.startApp();
        String accountId = BackendTestSession.signIn().accountId;
        recorder = new StandInRecorder("QN2026CLD1", 0x3344, 0x678, "00112233445566aa");
        files = new LocalFileRepository(app, accountId);
        session = StandInGattLink.connectSession(recorder, MAC, files);
    }

    @After
    public void tearDown() {
        session.disconnect();
        DeviceSessionManager.INSTANCE.closeSession("test_end");
        BackendTestSession.reset();
    }

    /** Syncs one recording of the recorder over BLE into the phone's index; returns its fid. */
    private long syncRecording() throws Exception {
        long fid = recorder.addRecording(2);
        // The index's database outlives a test (DBManager keeps the first one): no row of an earlier test.
        files.audioIndex.deleteByFid(session.deviceId, fid);
        List<String> events = new ArrayList<>();
        session.fileService.syncFileById(fid, ConnectivityType.BLE, new SyncCallback() {
            @Override
            public void onFileSynced(int index, int count, DingerSyncedFile record) {
                events.add("synced");
            }

            @Override
            public void onFileFailed(long failed, int index, int count, String code, String msg) {
                events.add(code);
            }

            @Override
            public void onComplete(int successCount, int total) {
                events.add("complete");
            }

            @Override
            public void onFailure(String code, String msg) {
                events.add(code);
            }
        });
        StandInGattLink.await(() -> events.size() >= 2);
        assertEquals(List.of("synced", "complete"), events);
        return fid;
    }

    @Test
    public void aSyncedRecordingIsUploadedThroughTheStartsCloudFileService() throws Exception {
        assertSame(AppState.dinger, AppState.cloudFileService);
        long fid = syncRecording();
        String deviceId = session.deviceId;
        CloudFileService service = AppState.cloudFileService;
        DingerFileIdentity identity = new DingerFileIdentity(deviceId, fid);

        AtomicReference<Object> outcome = new AtomicReference<>();
        service.importFile(new UploadFileRequest(deviceId, fid, UploadTarget.CLOUD_STORAGE, null, -1, null),
                new Callback5<ManagedMinutesFile>() {
                    @Override
                    public void onSuccess(ManagedMinutesFile file) {
                        outcome.set(file);
                    }

                    @Override
                    public void onException(String code, String msg) {
                        outcome.set(code);
                    }
                });
        BackendTestSession.waitFor(() -> outcome.get() != null);
        // The module's own recovery (run when the start hands it the account and the upload
        // service) may be creating or uploading the new recording already; the import then is refused.
        if (!"dinger_upload_already_running".equals(outcome.get())
                && !"dinger_create_file_already_running".equals(outcome.get())) {
            assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof ManagedMinutesFile);
        }
        BackendTestSession.waitFor(() -> FileRecordRules.isUploaded(files.findRecord(deviceId, fid)));
        AudioRecordEntry record = files.findRecord(deviceId, fid);
        if (outcome.get() instanceof ManagedMinutesFile) {
            assertEquals(record.fileId, ((ManagedMinutesFile) outcome.get()).fileId);
        }
        assertEquals(FileUploadState.Uploaded, service.getFileInfo(identity));
        byte[] uploaded = BackendTestSession.server().files.entrySet().stream()
                .filter(entry -> entry.getKey().contains(record.fileId) && entry.getKey().endsWith("/audio"))
                .map(java.util.Map.Entry::getValue).findFirst().orElse(null);
        assertArrayEquals(Files.readAllBytes(new File(record.filePath).toPath()), uploaded);
    }
}
