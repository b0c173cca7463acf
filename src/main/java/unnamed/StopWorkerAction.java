/*
 * Wraps a bound reference to NuiAudioMemoAsrEngine.stopOnWorker as a no-argument function; onEvent
 * posts it to the worker when a stop moves the engine from STARTING or RUNNING to STOPPING.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class StopWorkerAction extends FunctionReferenceImpl implements Function0 {
    public StopWorkerAction(Object receiver) {
        super(0, receiver, NuiAudioMemoAsrEngine.class, "stopOnWorker", "stopOnWorker()V", 0);
    }

    public final void invokeStopWorker() {
        NuiAudioMemoAsrEngine engine = (NuiAudioMemoAsrEngine) receiver;
        engine.stopOnWorker();
    }

    @Override
    public Object invoke() {
        invokeStopWorker();
        return Unit.INSTANCE;
    }
}
