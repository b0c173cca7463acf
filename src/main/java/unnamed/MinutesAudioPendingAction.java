package unnamed;

/**
 * A question the audio player puts to the reader: fetch a recorder file's audio
 * from the device, or remove a minutes whose device file is gone.
 */
public enum MinutesAudioPendingAction {
    DEVICE_SYNC,
    DELETE_MISSING_DEVICE_FILE
}
