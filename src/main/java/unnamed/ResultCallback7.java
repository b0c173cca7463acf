/*
 * Two-outcome callback with no default methods. Success delivers a string map alongside the data,
 * and failure delivers a ResultError.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;

import java.util.Map;

public interface ResultCallback7<T> {

    void onSuccess(
            Map<String, String> reserved,
            T data);

    void onError(
            ResultError error);
}
