/*
 * Adapts the RealtimeRecorder interface to the recording foreground service, keeping only a
 * Context and passing it, with the sink and optional create intent, to the service companion's
 * static start and stop calls.
 */
package com.obtaren.qwnote.saas.recordui;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import unnamed.MinutesRecordSink;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.RealtimeRecorder;

public final class MinutesRecordingController implements RealtimeRecorder {

    @NotNull
    public final Context context;

    public MinutesRecordingController(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override // unnamed.RealtimeRecorder
    public boolean isRecording() {
        // Reads the shared volatile flag, which startRecording sets before the service actually
        // runs and which stopRecording or onDestroy clear.
        MinutesRecordingForegroundService.INSTANCE.getClass();
        return MinutesRecordingForegroundService.isRunning();
    }

    @Override // unnamed.RealtimeRecorder
    public void start(@NotNull MinutesRecordSink type, @Nullable MinutesRealtimeCreateIntent createIntent) {
        Intrinsics.checkNotNullParameter(type, "type");
        MinutesRecordingForegroundService.INSTANCE.startRecording(this.context, type, createIntent);
    }

    @Override // unnamed.RealtimeRecorder
    public void stop() {
        MinutesRecordingForegroundService.INSTANCE.stopRecording(this.context);
    }
}
