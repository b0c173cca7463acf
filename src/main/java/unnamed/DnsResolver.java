/*
 * Resolves a hostname by sending a hand-built DNS query over UDP to each configured server and
 * handing the parsed answers to a callback. resolveDnsWithType is the entry point. It rejects
 * empty input and drops a request whose host and record type are already in flight. It then
 * filters a copy of the static server list by excluded types and calls queryServer for each
 * remaining server. queryServer sends one datagram, retries itself on timeout, reports stats for
 * each attempt, and returns parsed records or null. ipToBytes turns each server's dotted address
 * into the four bytes InetAddress needs.
 */
package unnamed;

import android.text.TextUtils;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DnsResolver implements DnsService {
    public static final String TAG = "RpcDnsServiceImpl";

    public static final String[] ALIDNS_SERVERS = new String[]{"223.5.5.5"};

    public static final String[] CLOUDFLARE_SERVERS = new String[]{"1.1.1.1"};

    public static final String[] GOOGLE_SERVERS = new String[]{"8.8.8.8"};

    /**
     * Highest retryCount queryServer will attempt; counting starts at 0, so a server gets one
     * query plus at most two timeout retries, three sends in all.
     */
    public static final int MAX_RETRIES = 2;

    /**
     * Applied with setSoTimeout as int milliseconds; a receive that waits longer raises
     * SocketTimeoutException, the only failure that leads to a retry.
     */
    public static final long TIMEOUT_MS = 5000;

    public static final int DNS_PORT = 53;

    /**
     * Shared static list that each request copies before filtering, so exclusions never change it.
     */
    public static final List<DnsServerWrapper> dnsServers = new ArrayList<>();

    static {
        // Only the ALIDNS addresses are registered, each tagged with its server type so callers
        // can exclude it by type.
        for (String server : ALIDNS_SERVERS) {
            dnsServers.add(new DnsServerWrapper(server, DnsServerType.ALIDNS));
        }
    }

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    public static volatile DnsResolver instance;

    public static DnsResolver getInstance() {
        if (instance == null) {
            synchronized (DnsResolver.class) {
                if (instance == null) {
                    instance = new DnsResolver();
                }
            }
        }
        return instance;
    }

    /**
     * Keys of host and record type currently being resolved; read and changed only while holding
     * this instance's lock.
     */
    public Set<String> pendingRequests = new HashSet<>();

    @Override
    public void resolveDns(String hostname, Set<DnsServerType> excludedDnsServerTypes,
            ResultCallback<List<AuthToken>> callback) {
        resolveDnsWithType(hostname, DnsRecordType.A, excludedDnsServerTypes, callback);
    }

    @Override
    public void resolveDnsWithType(String hostname, DnsRecordType type,
            Set<DnsServerType> excludedDnsServerTypes, ResultCallback<List<AuthToken>> callback) {
        if (TextUtils.isEmpty(hostname)) {
            Logger9.log(TAG, "resolveDns return for hostname is empty");
            return;
        }
        if (type == null) {
            Logger9.log(TAG, "resolveDns fail for QueryType is null");
            return;
        }
        // The key joins the hostname and the record type's name, so different record types for the
        // same host are tracked as separate requests.
        String key = LabelAppender.concat(hostname, "::").append(type.name()).toString();
        // Check and insert happen under one lock so two threads asking for the same key cannot
        // both proceed; the one that finds the key present returns without calling the callback.
        synchronized (this) {
            if (pendingRequests.contains(key)) {
                Logger9.log(TAG, "resolveDns for: " + hostname + " is requesting, so return");
                return;
            }
            pendingRequests.add(key);
        }
        Logger9.log(TAG, "begin dns rpc request, host: " + hostname + ", type: " + type);

        List<DnsServerWrapper> servers = new ArrayList<>();
        // Work on a copy so removing excluded servers leaves the shared static list intact.
        servers.addAll(dnsServers);
        if (excludedDnsServerTypes != null && !excludedDnsServerTypes.isEmpty()) {
            List<DnsServerWrapper> excludeDnsServers = new ArrayList<>(
                    excludedDnsServerTypes.size());
            DnsServerWrapper oneServer;
            int size = servers.size();
            for (int i = 0; i < size; ++i) {
                oneServer = servers.get(i);
                // Null entries are skipped here and again in the query loop below.
                if (oneServer != null && (excludedDnsServerTypes.contains(oneServer.getType()))) {
                    excludeDnsServers.add(oneServer);
                }
            }

            servers.removeAll(excludeDnsServers);
            Logger9.log(TAG, "exclude dns dnsServers: " + Arrays.asList(excludeDnsServers));
        }
        Logger9.log(TAG, "dnsServers: " + Arrays.asList(servers));
        String server;
        byte[] serverBytes;
        int size = servers.size();
        // Every server is queried in turn, and each one that returns records triggers its own
        // onSuccess call, so the callback can run more than once or not at all.
        for (int i = 0; i < size; ++i) {
            DnsServerWrapper dnsServerWrapper = servers.get(i);
            if (dnsServerWrapper == null) {
                continue;
            }
            server = dnsServerWrapper.getServer();
            if (TextUtils.isEmpty(server)) {
                continue;
            }
            serverBytes = ipToBytes(server);
            DnsServerType serverType = dnsServerWrapper.getType();
            // Retry counting starts at 0; a null or empty result means that server gave nothing
            // usable and the loop moves on.
            List<TokenRecord> records = queryServer(hostname, serverBytes, serverType, 0, type);
            if (records != null && !records.isEmpty()) {
                List<AuthToken> authTokens = ResponseMapper
                        .createTokens(hostname, records, dnsServerWrapper, type);
                Logger9.log(TAG, "end dns rpc request, host: " + hostname + ", type: " + type
                        + ", ipModelList: " + authTokens);
                if (callback != null) {
                    callback.onSuccess(authTokens);
                }
            }
        }
        // Releasing the key lets a later request for the same host and type run again.
        synchronized (this) {
            pendingRequests.remove(key);
        }
    }

    /**
     * Pairs a server's dotted IPv4 address with its provider type, the value that exclusion
     * filters on.
     */
    public static class DnsServerWrapper {

        public String server;

        public DnsServerType type;

        public DnsServerWrapper(String server, DnsServerType type) {
            this.server = server;
            this.type = type;
        }

        public String getServer() {
            return server;
        }

        public DnsServerType getType() {
            return type;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public void setType(DnsServerType type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "DnsServerWrapper: dnsServer: " + server + ", type: " + type.value;
        }
    }


    /**
     * Sends one query for hostname and dnsRecordType to the four-byte server address on port 53
     * and parses the reply. On timeout it calls itself with retryCount + 1, so with MAX_RETRIES 2
     * the attempts use counts 0, 1 and 2, and a fourth call returns null. Other failures return
     * null at once.
     */
    public final List<TokenRecord> queryServer(String hostname, byte[] server, DnsServerType type,
            int retryCount, DnsRecordType dnsRecordType) {
        if (retryCount > MAX_RETRIES) {
            Logger9.log(TAG, "ERROR\tMaximum number of retries " + MAX_RETRIES + " exceeded");
            return null;
        }
        HashMap<String, String> tags = new HashMap<>();
        HashMap<String, Double> metrics = new HashMap<>();
        tags.put("host", hostname);
        tags.put("server_type", type.value);
        metrics.put("retry_count", (double) retryCount);
        // Start time feeds both the logged round-trip time and the cost metric recorded for this
        // attempt.
        final long start = System.currentTimeMillis();
        boolean retryToQueryDns = false;
        Exception exception = null;
        List<TokenRecord> retryRecords = null;
        DatagramSocket socket = null;
        try {
            socket = new DatagramSocket();
            socket.setSoTimeout((int) TIMEOUT_MS);
            InetAddress inetAddress = InetAddress.getByAddress(server);
            DnsQuery dnsMessage = new DnsQuery(hostname, dnsRecordType);
            byte[] dnsFrame = dnsMessage.toBytes();
            // DatagramSocket cuts replies longer than 1024 bytes to the buffer size.
            byte[] buf = new byte[1024];
            DatagramPacket packet = new DatagramPacket(dnsFrame, dnsFrame.length, inetAddress,
                    DNS_PORT);
            DatagramPacket response = new DatagramPacket(buf, buf.length);

            socket.send(packet);
            socket.receive(response);
            long end = System.currentTimeMillis();
            socket.close();
            Logger9.log(TAG,
                    "Response received after " + (end - start) + " msec (" + (retryCount - 1)
                            + " retries)");
            // The parser gets the raw reply buffer together with the length of the query that was
            // sent.
            return new DnsAnswerParser(response.getData(), dnsFrame.length, dnsRecordType).parse();
        } catch (SocketException e) {
            exception = e;
            Logger9.logError(TAG, "ERROR\tCould not create socket", e);
        } catch (UnknownHostException e) {
            exception = e;
            Logger9.logError(TAG, "ERROR\tUnknown host", e);
        } catch (SocketTimeoutException e) {
            exception = e;
            retryToQueryDns = true;
            Logger9.logError(TAG, "ERROR\tSocket Timeout", e);
            Logger9.log(TAG, "Reattempting request...");
        } catch (Exception e) {
            exception = e;
            Logger9.logError(TAG, "request dns exception", e);
        } finally {
            if (socket != null) {
                socket.close();
            }
            if (exception != null) {
                metrics.put("success_count", 0D);
                tags.put("errMsg", ThrowableFormatter.describe(exception));
            } else {
                metrics.put("success_count", 1D);
            }
            metrics.put("cost", (double) (System.currentTimeMillis() - start));
            DnsStatsReporter.commitDnsStats("DNS_RPC", metrics, tags);
            // The retry starts only after this attempt's socket is closed and its stats are sent;
            // its result becomes this call's return value.
            if (retryToQueryDns) {
                retryRecords = queryServer(hostname, server, type, retryCount + 1, dnsRecordType);
            }
        }
        return retryRecords;
    }


    public final byte[] ipToBytes(String server) {
        if (TextUtils.isEmpty(server)) {
            throw new IllegalArgumentException("resolveDns argument is invalide, server is empty");
        }
        ByteBuffer buffer = ByteBuffer.allocate(4);
        String[] split = server.split("\\.");
        for (int i = 0; i < split.length; i++) {
            int value = Integer.parseInt(split[i]);
            if (value >= 0 && value <= 255) {
                buffer.put((byte) value);
            } else {
                throw new NumberFormatException(
                        "ERROR\tIncorrect input syntax: IP Address numbers must be between 0 and 255, inclusive.");
            }
        }
        return buffer.array();
    }
}
