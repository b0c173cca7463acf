/*
 * Covers the update notification in two ways. The first test publishes release 1.2.0 on a fresh
 * backend and starts the app from the privacy screen. It waits until the notification under tag
 * "AppUpdater" and NOTIFICATION_ID reads "Update ready, tap to install". That notification's
 * content intent must be an ACTION_VIEW with the APK MIME type, and the downloaded file must match
 * the published bytes. The second test calls UpdaterUISysNotifyImpl directly and checks the
 * progress, over-range progress and missing-file notifications. setUp grants POST_NOTIFICATIONS so
 * posting is allowed.
 */
package com.obtaren.qwnote.app.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import com.obtaren.qwnote.app.R;
import com.obtaren.qwnote.app.privacy.QNLauncherPrivacyActivity;

import standin.backend.BackendServer;
import unnamed.AppBootstrap;
import unnamed.AppUpdater;
import unnamed.BackendTestSession;

/**
 * The app's start checks the backend for a newer release, downloads it with the update
 * notification showing its progress, then offers the installer; or the notification shows the failure.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdaterUISysNotifyImplTest {
    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Notifications need POST_NOTIFICATIONS on newer Android versions; granting it lets the
        // updater's notifications be posted and recorded.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification posted() {
        // Both tests expect the same tag and id, so each new state replaces the notification. A
        // missing notification fails here.
        Notification notification = shadowOf(manager).getNotification("AppUpdater", UpdaterUISysNotifyImpl.NOTIFICATION_ID);
        assertNotNull(notification);
        return notification;
    }

    @Test
    public void startChecksTheBackendAndOffersTheDownloadedReleaseToTheInstaller() throws Exception {
        AppBootstrap.initialized = false;
        // Clearing both flags makes the app bootstrap and the updater start again, so this start
        // runs a new update check against the new server.
        AppUpdater.initialized = false;
        // Port 0 lets the server take any free port.
        BackendServer server = BackendServer.start(0);
        byte[] apk = new byte[300_000];
        // The fixed seed 7 gives the same 300,000 bytes on every run; they are later compared byte
        // for byte with the downloaded file.
        new java.util.Random(7).nextBytes(apk);
        server.publishRelease("1.2.0", apk);
        BackendTestSession.configure(server);

        // The privacy screen's agree starts the app; the next activity that starts runs the update check.
        QNLauncherPrivacyActivity privacy = Robolectric.buildActivity(QNLauncherPrivacyActivity.class).setup().get();
        privacy.findViewById(R.id.privacy_agree_button).performClick();
        // The started intent is run in a plain Activity: only the start matters here, not the
        // screen it names.
        Robolectric.buildActivity(Activity.class, shadowOf(privacy).getNextStartedActivity()).setup();
        BackendTestSession.waitFor(() -> {
            Notification n = shadowOf(manager).getNotification("AppUpdater", UpdaterUISysNotifyImpl.NOTIFICATION_ID);
            return n != null && "Update ready, tap to install".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        });
        // The saved intent inside the notification's PendingIntent is the installer intent that
        // tapping would send.
        Intent install = shadowOf(posted().contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(UpdaterUISysNotifyImpl.APK_MIME_TYPE, install.getType());
        // The release lands as update/release-1.2.0.apk under the app's files directory.
        File downloaded = new File(new File(app.getFilesDir(), "update"), "release-1.2.0.apk");
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(downloaded.toPath()));
        server.stop();
        BackendTestSession.reset();
    }

    @Test
    public void progressBarClampedProgressAndMissingPackageAreReported() {
        // The notifier is used directly here, with no backend or download.
        UpdaterUISysNotifyImpl notify = new UpdaterUISysNotifyImpl();
        notify.notifyDownloadProgress(42);
        Notification progress = posted();
        assertEquals(42, progress.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(100, progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals("Downloading update", progress.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // 130 is above 100; the notification then reads "Update downloaded" and has a progress
        // maximum of 0, so no bar is shown.
        notify.notifyDownloadProgress(130);
        Notification done = posted();
        assertEquals("Update downloaded", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(0, done.extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        // The path names a file that is never created, so the finish notification must report
        // failure.
        notify.notifyDownloadFinish(new File(app.getFilesDir(), "absent.apk").getPath());
        assertEquals("Update failed", posted().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
