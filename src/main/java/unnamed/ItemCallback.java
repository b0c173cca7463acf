package unnamed;

/**
 * Callback that receives one item of type T per call.
 */
@ProtectedApi
public interface ItemCallback<T extends n16> {

    @ProtectedApi
    void onItem(@ke8 T item);
}
