package unnamed;

/**
 * The per-stream tracking a remote stream carries (StreamTrackerHolder, set on
 * StreamSessionAdapter.tracker): started for a stream, told of its decoding, first rendered frame
 * and subscription changes, stopped to report.
 */
public interface StreamTrackerControl {
    void start(StreamItem streamItem, boolean isMix);

    void onDecoded();

    void onRenderFirstFrame();

    void onSubscriptionChanged(boolean subscribed);

    void stop();
}
