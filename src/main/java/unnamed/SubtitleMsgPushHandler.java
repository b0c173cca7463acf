/*
 * Handles subtitle pushes for the message type passed to the base class: it acknowledges the
 * batch, then handles each message. When the push switch is on, each message is wrapped in a
 * subtitle message and sent to the async dispatcher. Otherwise it goes straight to the client's
 * subtitle feature, and only when the client's user id is non-empty and equals the message's
 * conferenceId.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziSubTitleImMsgModel;

import java.util.List;

public class SubtitleMsgPushHandler extends TypedMessageListener<MoziSubTitleImMsgModel> {
    public static final String TAG = "SubtitleMsgPushHandler";

    public SubtitleMsgPushHandler(int handlerId) {
        super("61", handlerId, MoziSubTitleImMsgModel.class);
    }

    @Override
    public void onReceive(List<MoziSubTitleImMsgModel> messages, SyncAck handle) {
        // submit runs before any message is handled, so it happens even if handling a later
        // message throws.
        if (handle != null) {
            handle.submit();
        }

        if (messages != null) {
            for (MoziSubTitleImMsgModel message : messages) {
                handleSubtitleMsg(message);
            }
        }
    }

    public final void handleSubtitleMsg(MoziSubTitleImMsgModel message) {
        // The client is fetched per message, so the switch check below uses the current client
        // each time.
        ConferenceClient conferenceClient = AppContext3.Companion.getInstance().getConferenceClient();
        if (ConfSwitches.isPushEnabled(conferenceClient)) {
            if (message != null) {
                MoziMessage.SubTitleMessage msg = new MoziMessage.SubTitleMessage();
                msg.requestId = message.conferenceId;
                msg.timestampMillis = message.pushTime;
                msg.subTitle = message;
                PushDispatcher.getInstance().dispatchAsync(msg);
            }
        } else {
            if (conferenceClient != null && message != null) {
                if (StringUtils9.isEmpty(conferenceClient.getUserId())) {
                    AppLogger.debug(TAG, "confId is empty, so return");
                    return;
                }
                if (!StringUtils9.isEqual(conferenceClient.getUserId(), message.conferenceId)) {
                    AppLogger.debug(TAG, "model confId is not equal current session confId, so return");
                    return;
                }
                SubtitleApi subtitleFeature = conferenceClient.getFeature(SubtitleApi.class);
                if (subtitleFeature != null) {
                    subtitleFeature.onImMessage(message);
                }

            }
        }
    }
}
