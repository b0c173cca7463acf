/*
 * Callback bound to one RpcAudioMemoService that the service hands to its
 * AudioMemoCreateCoordinator. When invoked, it clears the service's cached list pages and notifies
 * listeners, and does nothing once the service is closed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class CreateTaskCompletedHandler extends FunctionReferenceImpl implements Function0 {
    public CreateTaskCompletedHandler(Object receiver) {
        super(0, receiver, RpcAudioMemoService.class, "onCreateTaskCompleted", "onCreateTaskCompleted()V", 0);
    }

    @Override
    public Object invoke() {
        onCreateTaskCompleted();
        return Unit.INSTANCE;
    }

    public final void onCreateTaskCompleted() {
        RpcAudioMemoService.refreshAfterCreateOf((RpcAudioMemoService) this.receiver);
    }

}
