package unnamed;

import androidx.annotation.NonNull;

/**
 * Callback that receives one item of type T per call.
 */
@ProtectedApi
public interface ItemCallback<T extends n16> {

    @ProtectedApi
    void onItem(@NonNull T item);
}
