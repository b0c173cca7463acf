/*
 * Adapts the ForegroundController interface to DingerFileSyncForegroundService: show starts the
 * service with the notice's display text, stop stops it, and isActive reports whether it runs.
 * Each call uses the context held from construction.
 */
package com.obtaren.qwnote.saas.home;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import unnamed.ForegroundController;
import unnamed.SyncNotice;

/**
 * Passes the ForegroundController calls to DingerFileSyncForegroundService, always with the context
 * given at construction.
 */
public final class SyncServiceController implements ForegroundController {
    public final Context context;

    public SyncServiceController(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void show(SyncNotice content) {
        Intrinsics.checkNotNullParameter(content, "content");
        // The notice is turned into text here, with the same stored context.
        DingerFileSyncForegroundService.Companion.start(context, content.toDisplayText(context));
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
