/*
 * Callback with one method, onPush, that receives a text-to-image push model.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziTextToImagePushModel;

public interface TextToImagePushListener {
    void onPush(MoziTextToImagePushModel pushModel);
}
