package unnamed;

/**
 * Told how the upload of a recorded subscription ended.
 */
public interface ContextExtra {
    void onSuccess(String mediaId);

    void onFailure(String code);
}
