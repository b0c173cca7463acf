/*
 * For each accepted host string, calls SignalingChannel.doJoin with the stored channel,
 * configuration and join flag. accept casts its argument to String, so any other type throws
 * ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

public final class ReportStringConsumer implements Consumer {
    public final SecureClientConfiguration channelFactory;
    public final SignalingChannel channel;

    public final boolean joinFlag;

    public ReportStringConsumer(SignalingChannel signalingChannel, SecureClientConfiguration channelFactory, boolean joinFlag) {
        this.channel = signalingChannel;
        this.channelFactory = channelFactory;
        this.joinFlag = joinFlag;
    }

    @Override
    public final void accept(Object wsHost) {
        SignalingChannel.doJoin(this.channel, this.channelFactory, this.joinFlag, (String) wsHost);
    }
}
