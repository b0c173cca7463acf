/*
 * Works out which audio sources are recording right now and builds the request that starts
 * realtime minutes for a recording session. isActiveRecordingState is the one status test both
 * methods use. resolveRecordingSource uses it for the connected device side, and
 * createMinutesIntent uses it to decide whether a record may start minutes at all. The class keeps
 * no state, so the methods can be called in any order.
 */
package com.obtaren.qwnote.saas.recordui;

import unnamed.AudioSource2;
import unnamed.DingerRecordingStatus;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MinutesRecordSink;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.NumberParseKt;
import unnamed.RealtimeMinutesRequest;
import unnamed.SessionRequest;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.State;
import unnamed.StringUtils6;

@SourceDebugExtension("SMAP\nMinutesRecordingForegroundCoordinator.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesRecordingForegroundCoordinator.kt\ncom/obtaren/qwnote/saas/recordui/MinutesRecordingForegroundCoordinatorKt\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,338:1\n1#2:339\n*E\n")
public final class MinutesRecordingForegroundCoordinatorKt {
    @NotNull
    public static final String STATUS_REC_STREAMING = "rec_streaming";
    @NotNull
    public static final String STATUS_RECORDING = "recording";
    @NotNull
    public static final String STATUS_PAUSED = "paused";
    @NotNull
    public static final String STATUS_PAUSE = "pause";
    public static final long MILLIS_PER_SECOND = 1_000L;

    /**
     * Only the four exact, case-sensitive strings count as active, paused ones included. Null or
     * any other value, such as "Recording", gives false.
     */
    public static final boolean isActiveRecordingState(@Nullable String status) {
        return Intrinsics.areEqual(status, STATUS_RECORDING) ||
                Intrinsics.areEqual(status, STATUS_REC_STREAMING) ||
                Intrinsics.areEqual(status, STATUS_PAUSED) ||
                Intrinsics.areEqual(status, STATUS_PAUSE);
    }

    @Nullable
    public static final MinutesRecordSink resolveRecordingSource(
            @Nullable State recordingStatus,
            @Nullable AudioSource2 audioSourceType,
            @Nullable String deviceRecordingState) {
        // The microphone counts only when the recorder state is RUNNING and the source is
        // MICROPHONE. A null for either argument makes this false.
        boolean microphoneRecording = recordingStatus == State.RUNNING && audioSourceType == AudioSource2.MICROPHONE;
        boolean connectedDeviceRecording = isActiveRecordingState(deviceRecordingState);
        // The combined case is tested first, so two active sources give the joint value rather
        // than only the first match.
        if (microphoneRecording && connectedDeviceRecording) {
            return MinutesRecordSink.MICROPHONE_AND_CONNECTED_DEVICE;
        }
        if (microphoneRecording) {
            return MinutesRecordSink.MICROPHONE;
        }
        if (connectedDeviceRecording) {
            return MinutesRecordSink.CONNECTED_DEVICE;
        }
        // Null means that neither the microphone nor a connected device is recording.
        return null;
    }

    @Nullable
    public static final MinutesRealtimeCreateIntent createMinutesIntent(
            @Nullable String sessionId,
            @Nullable DingerRecordingStatus recordingRecord,
            @NotNull Function1<? super Long, String> defaultTitleBuilder) {
        // A blank or null session id, a null record, or a record whose audioStatus is not active
        // all give null before fid is parsed.
        if (sessionId == null || StringUtils6.isBlank(sessionId) || recordingRecord == null
                || !isActiveRecordingState(recordingRecord.audioStatus)) {
            return null;
        }
        // fid is read as a start time in seconds. An unparseable value gives null here, and that
        // makes the method return null.
        Long startTimeSeconds = NumberParseKt.toLongOrNull(recordingRecord.fid);
        // Reject non-positive values and values that would overflow when converted to milliseconds.
        if (startTimeSeconds == null || startTimeSeconds <= 0L
                || startTimeSeconds > Long.MAX_VALUE / MILLIS_PER_SECOND) {
            return null;
        }
        // Example: fid "1700" gives 1700 seconds, which becomes 1700000 ms and is passed to
        // defaultTitleBuilder to produce the title.
        long startTimeMillis = startTimeSeconds * MILLIS_PER_SECOND;
        // Only the session id and the built title carry data from the caller. The request is
        // wrapped in a SessionRequest and turned into an intent by fromCreateRequest.
        return MinutesRealtimeCreateIntent.Companion.fromCreateRequest(
                new SessionRequest(
                        new RealtimeMinutesRequest(
                                sessionId,
                                0,
                                null,
                                defaultTitleBuilder.invoke(Long.valueOf(startTimeMillis)),
                                null, null, null, null, null, false, 1014, null)));
    }
}
