package unnamed;

import java.util.List;
import java.util.Map;

/**
 * A route lookup's answer (DomainJsonParser): per domain key the long link's addresses, IPv4 and
 * IPv6, for the master link and the short (upload) link, until timestamp.
 */
public class LookupResult {
    public List<LookupData> lookupData;

    public List<LookupData> getLookupData() {
        return lookupData;
    }

    public static class LookupData {
        public String name;
        public List<String> ipList;
        public List<String> shortList;
        public List<String> ipv6List;
        public List<String> shortIpv6List;
        /** When these addresses expire (server time, ms). */
        public long timestamp;
        public List<KeySni> suits;
        /** What else the lookup answered for this entry (RouteReporter); none unless set. */
        public Map<String, String> extras;

        public Map<String, String> getExtras() {
            return extras;
        }

        public String getDomainKey() {
            return name;
        }

        public List<String> getIpNodes() {
            return ipList;
        }

        public List<String> getShortNodes() {
            return shortList;
        }

        public List<String> getIpv6List() {
            return ipv6List;
        }

        public List<String> getShortIpv6List() {
            return shortIpv6List;
        }

        public long getExpireTime() {
            return timestamp;
        }
    }

    /** A key and the TLS server name to use with it. */
    public static class KeySni {
        public String key;
        public String sni;
    }
}
