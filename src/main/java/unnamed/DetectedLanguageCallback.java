package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logs the outcome of one language report. lang is used only in the success message.
 */
public final class DetectedLanguageCallback implements ResultCallback16<Object> {
    public final String lang;

    public DetectedLanguageCallback(String str) {
        this.lang = str;
    }

    @Override
    public void onFailure(@NonNull2 ErrorFactory failure) {
        Intrinsics.checkNotNullParameter(failure, "failure");
        AppLogger.error("VoiceRecognizeLanguageService", "Report detected language failed: ".concat(ErrorFactory.Companion.describe(failure)));
    }

    @Override
    public void onSuccess(@Nullable3 Object obj) {
        LogBuilder.appendLog(new StringBuilder("Report detected language success: "), this.lang, "VoiceRecognizeLanguageService");
    }
}
