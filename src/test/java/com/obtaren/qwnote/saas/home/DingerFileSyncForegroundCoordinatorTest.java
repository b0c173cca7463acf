package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInRecorder;
import unnamed.AppRes;
import unnamed.AppState;
import unnamed.ConnectivityType;
import unnamed.SyncNoticeKt;
import unnamed.DingerSession;
import unnamed.DingerSyncedFile;
import unnamed.SyncCallback;

/**
 * While a recording comes over from the connected recorder with the app in the foreground,
 * the sync shows as a foreground service notice naming the recorder's progress; it ends with the sync.
 */
@RunWith(RobolectricTestRunner.class)
public class DingerFileSyncForegroundCoordinatorTest {

    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    @Test
    public void aRecorderSyncRunsAsAForegroundNoticeUntilItEnds() throws Exception {
        // What the system does for the manifest's startup provider before the app runs: the process
        // lifecycle then follows the activities.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.obtaren.qwnote.app.androidx-startup");
        StandInRecorder recorder = new StandInRecorder("QN2026NOTE", 0x4488, 0x567, "0123456789abcdef");
        DingerSession session = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:43");
        long fid = recorder.addRecording(20);
        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();

        List<String> events = new CopyOnWriteArrayList<>();
        List<String> texts = new CopyOnWriteArrayList<>();
        session.getFileService().syncFileById(fid, ConnectivityType.BLE, new SyncCallback() {
            @Override
            public void onFileSynced(int index, int count, DingerSyncedFile record) {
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
        // The coordinator's updates are posted to the main looper: run them one at a time, so each
        // notice is seen even when the next one was queued behind it.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long deadline = System.currentTimeMillis() + 60_000;
        while (!(events.contains("complete") && looper.isIdle() && !DingerFileSyncForegroundService.Companion.isRunning())) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            if (looper.isIdle()) {
                Thread.sleep(5);
                continue;
            }
            looper.runOneTask();
            String text = DingerFileSyncForegroundService.pendingContentText;
            if (text != null && !texts.contains(text)) {
                texts.add(text);
            }
        }

        // The app's recording notice (AppState.recordingForeground) may start or stop its own service
        // around the sync; only the sync's service is checked here.
        Intent started = nextOf(shadowOf(app)::getNextStartedService);
        assertEquals(DingerFileSyncForegroundService.class.getName(), started.getComponent().getClassName());
        String recorderName = SyncNoticeKt.resolveDeviceLabel(app, AppState.cloudFileService, session);
        assertEquals(List.of(app.getString(AppRes.strings.syncProgressDevice, recorderName, 1, 1)), texts);
        assertEquals(DingerFileSyncForegroundService.class.getName(), nextOf(shadowOf(app)::getNextStoppedService).getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    private static Intent nextOf(java.util.function.Supplier<Intent> queue) {
        Intent intent;
        do {
            intent = queue.get();
        } while (intent != null && !DingerFileSyncForegroundService.class.getName().equals(intent.getComponent().getClassName()));
        return intent;
    }
}
