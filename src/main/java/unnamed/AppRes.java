package unnamed;

import com.obtaren.qwnote.app.R;

/**
 * The id table SyncNoticeKt reads: each field holds the id that aapt gives the
 * resource in the app's R.
 */
public final class AppRes {
    public static final class strings {
        public static int syncProgressWifi = R.string.voice_file_sync_progress_wifi;
        public static int syncProgressDevice = R.string.voice_file_sync_progress_device;
        public static int deviceNameA1 = R.string.voice_file_device_name_a1;
        public static int deviceNameA1Lite = R.string.voice_file_device_name_a1_lite;
        public static int deviceNameA1Pro = R.string.voice_file_device_name_a1_pro;
    }
}
