package unnamed;

import owt.base.ActionCallback;
import owt.base.McsConfigUtils;
import owt.base.OwtError;
import owt.base.log.OwtLog;

/**
 * Joins the conference client to a room again with a token alone: the session config
 * is the one of the client's last join; a rejoin closes the current connection first.
 */
public class ConferenceJoiner {
    public final ConferenceClient3 client;

    public ConferenceJoiner(ConferenceClient3 client) {
        this.client = client;
    }

    public void join(String token, StreamAttachListener listener, boolean isRejoin) {
        if (isRejoin) {
            ConferenceClient3.accessResetConnection(client);
        }
        String config = McsConfigUtils.readConfig();
        ConferenceClient3.accessDoJoin(client, token, config == null ? "{}" : config,
                new ActionCallback<ConferenceSession>() {
                    @Override
                    public void onSuccess(ConferenceSession session) {
                        OwtLog.i("ConferenceJoiner", "joined " + session.id);
                    }

                    @Override
                    public void onFailure(OwtError error) {
                        OwtLog.w("ConferenceJoiner", "join failed: " + error.errorMessage);
                    }
                });
    }
}
