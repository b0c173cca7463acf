/*
 * Routes DNS metrics to a single static MetricsMonitor. Setting the monitor registers the DNS_RPC
 * schema with its value and dimension tag names, and commitDnsStats forwards each record under the
 * DNS module. Both do nothing while no monitor is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Map;

public class DnsStatsReporter {
    public static final String DNS_MODULE = "DNS";
    public static final String DNS_RPC_MODULE = "DNS_RPC";
    public static MetricsMonitor reporter;

    public static void setReporter(MetricsMonitor reporter) {
        DnsStatsReporter.reporter = reporter;
        registerDnsStats();
    }

    public static void registerDnsStats() {
        if (reporter != null) {
            ArrayList<String> dtags = new ArrayList<>();
            dtags.add("host");
            dtags.add("server_type");
            dtags.add("errMsg");
            ArrayList<String> vtags = new ArrayList<>();
            vtags.add("success_count");
            vtags.add("cost");
            vtags.add("retry_count");
            reporter.register(DNS_MODULE, DNS_RPC_MODULE, vtags, dtags);
        }
    }

    public static void commitDnsStats(String module, Map<String, Double> values, Map<String, String> dims) {
        // Reads the static field once, so a setReporter call cannot turn it null between the check
        // and the call.
        MetricsMonitor current = reporter;
        if (current != null) {
            current.commit(DNS_MODULE, module, values, dims);
        }
    }

}
