package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Which addresses of a lookup the long link tries, IPv4 or IPv6 first (Ipv4OnlyStrategy,
 * Ipv6OnlyStrategy); RouterManager holds the one in force and falls back when it fails.
 */
public abstract class IpStrategy {
    public abstract String getName();

    public abstract int getPriority();

    public abstract boolean isIpv6Preferred();

    /** Whether a lookup asks the server for IPv6 addresses. */
    public boolean isRequireIpv6() {
        return isIpv6Preferred();
    }

    public abstract IpStrategy getFallbackStrategy();

    public abstract NamedToggle pickFirst(List<String> hosts, List<String> ipv6Hosts);

    public abstract List<NamedToggle> resolveAll(List<String> hosts, List<String> ipv6Hosts);

    public abstract List<RouteVip> filterAddresses(List<RouteVip> addresses);

    /** The routes of a list this strategy tries; a null list gives an empty one. */
    public List<RouteVip> pickRoutes(List<RouteVip> routes) {
        return routes == null ? new ArrayList<>() : filterAddresses(routes);
    }

    /** The hosts, each with the flag; null when there are none. */
    public List<NamedToggle> buildAddresses(List<String> hosts, boolean ipv6) {
        if (hosts == null || hosts.isEmpty()) {
            return null;
        }
        List<NamedToggle> result = new ArrayList<>(hosts.size());
        for (String host : hosts) {
            result.add(new NamedToggle(host, ipv6));
        }
        return result;
    }
}
