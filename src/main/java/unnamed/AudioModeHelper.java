package unnamed;

import android.media.AudioManager;

/** Sets the phone's audio mode for the conference's playback. */
public final class AudioModeHelper {
    private AudioModeHelper() {
    }

    /**
     * With enable, playback on the voice-call stream puts the phone in communication mode (the
     * translated voice is heard as a call); otherwise, or without enable, the mode is normal.
     */
    public static void applyAudioMode(AudioManager audioManager, int streamType, boolean enable) {
        int mode = enable && streamType == AudioManager.STREAM_VOICE_CALL
                ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL;
        if (audioManager.getMode() != mode) {
            audioManager.setMode(mode);
        }
    }
}
