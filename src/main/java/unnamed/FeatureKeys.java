/*
 * Constant string keys for feature switches, grouped by a gray or gaea prefix.
 */
package unnamed;

public interface FeatureKeys {

    /**
     * The values are plain keys. These constants give them no defaults or meanings.
     */
    String GRAY_CREATE_BOOTSTRAP_SAFELY = "key_gray_create_bootstrap_safely";
    String GRAY_USE_PERFORMANCE_IDLE_CHECK = "key_gray_use_performance_idle_check";
    String GRAY_AUTH_TOKEN_GETTING_OPT = "key_gray_auth_token_getting_opt";

    String GAEA_COLD_SWITCH_PATH_ROOT = "key_gaea_cold_switch_path_root";
    String GAEA_DISABLE_FILTER_OPT = "key_gaea_disable_filter_opt";
    String GAEA_ENABLE_RATE_LIMIT_CACHE = "key_gaea_enable_rate_limit_cache";
}
