/*
 * Conference event listener whose every method is an empty default, plus a process-wide
 * replaceable instance. Subclasses override only the events they care about. Events they leave
 * alone fall into the empty bodies and are dropped. Callers fetch the current listener through
 * getInstance, and setInstance swaps it for all later callers.
 */
package unnamed;

import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;

import java.util.Map;
import androidx.annotation.NonNull;

public class ConferenceListener {
    @NonNull
    public static ConferenceListener getInstance(){
        return instance == null?DEFAULT:instance;
    }

    /**
     * Replaces the listener for every later getInstance call. Passing null restores the default
     * behaviour through the fallback in getInstance.
     */
    public static void setInstance(final ConferenceListener instance1){
        instance = instance1;
    }
    /**
     * Each handler below has an empty body, so calling it on DEFAULT or on a subclass that does
     * not override it has no effect.
     */
    public void onStreamRemoved(ConferenceClient client,ErrorFactory errorFactory){}
    public void onErrorCodeReceived(ConferenceClient conferenceClient,int i,String s){}
    public void onJoinRequested(ConferenceClient conferenceClient,JoinConfRequest joinConfRequest){}
    public void onParticipantAudioChanged(ConferenceClient conferenceClient,MeetingUser meetingUser){}
    public void onMicStatusChanged(ConferenceClient conferenceClient,boolean b){}
    public void onSuspended(ConferenceClient conferenceClient){}
    public void onResumed(ConferenceClient conferenceClient){}
    public void onErrorOccurred(ConferenceClient conferenceClient,String s,String s1){}
    public void onCustomEvent(ConferenceClient conferenceClient,int i,Map<String, String> stringStringMap){}
    public void onCameraStatusChanged(ConferenceClient conferenceClient,boolean b){}
    public void onConferenceCreated(ConferenceClient conferenceClient){}
    public void onConferenceJoined(ConferenceClient conferenceClient){}
    public void onFlagChanged(ConferenceClient conferenceClient,boolean b){}
    public void onParticipantChanged(ConferenceClient conferenceClient, MeetingUser user, boolean b){}
    public void onQualityChanged(ConferenceClient conferenceClient,int i,boolean b){}
    public void onLocked(ConferenceClient conferenceClient,boolean b){}
    public void onStreamAdded(ConferenceClient conferenceClient, ErrorFactory errorFactory){}
    public void onNotificationReceived(ConferenceClient conferenceClient, Notification2 notification){}
    public void onConferenceEnded(ConferenceClient conferenceClient){}
    public void onConferenceLeft(ConferenceClient conferenceClient){}
    public void onTitleChanged(ConferenceClient conferenceClient,String s){}
    public void onReconnecting(ConferenceClient conferenceClient){}
    public void onRecordingStarted(ConferenceClient conferenceClient){}
    public void onRecordingStopped(ConferenceClient conferenceClient, String s,String s1){}
    /**
     * Receives both the previous and the new ConfState, so an override can act on specific
     * transitions rather than only on the final state.
     */
    public void onStateChanged(ConferenceClient conferenceClient, ConferenceClient.ConfState oldState, ConferenceClient.ConfState newState){}
    public void onInviteReceived(ConferenceClient conferenceClient,String s){}
    public void onSignalReceived(ConferenceClient conferenceClient,int i,String s){}
    public void onRoleChanged(ConferenceClient conferenceClient, ConfMember.StateChangeEvent event){}
    public void onHandsRaised(ConferenceClient conferenceClient){}
    public void onScreenShareStarted(ConferenceClient conferenceClient){}
    public void onScreenShareStopped(ConferenceClient conferenceClient){}
    public void onVolumeChanged(ConferenceClient conferenceClient,int i){}
    public void onMuteAllChanged(ConferenceClient conferenceClient){}
    public void onMessageReceived(ConferenceClient conferenceClient,int i,String s){}
    public void onSubjectChanged(ConferenceClient conferenceClient,String s){}
    public void onNetworkQualityChanged(ConferenceClient conferenceClient,PresetConfig quality){}
    public void onSpeakerChanged(ConferenceClient conferenceClient,String s){}
    public void onParticipantJoined(ConferenceClient conferenceClient, MeetingUser user){}
    public void onLayoutChanged(ConferenceClient conferenceClient,String s){}
    public void onReady(ConferenceClient client){}
    public void onPropertyChanged(ConferenceClient conferenceClient,String s, String s2){}
    public void onStatusMapChanged(ConferenceClient conferenceClient,boolean b, Map<String, String> stringStringMap){}
    public void onPaused(ConferenceClient client){}
    /**
     * The create-related handlers each receive the CreateConfRequest. onCreateFailed also gets the
     * ErrorFactory describing the failure.
     */
    public void onCreateRequested(ConferenceClient conferenceClient, CreateConfRequest createConfRequest){}
    public void onCreateFailed(ConferenceClient conferenceClient, CreateConfRequest createConfRequest, ErrorFactory errorFactory){}
    public void onDeviceChanged(ConferenceClient conferenceClient, ConferenceEndReason type){}
    public void onCreateCompleted(ConferenceClient conferenceClient, CreateConfRequest createConfRequest){}
    public void onParticipantLeft(ConferenceClient conferenceClient, MeetingUser user){}
    public void onAudioChanged(ConferenceClient conferenceClient,boolean b){}
    public void onParticipantUpdated(ConferenceClient conferenceClient, MeetingUser user){}
    public void onVideoChanged(ConferenceClient conferenceClient,boolean b){}
    public void onAllDisconnected(ConferenceClient conferenceClient){}
    public void onHostChanged(ConferenceClient conferenceClient,boolean b){}
    public void onParticipantRemoved(ConferenceClient conferenceClient, MeetingUser user){}
    public void onCloudRecordChanged(ConferenceClient conferenceClient,boolean b){}
    public void onLevelChanged(ConferenceClient conferenceClient,int i){}
    public void onPrepared(ConferenceClient conferenceClient){}
    /**
     * The switch started and completed handlers take the same boolean and ChangeReason pair.
     */
    public void onSwitchStarted(ConferenceClient conferenceClient,boolean b, ConfMember.ChangeReason changeReason){}
    public void onStreamUpdated(ConferenceClient conferenceClient, ErrorFactory errorFactory){}
    public void onSwitchCompleted(ConferenceClient conferenceClient,boolean b, ConfMember.ChangeReason changeReason){}
    public void onSessionInit(ConferenceClient client){}
    public void onParticipantStateChanged(ConferenceClient conferenceClient, MeetingUser user, boolean b){}
    public void onDataReceived(ConferenceClient conferenceClient, DataMessage dataMessage){}
    public void onUserAttributeChanged(ConferenceClient conferenceClient,String s, String s2){}
    public void onEnded(ConferenceClient conferenceClient){}
    public void onActiveChanged(ConferenceClient conferenceClient,boolean b){}
    public void onTokenUpdated(ConferenceClient conferenceClient,String s){}
    public void onParticipantMuted(ConferenceClient conferenceClient, MeetingUser user){}
    public void onStopped(ConferenceClient client){}
    /**
     * Must stay declared before instance: static fields initialize in source order, and instance
     * copies DEFAULT's value at that moment.
     */
    public static final ConferenceListener DEFAULT = new ConferenceListener();
    /**
     * Starts as DEFAULT. Reads and writes go through getInstance and setInstance.
     */
    public static ConferenceListener instance = DEFAULT;
}
