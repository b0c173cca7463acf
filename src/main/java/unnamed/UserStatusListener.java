/*
 * Handles a user status change request and reports the outcome through the given typed callback.
 */
package unnamed;

import com.alibaba.android.mozisdk.mozi.idl.models.MoziUserStatusChangeResultModel;

public interface UserStatusListener {
    void onUserStatusChanged(RequestParams3 params, ResultCallback16<MoziUserStatusChangeResultModel> callback);
}
