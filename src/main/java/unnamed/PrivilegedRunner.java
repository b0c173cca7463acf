/*
 * PrivilegedExceptionAction whose run returns PrivilegedAccessor.shared.obtain(); both
 * constructors do nothing, and the int argument is ignored.
 */
package unnamed;

import java.security.PrivilegedExceptionAction;

public final class PrivilegedRunner implements PrivilegedExceptionAction {
    public PrivilegedRunner() {
    }

    @Override
    public final Object run() {
        return PrivilegedAccessor.shared.obtain();
    }

    public PrivilegedRunner(int i) {
    }
}
