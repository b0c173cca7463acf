package unnamed;

import org.webrtc.mozi.McsEvent;

/**
 * A CallSession.SessionListener whose callbacks do nothing: listeners that need a few
 * of the session's events (InterpretingComponent, RemoteControlService, AudioSubscriptionManager,
 * DisconnectRecoveryComponent) override only those.
 */
public abstract class SessionListenerAdapter implements CallSession.SessionListener {
    @Override
    public void onUserJoined(RemoteUser user) {
    }

    @Override
    public void onUserLeft(RemoteUser user) {
    }

    @Override
    public void onSessionEvent(String sender, String[] args) {
    }

    @Override
    public void onRemoteStreamAdded(RemoteStream2 stream) {
    }

    @Override
    public void onStreamRemoved(RemoteStream2 stream) {
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onMcsEvent(McsEvent event) {
    }

    @Override
    public void onSignalHeartbeatAlive() {
    }

    @Override
    public void onSignalHeartbeatTimeout() {
    }
}
