/*
 * Makes a HandleHost.Handle usable as a ReadinessCheck by passing the wrapped handle to the static
 * HandleHost.Handle.isReady whenever readiness is asked.
 */
package unnamed;

public final class HandleStatusCheck implements ReadinessCheck {
    public final HandleHost.Handle handle;

    public HandleStatusCheck(HandleHost.Handle handle) {
        this.handle = handle;
    }

    public static ReadinessCheck create(HandleHost.Handle handle) {
        return new HandleStatusCheck(handle);
    }

    @Override
    public boolean isReady() {
        return HandleHost.Handle.isReady(handle);
    }
}
