package unnamed;

/**
 * The outcome of a realtime session action (voice broadcast and translation settings). Callers
 * report the failure as onError or onFailure; each default hands on to the other, so an
 * implementation overrides one of them.
 */
public interface ActionCallback3 {
    void onSuccess();

    default void onError(ServiceError error) {
        onFailure(error);
    }

    default void onFailure(ServiceError error) {
        onError(error);
    }
}
