package unnamed;

/** The task context a ScheduledTask gets when none is given: non-blocking, nothing to release. */
public final class ReleasableDefaults {
    private ReleasableDefaults() {
    }

    public static final Releasable2 EMPTY = new Releasable2() {
        @Override
        public void release() {
        }

        @Override
        public int getSize() {
            return 0;
        }
    };
}
