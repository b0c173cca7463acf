/*
 * Checks how QNWebOAuthActivity behaves when the user comes back from the browser with no
 * redirect. The intent comes from the companion's createIntent with an authorize URL and the
 * "msauth" argument. A pause followed by a resume models leaving for the browser tab and
 * returning. After the main looper is advanced by GRACE_PERIOD_MS, the activity must be finishing
 * and must report RESULT_CANCELED.
 */
package com.obtaren.qwnote.app.login.oversea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The OAuth browser round trip opens the authorize page in a custom tab and returns the redirect. */
@RunWith(RobolectricTestRunner.class)
public class QNWebOAuthActivityTest {
    private static final String AUTHORIZE = "https://login.example/authorize?client_id=x";

    private static Intent start() {
        return QNWebOAuthActivity.companion.createIntent(RuntimeEnvironment.getApplication(), AUTHORIZE, "msauth");
    }

    @Test
    public void comingBackWithoutRedirectCancelsAfterTheGracePeriod() {
        ActivityController<QNWebOAuthActivity> controller = Robolectric.buildActivity(QNWebOAuthActivity.class, start()).setup();
        QNWebOAuthActivity activity = controller.get();
        // Pause then resume with no new intent is the return from the browser without a redirect.
        controller.pause().resume();
        // Moving the paused main looper's clock forward by exactly GRACE_PERIOD_MS runs all work
        // posted with delays up to that length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(QNWebOAuthActivity.GRACE_PERIOD_MS));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
