/*
 * Groups constant strings for module names, a start-source intent key, a wakeup action and a
 * wakeup process name, plus an int wakeup flag.
 */
package unnamed;

public class ModuleConstants {
    public static final String BASE_MODULE = "dingtalkbase";
    public static final String MONITOR_MODULE = "monitor";
    public static final String MTOP_MODULE = "mtop";
    public static final String START_SOURCE_KEY = "intent_key_start_service_source";
    public static final String WAKEUP_ACTION = "intent_action_wakeup_main";
    public static final int WAKEUP_FLAG = 1;
    public static final String WAKEUP_PROCESS = "wakeup_main_process";
}
