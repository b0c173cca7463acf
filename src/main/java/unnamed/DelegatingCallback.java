/*
 * ResultCallback16 wrapper that forwards each failure or success to delegate through
 * CallbackUtils3 while cancelled is false.
 */
package unnamed;

public class DelegatingCallback implements ResultCallback16 {
    public ResultCallback16 delegate;
    /**
     * Public and never set in this class; while true, both callbacks return without reaching the
     * delegate, and setting it back to false resumes forwarding.
     */
    public boolean cancelled;

    public DelegatingCallback(ResultCallback16 delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailure(ErrorFactory errorFactory) {
        if (cancelled) {
            return;
        } else {
            CallbackUtils3.notifyFailure(delegate, errorFactory);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (cancelled) {
            return;
        } else {
            CallbackUtils3.notifySuccess(delegate, result);
        }
    }
}
