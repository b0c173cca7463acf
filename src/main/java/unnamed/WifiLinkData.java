/*
 * Holds five final Wi-Fi link fields, ssid, password, url, ip and port, and gives them value
 * semantics. The constructor and copy both reject null strings through Intrinsics checks.
 * copy$default picks each field either from an existing instance or from its arguments, by bit
 * mask, then calls copy, which always builds a new instance. equals, hashCode and toString read
 * the fields in declaration order, so adding a field means updating each of them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wi-Fi link parameters.
 */
public final class WifiLinkData {
    @NotNull
    public final String ssid;
    @NotNull
    public final String password;
    @NotNull
    public final String url;
    @NotNull
    public final String ip;
    public final int port;

    /**
     * port is stored as given, with no range check; for example, -1 or 70000 is kept unchanged.
     */
    public WifiLinkData(@NotNull String ssid, @NotNull String password, @NotNull String url, @NotNull String ip, int port) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(ip, "ip");
        this.ssid = ssid;
        this.password = password;
        this.url = url;
        this.ip = ip;
        this.port = port;
    }

    /**
     * Each set bit in mask keeps the existing instance's field instead of the argument: 1 ssid, 2
     * password, 4 url, 8 ip, 0x10 port. For example, mask 0x10 takes the four strings from the
     * arguments and keeps port. marker is never read.
     */
    public static WifiLinkData copy$default(WifiLinkData data, String ssid, String password, String url, String ip,
            int port, int mask, Object marker) {
        return data.copy((mask & 1) != 0 ? data.ssid : ssid, (mask & 2) != 0 ? data.password : password,
                (mask & 4) != 0 ? data.url : url, (mask & 8) != 0 ? data.ip : ip, (mask & 0x10) != 0 ? data.port : port);
    }

    /**
     * The componentN accessors return the fields in declaration order, which is the order Kotlin
     * destructuring uses.
     */
    @NotNull
    public final String component1() {
        return ssid;
    }

    @NotNull
    public final String component2() {
        return password;
    }

    @NotNull
    public final String component3() {
        return url;
    }

    @NotNull
    public final String component4() {
        return ip;
    }

    public final int component5() {
        return port;
    }

    /**
     * Compares the four strings with Intrinsics.areEqual in declaration order and returns false at
     * the first mismatch; port is compared last with ==. Null, or any object that is not this
     * class, is never equal.
     */
    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WifiLinkData)) {
            return false;
        }
        WifiLinkData other = (WifiLinkData) o;
        if (!Intrinsics.areEqual(ssid, other.ssid)) {
            return false;
        }
        if (!Intrinsics.areEqual(password, other.password)) {
            return false;
        }
        if (!Intrinsics.areEqual(url, other.url)) {
            return false;
        }
        if (!Intrinsics.areEqual(ip, other.ip)) {
            return false;
        }
        return port == other.port;
    }

    /**
     * Always returns a new instance, even when every argument equals the current field.
     */
    @NotNull
    public final WifiLinkData copy(@NotNull String ssid, @NotNull String password, @NotNull String url, @NotNull String ip, int port) {
        Intrinsics.checkNotNullParameter(ssid, "ssid");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(ip, "ip");
        return new WifiLinkData(ssid, password, url, ip, port);
    }

    @NotNull
    public final String getIp() {
        return ip;
    }

    /**
     * Folds the fields in declaration order: ssid's hash times 31 seeds the fold, password, url
     * and ip are each passed with the running value and 31 to HashUtils.combine, and port, whose
     * Integer.hashCode is the int itself, is added last.
     */
    @Override
    public int hashCode() {
        int result = this.ssid.hashCode() * 31;
        int withPassword = HashUtils.combine(password, result, 31);
        int withUrl = HashUtils.combine(url, withPassword, 31);
        int withIp = HashUtils.combine(ip, withUrl, 31);
        return Integer.hashCode(port) + withIp;
    }

    @NotNull
    public final String getPassword() {
        return password;
    }

    public final int getPort() {
        return port;
    }

    @NotNull
    public final String getSsid() {
        return ssid;
    }

    @NotNull
    public final String getUrl() {
        return url;
    }

    @Override
    @NotNull
    public String toString() {
        // Produces WifiLinkData(ssid=..., password=..., url=..., ip=..., port=...);
        // StringBuilders.finish receives the builder, port and the closing parenthesis.
        return StringBuilders.finish(new StringBuilder("WifiLinkData(ssid=").append(ssid).append(", password=")
                .append(password).append(", url=").append(url).append(", ip=").append(ip).append(", port="), port, ')');
    }
}
