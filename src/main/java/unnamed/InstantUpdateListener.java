/*
 * Callback that receives instant update info along with a request response receiver.
 */
package unnamed;

import com.alibaba.android.dingtalk.instant.data.InstantUpdateInfo;
import com.alibaba.doraemon.request.ResponseReceiver;

public interface InstantUpdateListener {
    void onUpdate(InstantUpdateInfo instantUpdateInfo, ResponseReceiver responseReceiver);
}
