/*
 * Holds shared configuration values: SDK error codes, a session timeout, logging and debug
 * switches, user identity strings, resolver endpoints with query templates, and byte sizes,
 * timeouts, pool sizes, retry counts and state codes. The non-final fields can be reassigned at
 * runtime, and every reader sees the new value.
 */
package unnamed;

public class Constants4 {
    public static final String SDK_VERSION = "5.0.8.56";
    public static final int CODE_NET_FAIL = 40961;
    public static final int CODE_PARSE_ERROR = 40968;
    public static final int CODE_UNKNOWN = 40982;
    public static final int CODE_SIGN_FAIL = 40996;
    public static final int SESSION_TIMEOUT = 5400000;
    public static LwpLogger.LogLevel LOG_LEVEL = LwpLogger.LogLevel.INFO;
    public static boolean DEBUG_ENABLED = false;
    public static boolean ENABLE_UPLOAD = true;
    /**
     * These static strings are not final, so any code can assign them after startup.
     */
    public static String USER_ID = "";
    public static String USER_NAME = "";
    public static String DEVICE_TOKEN = "";
    public static String SESSION_KEY = "";
    /**
     * 150 * 1024 evaluates to 153600.
     */
    public static int MAX_UPLOAD_SIZE = 150 * 1024;
    public static String PLATFORM_NAME = "Android";
    public static String PLATFORM_CODE = "android";
    public static String WEBSITE_URL = "https://www.service.example/";
    @Deprecated
    public static final String LEGACY_VIP_ALFA_URL = "https://vip.service.example/alfa?sdkver=%s&vhost=%s&dver=%s&os=android&uid=%s&%s";
    /**
     * The five %s slots are filled in order as sdkver, vhost, dver and uid, followed by a raw
     * query fragment appended after the last &. The os parameter is fixed to android.
     */
    public static final String ALFA_RESOLVER_FORMAT = "https://resolver.service.example/alfa?sdkver=%s&vhost=%s&dver=%s&os=android&uid=%s&%s";
    public static final String AIDNS_URL = "https://resolver.service.example/aidns";
    /**
     * RESOLVER_HOST + AIDNS_PATH spells out AIDNS_URL, and RESOLVER_HOST + ALFA_QUERY_FORMAT
     * spells out ALFA_RESOLVER_FORMAT, so each pair must be kept in step with the other.
     */
    public static final String RESOLVER_HOST = "https://resolver.service.example";
    public static final String AIDNS_PATH = "/aidns";
    public static final String ALFA_QUERY_FORMAT = "/alfa?sdkver=%s&vhost=%s&dver=%s&os=android&uid=%s&%s";
    /**
     * Volatile, so a flag written on one thread is seen by other threads without locking.
     */
    public static volatile boolean isFallbackEnabled = false;
    public static volatile boolean isCacheEnabled = true;
    public static volatile boolean isTestMode = false;
    /**
     * ONE_MB is 1048576. HALF_MB and HALF_MB_LIMIT are both 524288, and MAX_CACHE_BYTES equals
     * ONE_MB.
     */
    public static final int ONE_MB = 1024 * 1024;
    public static final int HALF_MB = 512 * 1024;
    /**
     * 10 * 1024 is computed as an int and then widened by the 1024L factor, giving 10485760.
     */
    public static final long TEN_MB = 10 * 1024 * 1024L;
    public static final int HALF_MB_LIMIT = ONE_MB / 2;
    public static final int MAX_CACHE_BYTES = ONE_MB;
    public static final long HALF_MINUTE_MS = 30 * 1000L;
    public static final long ONE_MIN_MS = 60 * 1000L;
    /**
     * TWO_MIN_MS and MEDIUM_TIMEOUT are both 120000. LONG_TIMEOUT is 600000, the same value as the
     * int TEN_MIN_INT_MS.
     */
    public static final long TWO_MIN_MS = 2 * ONE_MIN_MS;
    public static final long THREE_MINUTES_MS = 3 * ONE_MIN_MS;
    public static final long FIVE_MIN_MS = 5 * ONE_MIN_MS;
    public static final long MEDIUM_TIMEOUT = 2 * ONE_MIN_MS;
    public static final long LONG_TIMEOUT = 10 * ONE_MIN_MS;
    public static final long SHORT_DELAY = 500L;
    public static final long SOCKET_TIMEOUT = 20 * 1000L;
    public static final long DNS_TIMEOUT = 20 * 1000L;
    public static final long RETRY_DELAY = 1500L;
    public static final long ONE_SEC_MS = 1 * 1000L;
    public static final long SIX_HUNDRED_MS = 600L;
    public static final long PING_INTERVAL = 3 * 1000L;
    public static final long SECOND_MS = 1000L;
    public static final long SHORT_TIMEOUT_MS = 10 * 1000L;
    /**
     * DIAL_TIMEOUT, WRITE_TIMEOUT, ACK_TIMEOUT and REQUEST_TIMEOUT all equal 10000. READ_TIMEOUT
     * and CONNECT_TIMEOUT both equal 15000.
     */
    public static final int DIAL_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    public static final int WRITE_TIMEOUT = 10000;
    public static final int CONNECT_TIMEOUT = 15000;
    public static final int SIXTY_SEC_MS = 60000;
    public static final int THREAD_POOL_SIZE = 4;
    public static final int KEEP_ALIVE_COUNT = 3;
    public static final int POOL_SIZE_SMALL = 3;
    public static final int MAX_CONNECTIONS = 5;
    public static final int ACK_TIMEOUT = 10000;
    public static final int FAST_TIMEOUT = 4000;
    public static final int TEN_MIN_INT_MS = 600000;
    public static final int PROBE_TIMEOUT = 5000;
    public static final int TWO_SEC_MS = 2000;
    public static final int MAX_ATTEMPTS = 2;
    public static final int BACKOFF_LIMIT = 3;
    public static final int MAX_RETRY_COUNT = 4;
    public static final int RECONNECT_DELAY = 2000;
    public static final int REQUEST_TIMEOUT = 10000;
    public static final int MAX_IDLE_CONNECTIONS = 4;
    public static final int MAX_LOG_LENGTH = 100;
    /**
     * The four state codes are distinct consecutive ints from 0 to 3.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_DONE = 3;
}
