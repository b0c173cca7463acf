/*
 * Checks deep-link routing for the qwennote scheme. The first test resolves a detail link through
 * the package manager to QNNavigationActivity. That activity must start MinutesDetailActivity with
 * the minutesId as EXTRA_TASK_UUID and then finish. The second test calls QNNavigator.handleUrl
 * directly with a plain Activity as the context. Accepted links return true and start the named
 * screen. Rejected links return false and start nothing.
 */
package com.obtaren.qwnote.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.obtaren.qwnote.saas.detail.MinutesDetailActivity;
import com.obtaren.qwnote.saas.detail.MinutesDetailAgentActivity;
import com.obtaren.qwnote.saas.home.MinutesHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.QNNavigator;

/** A qwennote:// link reaches QNNavigationActivity through its intent filter and opens the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class QNNavigationActivityTest {

    @Test
    public void detailLinkFromOutsideOpensTheMinutesDetail() {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("qwennote://qwennoteclient/page/flash_minutes_detail?minutesId=m-42"));
        // Resolving the VIEW intent through the package manager proves the manifest's intent
        // filter points the link at QNNavigationActivity.
        assertEquals(QNNavigationActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);

        QNNavigationActivity navigation = Robolectric.buildActivity(QNNavigationActivity.class, view).setup().get();
        Intent detail = shadowOf(navigation).getNextStartedActivity();
        assertEquals(MinutesDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m-42", detail.getStringExtra(MinutesDetailActivity.EXTRA_TASK_UUID));
        // The navigation activity finishes once it has started the target screen.
        assertTrue(navigation.isFinishing());
    }

    @Test
    public void routesCheckSchemeSourceAndParameters() {
        // A plain Activity serves as the context, so started intents are recorded on its shadow.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        QNNavigator navigator = QNNavigator.INSTANCE;

        // The source=detail_agent parameter picks MinutesDetailAgentActivity instead of the plain
        // detail screen.
        assertTrue(navigator.handleUrl(app, "qwennote://qwennoteclient/page/flash_minutes_detail?minutesId=m-1&source=detail_agent"));
        assertEquals(MinutesDetailAgentActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(navigator.handleUrl(app, "qwennote://qwennoteclient/page/homepage"));
        assertEquals(MinutesHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // %20 decodes to a single space, and this id must be refused.
        assertFalse(navigator.handleUrl(app, "qwennote://qwennoteclient/page/flash_minutes_detail?minutesId=%20"));
        // A link with another scheme must be refused.
        assertFalse(navigator.handleUrl(app, "dingtalk://dingtalkclient/page/homepage"));
        assertFalse(navigator.handleUrl(app, "qwennote://qwennoteclient/page/flash_minutes_record?bizType=4&bizOrder=o-1"));
        // None of the refused links may have started an activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
