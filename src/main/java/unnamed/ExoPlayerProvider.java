package unnamed;

public final class ExoPlayerProvider implements oxb {
    public final vca player;

    public ExoPlayerProvider(vca player) {
        this.player = player;
    }

    /**
     * Returns the same player on every call, passing it to the static helper each time first.
     */
    @Override
    public final Object get() {
        vca player = this.player;
        androidx.media3.exoplayer.g.b.f(player);
        return player;
    }
}
