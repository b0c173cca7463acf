/*
 * Drives a recording sync from a recorder object and watches home's transfer card. The recorder's
 * notifier is wrapped so every file block past offset 0 is held back. The test runs the main
 * looper one task at a time, recording each DisplayState the card takes, and releases the held
 * blocks the first time SYNCING appears. It finishes when the callback has reported complete, the
 * looper is idle and the card shows COMPLETED, then asserts SYNCING was among the states seen.
 */
package com.obtaren.qwnote.saas.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.android.dingersdk.nativeInterface.DingerAudioTools;
import com.obtaren.qwnote.app.R;

import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.StandInRecorder;
import unnamed.ConnectivityType;
import unnamed.DingerSession;
import unnamed.DingerSyncedFile;
import unnamed.SyncCallback;

/** A recording coming over from the connected recorder shows as the transfer card on home. */
@RunWith(RobolectricTestRunner.class)
public class MinutesHomeFileTransferViewTest {

    @After
    public void tearDown() {
        HomeBackend.stop();
    }

    /**
     * Depth-first search for the first MinutesHomeFileTransferView under view, returning null if
     * none. It is package-visible and static because MinutesHomeFastTransferTest calls it too.
     */
    static MinutesHomeFileTransferView find(View view) {
        if (view instanceof MinutesHomeFileTransferView) {
            return (MinutesHomeFileTransferView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MinutesHomeFileTransferView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aRecordingSyncingFromTheRecorderShowsTheTransferCardUntilItIsDone() throws Exception {
        StandInRecorder recorder = new StandInRecorder("QN2026SYNC", 0x4466, 0x567, "0123456789abcdef");
        // Signs in with this recorder bound and returns the session whose file service starts the
        // sync below.
        DingerSession session = HomeBackend.startWithRecorder(recorder, "02:00:00:00:00:42");
        long fid = recorder.addRecording(20);
        // The recording's blocks after the first are held until the card has shown the sync, so a
        // fast phone does not take the whole recording in before home's first update is run.
        java.util.function.Consumer<byte[]> radio = recorder.notifier();
        // held keeps the frames not yet passed on. released is a one-element array so the lambda
        // can change it, and both are touched only under the held lock, by the notifier and by the
        // loop below.
        List<byte[]> held = new java.util.ArrayList<>();
        boolean[] released = {false};
        recorder.setNotifier(frame -> {
            synchronized (held) {
                // A frame's command is the big-endian 16-bit value in bytes 1 and 2, so bytes
                // 0x12, 0x34 read as 0x1234. The JSON body starts at byte 8. Only CMD_FILE_BLOCK
                // frames with an offset above 0 are held, so the first block still goes out and
                // the sync can begin.
                if (!released[0] && ((frame[1] & 0xff) << 8 | (frame[2] & 0xff)) == DingerAudioTools.CMD_FILE_BLOCK
                        && MinutesHomeFastTransferTest.parse(java.util.Arrays.copyOfRange(frame, 8, frame.length)).optLong("offset") > 0) {
                    held.add(frame);
                    return;
                }
            }
            // Every other frame, and every frame once released is set, goes straight to the
            // original notifier.
            radio.accept(frame);
        });

        ActivityController<MinutesHomeActivity> controller = Robolectric.buildActivity(MinutesHomeActivity.class).setup();
        View home = controller.get().getHomeFragment().requireView();
        HomeBackend.waitFor(() -> find(home) != null);
        MinutesHomeFileTransferView card = find(home);
        // The card exists from the start but stays GONE while nothing is syncing.
        assertEquals(View.GONE, card.getVisibility());

        List<String> events = new CopyOnWriteArrayList<>();
        // The callbacks record "synced", "complete" or the failure code. events is a
        // CopyOnWriteArrayList because it is read by the loop while the callbacks add to it.
        session.getFileService().syncFileById(fid, ConnectivityType.BLE, new SyncCallback() {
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
        // The card's states while the recording comes over, until the sync is done and shown.
        Set<MinutesHomeFileTransferView.DisplayState> seen = EnumSet.noneOf(MinutesHomeFileTransferView.DisplayState.class);
        // Home's updates are posted to the main looper: run them one at a time, so each state is seen
        // even when the next one was queued behind it.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // One minute of real time bounds the loop, so a stuck sync fails with "timed out" instead
        // of hanging.
        long deadline = System.currentTimeMillis() + 60_000;
        // The loop ends only when complete has been reported, no main-thread task is queued and
        // the card shows COMPLETED. This way the card's last update has run before the final
        // checks.
        while (!(events.contains("complete") && looper.isIdle() && card.displayState == MinutesHomeFileTransferView.DisplayState.COMPLETED)) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // With nothing queued, a short real sleep gives the sync's other threads time to post
            // more work.
            if (looper.isIdle()) {
                Thread.sleep(5);
                continue;
            }
            looper.runOneTask();
            // The state is sampled after every single task, so a SYNCING replaced by the very next
            // queued update is still recorded.
            seen.add(card.displayState);
            if (card.displayState == MinutesHomeFileTransferView.DisplayState.SYNCING) {
                assertEquals(View.VISIBLE, card.findViewById(R.id.minutes_home_file_transfer).getVisibility());
                synchronized (held) {
                    // Setting released first under the lock stops further holding. forEach then
                    // sends the held frames in their original order; later passes find held empty
                    // and re-send nothing.
                    released[0] = true;
                    held.forEach(radio);
                    held.clear();
                }
            }
        }
        assertTrue(String.valueOf(seen), seen.contains(MinutesHomeFileTransferView.DisplayState.SYNCING));
        // After completion the card stays VISIBLE, showing the finished state rather than hiding.
        assertEquals(View.VISIBLE, card.getVisibility());
        controller.pause().stop().destroy();
    }
}
