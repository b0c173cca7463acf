/*
 * A Kotlin function reference bound to an AudioMemoController. Invoking it calls
 * requestStopAudioMemo on that receiver and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;

public final class RequestStopAction extends FunctionReference implements Function0 {
    public RequestStopAction(Object receiver) {
        // The name and signature strings identify the referenced method for reflection and for
        // comparing references.
        super(0, receiver, AudioMemoController.class, "requestStopAudioMemo", "requestStopAudioMemo()V", 0);
    }

    @Override
    public Object invoke() {
        stopFloatingMemo();

        return Unit.INSTANCE;
    }

    public final void stopFloatingMemo() {
        ((AudioMemoController) this.receiver).requestStopAudioMemo();
    }
}
