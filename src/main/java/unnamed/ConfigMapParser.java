package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One entry of the long link's retry settings (LwpSwitch's backup-server and QUIC RPC configs,
 * kept as text in the switch store): for a biz or method, a plain value (a route timeout in ms),
 * the most retries, the wait before each retry and each retry's send counts over LWP and QUIC.
 * The text is JSON: {"<key>": {"value": 1000, "maxRetryTimes": 3, "retryDelays": [4000, 8000],
 * "rules": [{"lwpTimes": 2, "quicTimes": 1}]}}.
 */
public class ConfigMapParser {
    public long value = -1;
    public int maxRetryTimes;
    public final List<Long> retryDelays = new ArrayList<>();
    public final List<RetryRule> rules = new ArrayList<>();

    public static class RetryRule {
        private final int lwpTimes;
        private final int quicTimes;

        public RetryRule(int lwpTimes, int quicTimes) {
            this.lwpTimes = lwpTimes;
            this.quicTimes = quicTimes;
        }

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

        /** The entries of the settings text; an empty map when the text is no such JSON. */
        public static Map<String, ConfigMapParser> parseMap(String text) {
            Map<String, ConfigMapParser> map = new HashMap<>();
            try {
                JSONObject json = new JSONObject(text);
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String key = it.next();
                    JSONObject entry = json.optJSONObject(key);
                    ConfigMapParser parser = new ConfigMapParser();
                    if (entry == null) {
                        parser.value = json.optLong(key, -1);
                    } else {
                        parser.value = entry.optLong("value", -1);
                        parser.maxRetryTimes = entry.optInt("maxRetryTimes");
                        JSONArray delays = entry.optJSONArray("retryDelays");
                        for (int i = 0; delays != null && i < delays.length(); i++) {
                            parser.retryDelays.add(delays.optLong(i, -1));
                        }
                        JSONArray rules = entry.optJSONArray("rules");
                        for (int i = 0; rules != null && i < rules.length(); i++) {
                            JSONObject rule = rules.optJSONObject(i);
                            if (rule != null) {
                                parser.rules.add(new RetryRule(rule.optInt("lwpTimes"), rule.optInt("quicTimes")));
                            }
                        }
                    }
                    map.put(key, parser);
                }
            } catch (Exception e) {
                LwpLogger.logErrorThrowable("[switch] retry config unreadable", e);
            }
            return map;
        }

        public static ConfigMapParser findPolicy(Map<String, ConfigMapParser> map, String key) {
            return map == null || key == null ? null : map.get(key);
        }

        public static boolean containsKey(Map<String, ConfigMapParser> map, String key) {
            return findPolicy(map, key) != null;
        }

        /** The key's plain value; -1 without one. */
        public static long getLongValue(Map<String, ConfigMapParser> map, String key) {
            ConfigMapParser policy = findPolicy(map, key);
            return policy == null ? -1 : policy.value;
        }

        /** The rule of the index-th retry; past the last rule, the last one. */
        public static RetryRule getRule(ConfigMapParser policy, int index) {
            if (policy == null || policy.rules.isEmpty() || index < 0) {
                return null;
            }
            return policy.rules.get(Math.min(index, policy.rules.size() - 1));
        }

        public static int getMaxRetryTimes(ConfigMapParser policy) {
            return policy == null ? 0 : policy.maxRetryTimes;
        }

        /** The wait before the index-th retry (counted from 1); past the last, the last; -1 without any. */
        public static long getRetryDelay(ConfigMapParser policy, int index) {
            if (policy == null || policy.retryDelays.isEmpty() || index < 1) {
                return -1;
            }
            return policy.retryDelays.get(Math.min(index, policy.retryDelays.size()) - 1);
        }
    }
}
