package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.live.MoziConfLiveStatusChangeModel;

/** A conference's live-stream feature (getFeature): told of the live status pushes (ConfLiveStatusPushHandler). */
public interface LiveStatusFeature extends BaseService2 {
    void onLiveStatusChanged(MoziConfLiveStatusChangeModel model);
}
