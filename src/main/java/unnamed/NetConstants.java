/*
 * String keys and flag values shared by the networking code: field and header names, net-stack
 * events, stream and RPC processor keys, router paths and status values. It also holds a
 * StatusCode enum that maps numeric codes to names. Interface fields are implicitly public static
 * final, so every user reads the same constants.
 */
package unnamed;

public interface NetConstants {
    // Common //
    String NET_STACK = "net-stack";
    String LEN = "len";
    String XPN_FLAG = "xpnFlag";
    String ROUTE = "route";

    // net-stack
    String FAILURE = "failure";
    String DISCONNECT = "Disconnect";
    String CONNECT_FAILED = "ConnectFailed";
    String PROCESS = "process";
    String KEY_INVALID = "KeyInvalid";
    String PUSH_FAILED = "PushFailed";

    // Stream processor //
    String STREAM = "stream";
    String STREAM_ID = "stream-id";
    /**
     * NEW_STREAM and NEW_REQUEST are equal strings, as are the two cancel values, so the value
     * alone does not say which processor it belongs to.
     */
    String NEW_STREAM = "new";
    String CANCEL_STREAM = "cancel";

    // RPC processor //
    String RPC_MSG = "rpc-msg";
    String RPC_MSG_ID = "rpc-msg-id";
    String NEW_REQUEST = "new";
    String CANCEL_REQUEST = "cancel";
    String LIMIT_REQ_CODE = "limit-req-code";
    String LIMIT_REQ_SECONDS = "limit-req-seconds";
    String WAIT = "wait";

    // router
    String BANG_PATH = "/!";
    String REG_PATH = "/reg";
    String FILE_DOWN_PATH = "/r/FileDown/get";

    String APP_STATUS = "app-status";
    String APP_STAT = "app-stat";
    String APP_UID = "app-uid";
    String FLAG_ZERO = "0";
    String FLAG_TRUE = "1";

    String REQUEST_TYPE = "request-type";
    /**
     * Same value as FLAG_TRUE.
     */
    String FLAG_ONE = "1";
    String FLAG_TWO = "2";
    String LWP_PREFIX = "LWP ";
    String DOMAIN = "domain";
    String MID = "mid";
    String SETTING_GV = "setting_gv";
    String ZIP = "zip";
    String SERVER_TIMESTAMP = "server-timestamp";
    String HEADERS = "headers";
    String PAYLOAD = "payload";
    String BUNDLE_ID = "bundle-id";
    String BUNDLE_SEQ = "bundle-seq";
    String BUNDLE_TOTAL = "bundle-total";
    String URL = "url";
    String STATUS = "status";
    String RETRY = "retry";
    String UA = "ua";
    String NET = "net";

    String VHOST = "vhost";
    String URI = "uri";
    String TOKEN = "token";
    String DID = "did";
    String APP_KEY = "app-key";
    String DT = "dt";
    String TRANS_ID = "trans-id";

    /**
     * Mixes HTTP-style codes with values outside HTTP such as 600 and 1000.
     */
    enum StatusCode {
        TRYING(100),
        PARTIAL(102),
        OK(200),
        NOT_MODIFIED(304),
        BAD_REQUEST(400),
        UNAUTHORIZED(401),
        FORBIDDEN(403),
        NOT_FOUND(404),
        REQUEST_TIMEOUT(408),
        SCHEDULE_CHANGE(410),
        TRY_LATER(418),
        ILLEGAL_SYNC_STATE(420),
        REQUEST_CANCELLED(422),
        TOO_MANY_REQUESTS(429),
        INTERNAL_SERVER_ERROR(500),
        SERVICE_UNAVAILABLE(503),
        NETWORK_BROKEN(600),
        UNKNOWN(1000);

        public final int code;

        StatusCode(
                int code) {
            this.code = code;
        }

        /**
         * Linear scan over all constants; any unlisted code, e.g. 201, maps to UNKNOWN, as does
         * 1000 itself.
         */
        public static StatusCode fromCode(int code) {
            for (StatusCode statusCode : StatusCode.values()) {
                if (statusCode.code == code) {
                    return statusCode;
                }
            }
            return UNKNOWN;
        }
    }
}
