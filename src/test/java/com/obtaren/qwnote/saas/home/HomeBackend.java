package com.obtaren.qwnote.saas.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import standin.StandInRecorder;
import standin.backend.BackendServer;
import unnamed.AppState;
import unnamed.BackendTestSession;
import unnamed.BindRequest;
import unnamed.Callback5;
import unnamed.CloudInfo;
import unnamed.DatabaseMinutesListCacheStore;
import unnamed.DeviceSessionManager;
import unnamed.DingerProtocol;
import unnamed.DingerSession;
import unnamed.StandInGattLink;

/** The home screen tests' start: the app started and signed in to the backend stand-in (BackendTestSession). */
public final class HomeBackend {
    private HomeBackend() {
    }

    public static BackendServer server() {
        return BackendTestSession.server();
    }

    public static BackendServer.Account start() {
        BackendServer.Account account = BackendTestSession.signIn();
        // A first page an earlier test kept (the list cache) would show while the server's first reply is on its way.
        DatabaseMinutesListCacheStore kept = new DatabaseMinutesListCacheStore(() -> account.accountId);
        kept.clear(kept.getScopeKey());
        return account;
    }

    /**
     * The start with Bluetooth on and allowed, signed in, and the stand-in recorder bound through
     * the app's recorder module (AppState.cloudFileService) over the stand-in GATT link at mac;
     * answers the connected session.
     */
    public static DingerSession startWithRecorder(StandInRecorder recorder, String mac) throws InterruptedException {
        Application app = StandInGattLink.startApp();
        start();
        DingerProtocol.nativeInitialized.set(false);
        AtomicReference<Object> bound = new AtomicReference<>();
        AppState.cloudFileService.uploadFileData(new BindRequest(recorder.sn, mac, CloudInfo.A1), new Callback5<DingerSession>() {
            @Override
            public void onSuccess(DingerSession session) {
                bound.set(session);
            }

            @Override
            public void onException(String code, String msg) {
                bound.set(code + " " + msg);
            }
        });
        // The bind opens the link, then connects once more after the backend's activation.
        BluetoothDevice device = app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(mac);
        for (int link = 1; link <= 2; link++) {
            int links = link;
            StandInGattLink.await(() -> shadowOf(device).getBluetoothGatts().size() >= links);
            StandInGattLink.attach(device, recorder);
        }
        StandInGattLink.await(() -> bound.get() != null);
        if (!(bound.get() instanceof DingerSession)) {
            throw new AssertionError("bind: " + bound.get());
        }
        return (DingerSession) bound.get();
    }

    public static void stop() {
        if (AppState.cloudFileService != null) {
            // Home started the recorder auto-connect (MinutesHomeViewModel.start); it ends with the test.
            AppState.cloudFileService.stopAutoConnecting();
        }
        DingerSession session = AppState.cloudFileService == null ? null : AppState.cloudFileService.getActiveSession();
        if (session != null) {
            session.disconnect();
        }
        DeviceSessionManager.INSTANCE.closeSession("test_end");
        // The recorders a test bound, and the cloud files of what it synced, stay out of the next test.
        server().devices.clear();
        server().deviceFiles.clear();
        server().deviceTasks.clear();
        BackendTestSession.reset();
        AppState.hotWordService = null;
    }

    public static void waitFor(BooleanSupplier condition) {
        BackendTestSession.waitFor(condition);
    }
}
