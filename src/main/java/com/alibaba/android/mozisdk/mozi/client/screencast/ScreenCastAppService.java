package com.alibaba.android.mozisdk.mozi.client.screencast;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import unnamed.AppLogger;

/**
 * The foreground service a screen cast runs under (Android 10 and later want one for a media
 * projection): ScreenCaster/ScreenCastRequester start it with the host's notification under
 * "mcs_notification" and bind to it; once it runs in the foreground the bind connects and the
 * capture starts. Stopping the cast stops it.
 */
public class ScreenCastAppService extends Service {
    public static final String TAG = "McsScreenCastService";
    public static final String EXTRA_NOTIFICATION = "mcs_notification";
    public static final int NOTIFICATION_ID = 0x5c5c;

    private final IBinder binder = new Binder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = intent == null ? null : intent.getParcelableExtra(EXTRA_NOTIFICATION);
        if (notification == null) {
            AppLogger.warn(TAG, "no notification, screen cast service stops");
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } else {
            startForeground(NOTIFICATION_ID, notification);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
