package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

/**
 * A conference invitation pushed to this device: ConfEngineImpl.handleIncomingPush
 * builds it from the push's ConfStatusMessage (conference, request id, time, status, session and
 * trace ids), and ConfSessionFactory.joinConf joins the conference it names, then gives the new
 * session its role, stream key, layout mode, push channel name and own member id.
 */
public class IncomingConfRequest {
    public final MoziConfInfoModel confInfo;
    /** Where the conference came from; the push's default. */
    public ConfSource source = ConfSource.Mcs;
    public String requestId;
    public long timestampMillis;
    public int status;
    public String sessionId;
    public String traceId;
    public int roleType;
    public String streamKey;
    public int layoutMode;
    public String pushChannelName;
    public String memberId;
    /** The member waits in the waiting room (or the conference records): its session is kept. */
    public boolean joinWaitingRoom;

    public IncomingConfRequest(MoziConfInfoModel confInfo) {
        this.confInfo = confInfo;
    }

    public MoziConfInfoModel getConfInfo() {
        return confInfo;
    }

    public String getStreamKey() {
        return streamKey;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public String getPushChannelName() {
        return pushChannelName;
    }

    public String getMemberId() {
        return memberId;
    }

    /** A request that joins the waiting room keeps its session after the join (ConfEngineImpl sets it). */
    public boolean isKeepAlive() {
        return joinWaitingRoom;
    }
}
