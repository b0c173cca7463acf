/*
 * Holds one player. apply casts its argument to s.c, passes the player and that value to the
 * static s.i, and returns the same argument unchanged.
 */
package unnamed;

public final class PlayerEventHandler implements ok4 {
    public final androidx.media3.exoplayer.s player;

    public PlayerEventHandler(androidx.media3.exoplayer.s player) {
        super();
        this.player = player;
    }

    @Override
    public final Object apply(Object object) {
        androidx.media3.exoplayer.s player = this.player;
        androidx.media3.exoplayer.s.c entry = (androidx.media3.exoplayer.s.c) object;
        androidx.media3.exoplayer.s.i(player, entry);
        return entry;
    }
}
