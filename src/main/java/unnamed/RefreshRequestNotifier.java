package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A Function0 that calls notifyRefreshRequested on the PushRegistry it was given, then
 * returns Unit.
 */
public final class RefreshRequestNotifier extends FunctionReferenceImpl implements Function0 {
    public RefreshRequestNotifier(Object receiver) {
        super(0, receiver, PushRegistry.class, "notifyRefreshRequested", "notifyRefreshRequested$qwen_note_paas_release()V", 0);
    }

    @Override
    public Object invoke() {
        notifyRefresh();
        return Unit.INSTANCE;
    }

    public final void notifyRefresh() {
        ((PushRegistry) this.receiver).notifyRefreshRequested();
    }
}
