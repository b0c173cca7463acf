/*
 * Captures one subscribe-result event and records it with the ChannelEventTracker it is given; an
 * argument of any other type fails the cast with ClassCastException.
 */
package unnamed;

import java.util.function.Consumer;

import owt.base.statistics.ChannelEventTracker;

public final class ChannelEventTrackerConsumer2 implements Consumer {
    public final SubscribeResultEvent event;

    public ChannelEventTrackerConsumer2(SubscribeResultEvent subscribeResultEvent) {
        this.event = subscribeResultEvent;
    }

    @Override
    public final void accept(Object tracker) {
        ((ChannelEventTracker) tracker).track(this.event);
    }
}
