package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * IPv6-only strategy.
 * Fallback logic:
 * - Prefer IPv6, then fall back to IPv4 if IPv6 is unavailable.
 */
public class Ipv6OnlyStrategy extends IpStrategy {

    public static final String STRATEGY_NAME = "Ipv6OnlyStrategy";
    public static final int MAX_ATTEMPTS = 6;

    /**
     * Counts the nextStrategy calls that kept this strategy.
     */
    public int attemptCount = 0;

    @Override
    public boolean isIpv6Preferred() {
        return true;
    }

    @Override
    public List<RouteVip> filterAddresses(List<RouteVip> allAddresses) {
        List<RouteVip> filtered = new ArrayList<>(allAddresses.size());
        for (RouteVip addr : allAddresses) {
            if (addr.isIpv6()) {
                filtered.add(addr);
            }
        }
        // If no address is usable, a copy of the full list is returned instead. A non-empty input
        // therefore never yields an empty list.
        return filtered.isEmpty() ? new ArrayList<>(allAddresses) : filtered;
    }

    /**
     * Prefer an IPv6 address and fall back to IPv4 when needed.
     */
    @Override
    public NamedToggle pickFirst(List<String> ipv4Addresses, List<String> ipv6Addresses) {
        if (ipv6Addresses != null && !ipv6Addresses.isEmpty()) {
            // The flag is true for an IPv6 pick and false for IPv4. The result is null when both
            // lists are null or empty.
            return new NamedToggle(ipv6Addresses.get(0), true);
        }
        if (ipv4Addresses != null && !ipv4Addresses.isEmpty()) {
            return new NamedToggle(ipv4Addresses.get(0), false);
        }
        return null;
    }

    /**
     * Returns the IPv6 address list first, then IPv4 fallback entries.
     */
    @Override
    public List<NamedToggle> resolveAll(List<String> ipv4Addresses, List<String> ipv6Addresses) {
        List<NamedToggle> result = buildAddresses(ipv6Addresses, true);
        // Only a null result falls back to IPv4.
        if (result == null) {
            return buildAddresses(ipv4Addresses, false);
        }
        return result;
    }

    @Override
    public String getName() {
        return STRATEGY_NAME;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    @Override
    public IpStrategy getFallbackStrategy() {
        // With MAX_ATTEMPTS 6, six calls return this. The seventh resets the counter and switches
        // to Ipv4OnlyStrategy.
        if (attemptCount < MAX_ATTEMPTS) {
            attemptCount++;
            LwpLogger.logInfoMessage("[Ipv6OnlyStrategy] strategy not change");
            return this;
        }
        // All attempts exhausted, switch to the next strategy
        attemptCount = 0;
        return new Ipv4OnlyStrategy();
    }
}
