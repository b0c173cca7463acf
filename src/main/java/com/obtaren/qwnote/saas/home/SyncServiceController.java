package com.obtaren.qwnote.saas.home;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import unnamed.SyncContent;
import unnamed.SyncServiceHandle;

/**
 * Passes the SyncServiceHandle calls to DingerFileSyncForegroundService, always with the context
 * given at construction.
 */
public final class SyncServiceController implements SyncServiceHandle {
    public final Context context;

    public SyncServiceController(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void start(SyncContent content) {
        Intrinsics.checkNotNullParameter(content, "content");
        // Content is built with the same context that starts the service.
        DingerFileSyncForegroundService.Companion.startSync(context, content.build(context));
    }

    @Override
    public void stop() {
        DingerFileSyncForegroundService.Companion.stopSync(context);
    }

    @Override
    public boolean isRunning() {
        return DingerFileSyncForegroundService.isRunning();
    }
}
