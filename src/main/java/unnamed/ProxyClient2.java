/*
 * Google Play services auth proxy client keyed by AuthProxyOptions. One call fetches a token and
 * the other sends a ProxyRequest; both return asynchronous Tasks.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.auth.api.proxy.ProxyRequest;
import com.google.android.gms.auth.api.proxy.ProxyResponse;

@ProtectedApi
@ExperimentalApi
public interface ProxyClient2 extends com.google.android.gms.common.api.HasApiKey<AuthProxyOptions> {

  @NonNull
  @ExperimentalApi
  com.google.android.gms.tasks.Task<String> getToken();

  @NonNull
  @ExperimentalApi
  com.google.android.gms.tasks.Task<ProxyResponse> performRequest(@NonNull ProxyRequest request);
}
