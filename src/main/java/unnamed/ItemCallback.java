/*
 * Callback that receives one non-null Result item of type T.
 */
package unnamed;

import androidx.annotation.NonNull;

@ProtectedApi
public interface ItemCallback<T extends com.google.android.gms.common.api.Result> {

    @ProtectedApi
    void onItem(@NonNull T item);
}
