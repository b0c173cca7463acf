package unnamed;

import androidx.fragment.app.Fragment;

/**
 * The audio player the transcript tab shows under the transcript, and the one it
 * keeps above the expanded chapter list; both are the minutes' player (AudioFragment).
 */
public final class PlayerFragments {
    private PlayerFragments() {
    }

    public static Fragment player(boolean incognito) {
        return new AudioFragment();
    }

    public static Fragment sticky() {
        return new AudioFragment();
    }
}
