package unnamed;

/**
 * When a render loads its stream (McsRenderImpl.setStreamOptions): mode 1 binds the
 * stream at once, and stops loading at once on unbind; 0 leaves it to the binder. A render without
 * options loads at once and does not stop at once.
 */
public class StreamLoadOptions {
    public int loadMode = 1;
    public int stopLoadMode;

    public int getLoadMode() {
        return loadMode;
    }

    public int getStopLoadMode() {
        return stopLoadMode;
    }
}
