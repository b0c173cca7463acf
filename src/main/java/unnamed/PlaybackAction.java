/*
 * Four playback actions. Every constant passes an unused 0 to a constructor that ignores it, and
 * getAll builds a new array in declaration order.
 */
package unnamed;

public enum PlaybackAction {
    NONE(0),
    TOGGLE_PLAYBACK(0),
    RETRY_SOURCE(0),
    REQUEST_DEVICE_SYNC(0);

    PlaybackAction() {
    }

    public static final PlaybackAction[] getAll() {
        return new PlaybackAction[]{
                NONE,
                TOGGLE_PLAYBACK,
                RETRY_SOURCE,
                REQUEST_DEVICE_SYNC
        };
    }

    PlaybackAction(int unused) {
    }
}
