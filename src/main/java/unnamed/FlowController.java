package unnamed;

import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * The long link's flow control over FlowControlConfig's rules: a path's sends are counted over its
 * rule's period, and past the rule's limit, or for a blacklisted path, a request is limited. A
 * TOO_MANY_REQUESTS answer from the server limits its path for one period.
 */
public final class FlowController {
    private static final FlowController INSTANCE = new FlowController();

    private final Map<String, Deque<Long>> sendTimes = new HashMap<>();
    private final Map<String, Long> blockedUntil = new HashMap<>();

    public static FlowController getInstance() {
        return INSTANCE;
    }

    /** Null when the request may go (and then it is counted). */
    public synchronized FlowControl.Decision check(ApiRequest request) {
        String path = request == null ? null : request.getRouteCode();
        if (path == null) {
            return null;
        }
        long now = SystemClock.elapsedRealtime();
        if (FlowControlConfig.isBlacklisted(path)) {
            return limited(path, "blacklist");
        }
        Long until = blockedUntil.get(path);
        if (until != null && until > now) {
            return limited(path, "server");
        }
        FlowControlConfig.FlowControlRule rule = FlowControlConfig.getRule(path);
        if (rule == null) {
            return null;
        }
        Deque<Long> times = sendTimes.get(path);
        if (times == null) {
            times = new ArrayDeque<>();
            sendTimes.put(path, times);
        }
        while (!times.isEmpty() && now - times.peekFirst() >= rule.periodMs) {
            times.pollFirst();
        }
        if (times.size() >= rule.limitNum) {
            return limited(path, "limit " + rule.limitNum + "/" + rule.periodMs + "ms");
        }
        times.addLast(now);
        return null;
    }

    /** An answer came: the server's TOO_MANY_REQUESTS limits the path for its rule's period. */
    public synchronized void update(ApiRequest request, ZipRequest response) {
        if (request == null || response == null || request.getRouteCode() == null) {
            return;
        }
        String path = request.getRouteCode();
        if (response.getRouteType() == NetConstants.StatusCode.TOO_MANY_REQUESTS) {
            FlowControlConfig.FlowControlRule rule = FlowControlConfig.getRule(path);
            long period = rule != null ? rule.periodMs : FlowControlConfig.DEFAULT_PERIOD_MS;
            blockedUntil.put(path, SystemClock.elapsedRealtime() + period);
        } else {
            blockedUntil.remove(path);
        }
    }

    private static FlowControl.Decision limited(String path, String reason) {
        LwpLogger.logWarn("[fc] " + path + " limited: " + reason);
        String body = "{\"path\":\"" + path + "\",\"reason\":\"" + reason + "\"}";
        return new FlowControl.Decision(true, body.getBytes(StandardCharsets.UTF_8));
    }
}
