/*
 * Zero-argument callable bound to one RpcAudioMemoService, which keeps it as its push listener.
 * Each call drops the service's cached list pages and notifies its change listeners, unless the
 * service has already closed.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AudioMemoListPushedHandler extends FunctionReferenceImpl implements Function0 {
    public AudioMemoListPushedHandler(Object receiver) {
        super(0, receiver, RpcAudioMemoService.class, "onAudioMemoListPushed", "onAudioMemoListPushed()V", 0);
    }

    @Override
    public Object invoke() {
        onAudioMemoListPushed();
        return Unit.INSTANCE;
    }

    public final void onAudioMemoListPushed() {
        RpcAudioMemoService.refreshAfterPushOf((RpcAudioMemoService) this.receiver);
    }
}
