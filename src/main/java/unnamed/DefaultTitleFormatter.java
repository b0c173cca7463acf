package unnamed;

import android.content.Context;

/**
 * The title a device recording gets before it has one of its own: the app's recording name
 * (RecordingNameFormatter: its start time to the minute and the localized "recording" suffix),
 * the fid being that start time in seconds. Before the device module has its context (or for a
 * fid that is no time) it gives none, and the caller falls back to its own format.
 */
public final class DefaultTitleFormatter {
    public static final DefaultTitleFormatter INSTANCE = new DefaultTitleFormatter();

    private DefaultTitleFormatter() {
    }

    public String format(String deviceId, long fid) {
        Context context = AppContextHolder2.context;
        if (context == null || fid <= 0) {
            return null;
        }
        return RecordingNameFormatter.DEFAULT.buildRecordingFileName(context, fid * 1000L);
    }
}
