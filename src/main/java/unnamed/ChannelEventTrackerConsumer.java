/*
 * Consumer that casts each accepted object to ChannelEventTracker and passes it to
 * P2pPeerConnectionChannel.trackSendOffer; any other type throws ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

import owt.base.statistics.ChannelEventTracker;

public final class ChannelEventTrackerConsumer implements Consumer {
    public ChannelEventTrackerConsumer() {
    }

    @Override
    public final void accept(Object tracker) {
        P2pPeerConnectionChannel.trackSendOffer((ChannelEventTracker) tracker);
    }

    public ChannelEventTrackerConsumer(int i) {
    }
}
