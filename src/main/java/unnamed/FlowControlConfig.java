/*
 * Holds request rate rules keyed by URL path, loaded lazily from the JSON string returned by
 * LwpSwitch.getLwpFlowControlConfig. The first call to getRule or buildResults while globalRule is
 * still null runs loadConfig. loadConfig fills ruleMap, whitelist and blacklist and sets
 * globalRule last, so a non-null globalRule marks the load as done. getRule answers for one URL,
 * and buildResults turns every rule into per-minute limits, with "*" standing for the global rule.
 * All state is static and shared by every caller.
 */
package unnamed;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 本地流量控制配置
 */
public class FlowControlConfig {


    /**
     * These four keys are read by parseRule from each object in the "configs" array.
     */
    public static final String     URL_KEY                  = "fc_url";
    public static final String     FREQUENCY_LIMIT_TIME_KEY = "fc_frequency_limit_time";
    public static final String     FREQUENCY_LIMIT_NUM_KEY  = "fc_frequency_limit_num";
    public static final String     QUEUE_LIMIT_NUM_KEY      = "fc_queue_limit_num";
    /**
     * Floor for periodMs. Configured periods shorter than 30000 ms are raised to it.
     */
    public static final long       DEFAULT_PERIOD_MS  = 30000l;
    /**
     * Floor for limitNum and queueLimit, so a missing or zero value becomes 1.
     */
    public static final int        MIN_LIMIT_NUM      = 1;
    public static final int        DEFAULT_LIMIT_NUM  = 40;
    /**
     * Whitelisted paths are never limited. Entries from the config are added to the built-in ones
     * and never remove them.
     */
    public static final Set<String> whitelist         = new HashSet<String>();
    public static final Set<String> blacklist         = new HashSet<String>();

    static {
        whitelist.add("/r/FileDown/get");
        whitelist.add("/r/FileUpload/frag");
        whitelist.add("/up/frag");
        whitelist.add("/r/Adaptor/Translate/translate");
        whitelist.add("/r/TranslateI/translate");
        whitelist.add("/r/RealTimeSpeechTranslate/frag");
    }

    /**
     * Sentinel meaning no "*" rule was configured. getRule and buildResults compare against it by
     * identity, so it is never handed out as a limit.
     */
    public static final FlowControlRule        DEFAULT_RULE     = new FlowControlRule();
    /**
     * null means not loaded yet. Only loadConfig assigns it, and only as its final step.
     */
    public static volatile FlowControlRule     globalRule       = null;
    /**
     * Stays null when the config has no path-specific rules.
     */
    public static       Map<String, FlowControlRule> ruleMap  = null;

    /**
     * Lookup order is: empty or whitelisted URL gives null, then an exact ruleMap match, then
     * globalRule. For example, with rules "/a" and "*", "/a" gets its own rule and "/b" gets the
     * "*" rule; with no "*" rule, "/b" gets null. The blacklist is not consulted here.
     */
    public static FlowControlRule getRule(String url) {
        if (TextUtils.isEmpty(url) || whitelist.contains(url)) {
            return null;
        }

        FlowControlRule rule = null;
        if (globalRule == null) {
            loadConfig();
        }

        if (ruleMap != null) {
            rule = ruleMap.get(url);
        }

        if (rule == null) {
            rule = globalRule;
        }

        if (rule == DEFAULT_RULE) {
            return null;
        }
        return rule;
    }


    public static Map<String, FlowControlResult> buildResults() {
        if (globalRule == null) {
            loadConfig();
        }
        Map<String, FlowControlResult> result = new HashMap<String, FlowControlResult>();
        if (ruleMap != null && !ruleMap.isEmpty()) {
            for (Map.Entry<String, FlowControlRule> entry : ruleMap.entrySet()) {
                String url = entry.getKey();
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                FlowControlRule rule = entry.getValue();
                if (rule != null) {
                    int limitPerMin = computePerMinuteLimit(rule);
                    FlowControlResult flr = new FlowControlResult(limitPerMin, false);
                    result.put(url, flr);
                }
            }
        }

        // A whitelist entry forces limit -1, even over a configured rule for the same path.
        if (!whitelist.isEmpty()) {
            for (String url : whitelist) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                FlowControlResult orig = result.get(url);
                if (orig != null) {
                    orig.limit = -1;
                } else {
                    orig = new FlowControlResult(-1, false);
                }
                result.put(url, orig);
            }
        }

        FlowControlResult any = null;
        if (DEFAULT_RULE != globalRule) {
            int limitPerMin = computePerMinuteLimit(globalRule);
            any = new FlowControlResult(limitPerMin, false);
            result.put("*", any);
        }

        // A blacklisted path with no entry of its own takes the "*" limit, or 0 when there is no
        // global rule. For example, with "*" at 80 per minute, an unknown blacklisted path gets
        // limit 80 with blacklisted true.
        if (!blacklist.isEmpty()) {
            for (String url : blacklist) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
                FlowControlResult orig = result.get(url);
                if (orig != null) {
                    orig.blacklisted = true;
                } else {
                    int limit = 0;
                    if (any != null) {
                        limit = any.limit;
                    }
                    orig = new FlowControlResult(limit, true);
                }
                result.put(url, orig);
            }
        }

        return result;
    }



    /**
     * Rescales limitNum per periodMs to a count per 60000 ms, truncating. For example, 40 per
     * 30000 ms gives 80, and 1 per 70000 ms gives 0. The product limitNum * 60000 is computed in
     * int before it is divided by the long period.
     */
    public static int computePerMinuteLimit(FlowControlRule rule) {
        if (rule != null) {
            return (int) (rule.limitNum * 60000 / rule.periodMs);
        } else {
            return DEFAULT_LIMIT_NUM;
        }
    }


    public static boolean isBlacklisted(String url) {
        return blacklist.contains(url);
    }



    /**
     * synchronized, together with the recheck below, makes concurrent first callers parse only
     * once. A JSONException ends parsing where it happens, but rules and list entries added before
     * that point stay in effect.
     */
    public synchronized static void loadConfig() {
        if (globalRule != null) {
            return; // 已经处理过
        }

        String configStr = LwpSwitch.getLwpFlowControlConfig();
        if (TextUtils.isEmpty(configStr)) {
            globalRule = DEFAULT_RULE;
            return;
        }

        FlowControlRule anyRule = null;
        try {
            JSONObject json = new JSONObject(configStr);
            JSONArray configs = json.optJSONArray("configs");
            if (configs != null) {
                int countConfs = configs.length();
                for (int i = 0; i < countConfs; i++) {
                    JSONObject conf = configs.getJSONObject(i);
                    if (conf != null) {
                        FlowControlRule rule = parseRule(conf);
                        if (rule != null) {
                            // A later "*" entry replaces an earlier one, and a repeated path
                            // overwrites the earlier rule in ruleMap.
                            if ("*".equals(rule.url)) {
                                anyRule = rule;
                            } else {
                                if (ruleMap == null) {
                                    ruleMap = new HashMap<String, FlowControlRule>();
                                }
                                ruleMap.put(rule.url, rule);
                            }
                        }
                    }
                }
            }

            final JSONArray whitelistArray = json.optJSONArray("whitelist");
            if (whitelistArray != null) {
                int length = whitelistArray.length();
                for (int i = 0; i < length; i++) {
                    String url = whitelistArray.optString(i);
                    if (url != null) {
                        whitelist.add(url);
                    }
                }
            }

            final JSONArray blacklistArray = json.optJSONArray("blacklist");
            if (blacklistArray != null) {
                int length = blacklistArray.length();
                for (int i = 0; i < length; i++) {
                    String url = blacklistArray.optString(i);
                    if (url != null) {
                        blacklist.add(url);
                    }
                }
            }

            // The value "1" under "callstack" turns on UploadTracker; any other value leaves it as
            // it is.
            if ("1".equals(json.optString("callstack"))) {
                UploadTracker.enable();
            }

        } catch (JSONException e) {
            LwpLogger.logError("[LocalFlowControlConfig]parseConfig error. " + e.toString());
        }

        // Assigned last so that other threads reading the volatile field see a finished ruleMap
        // and finished lists.
        globalRule = anyRule != null ? anyRule : DEFAULT_RULE;
    }

    /**
     * Missing numbers read as 0 and are then clamped by the constructor. For example, an entry
     * with only a url gets a period of 30000 ms, limitNum 1 and queueLimit 1.
     */
    public static FlowControlRule parseRule(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        String url = jsonObject.optString(URL_KEY);
        if (TextUtils.isEmpty(url) ||
                (!url.startsWith("/") && !"*".equals(url))
                ) {
            // 必须以 / 开头, 或者 *
            return null;
        }
        long period = jsonObject.optInt(FREQUENCY_LIMIT_TIME_KEY);
        int limit = jsonObject.optInt(FREQUENCY_LIMIT_NUM_KEY);
        int queue = jsonObject.optInt(QUEUE_LIMIT_NUM_KEY);
        return new FlowControlRule(url, period, limit, queue);
    }

    /**
     * In buildResults, a limit of -1 marks a whitelisted path.
     */
    public static class FlowControlResult {
        public int     limit;
        public boolean blacklisted;

        public FlowControlResult(int limit, boolean blacklisted) {
            this.limit = limit;
            this.blacklisted = blacklisted;
        }
    }

    public static class FlowControlRule {
        public String   url;
        public long     periodMs;   // 周期
        public int      limitNum;   // 周期内执行数
        public int      queueLimit; // 队列大小

        /**
         * Used only for DEFAULT_RULE. It skips the clamping and has a 60000 ms period, which is 40
         * per minute.
         */
        public FlowControlRule() {
            this.url = null;
            this.periodMs = 60000l;
            this.limitNum = DEFAULT_LIMIT_NUM;
            this.queueLimit = DEFAULT_LIMIT_NUM;
        }

        /**
         * Clamps each value to its floor. For example, (url, 5000, 0, 3) is stored as a period of
         * 30000, limitNum 1 and queueLimit 3.
         */
        public FlowControlRule(String url, long periodMs, int limitNum, int queueLimit) {
            this.url = url;
            this.periodMs = periodMs < DEFAULT_PERIOD_MS ? DEFAULT_PERIOD_MS : periodMs;
            this.limitNum = limitNum < MIN_LIMIT_NUM ? MIN_LIMIT_NUM : limitNum;
            this.queueLimit = queueLimit < MIN_LIMIT_NUM ? MIN_LIMIT_NUM : queueLimit;
        }
    }
}
