/*
 * Abstract TaskApiCall subclass whose int constructor ignores its argument.
 */
package unnamed;

public abstract class BaseHolder extends com.google.android.gms.common.api.internal.TaskApiCall {

    public BaseHolder() {
    }

    public BaseHolder(int marker) {
    }
}
