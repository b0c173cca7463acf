/*
 * Keeps a filtered set of a conference's remote streams in the inherited stream provider and
 * updates it from session events. It registers as a session listener before seeding. When the
 * session config enables OPTIMIZE_LARGE_CONF_ADVANCED, it adds only the stream named by
 * singleStreamId, without applying the filter; otherwise each existing remote stream goes through
 * onRemoteStreamAdded so the filter decides. Later additions are filtered, removals apply
 * unconditionally and other session events are ignored. detach unregisters the listener.
 */
package unnamed;

import org.webrtc.mozi.McsEvent;

import owt.base.OwtSessionConfig;
import owt.base.utils.Filter;

public class FilteredConfListener extends StreamProvider2<StreamItem> implements CallSession.SessionListener {
    public final CallSession client;
    public final Filter<StreamItem> filter;

    public FilteredConfListener(ConferenceClient client, String singleStreamId, Filter<StreamItem> filter) {
        this.client = client.getVideoSettings();
        this.filter = filter;
        this.client.addSessionListener(this);

        if (this.client.getSessionConfig().getProperty(OwtSessionConfig.GrayKey.OPTIMIZE_LARGE_CONF_ADVANCED)) {
            RemoteStream2 stream = this.client.getRemoteStream(singleStreamId);
            if (stream != null) {
                addStream(stream);
            }
        } else {
            for (RemoteStream2 stream : client.getVideoSettings().getRemoteStreams()) {
                onRemoteStreamAdded(stream);
            }
        }
    }

    @Override
    public void onSessionEvent(String eventName, String[] args) {

    }

    @Override
    public void onRemoteStreamAdded(RemoteStream2 remoteStream) {
        if (filter.filter(remoteStream)) {
            addStream(remoteStream);
        }
    }

    @Override
    public void onStreamRemoved(RemoteStream2 remoteStream) {
        removeStream(remoteStream);
    }

    @Override
    public void onUserJoined(RemoteUser remoteUser) {

    }

    @Override
    public void onUserLeft(RemoteUser remoteUser) {

    }

    @Override
    public void onStatusChanged(int state) {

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

    public void detach() {
        if (client != null) {
            client.removeSessionListener(this);
        }
    }
}
