/*
 * onReady callback given to connect for a queued request: once the channel is authenticated, or at
 * once if it already is, it hands the pending request to sendPending, which still checks that a
 * socket exists.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SendPendingRequestAction extends Lambda implements Function0 {
    public final LiteWebSocketLwpChannel channel;
    public final LiteWebSocketLwpChannel.PendingRequest pending;

    public SendPendingRequestAction(LiteWebSocketLwpChannel channel, LiteWebSocketLwpChannel.PendingRequest pending) {
        super(0);
        this.channel = channel;
        this.pending = pending;
    }

    public final void run() {
        this.channel.sendPending(this.pending);
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }
}
