/*
 * Follows the notification flow with the app's notifications switched off. It opens the settings
 * screen and uses its notification row to reach the notification screen, built from the captured
 * intent. It checks that the screen's item reads the off state, then opens its sheet and confirms.
 * The test accepts either of two system-settings intents as the result, and containsText searches
 * a view tree for a given text.
 */
package com.obtaren.qwnote.saas.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obtaren.qwnote.app.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import unnamed.BackendTestSession;

/**
 * The settings' notification row opens the notification screen; with the app's
 * notifications off its row says so, and its sheet's confirm leads to the system's settings for
 * this app.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsActivityTest {

    @After
    public void tearDown() {
        // Signs out and resets the backend session so the next test starts fresh.
        BackendTestSession.reset();
    }

    @Test
    public void theRowOpensTheScreenWhichLeadsToTheSystemSwitch() {
        BackendTestSession.signIn();
        Context app = RuntimeEnvironment.getApplication();
        // The switch-off goes on the shadow NotificationManager before any screen is built, so the
        // screens read the off state when they are created.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class,
                SettingsActivity.INTENT_FACTORY.createIntent(app)).setup().get();

        settings.findViewById(R.id.minutes_setting_notifications).performClick();
        Intent opened = shadowOf(settings).getNextStartedActivity();
        // Robolectric only records the started activity; the next line builds it from that intent.
        assertEquals(NotificationSettingsActivity.class.getName(), opened.getComponent().getClassName());

        NotificationSettingsActivity screen = Robolectric.buildActivity(NotificationSettingsActivity.class, opened).setup().get();
        assertFalse(screen.notificationItem.isChecked());
        // The disabled wording is looked up anywhere inside the item's view tree, not in one fixed
        // child.
        assertTrue(containsText(screen.notificationItem, app.getString(R.string.notification_settings_disabled)));

        screen.notificationItem.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.notification_settings_dialog_confirm).performClick();
        // Runs pending main-looper work, so the sheet's dismissal and the started activity are in
        // place for the checks below.
        ShadowLooper.idleMainLooper();

        assertFalse(sheet.isShowing());
        Intent system = shadowOf(screen).getNextStartedActivity();
        String action = system.getAction();
        // The action picks the check: the app-notification action must carry this package in its
        // package extra, and any other action must carry "package:" plus the package name as its
        // data; the action itself is the failure message.
        assertTrue(action, "android.settings.APP_NOTIFICATION_SETTINGS".equals(action)
                ? app.getPackageName().equals(system.getStringExtra("android.provider.extra.APP_PACKAGE"))
                : ("package:" + app.getPackageName()).equals(String.valueOf(system.getData())));
    }

    private static boolean containsText(android.view.View view, String text) {
        // Compares characters only, so styled text with the same content counts as a match.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        // Depth-first over all children, stopping at the first match; false only after the whole
        // subtree is searched.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
