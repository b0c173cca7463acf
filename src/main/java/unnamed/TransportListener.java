package unnamed;

/** Outcome of opening a device transport (MediaSession.attachRenderer). */
public interface TransportListener {
    void onSuccess();

    void onClose();

    void onFailure(String code, String msg);
}
