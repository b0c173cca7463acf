package unnamed;

/**
 * Calls k(3) on each b.a it receives.
 */
public final class DrmEventAction implements ValueConsumer {
    public final int value;

    @Override
    public final void accept(Object obj) {
        ((androidx.media3.exoplayer.drm.b.a) obj).k(3);
    }

    public DrmEventAction(int i) {
        this.value = i;
    }
}
