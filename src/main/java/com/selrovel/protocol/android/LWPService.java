package com.selrovel.protocol.android;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The long link's service class: LwpManager2.initialize starts it, and LwpManager aims its two
 * keep-alive PendingIntents ("app_alive_0", "app_alive_1") at it. What it does on those actions no
 * caller settles, so it only runs; it neither binds nor starts the link.
 */
public class LWPService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
