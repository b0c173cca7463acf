package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obtaren.qwnote.dinger.rpc.dingtalk.dtiot_file.models.FileDTO;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D2: bind and activate a recorder through the app's device server (A1RpcServer), against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class A1RpcServerTest {
    private String accountId;

    @Before
    public void signIn() {
        accountId = BackendTestSession.signIn().accountId;
    }

    @After
    public void release() {
        BackendTestSession.reset();
    }

    private static <T> Callback5<T> into(AtomicReference<Object> out) {
        return new Callback5<T>() {
            @Override
            public void onSuccess(T value) {
                out.set(value);
            }

            @Override
            public void onException(String code, String msg) {
                out.set(code + ": " + msg);
            }
        };
    }

    /** The bound recorder with the serial number (the backend stand-in keeps its devices between tests). */
    private static DeviceRecord2 bound(List<DeviceRecord2> devices, String sn) {
        for (DeviceRecord2 device : devices) {
            if (sn.equals(device.sn)) {
                return device;
            }
        }
        throw new AssertionError("not bound: " + sn);
    }

    @Test
    public void bindAndActivateListsTheRecorderAsBound() {
        A1RpcServer server = new A1RpcServer();
        AtomicReference<Object> outcome = new AtomicReference<>();
        server.createUploadTicket("corp-1", "SN-TEST-1", "a1b2c3", "02:00:00:00:00:01", into(outcome));
        BackendTestSession.waitFor(() -> outcome.get() != null);
        assertTrue(String.valueOf(outcome.get()), outcome.get() instanceof BindAndActiveResult);
        BindAndActiveResult result = (BindAndActiveResult) outcome.get();
        assertFalse(result.activeCode.isEmpty());
        assertEquals(accountId, result.bindTargetId);
        assertEquals("a1b2c3", result.secret);

        AtomicReference<Object> bound = new AtomicReference<>();
        server.getBoundDevices(into(bound));
        BackendTestSession.waitFor(() -> bound.get() != null);
        assertTrue(String.valueOf(bound.get()), bound.get() instanceof List);
        @SuppressWarnings("unchecked")
        List<DeviceRecord2> devices = (List<DeviceRecord2>) bound.get();
        DeviceRecord2 recorder = bound(devices, "SN-TEST-1");
        assertEquals(result.devId, recorder.devId);
    }

    /** D8: a recording's cloud file is created with its attributes, listed, and recycled. */
    @Test
    public void cloudFileStoreKeepsAnUploadedRecordingUntilItIsRecycled() {
        A1RpcServer server = new A1RpcServer();
        AudioRecordEntry entry = new AudioRecordEntry(1700000123L, "5001", "Weekly sync", "", 1700000123L, 62000L, 0,
                "{\"attributes\":{\"isClippedFile\":\"true\"}}", 2048L, "0a1b", "", "", "", "", "", "", "", 0, accountId,
                -1, 0, 0, 0, 0, 0, 0, 0, false, false, 0L);
        AtomicReference<Object> created = new AtomicReference<>();
        server.uploadCloudFile(entry, true, into(created));
        BackendTestSession.waitFor(() -> created.get() != null);
        assertTrue(String.valueOf(created.get()), created.get() instanceof FileDTO);
        FileDTO file = (FileDTO) created.get();
        assertEquals("Weekly sync", file.fileName);
        assertEquals("true", file.attributes.get("isClippedFile"));
        assertEquals("1700000123", file.attributes.get("fid"));

        AtomicReference<Object> listed = new AtomicReference<>();
        server.listCloudFiles(into(listed));
        BackendTestSession.waitFor(() -> listed.get() != null);
        assertEquals(1, ((List<?>) listed.get()).size());
        assertEquals(file.fileId, ((FileDTO) ((List<?>) listed.get()).get(0)).fileId);

        AtomicReference<Object> recycled = new AtomicReference<>();
        server.deleteCloudFiles(Collections.singletonList(file.fileId), A1RpcServer.FILE_STATE_RECYCLED, null, null, into(recycled));
        BackendTestSession.waitFor(() -> recycled.get() != null);
        assertEquals(1, ((List<?>) recycled.get()).size());
        AtomicReference<Object> after = new AtomicReference<>();
        server.listCloudFiles(into(after));
        BackendTestSession.waitFor(() -> after.get() != null);
        assertTrue(((List<?>) after.get()).isEmpty());
    }

    /** D13: a recorder setting saved to the backend comes back by its key; unknown keys come back empty. */
    @Test
    public void deviceSettingIsSavedAndReadBackByKey() {
        A1RpcServer server = new A1RpcServer();
        AtomicReference<Object> saved = new AtomicReference<>();
        server.saveDeviceSetting("5001", " auto_generate_minutes ", "1", into(saved));
        BackendTestSession.waitFor(() -> saved.get() != null);
        assertEquals(kotlin.Unit.INSTANCE, saved.get());

        AtomicReference<Object> read = new AtomicReference<>();
        server.getDeviceSettingsByKeys("5001", java.util.Arrays.asList("auto_generate_minutes", "storage_type"), into(read));
        BackendTestSession.waitFor(() -> read.get() != null);
        assertTrue(String.valueOf(read.get()), read.get() instanceof java.util.Map);
        java.util.Map<?, ?> settings = (java.util.Map<?, ?>) read.get();
        assertEquals("1", settings.get("auto_generate_minutes"));
        assertTrue(settings.containsKey("storage_type"));
        assertEquals(null, settings.get("storage_type"));
    }

    /** D12: an upgrade task for a version is created with its package, and the app marks it started anew. */
    @Test
    public void upgradeTaskGivesThePackageAndIsResetOnTheServer() {
        A1RpcServer server = new A1RpcServer();
        AtomicReference<Object> created = new AtomicReference<>();
        server.upgradeDevice("5001", false, "1.2.0", into(created));
        BackendTestSession.waitFor(() -> created.get() != null);
        assertTrue(String.valueOf(created.get()), created.get() instanceof DownloadTask2);
        DownloadTask2 task = (DownloadTask2) created.get();
        assertTrue(task.url, task.url.endsWith("/files/firmware/1.2.0.bin"));
        standin.backend.BackendServer backend = BackendTestSession.server();
        BackendTestSession.waitFor(() -> Integer.valueOf(0).equals(backend.deviceTasks.get(task.taskId).getInteger("state")));
        assertEquals(Integer.valueOf(0), backend.deviceTasks.get(task.taskId).getInteger("state"));
    }

    /** D7: the synced recordings are reported as a sync task, which the app then completes. */
    @Test
    public void fileSyncTaskIsCreatedForTheSyncedFilesAndCompleted() {
        A1RpcServer server = new A1RpcServer();
        AtomicReference<Object> created = new AtomicReference<>();
        server.startFileSyncTask("5001", "sync-1", java.util.Arrays.asList(new FileItem(1700000123L, 62, true, false, false)), into(created));
        BackendTestSession.waitFor(() -> created.get() != null);
        assertTrue(String.valueOf(created.get()), created.get() instanceof SyncFileResult);
        SyncFileResult sync = (SyncFileResult) created.get();
        standin.backend.BackendServer backend = BackendTestSession.server();
        assertEquals("sync-1", backend.deviceTasks.get(sync.taskId).getJSONObject("attributes").getString("syncUUID"));

        AtomicReference<Object> completed = new AtomicReference<>();
        server.completeFileSyncTask(sync.taskId, "sync-1", into(completed));
        BackendTestSession.waitFor(() -> completed.get() != null);
        assertEquals(kotlin.Unit.INSTANCE, completed.get());
        assertEquals(Integer.valueOf(2), backend.deviceTasks.get(sync.taskId).getInteger("state"));
    }

    /** D5: the phone registers its connection to the bound recorder, is listed, and may connect. */
    @Test
    public void phoneConnectionIsRegisteredListedAndAllowedForTheOwner() {
        A1RpcServer server = new A1RpcServer();
        AtomicReference<Object> bound = new AtomicReference<>();
        server.createUploadTicket("corp-1", "SN-TEST-2", "a1b2c3", "02:00:00:00:00:02", into(bound));
        BackendTestSession.waitFor(() -> bound.get() != null);
        AtomicReference<Object> devices = new AtomicReference<>();
        server.getBoundDevices(into(devices));
        BackendTestSession.waitFor(() -> devices.get() != null);
        @SuppressWarnings("unchecked")
        DeviceRecord2 recorder = bound((List<DeviceRecord2>) devices.get(), "SN-TEST-2");

        AtomicReference<Object> registered = new AtomicReference<>();
        server.registerDevice(recorder, "phone-1", "Pixel 9", 1, into(registered));
        BackendTestSession.waitFor(() -> registered.get() != null);
        assertEquals(kotlin.Unit.INSTANCE, registered.get());
        AtomicReference<Object> phones = new AtomicReference<>();
        server.getDeviceList(recorder, into(phones));
        BackendTestSession.waitFor(() -> phones.get() != null);
        assertTrue(String.valueOf(phones.get()), phones.get() instanceof List);
        DingerDeviceConnection phone = (DingerDeviceConnection) ((List<?>) phones.get()).get(0);
        assertEquals("phone-1", phone.phoneDeviceId);
        assertEquals("Pixel 9", phone.phoneName);

        AtomicReference<Object> allowed = new AtomicReference<>();
        server.requestDeviceConnections(recorder, "Pixel 9", into(allowed));
        BackendTestSession.waitFor(() -> allowed.get() != null);
        assertEquals(kotlin.Unit.INSTANCE, allowed.get());
    }
}
