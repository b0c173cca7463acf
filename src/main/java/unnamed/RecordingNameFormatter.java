/*
 * Produces recording file names by putting a minute-precision timestamp in the default locale,
 * then a space, before a localized resource string. The static helper lets callers leave out the
 * time, and DEFAULT offers a shared instance.
 */
package unnamed;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class RecordingNameFormatter {

    @NotNull
    public static final RecordingNameFormatter DEFAULT;

    @NotNull
    public static final String DATE_PATTERN = "yyyy-MM-dd HH:mm";

    static {
        // Both constructors are empty, so DEFAULT behaves like any new instance.
        RecordingNameFormatter recordingNameFormatter = new RecordingNameFormatter(0);
        DEFAULT = recordingNameFormatter;
    }

    public RecordingNameFormatter() {
    }

    // Uses the current time when bit 2 of the mask marks the timestamp as defaulted.
    public static String buildRecordingFileNameWithDefaults(RecordingNameFormatter recordingNameFormatter, Context context, long nowMillis, int defaultsMask, Object marker) {
        // Any other bits in the mask are ignored, and so is marker.
        if ((defaultsMask & 2) != 0) {
            nowMillis = System.currentTimeMillis();
        }
        return recordingNameFormatter.buildRecordingFileName(context, nowMillis);
    }

    @NotNull
    public final String buildRecordingFileName(@NotNull Context context, final long nowMillis) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The name part comes from a string resource, so it follows the device language.
        String stringResource = context.getString(ResourceIds10.ResourceIds.recording_file_name);
        Intrinsics.checkNotNullExpressionValue(stringResource, "context.getString(R.stri\u2026nger_recording_file_name)");
        return formatTimestampedName(nowMillis, stringResource);
    }

    @NotNull
    public final String formatTimestampedName(long nowMillis, @NotNull final String recordingFileName) {
        Intrinsics.checkNotNullParameter(recordingFileName, "recordingFileName");
        // A new formatter is built on each call, so the current default locale is read every time.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(DATE_PATTERN, Locale.getDefault());
        Date now = new Date(nowMillis);
        String formattedDate = simpleDateFormat.format(now);
        // The result is the formatted time, a single space, then the given name, with nothing
        // trimmed or escaped.
        return formattedDate + " " + recordingFileName;
    }

    public RecordingNameFormatter(int i) {
    }
}
