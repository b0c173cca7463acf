/*
 * With AppState.recordingSession set to null, the record link still opens MinutesRealtimeActivity.
 * Its fragment keeps the link's query values as local session attributes and shows the
 * start-failed dialog. The dialog's positive button finishes the screen. The saved field holds the
 * previous global so that restore puts it back after the test.
 */
package com.obtaren.qwnote.saas.recordui;

import unnamed.QNAlertDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;


import com.obtaren.qwnote.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppState;
import unnamed.QNNavigator;
import unnamed.RecordingSession;

/**
 * The screens: the record link opens the live recording screen, which asks for a microphone
 * session; with no realtime service in the app it says the recording could not start, and its
 * button closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MinutesRealtimeActivityTest {
    /**
     * Read at construction, before the test nulls the global, so restore can put back whatever was
     * there.
     */
    private final RecordingSession saved = AppState.recordingSession;

    @After
    public void restore() {
        AppState.recordingSession = saved;
    }

    @Test
    public void withoutTheRealtimeServiceTheRecordLinkSaysSoAndCloses() {
        // A null recording session is how the app has no realtime service.
        AppState.recordingSession = null;
        // The permission is granted so that the missing service is the only thing the start lacks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // handleUrl returns true once it has taken the link; the intent it started is picked up
        // from the plain activity's shadow next.
        assertTrue(QNNavigator.INSTANCE.handleUrl(home, "qwennote://qwennoteclient/page/flash_minutes_record?bizType=5&bizOrder=o-1"));
        // The screen is built from that intent, so it carries the link's bizType and bizOrder.
        MinutesRealtimeActivity screen = Robolectric.buildActivity(MinutesRealtimeActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Runs the work the screen posted to the main thread, which includes showing the dialog.
        shadowOf(Looper.getMainLooper()).idle();

        MinutesRealtimeFragment page = (MinutesRealtimeFragment) screen.getSupportFragmentManager().findFragmentById(MinutesRealtimeActivity.CONTAINER_ID);
        // The query value bizType=5 arrives as the string "5", not a number.
        assertEquals("5", page.getLocalSessionAttributes().get("bizType"));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals(screen.getString(R.string.minutes_realtime_start_failed), ((TextView) shown.findViewById(R.id.dialog_title)).getText().toString());
        ((QNAlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click's effect is posted, so the looper is idled before checking isFinishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }
}
