/*
 * Upload outcome callback: onSuccess receives the request and its result; onFailure receives the
 * request plus the OSS client and service exceptions.
 */
package unnamed;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;

public interface UploadCallback2<T1 extends BaseInfo, T2 extends BaseItem> {
   void onSuccess(T1 request, T2 result);

   void onFailure(T1 request, ClientException clientException, ServiceException serviceException);
}
