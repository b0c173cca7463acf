/*
 * Listens for conference push messages from the shared PushDispatcher and applies those addressed
 * to the current user to the attached meeting. attach stores the context and the meeting and then
 * registers the listener, and onDestroy unregisters it. Type 3 messages carry a status that makes
 * the meeting leave, replaces its conference info, or updates its extension info. Type 4 messages
 * stop ringing by ending a conference that is still incoming.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import owt.base.OwtSessionConfig;
import org.jetbrains.annotations.NotNull;

@QrScope(QrScope.Scope2.ALL)
@LoadTiming(LoadTiming.Phase.PRE)
public class ReceiveConfPushService extends BaseService implements PushDispatcher.MessageListener {

    public static final String TAG6 = "ReceiveConfPushService";

    /**
     * Set through attach; onMessage ignores every message while this is null.
     */
    public ConferenceClient meeting;

    @Override
    public void attach(@NotNull Context context, @NotNull ConferenceClient holder) {
        this.context = context;
        this.holder = holder;
        setMeeting(holder);
        // Registration follows setMeeting, so a message delivered through this listener finds the
        // meeting already stored.
        registerEventBus();
    }

    public final void setMeeting(@NotNull ConferenceClient meeting) {
        this.meeting = meeting;
    }

    public final void registerEventBus() {
        PushDispatcher.InstanceHolder.getInstance().addListener(this);
    }

    public final void updateSiConfig() {
        // Starts the translation controller only when the remote feature flag is on and the
        // meeting provides that feature; otherwise nothing happens.
        if (meeting.getRemoteStats().isEnabled(((ConfConfig.FeatureKeys) null).ENABLE_INMEETING_SI_CONFIG_260819)) {
            TranslationController tlvController = meeting.getFeature(TranslationController.class);
            if (tlvController != null) {
                tlvController.start();
            }
        }
    }

    @Override
    public void onDestroy() {
        this.destroyed = true;
        // Removes this service from the process-wide dispatcher so it gets no further messages.
        PushDispatcher.InstanceHolder.getInstance().removeListener(this);
    }

    @Override
    public void onMessage(MoziMessage msg) {
        MoziMessage.ConfPropertyMessage commPropertyMessage;
        if (msg != null && meeting != null) {
            if (msg.type == 3) {
                MoziMessage.ConfInfoMessage confInfoMessage = SafeCasts.castOrNull(msg, MoziMessage.ConfInfoMessage.class);
                // castOrNull yields null for a message of another subclass, and such messages are
                // dropped, as are any whose requestId differs from this user's id.
                if (confInfoMessage == null || !TextUtils.equals(confInfoMessage.requestId, meeting.getUserId())) {
                    return;
                }
                AppLogger.info(TAG6, "receive conf push status, " + confInfoMessage.flags);
                int status = confInfoMessage.flags;
                // Status 1 leaves the meeting, passing the message's count and title.
                if (status == 1) {
                    ConferenceListener.getInstance();
                    meeting.leave(confInfoMessage.count, confInfoMessage.title);
                } else if (status == 2) {
                    MoziConfInfoModel confInfo = confInfoMessage.confInfoDetail;
                    if (confInfo != null) {
                        // When ConfUtils reports that an update is needed, the status is set to
                        // "1" before the new info is stored.
                        if (ConfUtils.needsUpdate(confInfoMessage)) {
                            ConfUtils.updateStatus(meeting, "1");
                        }
                        meeting.setConfInfo(confInfo);
                        updateSiConfig();
                    }
                } else if (status == 3) {
                    MoziConfInfoModel confInfo = confInfoMessage.confInfoDetail;
                    if (confInfo != null) {
                        // Status 3 changes only the extension info of the existing stream and
                        // camera objects, and each is skipped if absent.
                        if (meeting.getStreamInfo() != null) {
                            meeting.getStreamInfo().setExtInfo(confInfo.extInfo);
                        }
                        if (meeting.getCameraInfo() != null) {
                            Map<String, String> map = MapUtils2.toMap(confInfo.extInfo);
                            meeting.getCameraInfo().setExtras(map);
                            // With the feature flag on, parsed extras that lack an si key receive
                            // an empty si entry.
                            if (!map.containsKey("si") && meeting.getRemoteStats().isEnabled(((ConfConfig.FeatureKeys) null).ENABLE_INMEETING_SI_CONFIG_260819)) {
                                meeting.getCameraInfo().put("si", "");
                            }
                        }
                        updateSiConfig();
                    }
                } else if (meeting.getSessionConfig().getProperty(OwtSessionConfig.GrayKey.OPT_SCREEN_SMALL_WINDOW) && confInfoMessage.flags == 4) {
                    meeting.setConfInfo(confInfoMessage.confInfoDetail);
                }
            }
            // Type 4 is checked separately from type 3, using the same user-id filter.
            if (msg.type == 4 && (commPropertyMessage = SafeCasts.castOrNull(msg, MoziMessage.ConfPropertyMessage.class)) != null && TextUtils.equals(commPropertyMessage.requestId, meeting.getUserId())) {
                AppLogger.info(TAG6, "receive conf push stop ring, " + commPropertyMessage.propertyCode);
                ConferenceClient.ConfState state = meeting.getState();
                ConferenceClient.ConfState confState = ConferenceClient.ConfState.Incoming;
                if (state == confState) {
                    // Only a conference still in the Incoming state is ended, with the property
                    // code offset by 20000; for example, code 5 gives 20005.
                    meeting.endConference(commPropertyMessage.propertyCode + 20000);
                }
                if (meeting.getJoinType() == ConferenceClient.StartType.Incoming && meeting.getState() != confState) {
                    ConferenceClient.ConfState joiningState = ConferenceClient.ConfState.Joining;
                }
            }
        }
    }
}
