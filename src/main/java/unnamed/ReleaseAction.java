package unnamed;

/**
 * Bound to release on the given responder. Each invoke calls it once.
 */
public final class ReleaseAction extends el4 implements xj4 {
    public ReleaseAction(Object obj) {
        super(0, obj, ResultCallback9.class, "release", "release()V", 0);
    }

    @Override
    public Object invoke() {
        callRelease();
        return rqc.a;
    }

    public final void callRelease() {
        ((ResultCallback9) b_3).release();
    }
}
