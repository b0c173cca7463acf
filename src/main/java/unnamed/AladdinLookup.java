/*
 * Fetches a signed domain list and turns it into a LookupResult, either through the long-lived
 * connection via LwpManager2.sendImmediately or through a plain HTTP GET. Both paths raise the
 * server's max-age to at least DEFAULT_MAX_AGE seconds and set expiry to
 * ServerTimeSync.getCorrectedTime() plus that many milliseconds. They then hand the body, expiry
 * and signature to verifyAndParse, which checks the signature when LwsChannel.isKaliumLoaded() and
 * parses with DomainJsonParser. The connection path reports every failure by calling the callback
 * with null, while fetchFromHttp throws. The buildEntries helpers turn IP string lists into
 * RouteVip entries, with primary IPs ahead of backups.
 */
package unnamed;

import android.net.TrafficStats;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;

import com.selrovel.protocol.android.lws.LwsChannel;
import com.selrovel.protocol.schedule.exception.RetryException;
import com.selrovel.protocol.schedule.model.AladdinModule;
import com.selrovel.protocol.schedule.model.DispatcherModule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class AladdinLookup {
    /**
     * In seconds; both lookup paths raise any smaller server-supplied max-age to this value.
     */
    public static final int DEFAULT_MAX_AGE = 60 * 60;
    /**
     * Hex text decoded into the key bytes that verifySign passes to FileHasher.verify.
     */
    public static final String SIGN_KEY = "3df586a4a909a8bc835518250be1206b1a562ce47cde5fd2fcfecf0fdc908c83";
    /**
     * HTTP 429 Too Many Requests; fetchFromHttp turns it into RetryException rather than a generic
     * failure.
     */
    public static final int HTTP_TOO_MANY_REQUESTS = 429;
    public static final String LOOKUP_PATH = "/r/Aladdin/lookup";

    /**
     * expiredTime is handed to the parser as given, with no DEFAULT_MAX_AGE clamping.
     */
    public static LookupResult parseSignedBody(String body, long expiredTime, String signature) {
        return verifyAndParse(body, expiredTime, signature);
    }

    public static void lookupAladdin(final LwpExtension config, final IpStrategy ipStrategy, final Callback4<LookupResult> callback) {
        lookupAladdinByLwp(config, ipStrategy, null, callback);
    }

    public static void lookupAladdinDefault(final LwpExtension config, final Callback4<LookupResult> callback) {
        lookupAladdinByLwp(config, null, null, callback);
    }

    public static void lookupAladdinByLwp(final LwpExtension config, final IpStrategy ipStrategy, String secondaryDomain, final Callback4<LookupResult> callback) {
        // Proceeds when no connection object exists yet or the existing one reports connected;
        // only a present but disconnected connection goes straight to the null callback.
        if ((LwpManager.getInstance().getLwpConnection() == null || LwpManager.getInstance().getLwpConnection().isConnected())) {
            ApiRequest req = ApiRequest.create(LOOKUP_PATH);
            req.addParameter("dt", "p");
            req.timeoutMs = 10000L;
            AladdinModule reqData = new AladdinModule();
            reqData.dver = 3;
            reqData.sdkver = Constants4.SDK_VERSION;
            reqData.os = "android";
            reqData.env = config.getEnv();
            reqData.uid = AppConfigUtils.getLocationUrl();
            if (ipStrategy != null) {
                reqData.requireIpv6 = ipStrategy.isRequireIpv6();
            }
            // orgId stays unset when the config reports 0.
            if (config.getOrgId() != 0L) {
                reqData.orgId = config.getOrgId();
            }
            reqData.host = secondaryDomain;
            reqData.requireOperator = true;
            byte[] payload = null;
            try {
                // A serialization failure is swallowed; a null or empty payload takes the else
                // branch below, so nothing is sent and the callback gets null.
                payload = MapperFactory.get("p").serialize(reqData, false);
            } catch (Exception e) {
                payload = null;
            }
            if (payload != null && payload.length > 0) {
                req.body = payload;
                // Asynchronous: this method returns before the response arrives, and success, a
                // non-OK status and a parse error each end in a callback.apply call when a
                // callback is given.
                LwpManager2.sendImmediately(req, new ResultCallback6<ZipRequest>() {
                    @Override
                    public void onResult(ZipRequest result) {
                        NetConstants.StatusCode status = result.getRouteType();
                        if (status == NetConstants.StatusCode.OK) {
                            try {
                                byte[] body = result.getBody();
                                if (body != null) {
                                    DispatcherModule obj = (DispatcherModule) MapperFactory.get("p").deserialize(body, DispatcherModule.class);
                                    // expireTime is read as seconds. A missing value becomes 0,
                                    // and anything under an hour is raised to DEFAULT_MAX_AGE: 600
                                    // gives 3600 and an expiry 3,600,000 ms past the corrected
                                    // time, while 7200 is kept.
                                    long maxAge = obj.expireTime == null ? 0L : obj.expireTime;
                                    if (maxAge < DEFAULT_MAX_AGE) {
                                        maxAge = DEFAULT_MAX_AGE;
                                    }

                                    LookupResult ret = verifyAndParse(obj.body, ServerTimeSync.getCorrectedTime() + (maxAge * 1000), obj.sign);

                                    // ret can itself be null when the body is empty or the
                                    // signature check fails; it is passed on unchanged.
                                    if (callback != null) {
                                        callback.apply(ret);
                                    }
                                    return;
                                }
                            } catch (Exception e) {
                                // Deserialization or parse errors are logged and then fall through
                                // to the null callback below.
                                LwpLogger.logErrorThrowable("[Aladdin] lookupAladdinByLWP parse err", e);
                            }
                        }

                        // 其他情况
                        LwpLogger.logError("[Aladdin] lookupAladdinByLWP response err, status " + (status == null ? null : status.code));
                        if (callback != null) {
                            callback.apply(null);
                        }
                    }
                });
            } else {
                LwpLogger.logError("[Aladdin] lookupAladdinByLWP not send, no req data");
                if (callback != null) {
                    callback.apply(null);
                }
            }
        } else {
            LwpLogger.logError("[Aladdin] lookup but lwp not connected");
            if (callback != null) {
                callback.apply(null);
            }
            return;
        }
    }

    /**
     * Unlike the connection path, failures surface as exceptions: connect timeouts, non-200
     * statuses and read errors all propagate to the caller.
     */
    public static LookupResult fetchFromHttp(URI uri, int timeoutMills, final LwpExtension config) throws Throwable {
        final long startTime = SystemClock.elapsedRealtime();
        long endTime = 0;
        HttpURLConnection conn = null;
        try {
            // Tags this thread's sockets so their traffic is counted under this tag by
            // TrafficStats.
            TrafficStats.setThreadStatsTag(0xa001);
            final URL url = uri.toURL();
            conn = (HttpURLConnection) (url.openConnection());
            conn.setConnectTimeout(timeoutMills);
            conn.setReadTimeout(timeoutMills);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // With redirects off, a 3xx response is not followed and ends up in the non-200 branch
            // below.
            conn.setInstanceFollowRedirects(false);
            try {
                conn.connect();
            } catch (SocketTimeoutException ioe) {
                if (config != null) {
                    config.reportTimeout();
                }
                throw ioe;
            } finally {
                endTime = System.currentTimeMillis();
            }

            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                // 408 also counts as a timeout for the config, yet it still ends in the
                // IllegalStateException below.
                if (status == HttpURLConnection.HTTP_CLIENT_TIMEOUT) {
                    if (config != null) {
                        config.reportTimeout();
                    }
                }
                if (status == HTTP_TOO_MANY_REQUESTS) {
                    throw new RetryException();
                }
                throw new IllegalStateException("Status code is " + status);
            }

            String maxAgeStr = conn.getHeaderField("Max-Age");
            int maxAge = DEFAULT_MAX_AGE;
            if (maxAgeStr != null) {
                // A header such as 120 is still lifted to 3600 by the check below.
                maxAge = StringUtils2.parseInt(maxAgeStr);
            }
            if (maxAge < DEFAULT_MAX_AGE) {
                maxAge = DEFAULT_MAX_AGE;
            }
            // The long literal makes the product a long, so very large Max-Age values cannot
            // overflow int.
            long tss = ServerTimeSync.getCorrectedTime() + maxAge * 1000L; // sec to ms;

            String sign = conn.getHeaderField("X-Signature");

            InputStream is = null;
            try {
                is = conn.getInputStream();
                String body = readBody(is);

                // The inner finally closes the stream and the outer finally disconnects, whether
                // parsing succeeds or throws.
                return verifyAndParse(body, tss, sign);
            } finally {
                if (is != null) {
                    is.close();
                }
            }

        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns null for a null or empty body. When LwsChannel.isKaliumLoaded() is true, it also
     * returns null for a missing or mismatching signature; otherwise the body is parsed without a
     * signature check.
     */
    public static LookupResult verifyAndParse(String body, long tss, String sign) {
        if (!TextUtils.isEmpty(body)) {
            if (LwsChannel.isKaliumLoaded()) {
                if (TextUtils.isEmpty(sign)) {
                    LwpLogger.logError("[Aladdin] sign missing");
                    return null;
                }
                boolean valid = verifySign(body, sign);
                if (!valid) {
                    LwpLogger.logError("[Aladdin] sign verify failed");
                    return null;
                }
            }

            LookupResult result = DomainJsonParser.parseDomainList(body, tss);
            return result;
        } else {
            return null;
        }
    }

    /**
     * Trims each line, drops blank ones and joins the rest with no separator, so lines {"a": and
     * 1} padded with spaces give {"a":1}. Returns null when no text is left, and leaves closing
     * the stream to the caller.
     */
    public static String readBody(InputStream is) throws IOException {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line = null;
        StringBuilder builder = new StringBuilder();
        while (true) {
            line = reader.readLine();
            if (line == null) {
                break;
            }
            String tmp = line.trim();
            if (!StringUtils2.isBlank(tmp)) {
                builder.append(tmp);
            }
        }

        if (builder.length() > 0) {
            return builder.toString();
        } else {
            return null;
        }
    }

    /**
     * The signature is Base64 text and the body is checked as UTF-8 bytes; any decoding or
     * verification exception is logged and counts as invalid.
     */
    public static boolean verifySign(String body, String sign) {
        try {
            byte[] key = java.util.HexFormat.of().parseHex(SIGN_KEY);
            byte[] signBytes = Base64.decode(sign, Base64.DEFAULT);
            return FileHasher.verify(body.getBytes("utf-8"), signBytes, key);
        } catch (Exception e) {
            LwpLogger.logErrorThrowable("[Aladdin] sign verify err", e);
        }
        return false;
    }

    public static List<RouteVip> buildEntries(List<String> ips, long expiredTime) {
        return buildEntriesWithBackup(ips, null, expiredTime);
    }

    /**
     * Primary IPs come first with backup false, then backup IPs with backup true; a null list adds
     * nothing.
     */
    public static List<RouteVip> buildEntriesWithBackup(List<String> ips, List<String> backupIps, long expiredTime) {
        List<RouteVip> entries = new ArrayList<>();
        addIpEntries(ips, expiredTime, false, entries);
        addIpEntries(backupIps, expiredTime, true, entries);
        return entries;
    }

    /**
     * Entries for which RouteVip.create returns null are skipped, so out may gain fewer items than
     * ips holds.
     */
    public static void addIpEntries(List<String> ips, long expiredTime, boolean backup, List<RouteVip> out) {
        if (ips != null) {
            for (String ip : ips) {
                RouteVip entry = RouteVip.create(ip, expiredTime, backup);
                if (entry != null) {
                    out.add(entry);
                }
            }
        }
    }
}
