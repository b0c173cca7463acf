/*
 * Groups constants for a sync service: config and feature-flag keys, a status scale, log and SDK
 * names, and timeouts and intervals. It also holds an enum that maps each deployment environment
 * to a short string, and a nested table that pairs error codes with error names.
 */
package unnamed;

public class SyncConstants {

    public static final String USE_COOKIE_KEY = "use-cookie";

    /**
     * The status values are consecutive ints from 0 (none) through 3 (done).
     */
    public static final int STATUS_NONE = 0;

    public static final int STATUS_PARTIAL = 1;

    public static final int STATUS_FULL = 2;

    public static final int STATUS_DONE = 3;

    public static final String LOG_TAG = "WKLog";

    public static final String SYNC_PREFIX = "sy";

    /**
     * LEGACY_SYNC_VERSION and SYNC_VERSION both hold 6 and are both deprecated.
     */
    @Deprecated
    public static final int LEGACY_SYNC_VERSION = 6;

    @Deprecated
    public static final int SYNC_VERSION = 6;

    @Deprecated
    public static final String MULTI_SYNC_V2_FLAG = "wk_multi_sync_v2";

    public static final String PLATFORM_NAME = "dingding";

    public static final String TEMP_TOKEN_KEY = "tempToken";

    public static final String KICK_MSG_KEY = "kickMsg";

    /**
     * 是否开启同步服务故障自动转移的开关。
     */
    @Deprecated
    public static final String FAIL_OVER_FLAG = "enabled_fail_over";

    /**
     * 单元化开关
     */
    public static final String UNIT_FLAG = "enabled_unit";

    /**
     * 同步2.0开关
     */
    public static final String SYNC_V2_FLAG = "enabled_sync_v2";

    /**
     * 同步2.0 多设备开关
     */
    public static final String SYNC_V2_MULTI_FLAG = "enabled_sync_v2_multi";

    /**
     * 上次同步时间2.0开关
     */
    public static final String LAST_TIME_SYNC_V2_FLAG = "enabled_last_time_sync_v2";

    public static final String SYNC_SDK_NAME = "SyncSDK";

    /**
     * The value is in milliseconds, so 20000 is 20 seconds.
     */
    public static final long DEFAULT_TIMEOUT_MS = 20000L;

    /**
     * 60000 ms is one minute, and the heartbeat interval below has the same value.
     */
    public static final long RETRY_INTERVAL_MS = 60000L;

    public static final long HEARTBEAT_INTERVAL_MS = 60000L;

    public static final String HULK_NAMESPACE = "hulk";

    /**
     * The value of an enabled switch is kept as the string "1", not as an int.
     */
    public static final String VALUE_ON = "1";

    /**
     * SyncSDK 使用的 AppKey 配置项
     */
    public static final String APP_KEY_CONFIG = "wk.appKey";

    /**
     * Deprecated config keys. The suffix numbers are not declared in order, since the key ending
     * in 4 comes before the one ending in 3.
     */
    @Deprecated
    public static final String NEST_CARD_L2_KEY = "nest_sync_card_l2_android";

    @Deprecated
    public static final String NEST_CARD_L2_2_KEY = "nest_sync_card_l2_2_android";

    @Deprecated
    public static final String NEST_CARD_L2_4_KEY = "nest_sync_card_l2_4_android";

    @Deprecated
    public static final String NEST_CARD_L2_3_KEY = "nest_sync_card_l2_3_android";

    @Deprecated
    public static final String NEST_CARD_L2_5_KEY = "nest_sync_card_l2_5_android";

    @Deprecated
    public static final String NEST_CARD_L2_6_KEY = "nest_sync_card_l2_6_android";

    /**
     * Each constant carries a short string that does not always match its name: SANDBOX maps to
     * test and PRERELEASE to pub.
     */
    public static enum Environment2 {
        /**
         * 线上环境
         */
        ONLINE("online"),

        /**
         * 测试环境
         */
        SANDBOX("test"),

        /**
         * 预发环境
         */
        PRERELEASE("pub"),

        /**
         * 日常环境
         */
        DAILY("daily");

        /**
         * The field is public and final, and getValue returns the same string.
         */
        public final String value;

        private Environment2(String value) {
            this.value = value;
        }

        /**
         * 获取环境的字符串值。
         *
         * @return 环境字符串值
         */
        public String getValue() {
            return value;
        }
    }

    /**
     * Each code constant is paired with the name constant on the next line, for example
     * CODE_101003 with PARAMETER_ERR. The 1010xx codes are not listed in numeric order, and there
     * is no 101009.
     */
    public static class ErrorCodes {
        public static final String CODE_101003 = "101003";
        public static final String PARAMETER_ERR = "PARAMETER_ERR";
        public static final String CODE_101002 = "101002";
        public static final String UNKNOWN_ERR = "UNKNOWN_ERR";
        public static final String CODE_101001 = "101001";
        public static final String SYSTEM_BUSY_ERR = "SYSTEM_BUSY_ERR";
        public static final String CODE_101004 = "101004";
        public static final String NOT_LOGIN_ERR = "NOT_LOGIN_ERR";
        public static final String CODE_101005 = "101005";
        public static final String UPLOAD_ERR = "UPLOAD_ERR";
        public static final String CODE_101006 = "101006";
        public static final String NOT_ENOUGH_SPACE_ERR = "NOT_ENOUGH_SPACE_ERR";
        public static final String CODE_101007 = "101007";
        public static final String DATABASE_ERR = "DATABASE_ERR";
        public static final String CODE_101008 = "101008";
        public static final String BLACKLIST_ERR = "BLACKLIST_ERR";
        public static final String CODE_101010 = "101010";
        public static final String CANCELED_ERR = "CANCELED_ERR";
        public static final String CODE_101011 = "101011";
        public static final String LOGIN_CONFLICT_ERR = "LOGIN_CONFLICT_ERR";
        /**
         * These three codes are numbers rather than strings, one int and two longs, so they
         * compare against numeric values and not against the string codes.
         */
        public static final int CODE_400030 = 400030;
        public static final long CODE_119989 = 119989L;
        public static final long CODE_119988 =119988L;

        /**
         * The second group uses three-digit string codes, each followed by its name constant.
         */
        public static final String CODE_100 = "100";
        public static final String TRYING_ERR = "TRYING_ERR";
        public static final String CODE_200 = "200";
        public static final String OK = "OK";
        public static final String CODE_400 = "400";
        public static final String BAD_REQUEST_ERR = "BAD_REQUEST_ERR";
        public static final String CODE_401 = "401";
        public static final String UNAUTHORIZED_ERR = "UNAUTHORIZED_ERR";
        public static final String CODE_404 = "404";
        public static final String NOT_FOUND_ERR = "NOT_FOUND_ERR";
        public static final String CODE_408 = "408";
        public static final String REQUEST_TIMEOUT_ERR = "REQUEST_TIMEOUT_ERR";
        /**
         * CODE_420 has no name constant after it, and CODE_422 is followed by
         * REQUEST_CANCELLED_ERR.
         */
        public static final String CODE_420 = "420";
        public static final String CODE_422 = "422";
        public static final String REQUEST_CANCELLED_ERR = "REQUEST_CANCELLED_ERR";
        public static final String CODE_500 = "500";
        public static final String INTERNAL_SERVER_ERR = "INTERNAL_SERVER_ERR";
        public static final String CODE_505 = "505";
        public static final String SERVICE_UNAVAILABLE_ERR = "SERVICE_UNAVAILABLE_ERR";
        public static final String CODE_600 = "600";
        public static final String NETWORK_BROKEN_ERR = "NETWORK_BROKEN_ERR";
    }
}
