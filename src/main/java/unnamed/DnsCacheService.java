/*
 * Answers host lookups from an in-memory DNS cache keyed by domain and then by record type. The
 * cache is filled by update events and by a local copy loaded at construction. Literal IPv4 or
 * IPv6 hosts are returned as they are. For any other host, the three resolve methods gather every
 * cached entry through getCachedModels, sort them by quality and turn them into addresses. They
 * then call refreshHost, whether the lookup hit or missed, so the cache can be renewed for later
 * calls. Both writers hold the dnsCache lock and store new per-domain maps, while readers take no
 * lock.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 本地Dns源
 */
public class DnsCacheService extends BaseDnsService {

    public static final String TAG = "DefaultDnsServiceImpl";
    /**
     * Domain, then record type, then entries. The outer map is concurrent; the per-domain maps are
     * plain HashMaps that the update listener replaces with updated copies instead of changing.
     */
    public final Map<String, Map<DnsRecordType, List<AuthToken>>>
            dnsCache = new ConcurrentHashMap<>();

    /**
     * The listener is registered before the local cache loads, so events that arrive during
     * loading are not lost.
     */
    public DnsCacheService() {
        super();

        // 监听Dns更新事件
        EventDispatcher3.register(TreeNode2.class, new DnsEventListener() {
            @Override
            public void onEvent(TreeNode2 event) {

                // Ignored events leave the cache untouched.
                if (event.isIgnored()) {
                   return;
                }

                String domain = event.getTitle();
                DnsRecordType recordType = event.getMeta();
                List<AuthToken> dnsIpModels = event.getChildren();

                // A null or empty list never clears a record type; entries already cached for it
                // stay.
                if (dnsIpModels != null && !dnsIpModels.isEmpty()) {

                    synchronized (dnsCache) {
                    Map<DnsRecordType, List<AuthToken>> dnsIpModelsCache = dnsCache.get(domain);
                    if (dnsIpModelsCache == null) {
                        dnsIpModelsCache = new HashMap<>();
                    } else {
                        // The existing map is copied rather than changed, so a reader already
                        // iterating the old map does not see it change under it.
                        dnsIpModelsCache = new HashMap<>(dnsIpModelsCache);
                        dnsIpModelsCache.remove(recordType);
                    }

                    dnsIpModelsCache.put(recordType, dnsIpModels);
                    // Replacing the whole value in the concurrent map makes the new record set
                    // visible at once.
                    dnsCache.put(domain, dnsIpModelsCache);
                    }
                }
            }
        });

        // Loaded after the listener is registered. Record types that an event stored in between
        // are kept over the loaded ones.
        Map<String, Map<DnsRecordType, List<AuthToken>>> fromLocalDnsCache = loadLocalCache();
        if (fromLocalDnsCache != null && !fromLocalDnsCache.isEmpty()) {
            synchronized (dnsCache) {
                for (Map.Entry<String, Map<DnsRecordType, List<AuthToken>>> entry : fromLocalDnsCache.entrySet()) {
                    // For example, loaded {A:[x], AAAA:[y]} with an event that already stored
                    // {A:[z]} merges to {A:[z], AAAA:[y]}; a null loaded value keeps only the
                    // current entries.
                    Map<DnsRecordType, List<AuthToken>> merged = entry.getValue() == null
                            ? new HashMap<DnsRecordType, List<AuthToken>>() : new HashMap<>(entry.getValue());
                    Map<DnsRecordType, List<AuthToken>> current = dnsCache.get(entry.getKey());
                    if (current != null) {
                        merged.putAll(current);
                    }
                    dnsCache.put(entry.getKey(), merged);
                }
            }
        }
    }


    @Override
    public Map<DnsRecordType, List<String>> resolveAll(String host) {

        // An empty or null host returns null without a refresh.
        if (TextUtils.isEmpty(host)) {
            return null;
        }

        Map<DnsRecordType, List<String>> result = new HashMap<>();
        // A literal address is returned under its own type, with no cache lookup and no refresh.
        if (IpAddressUtils.isIpv4(host)) {
            result.put(DnsRecordType.A, Collections.singletonList(host));
            return result;
        } else if (IpAddressUtils.parseIpv6(host) != null) {
            result.put(DnsRecordType.AAAA, Collections.singletonList(host));
            return result;
        } else {

            // getCachedModels returns a new list, so sorting it does not reorder the lists held in
            // the cache.
            List<AuthToken> dnsIpModels = getCachedModels(host);
            if (dnsIpModels != null && !dnsIpModels.isEmpty()) {
                try {
                    // If sorting fails, the failure is logged and the cached order is used.
                    Collections.sort(dnsIpModels, DnsIpComparators.QUALITY_COMPARATOR);
                } catch (Throwable e) {
                    Logger9.error(TAG, "sort dnsIpModels fail", e);
                }
                List<String> dnsIps = new ArrayList<>();
                List<String> dnsIps6 = new ArrayList<>();
                // On a hit, both keys are present even if one list stays empty; on a miss, the
                // result is an empty map, not null.
                result.put(DnsRecordType.A, dnsIps);
                result.put(DnsRecordType.AAAA, dnsIps6);
                for (AuthToken dnsIpModel : dnsIpModels) {
                    // Unlike resolveOne and resolveArray, this does not skip excluded entries.
                    // Entries with no address, or with a type other than A or AAAA, are left out.
                    if (dnsIpModel == null || TextUtils.isEmpty(dnsIpModel.address)) {
                        continue;
                    }
                    if (dnsIpModel.type == DnsRecordType.AAAA) {
                        dnsIps6.add(dnsIpModel.address);
                    } else if (dnsIpModel.type == DnsRecordType.A) {
                        dnsIps.add(dnsIpModel.address);
                    }
                }
            }

            // Every non-literal lookup asks for a refresh, hit or miss.
            refreshHost(host);
            return result;
        }
    }

    @Override
    public String resolveOne(String host) {

        if (IpAddressUtils.isIpv4(host) || IpAddressUtils.parseIpv6(host) != null) {
            return host;
        } else {
            List<AuthToken> dnsIpModels = getCachedModels(host);
            List<String> results = null;
            if (dnsIpModels != null && !dnsIpModels.isEmpty()) {
                try {
                    Collections.sort(dnsIpModels, DnsIpComparators.QUALITY_COMPARATOR);
                } catch (Throwable e) {
                    Logger9.error(TAG, "sort dnsIpModels fail", e);
                }
                results = new ArrayList<>(dnsIpModels.size());
                for (AuthToken dnsIpModel : dnsIpModels) {
                    // Excluded entries are skipped unless the inherited allowExcluded flag is set.
                    if (dnsIpModel == null || (!allowExcluded && dnsIpModel.isExcluded())) {
                        continue;
                    }
                    results.add(dnsIpModel.getAddress());
                }
            }

            refreshHost(host);
            // Returns the best-ranked address; for example, sorted [e (excluded), a, b] with
            // allowExcluded off gives a, and null comes back when nothing qualifies.
            return results == null || results.isEmpty() ? null : results.get(0);
        }

    }

    @Override
    public String[] resolveArray(String host) {

        if (IpAddressUtils.isIpv4(host) || IpAddressUtils.parseIpv6(host) != null) {
            return new String[]{host};
        } else {
            List<AuthToken> dnsIpModels = getCachedModels(host);
            Set<String> results = null;
            if (dnsIpModels != null && !dnsIpModels.isEmpty()) {
                try {
                    Collections.sort(dnsIpModels, DnsIpComparators.QUALITY_COMPARATOR);
                } catch (Throwable e) {
                    Logger9.error(TAG, "sort dnsIpModels fail", e);
                }
                // The set drops duplicate addresses and keeps the sorted order, so the array
                // follows the quality ranking.
                results = new LinkedHashSet<>(dnsIpModels.size());
                for (AuthToken dnsIpModel : dnsIpModels) {
                    if (dnsIpModel == null || (!allowExcluded && dnsIpModel.isExcluded())) {
                        continue;
                    }
                    results.add(dnsIpModel.getAddress());
                }
            }

            refreshHost(host);
            return results != null && !results.isEmpty() ? results.toArray(new String[results.size()]) : null;
        }

    }


    /**
     * Joins the lists of every record type for the host into one new list. It returns null for an
     * unknown host or an empty type map, and an empty list when all type lists are empty.
     */
    public final List<AuthToken> getCachedModels(String host) {
        Map<DnsRecordType, List<AuthToken>> cachedDomainMap = dnsCache.get(host);
        if (cachedDomainMap != null && !cachedDomainMap.isEmpty()) {
            List<AuthToken> allModels = new ArrayList<>();
            for (Map.Entry<DnsRecordType, List<AuthToken>> entry : cachedDomainMap.entrySet()) {
                if (entry == null) {
                    continue;
                }

                List<AuthToken> models = entry.getValue();
                if (models == null || models.isEmpty()) {
                    continue;
                }

                allModels.addAll(models);
            }
            return allModels;
        }
        return null;
    }
}
