/*
 * Wraps a bound reference to NuiAudioMemoAsrEngine.cancelOnWorker as a no-argument function, so
 * cancel can hand it to postToWorker; invoking it runs the cancel on the receiver and returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CancelWorkerAction extends FunctionReferenceImpl implements Function0 {
    public CancelWorkerAction(Object receiver) {
        super(0, receiver, NuiAudioMemoAsrEngine.class, "cancelOnWorker", "cancelOnWorker()V", 0);
    }

    public final void invokeCancelWorker() {
        NuiAudioMemoAsrEngine engine = (NuiAudioMemoAsrEngine) receiver;
        engine.cancelOnWorker();
    }

    @Override
    public Object invoke() {
        invokeCancelWorker();
        return Unit.INSTANCE;
    }
}
