package unnamed;

import com.obtaren.qwnote.app.R;

/** The words the minutes info dialog shows for where a recording came from. */
public final class RecordingTypeMapper {
    private RecordingTypeMapper() {
    }

    public static int toStringResId(AudioSource source) {
        switch (source) {
            case A1_LOCAL:
                return R.string.minutes_info_recording_type_recorder_local;
            case A1_CLOUD:
                return R.string.minutes_info_recording_type_recorder_cloud;
            case IMPORTED_AUDIO:
                return R.string.minutes_info_recording_type_imported;
            default:
                return R.string.minutes_info_recording_type_app;
        }
    }
}
