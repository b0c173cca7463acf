package unnamed;

/**
 * Hands the stored x0d to each mb9.g given to e. Any other argument type throws
 * ClassCastException.
 */
public final class ActionCallback5 implements i46.a {

    public final x0d callback;

    public ActionCallback5(x0d videoSize) {
        this.callback = videoSize;
    }

    @Override
    public final void e(Object o) {
        ((mb9.g) o).a(this.callback);
    }
}
