package unnamed;

import com.obtaren.qwnote.app.R;

/** String ids the device file code reads, pointing at the app's resources. */
public final class ResourceIds10 {
    private ResourceIds10() {
    }

    public static final class ResourceIds {
        public static final int recording_file_name = R.string.dinger_recording_file_name;

        private ResourceIds() {
        }
    }
}
