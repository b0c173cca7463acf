/*
 * Holds shared IPC names: a notify action, bundle keys, a typed header key, a permission suffix
 * and callback event names. It also holds the Strategy enum, which pairs a text key with a numeric
 * code and a weight.
 */
package unnamed;

public interface IpcConstants {

    String IPC_NOTIFY_ACTION = "com.selrovel.protocol.multiprocess.IPC_NOTIFY";
    String IPC_CALL_TYPE = "ipc-call";
    String KEY_TYPE = "type";
    String KEY_INFO = "info";
    String KEY_APP_UID = "app-uid";

    HeaderKey<Boolean> CLIENT_DIED_FLAG = HeaderKey.of("client-died");

    String PERMISSION_SUFFIX = ".permission.IPC";
    String ON_NET_CHANGED = "onNetChanged";
    String ON_CALLBACK_DIED = "onCallbackDied";
    String ON_RESET = "onReset";
    String ON_TOKEN_INVALID = "onTokenInvalid";
    String ON_TOKEN_REQUIRED = "onTokenRequired";
    String ON_HEARTBEAT = "onHeartbeat";
    String ON_MODE_RESET = "onModeReset";
    String ON_SERVICE_TIME_UPDATE = "onServiceTimeUpdate";
    String ON_GAEA_SDK_RESET = "onGaeaSdkReset";

    /**
     * Each constant carries a key, code and weight; for example, STRATEGY_MULTI_IPC_INVALID_RESET
     * has code 4 and weight 7. The fields are public and not final, so they can be reassigned at
     * run time for the whole process.
     */
    public enum Strategy {
        STRATEGY_MULTI_RESET("multi_reset_t_and_d", 3, 2),
        STRATEGY_MULTI_IPC_INVALID_RESET("multi_ipc_invalid_t_and_d", 4, 7),
        STRATEGY_GAEA_SDK_RESET("gaea_sdk_reset_t_and_d", 1, 1);

        public String key;
        public int code;
        public int weight;

        private Strategy(String key, int code, int weight) {
            this.key = key;
            this.code = code;
            this.weight = weight;
        }

        public int getWeight() {
            return this.weight;
        }

        public int getCode() {
            return this.code;
        }

        public String getKey() {
            return this.key;
        }
    }
}
