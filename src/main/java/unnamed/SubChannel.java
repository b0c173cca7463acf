package unnamed;

/**
 * A written-data channel that MoziPublisher tracks (MoziPublisher.createSubChannel): when
 * its data is finished, its callback hears that it is released.
 */
public class SubChannel extends CallbackOutputStream {
    public interface Callback {
        void onReleased(SubChannel channel);
    }

    public SubChannel(CallSession session, ChannelDescriptor descriptor, Callback callback) {
        super(session, descriptor, null);
        this.finishCallback = () -> callback.onReleased(this);
    }
}
