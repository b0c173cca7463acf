/*
 * Holds the current outgoing call request and one cached incoming signaling event, both set and
 * cleared by callers. getCachedCallEachEvent returns the event only for a P2pSession client whose
 * isFrontCamera() is true and whose user id equals the event's call id. isCurrentCallee compares a
 * callee with the first callee of an audio_talk request on topic p2p.
 */
package unnamed;

import com.alibaba.android.mozisdk.request.CreateConfRequest;

public class P2pCallEachManager {
    public static final String TAG = "P2pCallEachManager";
    public CreateConfRequest request;
    public MoziMessage.SignalingRequestMessage cachedEvent;

    public P2pCallEachManager() {
    }

    public void setRequest(CreateConfRequest request) {
        this.request = request;
    }
    public void clearRequest() {
        this.request = null;
    }
    public void clearCachedEvent(){
        this.cachedEvent=null;
    }

    public void setCachedEvent(MoziMessage.SignalingRequestMessage event){
        this.cachedEvent=event;
    }

    public MoziMessage.SignalingRequestMessage getCachedCallEachEvent(ConferenceClient context){
        if(context instanceof P2pSession){
            if(context.isFrontCamera()){
                // The event stays cached, so repeated calls return it again until clearCachedEvent
                // runs.
                if (cachedEvent != null && cachedEvent.signaling != null
                        && StringUtils9.isEqual(cachedEvent.signaling.callId, context.getUserId())){
                    TextBuilderUtils.appendAndLog(new StringBuilder("handle cachedCallEachIncomingEvent "), cachedEvent.signaling.callId, TAG);
                    return cachedEvent;
                }
            }
        }
        return null;
    }

    public boolean isCurrentCallee(String callee) {
        return request != null && StringUtils9.isEqual(request.getBizType(), "audio_talk") && StringUtils9.isEqual(request.getTopic(), "p2p") && !CollectionUtils2.isEmpty(request.getCalleeIds()) && StringUtils9.isEqual(request.getCalleeIds().get(0), callee);
    }
}
