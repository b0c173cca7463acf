/*
 * A bound reference to a ResultCallback9's release method. Invoking it casts the receiver, calls
 * release and returns Unit, so it can be passed wherever a no-argument function is expected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReleaseAction extends FunctionReferenceImpl implements Function0 {
    public ReleaseAction(Object receiver) {
        super(0, receiver, ResultCallback9.class, "release", "release()V", 0);
    }

    @Override
    public Object invoke() {
        callRelease();
        return Unit.INSTANCE;
    }

    public final void callRelease() {
        ((ResultCallback9) receiver).release();
    }
}
