package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziTextToImagePushModel;

/** A conference's text-to-image feature (getFeature): takes its pushes (TextToImagePushHandler). */
public interface TextToImageFeature extends BaseService2 {
    void onPushModel(MoziTextToImagePushModel model);
}
