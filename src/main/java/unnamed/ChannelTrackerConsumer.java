/*
 * Consumer that forwards each ChannelEventTracker it receives to
 * ConferenceClientOnePC.registerVideoRecvStats under the stored channelId, with an empty string as
 * the second argument.
 */
package unnamed;

import java.util.function.Consumer;

import owt.base.statistics.ChannelEventTracker;

public final class ChannelTrackerConsumer implements Consumer
{
    public final String channelId;
    public final String eventName;

    public ChannelTrackerConsumer(final String channelId, final String eventName) {
        this.channelId = channelId;
        this.eventName = eventName;
    }

    @Override
    public final void accept(final Object o) {
        // Any argument that is not a ChannelEventTracker fails the cast with ClassCastException.
        ConferenceClientOnePC.registerVideoRecvStats(this.channelId, "", (ChannelEventTracker)o);
    }
}
