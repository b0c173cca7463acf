/*
 * Handles the reply to the member nick reset request sent by CalleeInfoManager: a result is
 * ignored, and an exception is only logged under that manager's tag.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import androidx.annotation.Nullable;

public final class ResetNickCallback extends RpcHandler<MoziConfCommonResult> {

    @Override
    public void onResult(@Nullable MoziConfCommonResult result) {
    }

    @Override
    public void onException(@Nullable String code, @Nullable String message, @Nullable Throwable error) {
        DebugLog2.log("CalleeInfoManager", "resetMemberNick onException, code is " + code + ", reason is " + message);
    }
}
