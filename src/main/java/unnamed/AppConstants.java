/*
 * Holds app-wide constants: two non-null string keys and an integer version code, all compile-time
 * static finals.
 */
package unnamed;

import androidx.annotation.NonNull;

/**
 * APP的一些常量值
 */
public final class AppConstants {
    
    @NonNull
    public static final String AUDIO_MEMO_APP_KEY = "qwennote_audiomemo";

    @NonNull
    public static final String DINGER_APP_KEY = "dtiot.dinger";

    public static final int APP_VERSION_CODE = 770002;
}
