package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One request path's retry policy from the long link's remote config (LwpSwitch's backup-server
 * and RPC configs): its route timeout, its retry cap and one rule per retry (parallel LWP and QUIC
 * sends, the wait before it). The config text is a JSON object keyed by request path, e.g.
 * {"/r/a/b": {"timeout": 1500, "maxRetry": 2, "rules": [{"lwp": 2, "quic": 1, "delay": 3000}]}}.
 */
public class ConfigMapParser {
    public long timeout = -1;
    public int maxRetryTimes = -1;
    public final List<RetryRule> rules = new ArrayList<>();

    public static class RetryRule {
        public int lwpTimes = -1;
        public int quicTimes = -1;
        public long delay = -1;

        public int getLwpTimes() {
            return lwpTimes;
        }

        public int getQuicTimes() {
            return quicTimes;
        }
    }

    public static final class RetryPolicyUtils {
        private RetryPolicyUtils() {
        }

        /** Null when the text is not a JSON object; entries that are not objects are skipped. */
        public static Map<String, ConfigMapParser> parseMap(String text) {
            try {
                JSONObject root = new JSONObject(text);
                Map<String, ConfigMapParser> map = new HashMap<>();
                for (Iterator<String> keys = root.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    JSONObject item = root.optJSONObject(key);
                    if (item == null) {
                        continue;
                    }
                    ConfigMapParser policy = new ConfigMapParser();
                    policy.timeout = item.optLong("timeout", -1);
                    policy.maxRetryTimes = item.optInt("maxRetry", -1);
                    JSONArray rules = item.optJSONArray("rules");
                    for (int i = 0; rules != null && i < rules.length(); i++) {
                        JSONObject r = rules.optJSONObject(i);
                        RetryRule rule = new RetryRule();
                        if (r != null) {
                            rule.lwpTimes = r.optInt("lwp", -1);
                            rule.quicTimes = r.optInt("quic", -1);
                            rule.delay = r.optLong("delay", -1);
                        }
                        policy.rules.add(rule);
                    }
                    map.put(key, policy);
                }
                return map;
            } catch (Exception e) {
                return null;
            }
        }

        public static ConfigMapParser findPolicy(Map<String, ConfigMapParser> map, String key) {
            return map == null || key == null ? null : map.get(key);
        }

        public static boolean containsKey(Map<String, ConfigMapParser> map, String key) {
            return findPolicy(map, key) != null;
        }

        /** The path's route timeout, -1 when it has none. */
        public static long getLongValue(Map<String, ConfigMapParser> map, String key) {
            ConfigMapParser policy = findPolicy(map, key);
            return policy == null ? -1 : policy.timeout;
        }

        /** The rule of the given retry (0 is the first), null past the last rule. */
        public static RetryRule getRule(ConfigMapParser policy, int index) {
            return index < 0 || index >= policy.rules.size() ? null : policy.rules.get(index);
        }

        public static int getMaxRetryTimes(ConfigMapParser policy) {
            return policy.maxRetryTimes;
        }

        /** The wait before the given retry, -1 when its rule has none. */
        public static long getRetryDelay(ConfigMapParser policy, int index) {
            RetryRule rule = getRule(policy, index);
            return rule == null ? -1 : rule.delay;
        }
    }
}
