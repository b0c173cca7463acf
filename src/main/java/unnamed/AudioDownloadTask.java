package unnamed;

/** A running download of a minutes' audio that the screen can cancel. */
public interface AudioDownloadTask {
    void cancel();
}
