/*
 * Adapts the Unit-result callback of a device mark command into an ErrorCallback that reports the
 * held mark. On success it passes the mark through. On failure, a message containing
 * "deviceCode=408" still counts as success. Any other failure goes to onError, with fallback
 * strings in place of a blank code or message.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;

@SourceDebugExtension({"SMAP\nDingerRealtimeMinutesSession.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerRealtimeMinutesSession.kt\ncom/obtaren/qwnote/dinger/realtime/DingerRealtimeMinutesSession$createDeviceMark$1$onSuccess$1\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,2703:1\n1#2:2704\n*E\n"})
public final class MarkCallback implements Callback5<Unit> {
    // Both fields are set once in the constructor; noteItem is what the error callback receives on
    // either success path.
    public final ErrorCallback $errorCallback;
    public final RealtimeMinutesMark $noteItem;

    public MarkCallback(ErrorCallback $errorCallback, RealtimeMinutesMark $noteItem) {
        this.$errorCallback = $errorCallback;
        this.$noteItem = $noteItem;
    }

    @Override // unnamed.Callback5
    public void onSuccess(@NotNull Unit result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // The callback receives the held mark, not the Unit result.
        this.$errorCallback.onSuccess(this.$noteItem);
    }

    @Override // unnamed.Callback5
    public void onException(@NotNull String code, @NotNull String msg) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The device does not support the mark command; the server-side mark is kept.
        if (StringsKt.contains(msg, "deviceCode=408", false)) {
            // The mark's noteId is logged before success is reported.
            LogUtils.appendAndLog(new StringBuilder("[addMark] cmd258 unsupported, keep server mark noteId="), this.$noteItem.noteId, "DingerRealtimeMinutes");
            this.$errorCallback.onSuccess(this.$noteItem);
            return;
        }
        ErrorCallback callback = this.$errorCallback;
        // When StringsKt.isBlank holds for code or msg, a fixed fallback string is sent in its
        // place, so onError never receives that value.
        String errorCode = StringsKt.isBlank(code) ? null : code;
        // Example: code "  " and msg "timeout" reach onError as
        // "dinger_realtime_mark_device_failed" and "timeout".
        if (errorCode == null) {
            errorCode = "dinger_realtime_mark_device_failed";
        }
        String errorMessage = StringsKt.isBlank(msg) ? null : msg;
        if (errorMessage == null) {
            errorMessage = "send A1 mark failed";
        }
        callback.onError(errorCode, errorMessage);
    }
}
