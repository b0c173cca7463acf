/*
 * Callback contract for the stages of a network connection: start, availability, connect, failure,
 * request and detection results. Plain data holders carry the detection and state values. A no-op
 * implementation lets callers override only the events they need. An enum of action names and a
 * separate round-trip-time listener complete the set.
 */
package unnamed;

public interface ConnectionListener {
    void onStart();

    void onAvailable();

    void onNetConnected();

    void onDetected(DetectionResult result);

    void onConnectFail(Exception exception);

    void onUnavailable(Exception exception);

    void onRequest();

    void onConnected();

    /**
     * Mutable holder with public fields and no checks. Unset fields stay at 0 or null.
     */
    class DetectionResult {
        public long rttMillis;
        public long timestamp;
        public String host;
        public String network;
        /** A finished request's route, bytes sent and received, and its extra info (the access report). */
        public String api;
        public long requestSize;
        public long responseSize;
        public String tag;
    }

    /**
     * Pairs an integer code with a network state object. Both fields are public and can be changed
     * freely.
     */
    class StateInfo {
        public int code;
        public ConnectionState.NetworkInfo2 state;
    }

    /**
     * Every callback here has an empty body, so subclasses override only the events they care
     * about.
     */
    class EmptyConnectionListener implements ConnectionListener {
        @Override
        public void onStart() {

        }

        @Override
        public void onAvailable() {

        }

        @Override
        public void onNetConnected() {

        }

        @Override
        public void onDetected(DetectionResult result) {

        }

        @Override
        public void onConnectFail(Exception exception) {

        }

        @Override
        public void onUnavailable(Exception exception) {

        }

        @Override
        public void onRequest() {

        }

        @Override
        public void onConnected() {

        }

        /**
         * Also empty; it is not part of the ConnectionListener contract.
         */
        public void reset2() {
        }
    }

    /**
     * Constants are declared in a fixed order, so their ordinals change if entries are inserted or
     * reordered.
     */
    enum Action {
        ACTION_NONE, ACTION_START, ACTION_AVAILABLE, ACTION_NET_CONNECTED, ACTION_CONNECTED, ACTION_DISCONNECTED, ACTION_CONNECT_FAIL,
        ACTION_UNAVAILABLE, ACTION_REQUEST, ACTION_TOKEN_REQUIRED, ACTION_DETECTED_RTT, ACTION_DETECTED_FAIL, ACTION_DETECTED_NET
    }

    interface RttListener {
        void onRttStart();

        void onRttDetected(long j);
    }
}
