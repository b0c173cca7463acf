package unnamed;

/**
 * Told when an unbind of a recorder starts, with the recorder's serial number.
 */
public interface SessionEventListener {

    void onDeviceUnbound(@androidx.annotation.NonNull String sn);
}
