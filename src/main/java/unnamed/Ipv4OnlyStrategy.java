/*
 * IP strategy limited to IPv4: it never prefers IPv6, names itself as its own fallback and reports
 * priority 1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Ipv4OnlyStrategy extends IpStrategy {

    public static final String STRATEGY_NAME = "Ipv4OnlyStrategy";

    @Override
    public String getName() {
        return STRATEGY_NAME;
    }

    @Override
    public boolean isIpv6Preferred() {
        return false;
    }

    @Override
    public IpStrategy getFallbackStrategy() {
        return this;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public NamedToggle pickFirst(List<String> hosts, List<String> ipv6Hosts) {
        // ipv6Hosts is ignored. The first entry of hosts wins, and a null or empty hosts list
        // gives null.
        if (hosts != null && !hosts.isEmpty()) {
            return new NamedToggle(hosts.get(0), false);
        }
        return null;
    }

    @Override
    public List<NamedToggle> resolveAll(List<String> hosts, List<String> ipv6Hosts) {
        // buildAddresses gets the flag false, the same value pickFirst passes to NamedToggle.
        return buildAddresses(hosts, false);
    }

    @Override
    public List<RouteVip> filterAddresses(List<RouteVip> addresses) {
        List<RouteVip> result = new ArrayList<>(addresses.size());
        for (RouteVip addr : addresses) {
            // Input order is kept. addresses itself must not be null, because its size is read
            // before the loop.
            if (!addr.isIpv6()) {
                result.add(addr);
            }
        }
        return result;
    }
}
