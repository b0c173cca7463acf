package com.obtaren.qwnote.app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** SH9: the update notification shows the download's progress, then the install action or the failure. */
@RunWith(RobolectricTestRunner.class)
public class UpdaterUISysNotifyImplTest {
    private Application app;
    private NotificationManager manager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Notification posted() {
        Notification notification = shadowOf(manager).getNotification("AppUpdater", UpdaterUISysNotifyImpl.NOTIFICATION_ID);
        assertNotNull(notification);
        return notification;
    }

    @Test
    public void progressThenFinishOffersTheInstaller() throws Exception {
        UpdaterUISysNotifyImpl notify = new UpdaterUISysNotifyImpl();
        notify.notifyDownloadProgress(42);
        Notification progress = posted();
        assertEquals(42, progress.extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals(100, progress.extras.getInt(Notification.EXTRA_PROGRESS_MAX));
        assertEquals("Downloading update", progress.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        File apk = new File(app.getFilesDir(), "update.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[] {1, 2, 3});
        }
        notify.notifyDownloadFinish(apk.getPath());
        Notification ready = posted();
        assertEquals("Update ready, tap to install", ready.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent install = shadowOf(ready.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(UpdaterUISysNotifyImpl.APK_MIME_TYPE, install.getType());
    }

    @Test
    public void missingPackageAndClampedProgressAreReported() {
        UpdaterUISysNotifyImpl notify = new UpdaterUISysNotifyImpl();
        notify.notifyDownloadProgress(130);
        Notification done = posted();
        assertEquals("Update downloaded", done.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(0, done.extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        notify.notifyDownloadFinish(new File(app.getFilesDir(), "absent.apk").getPath());
        assertEquals("Update failed", posted().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }
}
