/*
 * Per-stream observer attached by QualityMonitorListener. It ignores updates, stream end and track
 * changes, and hands blocked and receiving-state changes to the main thread as tasks.
 */
package unnamed;

import owt.base.MediaConstraints;
import owt.base.RemoteStream;

public class StreamObserver implements RemoteStream.StreamObserver {

    public final QualityMonitorListener listener;

    public final RemoteStream2 stream;

    public StreamObserver(QualityMonitorListener listener, RemoteStream2 stream) {
        this.listener = listener;
        this.stream = stream;
    }

    @Override
    public void onUpdated() {

    }

    @Override
    public void onEnded() {
    }

    @Override
    public void onTrackChanged(String trackId, MediaConstraints.TrackKind kind, boolean enabled) {

    }

    @Override
    public void onBlockedChanged(boolean blocked) {
        // Unblocking posts nothing, and neither does a block while the config has
        // limitVideoOnBlock turned off.
        if (!blocked || !AppContext3.ConfigHolder.getInstance().getConfig().limitVideoOnBlock) {
            return;
        }
        MainThread.post(new ResolutionDowngradeTask(this));
    }

    @Override
    public void onReceivingStateChanged(RemoteStream.ReceivingState state) {
        MainThread.post(new ReceivingStateTask(this, state));
    }
}
