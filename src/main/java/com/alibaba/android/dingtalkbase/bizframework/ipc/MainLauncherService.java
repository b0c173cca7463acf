/*
 * Short-lived started service that records a click event when asked with the wake-up action from
 * source 1, if the app launch began less than 20 seconds earlier. Whatever commands arrive,
 * onCreate schedules the service to stop itself on the main thread five seconds after creation,
 * and binding is not offered.
 */
package com.alibaba.android.dingtalkbase.bizframework.ipc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.AppContext2;
import unnamed.ClickTracker;
import unnamed.LaunchInfo;
import unnamed.MainThreadHandler;
import androidx.annotation.Nullable;

public class MainLauncherService extends Service {


    @Override
    public void onCreate() {
        // Queued before super.onCreate so the 5000 ms countdown starts at creation; stopSelf()
        // then stops the service whether or not more start commands came in.
        MainThreadHandler.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
            }
        }, 5000);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                String action = intent.getAction();
                String wakeupMainProcess = "intent_action_wakeup_main";
                if (wakeupMainProcess.equals(action)) {
                    int from = intent.getIntExtra("intent_key_start_service_source", 0);
                    if (1 == from) {
                        LaunchInfo launchInfo = AppContext2.getInstance().getLaunchInfo();
                        if (launchInfo != null) {
                            long startTime = launchInfo.getStartTime();
                            long current = System.currentTimeMillis();
                            long runningTime = current - startTime;
                            // Example: a launch start time 3000 ms before now gives 3000 and is
                            // tracked; a gap of 25000 ms is not tracked, and neither is a negative
                            // gap from a start time later than now.
                            if (runningTime > 0 && runningTime < 20000) {
                                ClickTracker.getInstance().ctrlClicked(null, "wakeup_main_process", null);
                            }
                        }
                    }
                }
            }
        } catch (Throwable tr) {

        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
