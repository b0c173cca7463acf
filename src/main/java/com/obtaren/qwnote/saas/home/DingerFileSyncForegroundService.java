/*
 * Runs a data-sync foreground service whose notification text comes from the static
 * pendingContentText. Companion.start() stores the text and either starts the service or, if it is
 * already running, reposts the notification; onStartCommand reads the text and enters the
 * foreground with it. Companion.stop() clears the text and the flag, stops the service and cancels
 * the notification. The static volatile fields are the only state shared between the companion and
 * the service instance, and the access$ methods read and write them.
 */
package com.obtaren.qwnote.saas.home;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import org.jetbrains.annotations.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public final class DingerFileSyncForegroundService extends Service {
    @NotNull
    public static final String CHANNEL_ID = "qwennote_file_sync";
    /**
     * Shared by startForeground, notify and cancel, so each update replaces the same notification.
     */
    public static final int NOTIFICATION_ID = 10101;
    /**
     * Combined with FLAG_UPDATE_CURRENT, repeated calls reuse one PendingIntent and refresh its
     * extras.
     */
    public static final int CONTENT_REQUEST_CODE = 10201;
    @Nullable
    public static volatile String pendingContentText;
    /**
     * Set by start() before the service has actually started, so it means a start was requested;
     * cleared by stop(), onDestroy, onTimeout or a failed start.
     */
    public static volatile boolean running;
    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final boolean access$getRunning$cp() {
        return running;
    }

    public static final void access$setPendingContentText$cp(String pendingContentText) {
        DingerFileSyncForegroundService.pendingContentText = pendingContentText;
    }

    public static final void access$setRunning$cp(boolean running) {
        DingerFileSyncForegroundService.running = running;
    }

    public final void startForegroundCompat(Notification notification) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // API 29 and later accept the service type here.
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        running = false;
        // 1 is STOP_FOREGROUND_REMOVE, which also removes the notification.
        stopForeground(1);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        String contentText = DingerFileSyncForegroundService.pendingContentText;
        // If stop ran before the service started, the text is null and the service enters the
        // foreground only briefly before it ends.
        if (contentText == null || contentText.length() == 0) {
            Companion.ensureNotificationChannel(this);
            // startForeground is still called because a service launched through
            // startForegroundService must enter the foreground; an empty string takes this path
            // just like null.
            startForegroundCompat(Companion.buildNotification(this, ""));
            stopForeground(1);
            stopSelf(startId);
            // 2 is START_NOT_STICKY, so the system does not recreate the service after killing it.
            return 2;
        }
        Companion companion = Companion;
        companion.ensureNotificationChannel(this);
        startForegroundCompat(companion.buildNotification(this, contentText));
        return 2;
    }

    @Override
    public void onTimeout(int startId, int fgsType) {
        // Clears both statics so the next start() launches a new service instead of only updating
        // the notification.
        pendingContentText = null;
        running = false;
        stopForeground(1);
        stopSelf(startId);
    }

    @Override
    @Nullable
    public IBinder onBind(@Nullable Intent intent) {
        // Only started, never bound.
        return null;
    }

    public static final class Companion {
        public Companion() {}

        public static final Notification access$buildNotification(Companion companion, Context context, String contentText) {
            return companion.buildNotification(context, contentText);
        }

        public static final void access$ensureNotificationChannel(Companion companion, Context context) {
            companion.ensureNotificationChannel(context);
        }

        // Low-priority ongoing progress notification that alerts only once.
        public final Notification buildNotification(Context context, String contentText) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            builder.setSmallIcon(android.R.drawable.stat_sys_upload);
            builder.setContentText(contentText);
            builder.setContentIntent(contentIntent(context));
            builder.setCategory("progress");
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
            builder.setOnlyAlertOnce(true);
            builder.setOngoing(true);
            builder.setSilent(true);
            // Private visibility hides the text on a secure lock screen.
            builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
            return builder.build();
        }

        public final boolean canPostNotifications(Context context) {
            // Before Android 13 no runtime permission exists, so this is true; from Android 13
            // POST_NOTIFICATIONS must be granted.
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
        }

        public final void ensureNotificationChannel(Context context) {
            // Notification channels exist only from Android 8.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return;
            }
            // The channel is named after the app's label.
            CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
            // Creating an existing channel again does not duplicate it.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, label, NotificationManager.IMPORTANCE_LOW);
            notificationManager(context).createNotificationChannel(channel);
        }

        public final boolean isRunning() {
            return DingerFileSyncForegroundService.access$getRunning$cp();
        }

        public final PendingIntent contentIntent(Context context) {
            // Opens the home activity; SINGLE_TOP with CLEAR_TOP reuses an existing instance
            // instead of stacking a new one.
            return PendingIntent.getActivity(context, CONTENT_REQUEST_CODE,
                    MinutesHomeActivity.Companion.createIntent(context).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        public final NotificationManager notificationManager(Context context) {
            return context.getSystemService(NotificationManager.class);
        }

        public final void start(@NotNull Context context, @NotNull String contentText) {
            Context applicationContext = context.getApplicationContext();
            // The text is stored before the running check, so a service that is still starting
            // reads the latest text in onStartCommand.
            DingerFileSyncForegroundService.access$setPendingContentText$cp(contentText);
            if (DingerFileSyncForegroundService.running) {
                // Already in the foreground: only refresh the notification text.
                updateNotification(applicationContext, contentText);
                return;
            }
            // The flag is raised before the start call and lowered again if that call throws, and
            // the exception is rethrown to the caller.
            DingerFileSyncForegroundService.running = true;
            try {
                ContextCompat.startForegroundService(applicationContext, new Intent(applicationContext, DingerFileSyncForegroundService.class));
            } catch (RuntimeException e) {
                DingerFileSyncForegroundService.running = false;
                throw e;
            }
        }

        public final void stop(@NotNull Context context) {
            Context applicationContext = context.getApplicationContext();
            // With the text cleared, an onStartCommand that arrives after stop() takes the empty
            // path and ends at once.
            DingerFileSyncForegroundService.access$setPendingContentText$cp(null);
            DingerFileSyncForegroundService.running = false;
            applicationContext.stopService(new Intent(applicationContext, DingerFileSyncForegroundService.class));
            // Cancels the notification as well, since updateNotification may have posted it
            // outside the service.
            notificationManager(applicationContext).cancel(NOTIFICATION_ID);
        }

        public final void updateNotification(Context context, String contentText) {
            if (!canPostNotifications(context)) {
                return;
            }
            ensureNotificationChannel(context);
            notificationManager(context).notify(NOTIFICATION_ID, buildNotification(context, contentText));
        }

        public Companion(DefaultConstructorMarker marker) {}
    }
}
