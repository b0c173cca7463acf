/*
 * A result callback that reports either a ServiceError or a success value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ResultCallback20<T> extends ResultCallback<T> {
    void onError(@NotNull ServiceError error);

    void onSuccess(T t);
}
