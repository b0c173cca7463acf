package com.obtaren.qwnote.saas.home;

import android.content.Context;

import unnamed.ForegroundController;
import unnamed.SyncNotice;

/**
 * part notes-home: the recorder sync notice shown by DingerFileSyncForegroundService (started, its
 * text updated, stopped); active while the service runs.
 */
public final class DingerFileSyncServiceController implements ForegroundController {
    private final Context context;

    public DingerFileSyncServiceController(Context context) {
        this.context = context;
    }

    @Override
    public void show(SyncNotice notice) {
        DingerFileSyncForegroundService.Companion.start(context, notice.toDisplayText(context));
    }

    @Override
    public void stop() {
        DingerFileSyncForegroundService.Companion.stop(context);
    }

    @Override
    public boolean isActive() {
        return DingerFileSyncForegroundService.Companion.isRunning();
    }
}
