/*
 * Main-thread step that maps a remote stream's receiving state to a network quality and stores it
 * on the matching remote member.
 */
package unnamed;

import owt.base.RemoteStream;

public class ReceivingStateTask implements Runnable {

    public final StreamObserver observer;

    public final RemoteStream.ReceivingState state;

    public ReceivingStateTask(StreamObserver observer, RemoteStream.ReceivingState state) {
        this.observer = observer;
        this.state = state;
    }

    @Override
    public void run() {
        if (observer.listener.service.started) {
            ConfMember participant = observer.listener.service.conference
                    .findRemoteStream(observer.stream.getSessionId());
            // Nothing is updated before monitoring starts, for an unknown session, or for the
            // local member.
            if (participant != null && !participant.isSelf()) {
                participant.setNetworkQuality(QualityMapper.fromReceivingState(state));
            }
        }
    }

}
