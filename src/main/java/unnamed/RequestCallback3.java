/*
 * Result callback: onSuccess carries the value, and onError carries a non-null code and message.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface RequestCallback3<T> {
    void onError(@NotNull String code, @NotNull String msg);

    void onSuccess(T t);
}
