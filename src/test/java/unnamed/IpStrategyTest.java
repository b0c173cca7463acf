package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IpStrategyTest {

    @Test
    public void aLookupsAddressesAreTriedIpv6FirstThenIpv4AfterSixFailedRounds() {
        LookupResult result = DomainJsonParser.parseDomainList("{\"domainList\":[{\"name\":\"other\"},"
                + "{\"name\":\"" + DomainKey.V3.value + "\",\"ipList\":[\"lws://10.0.0.1:443\",\" \"],"
                + "\"ipv6List\":[\"lws://[fd00::1]:443\"]}]}", 5000L);
        LookupResult.LookupData v3 = DomainJsonParser.findV3Entry(result);
        assertEquals(Arrays.asList("lws://10.0.0.1:443"), v3.getIpNodes());
        assertEquals(5000L, v3.getExpireTime());

        IpStrategy strategy = new Ipv6OnlyStrategy();
        NamedToggle first = strategy.pickFirst(v3.getIpNodes(), v3.getIpv6List());
        assertEquals("lws://[fd00::1]:443", first.getName());
        assertTrue(first.getEnabled());

        RouteVip v4 = new RouteVip(URI.create("lws://10.0.0.1:443"), 0, false);
        RouteVip v6 = new RouteVip(URI.create("lws://[fd00::1]:443"), 0, true);
        assertEquals(Arrays.asList(v6), strategy.pickRoutes(Arrays.asList(v4, v6)));
        // no IPv6 route at all: the whole list stays
        assertEquals(Arrays.asList(v4), strategy.pickRoutes(Arrays.asList(v4)));

        for (int i = 0; i < Ipv6OnlyStrategy.MAX_ATTEMPTS; i++) {
            assertSame(strategy, strategy.getFallbackStrategy());
        }
        IpStrategy fallback = strategy.getFallbackStrategy();
        assertTrue(fallback instanceof Ipv4OnlyStrategy);
        assertFalse(fallback.isRequireIpv6());
        assertEquals("lws://10.0.0.1:443", fallback.pickFirst(v3.getIpNodes(), v3.getIpv6List()).getName());
        List<RouteVip> v4Only = fallback.pickRoutes(Arrays.asList(v6, v4));
        assertEquals(Arrays.asList(v4), v4Only);
        assertNull(fallback.pickFirst(null, v3.getIpv6List()));
    }
}
