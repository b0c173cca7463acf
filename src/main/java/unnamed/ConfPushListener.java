/*
 * Callback with a single method that receives a MoziConfPushModel push.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfPushModel;

public interface ConfPushListener {
    void onConfPush(MoziConfPushModel modelConfPush);
}
