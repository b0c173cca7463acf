/*
 * Receives the outcome of a DNS operation: a result, a network error or a service error.
 */
package unnamed;

import com.android.dns.NetworkException;
import com.android.dns.ServiceException;

public interface DnsCallback<T> {
    void onSuccess(T result);
    void onNetworkError(NetworkException e);
    void onServiceError(ServiceException e);
}
