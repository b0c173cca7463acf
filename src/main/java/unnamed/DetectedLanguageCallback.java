/*
 * Handles the result of sending a detected language. A failure logs the described error, and a
 * success passes the language given at construction to the log builder under the service tag.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DetectedLanguageCallback implements ResultCallback16<Object> {
    /**
     * Used only in the success log line.
     */
    public final String lang;

    public DetectedLanguageCallback(String lang) {
        this.lang = lang;
    }

    @Override
    public void onFailure(@NotNull ErrorFactory failure) {
        Intrinsics.checkNotNullParameter(failure, "failure");
        AppLogger.error("VoiceRecognizeLanguageService", "Report detected language failed: ".concat(ErrorFactory.Companion.describe(failure)));
    }

    @Override
    public void onSuccess(@Nullable Object obj) {
        LogBuilder.appendLog(new StringBuilder("Report detected language success: "), this.lang, "VoiceRecognizeLanguageService");
    }
}
