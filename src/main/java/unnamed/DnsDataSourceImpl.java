/*
 * Stores DNS lookup results in the local "dns" table through the ORM and reads them back. Results
 * are grouped by host, server type and record type. replaceEntries deletes the matching rows,
 * saves the new ones, then dispatches a change event. The read methods turn rows back into
 * AuthToken models and drop rows whose record type is neither A nor AAAA. Rows and models are
 * converted in both directions by fromDnsEntry and toDnsEntry, with parseServerType mapping the
 * stored string back to a DnsServerType.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.alimei.orm.query.Delete;
import com.alibaba.alimei.orm.query.Select;
import com.android.dns.db.DnsEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DnsDataSourceImpl extends BaseDbSource implements EntryStore {

    public static final String TAG = "DnsDBDatasourceImpl";

    public DnsDataSourceImpl(Context appContext) {
        super(appContext);
    }

    public String getTableName() {
        return "dns";
    }

    @Override
    public void replaceEntries(String host, DnsRecordType dnsType, List<AuthToken> entries) {
        // An empty host, empty entries or null type ends the call before anything is deleted, so
        // the existing rows stay as they are.
        if (TextUtils.isEmpty(host)) {
            Logger9.log(TAG, "saveDnsIpModels fail for hostname is emtpy");
            return;
        }

        if (entries == null || entries.isEmpty()) {
            Logger9.log(TAG, "saveDnsIpModels fail for ipModels is empty");
            return;
        }

        if (dnsType == null) {
            return;
        }

        // delete records of the same server type, host and dns type
        String serverType = entries.get(0).serverType.value;
        Delete delete = new Delete(DnsEntry.class, "dns", "Dns");
        // The arguments bind in the order serverType, hostname, dns type. Rows whose dns_type is
        // null or blank also match, so they are deleted whatever type is being replaced.
        delete.where(QUERY_WHERE_CLAUSE, new Object[] {serverType, host, dnsType.toString()});
        // The delete runs inside this log call's string building, so removing the log line would
        // also remove the delete.
        Logger9.log(TAG, "delete dns record for hostname: " + host + ", delete count: " + delete
                .execute());

        // save the models, one by one
        for (AuthToken item : entries) {
            if (item == null) {
                continue;
            }

            // toDnsEntry dereferences serverType and dnsType, so an entry with either field null
            // throws here, after the old rows have already been deleted.
            DnsEntry dnsEntry = toDnsEntry(item);
            if (dnsEntry == null) {
                continue;
            }

            dnsEntry.save();
        }

        // notify cache update
        TreeNode2 dataChangedInfo = new TreeNode2(host, serverType, dnsType);
        // The event carries the full list passed in, including any null entries that were skipped
        // when saving.
        dataChangedInfo.entries = entries;
        EventDispatcher3.dispatch(dataChangedInfo);
    }

    @Override
    public void addEntry(String host, AuthToken dns) {

    }

    @Override
    public Map<String, Map<DnsRecordType, List<AuthToken>>> getAllEntries() {
        Select select = new Select(DnsEntry.class, "dns", "Dns");
        List<DnsEntry> dnsList = (List<DnsEntry>) select.execute();

        // An empty table yields null rather than an empty map, so callers must check for null.
        if (dnsList == null || dnsList.isEmpty()) {
            Logger9.log(TAG, "queryAllDnsIpModel fail for dnsList is null or empty");
            return null;
        }

        Map<String, Map<DnsRecordType, List<AuthToken>>> cacheMap = new HashMap<>();

        for (DnsEntry dnsEntry : dnsList) {
            if (dnsEntry == null) {
                continue;
            }

            AuthToken dnsIpModel = fromDnsEntry(dnsEntry);
            if (dnsIpModel == null) {
                continue;
            }

            String hostname = dnsIpModel.hostname;
            if (TextUtils.isEmpty(hostname)) {
                continue;
            }

            // Rows are grouped first by hostname and then by record type. For example, host h with
            // rows (A, ip1), (AAAA, ip2), (A, ip3) becomes {h: {A: [ip1, ip3], AAAA: [ip2]}}.
            Map<DnsRecordType, List<AuthToken>> typeMap = cacheMap.get(hostname);
            if (typeMap == null) {
                typeMap = new HashMap<>();
                cacheMap.put(hostname, typeMap);
            }

            List<AuthToken> dnsIpList = typeMap.get(dnsIpModel.dnsType);
            if (dnsIpList == null) {
                dnsIpList = new ArrayList<>();
                typeMap.put(dnsIpModel.dnsType, dnsIpList);
            }

            dnsIpList.add(dnsIpModel);
        }

        return cacheMap;
    }

    @Override
    public List<AuthToken> getEntries(String host) {
        Select select = new Select(DnsEntry.class, "dns", "Dns");
        // Filters on hostname only, so rows for every server type and record type of that host
        // come back together.
        select.columnAnd("hostname", host);
        List<DnsEntry> dnsList = (List<DnsEntry>) select.execute();
        if (dnsList == null || dnsList.isEmpty()) {
            Logger9.log(TAG, "queryDnsIpModel fail for dnsList is null or empty");
            return null;
        }

        // The list is sized for all rows, but it can end up shorter because null or unrecognised
        // rows are skipped.
        List<AuthToken> ipModelList = new ArrayList<>(dnsList.size());
        for (DnsEntry dnsEntry : dnsList) {
            if (dnsEntry == null) {
                continue;
            }

            AuthToken dnsIpModel = fromDnsEntry(dnsEntry);
            if (dnsIpModel == null) {
                continue;
            }

            ipModelList.add(dnsIpModel);
        }

        return ipModelList;
    }

    public static AuthToken fromDnsEntry(DnsEntry dnsEntry) {

        if (dnsEntry == null) {
            return null;
        }

        AuthToken dnsIpModel = new AuthToken();

        // An unrecognised or empty stored server type becomes null here and does not drop the row.
        dnsIpModel.serverType = parseServerType(dnsEntry.serverType);
        dnsIpModel.isp = dnsEntry.isp;
        dnsIpModel.ttl = dnsEntry.ttl;
        dnsIpModel.expireTime = dnsEntry.expireTime;
        dnsIpModel.ip = dnsEntry.ip;
        dnsIpModel.hostname = dnsEntry.hostName;
        dnsIpModel.networkType = dnsEntry.networkType;
        // The record type is matched against the enum's toString text. Any other text leaves
        // dnsType null, which drops the row.
        if (dnsEntry.dnsType != null) {
            if (TextUtils.equals(dnsEntry.dnsType, DnsRecordType.A.toString())) {
                dnsIpModel.dnsType = DnsRecordType.A;
            } else if (TextUtils.equals(dnsEntry.dnsType, DnsRecordType.AAAA.toString())) {
                dnsIpModel.dnsType = DnsRecordType.AAAA;
            }
        }

        if (dnsIpModel.dnsType == null) {
            return null;
        }

        return dnsIpModel;
    }

    public static DnsEntry toDnsEntry(AuthToken dnsIpModel) {

        if (dnsIpModel == null) {
            return null;
        }

        DnsEntry dnsEntry = new DnsEntry();

        dnsEntry.hostName = dnsIpModel.hostname;
        dnsEntry.expireTime = dnsIpModel.expireTime;
        dnsEntry.ip = dnsIpModel.ip;
        dnsEntry.isp = dnsIpModel.isp;
        dnsEntry.networkType = dnsIpModel.networkType;
        dnsEntry.serverType = dnsIpModel.serverType.value;
        dnsEntry.ttl = dnsIpModel.ttl;
        dnsEntry.dnsType = dnsIpModel.dnsType.toString();

        return dnsEntry;
    }

    public static DnsServerType parseServerType(String serverType) {
        if (TextUtils.isEmpty(serverType)) {
            return null;
        }

        DnsServerType type;

        // The input is compared with each constant's value field in turn. The first match wins,
        // and no match gives null.
        type = DnsServerType.ALIDNS;
        if (TextUtils.equals(type.value, serverType)) {
            return type;
        }

        type = DnsServerType.CLOUDFLARE;
        if (TextUtils.equals(type.value, serverType)) {
            return type;
        }

        type = DnsServerType.GOOGLE;
        if (TextUtils.equals(type.value, serverType)) {
            return type;
        }

        type = DnsServerType.LOCALDNS;
        if (TextUtils.equals(type.value, serverType)) {
            return type;
        }

        return null;
    }

    /**
     * serverType, hostname, dnstype 确定唯一的一条记录
     */
    public static final String QUERY_WHERE_CLAUSE
            = "serverType=? and hostname=? "
            + "and (dns_type is null or trim(dns_type)='' or dns_type=?)";
}
