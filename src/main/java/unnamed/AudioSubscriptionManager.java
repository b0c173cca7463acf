/*
 * Keeps audio subscribed for a call session through a replaceable subscribe strategy and a
 * remembered subscribed flag. attach has to run first: it stores the session, creates a default
 * strategy and registers the listener, and detach dereferences that session. The listener
 * subscribes again, with no callback, when a remote stream arrives while the flag is set and the
 * strategy is ready. subscribe and unsubscribe set the flag before delegating, so a strategy built
 * later by setForwardMode follows the same intent.
 */
package unnamed;

import androidx.annotation.NonNull;

import owt.base.RemoteStream;

public class AudioSubscriptionManager {

    public static final String LOG_TAG = "AudioSubscriber";

    public CallSession session;
    public boolean subscribed;

    public SubscribeStrategy strategy;
    public CallSession.SessionListener listener = new SessionListenerAdapter() {
        @Override
        public void onRemoteStreamAdded(RemoteStream2 stream) {
            SubscribeStrategy current = AudioSubscriptionManager.this.strategy;
            if (current != null && subscribed && current.isReady()) {
                current.subscribe(null);
            }
        }
    };

    public static SubscribeStrategy getStrategy(AudioSubscriptionManager manager) {
        return manager.strategy;
    }

    /**
     * Returns early on a null mode or when the current strategy already reports that mode.
     * Otherwise it unsubscribes the old strategy and replaces it with a new
     * DefaultSubscribeStrategy. It subscribes the new one only if the subscribed flag is set.
     */
    public void setForwardMode(ForwardMode forwardMode) {
        AppLogger.info(LOG_TAG, "applyForwardMode forwardMode " + forwardMode);
        if (forwardMode == null) {
            return;
        }
        if (strategy != null && strategy.getMode() == forwardMode) {
            return;
        }
        if (strategy != null) {
            strategy.unsubscribe();
        }
        // This is read after unsubscribe, so it is the old strategy's state at that point. It is
        // true when there was no strategy, so audio starts enabled.
        boolean isAudioActive = strategy == null || strategy.isAudioActive();
        strategy = new DefaultSubscribeStrategy(session);
        strategy.enableAudioTrack(isAudioActive);
        if (subscribed) {
            strategy.subscribe(null);
        }
    }

    public void enableAudioTrack(boolean enable) {
        AppLogger.info(LOG_TAG, "enable audio track " + enable);
        if (strategy != null) {
            strategy.enableAudioTrack(enable);
        }
    }

    public ForwardMode getForwardMode() {
        return strategy == null ? null : strategy.getMode();
    }

    public boolean isAudioActive() {
        return strategy != null && strategy.isAudioActive();
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public boolean isStrategyReady() {
        return strategy != null && strategy.isReady();
    }

    public void attach(@NonNull CallSession session) {
        this.session = session;
        strategy = new DefaultSubscribeStrategy(session);
        this.session.addSessionListener(listener);
    }

    /**
     * Leaves the subscribed flag and the strategy field unchanged, so a later attach creates a
     * fresh strategy but keeps the old flag.
     */
    public void detach() {
        if (strategy != null) {
            strategy.detach();
        }
        session.removeSessionListener(listener);
    }


    /**
     * subscribe audio track
     */
    public void subscribe(ResultCallback16 callback) {
        AppLogger.info(LOG_TAG, "subscribe audio");
        subscribed = true;
        if (strategy != null) {
            strategy.subscribe(callback);
            return;
        }
        // The flag has already become true, so a later setForwardMode that creates a strategy will
        // subscribe it.
        CallbackUtils.fail(callback, ErrorFactory.create("no active audio subscribe strategy"));
    }

    /**
     * unsubscribe audio track
     */
    public void unsubscribe() {
        AppLogger.info(LOG_TAG, "unsubscribe audio");
        subscribed = false;
        if (strategy != null) {
            strategy.unsubscribe();
        }
    }
}
