package unnamed;

import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;

@ProtectedApi
@ExperimentalApi
public interface ProxyClient2 extends com.google.android.gms.common.api.HasApiKey<ProxyApiOptions> {

  /**
   * Both calls return ApiTask results instead of blocking; the request must be non-null.
   */
  @NonNull1
  @ExperimentalApi
  ApiTask<String> getToken();

  @NonNull1
  @ExperimentalApi
  ApiTask<ProxyResponse> performRequest(@NonNull1 ProxyRequest request);
}
