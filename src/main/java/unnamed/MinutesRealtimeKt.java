/*
 * Stateless helpers for a realtime translation screen. They fit view settings to the audio mode,
 * decide whether audio may play, recognise recording status strings, order transcripts and filter
 * mode changes. Each helper checks its non-null parameters through Intrinsics and throws on null.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nMinutesRealtimeViewModel.kt\nKotlin\n*S Kotlin\n*F\n"
        + "+ 1 MinutesRealtimeViewModel.kt\n"
        + "com/obtaren/qwnote/saas/recordui/MinutesRealtimeViewModelKt\n"
        + "+ 2 fake.kt\n"
        + "kotlin/jvm/internal/FakeKt\n"
        + "*L\n1#1,1693:1\n1#2:1694\n*E\n")
public final class MinutesRealtimeKt {
    @NotNull
    public static final RealtimeTranslationViewSettings applyTranslationMode(
            @NotNull RealtimeTranslationViewSettings settings,
            @NotNull AudioMode translationMode) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        Intrinsics.checkNotNullParameter(translationMode, "translationMode");
        // Only BIDIRECTIONAL forces SPLIT view. BIDIRECTIONAL with a non-SPLIT view gives a copy
        // whose viewMode is SPLIT and whose other fields keep their values; any other case returns
        // the same instance.
        if (translationMode != AudioMode.BIDIRECTIONAL
                || settings.viewMode == RealtimeTranslationMode.SPLIT) {
            return settings;
        }
        return RealtimeTranslationViewSettings.copy$default(settings, RealtimeTranslationMode.SPLIT, false, 2, null);
    }

    public static final boolean canPlayAudio(@NotNull WarningSettings warningSettings) {
        Intrinsics.checkNotNullParameter(warningSettings, "<this>");
        RecordingConfig recordingConfig = warningSettings.recordingConfig;
        // True only when a recording config with a translation mode other than OFF exists, nothing
        // blocks playback and no error is set.
        if (recordingConfig != null
                && recordingConfig.translationMode != null
                && recordingConfig.translationMode != AudioMode.OFF
                && !warningSettings.blocked
                && warningSettings.error == null) {
            return true;
        }
        return false;
    }

    public static final boolean isRecordingStatus(@NotNull String audioStatus) {
        Intrinsics.checkNotNullParameter(audioStatus, "audioStatus");
        // Exact, case-sensitive match against two status values; anything else, including "",
        // gives false.
        return audioStatus.equals("recording")
                || audioStatus.equals("rec_streaming");
    }

    @NotNull
    public static final List<RealtimeTranscript> sortTranscripts(
            @NotNull Collection<RealtimeTranscript> transcripts) {
        Intrinsics.checkNotNullParameter(transcripts, "transcripts");
        // Primary order: start time
        Comparator byStart = new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                return Long.compare(((RealtimeTranscript) first).startMs, ((RealtimeTranscript) second).startMs);
            }
        };
        // Orders by startMs with ties broken by sequence. For example, (start 5, seq 2), (start 3,
        // seq 9), (start 5, seq 1) come out as seq 9, seq 1, seq 2. The result is a new list and
        // the input is left untouched.
        return CollectionsKt.sortedWith(
                transcripts,
                new Comparator() {
                    @Override
                    public final int compare(Object first, Object second) {
                        int result = byStart.compare(first, second);
                        if (result != 0) {
                            return result;
                        }
                        return Long.compare(((RealtimeTranscript) first).sequence, ((RealtimeTranscript) second).sequence);
                    }
                });
    }

    @Nullable
    public static final AudioMode resolveModeChange(
            @NotNull AudioMode previousMode, @NotNull AudioMode requestedMode) {
        Intrinsics.checkNotNullParameter(previousMode, "previousMode");
        Intrinsics.checkNotNullParameter(requestedMode, "requestedMode");
        // Null means the change needs no handling: same mode, or OFF on either side. For example,
        // OFF to BIDIRECTIONAL gives null, while a switch between two different non-OFF modes
        // returns the requested one.
        if (previousMode == requestedMode
                || previousMode == AudioMode.OFF
                || requestedMode == AudioMode.OFF) {
            return null;
        }
        return requestedMode;
    }
}
