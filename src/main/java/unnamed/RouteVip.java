package unnamed;

import java.net.URI;

/**
 * One address of the long link's route list: its URI, when the lookup that gave it expires
 * (0: never), and whether it is an IPv6 address.
 */
public class RouteVip {
    private URI uri;
    public final long expireTime;
    public boolean ipv6;

    public RouteVip(URI uri, long expireTime, boolean ipv6) {
        this.uri = uri;
        this.expireTime = expireTime;
        this.ipv6 = ipv6;
    }

    public RouteVip(URI uri, long expireTime) {
        this(uri, expireTime, uri != null && uri.getHost() != null && uri.getHost().contains(":"));
    }

    /** An address from a lookup ("host:port" or a URI); null when it is not one. */
    public static RouteVip create(String address, long expireTime, boolean ipv6) {
        if (address == null || address.isEmpty()) {
            return null;
        }
        try {
            return new RouteVip(URI.create(address), expireTime, ipv6);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public URI getUri() {
        return uri;
    }

    public void setUri(URI uri) {
        this.uri = uri;
    }

    public String getHost() {
        return uri == null ? null : uri.getHost();
    }

    public boolean isIpv6() {
        return ipv6;
    }

    public boolean isEmpty() {
        return uri == null;
    }

    /** Whether the lookup that gave this address has expired (its time in wall-clock milliseconds). */
    public boolean isExpired() {
        return expireTime > 0 && System.currentTimeMillis() > expireTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RouteVip)) {
            return false;
        }
        RouteVip other = (RouteVip) o;
        return uri == null ? other.uri == null : uri.equals(other.uri);
    }

    @Override
    public int hashCode() {
        return uri == null ? 0 : uri.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(uri) + (ipv6 ? " (v6)" : "");
    }
}
