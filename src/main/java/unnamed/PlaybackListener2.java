/*
 * Playback lifecycle callbacks; errors and warnings carry a message string.
 */
package unnamed;

public interface PlaybackListener2 {
    void onComplete();
    void onError(String str);
    void onPause();
    void onResume();
    void onStart();
    void onStop();
    void onWarning(String str);
}
