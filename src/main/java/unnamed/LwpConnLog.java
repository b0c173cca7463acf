/*
 * Formats connection lifecycle events for a long-link transport as one-line messages and writes
 * each to two outputs. Every log method first returns early when the context is null or the logger
 * is disabled. It then builds a message that starts with a "[connectionId_key]" prefix and appends
 * event details. The message goes to logcat at error level only in test mode, and then to
 * LwpLogger as is or together with an error. Session identifiers and request tokens appear only as
 * String hash codes, and buildPacketDump adds a header dump for read, local-response and control
 * events when their flag is set.
 */
package unnamed;

import android.util.Log;

import com.dingtalk.quic.longlink.ErrorResultOpen;
import com.selrovel.protocol.android.lwp.Connection;

import java.net.URI;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;

public final class LwpConnLog {

    /**
     * Example: connection id 7, ssid "a" and a null sessionId give "[7_hsDone] status = <state>
     * ssid = 97". Hashing means the raw identifiers never reach either output, while equal values
     * still print equal numbers.
     */
    public static void logHandshakeDone(Transport2.LogContext c, String ssid, String sessionId, Connection.ConnectionState state) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, HS_DONE_KEY) + " status = " + state;
        if (ssid != null) {
            msg = StringBuilders.of(msg, " ssid = ").append(ssid.hashCode()).toString();
        }
        if (sessionId != null) {
            msg = StringBuilders.of(msg, " sessionId = ").append(sessionId.hashCode()).toString();
        }

        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        // LwpLogger is called whether or not test mode is on, so this output does not depend on
        // isLogEnabled.
        LwpLogger.logInfoIfEnabled(msg);
    }

    /**
     * newStatus is printed as its raw integer, with no mapping to a name.
     */
    public static void logHandshakeStatus(Transport2.LogContext c, int newStatus) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, HS_STR_KEY) + " s = " + newStatus;
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logHandshakeTimeout(Transport2.LogContext c) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, HS_TIMEOUT_KEY);
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logHeartbeatTimeout(Transport2.LogContext c) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, HB_TIMEOUT_KEY);
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    /**
     * A null ping still logs the bare prefix. The id is appended after ",id = ", with a comma and
     * no leading space.
     */
    public static void logPing(Transport2.LogContext c, ApiRequest ping) {
        if (shouldSkipLog(c)) {
            return;
        }
        String
            msg = formatPrefix(c, PING_KEY);
        if (ping != null) {
            msg = StringBuilders.of(msg, ",id = ").append(ping.getId()).toString();
        }
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logPong(Transport2.LogContext c) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, PONG_KEY);
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logPubKeyInvalid(Transport2.LogContext c) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, PUB_KEY_INVALID_KEY);
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    /**
     * Uses the same hashing of ssid and sessionId as logHandshakeDone; each one is added only when
     * it is non-null.
     */
    public static void logReAuth(Transport2.LogContext c, String ssid, String sessionId) {
        if (shouldSkipLog(c)) {
            return;
        }

        String msg = formatPrefix(c,RE_AUTH_KEY);
        if (ssid != null) {
            msg = StringBuilders.of(msg, " ssid = ").append(ssid.hashCode()).toString();
        }
        if (sessionId != null) {
            msg = StringBuilders.of(msg, " sessionId = ").append(sessionId.hashCode()).toString();
        }
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    /**
     * e is a reason string, not a Throwable, and is concatenated as given, so a null prints
     * "null".
     */
    public static void logReadFail(Transport2.LogContext c, String e) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, READ_FAIL_KEY) + " reason = " + e;
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logServerPing(Transport2.LogContext c) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, SERVER_PING_KEY);
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logConnecting(Transport2.LogContext c) {
        if (shouldSkipLog(c)) {
            return;
        }

        String msg = formatPrefix(c, CON_STR_KEY);
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    /**
     * conn.toString is called directly, so conn must be non-null once the skip check passes.
     */
    public static void logConnected(Transport2.LogContext c, Connection conn) {
        if (shouldSkipLog(c)) {
            return;
        }

        String msg = formatPrefix(c, CON_SUC_KEY) + " " + conn.toString();

        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    // [conId_con] url
    public static void logConnect(Transport2.LogContext c, URI uri) {
        if (shouldSkipLog(c)) {
            return;
        }

        // String concatenation with a null uri yields "null" rather than throwing.
        String msg = formatPrefix(c, CON_KEY) + " " + uri;

        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    /**
     * Builds the bracketed head shared by every message; for example, connection id 7 and key
     * "read" give "[7_read]". c is read without a check, which holds because every caller runs
     * shouldSkipLog first.
     */
    public static String formatPrefix(Transport2.LogContext c, String suffix) {
        StringBuilder sb;
        sb = new StringBuilder(PREFIX_OPEN);
        sb.append(c.getConnectionId()).append(SEPARATOR).append(suffix).append(PREFIX_CLOSE);
        return sb.toString();
    }

    // [conId_disCon] error
    public static void logDisconnect(Transport2.LogContext c, ErrorResultOpen error) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, DIS_CON_KEY);
        // Without an error only the prefix is logged; otherwise the error's toString follows "
        // error = ".
        if (error != null) {
            msg = StringBuilders.of(msg, " error = ").append(error.toString()).toString();
        }

        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    // [conId_disCon] buf size
    public static void logDisconnectWithBuffer(Transport2.LogContext c, LinkedBlockingDeque<ByteBuffer> buf, Throwable e) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, DIS_CON_KEY);
        // Records only how many buffers are queued in the deque, never their contents; a null
        // deque leaves just the prefix.
        if (buf != null) {
            msg = StringBuilders.of(msg, " buf size = ").append(buf.size()).toString();
        }

        if (isLogEnabled()) {
            // The throwable goes to both outputs: logcat receives it with the message, and
            // LwpLogger receives it through logInfoWithThrowable.
            Log.e(LOG_TAG, msg, e);
        }
        LwpLogger.logInfoWithThrowable(msg, e);
    }

    public static void logConnectFailed(Transport2.LogContext c, Connection conn, ErrorResultOpen error) {
        if (shouldSkipLog(c)) {
            return;
        }

        String msg;
        // Both conn and error are dereferenced with no null checks, so each must be non-null.
        msg = formatPrefix(c, CON_FAIL_KEY) + " " + conn.toString() + ",error = " + error.toString();

        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logConnectFailedWithThrowable(Transport2.LogContext c, Connection conn, Throwable e) {
        if (shouldSkipLog(c)) {
            return;
        }

        String msg;
        // The throwable is not added to the message text; it is passed separately to both outputs.
        msg = formatPrefix(c, CON_FAIL_KEY) + " " + conn.toString();

        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg, e);
        }
        LwpLogger.logInfoWithThrowable(msg, e);
    }

    /**
     * Layout: an optional prefix line, then a first line that is "LWP " plus the route code for an
     * ApiRequest or msg.describe() for any other message, then one "key:value" line per header
     * value, then a newline. For example, a request with route R and header token=[abc] yields the
     * lines "LWP R", then "token:" followed by the decimal hash of "abc", then a blank line.
     */
    public static String buildPacketDump(String prefix, Message2 msg) {
        StringBuilder sb = prefix != null ? new StringBuilder(prefix).append(NEWLINE) : StringBuilderFactory.of(NEWLINE);

        boolean isRequest = false;
        if (msg instanceof ApiRequest) {
            isRequest = true;
            sb.append("LWP ").append(((ApiRequest) msg).getRouteCode());
        } else {
            sb.append(msg.describe());
        }
        sb.append(NEWLINE);
        // Headers are cast to a map from name to value list. A name with several values prints one
        // line per value, and a name with an empty list prints nothing.
        for (Map.Entry<String, List<String>> entry : ((Map<String, List<String>>) msg.getHeaders()).entrySet()) {
            for (String value : entry.getValue()) {
                String v = value;
                // request tokens are only logged as their hash
                if (isRequest && "token".equals(entry.getKey())) {
                    // A null token value stays null rather than being hashed; only request tokens
                    // are hashed, and tokens in other message types print as is.
                    v = value == null ? null : String.valueOf(value.hashCode());
                }
                StringAppendUtil.appendAll(sb, entry.getKey(), ":", v, NEWLINE);
            }
        }
        sb.append(NEWLINE);
        return sb.toString();
    }

    public static boolean isLogEnabled() {
        // Logcat output depends only on AppConfigUtils test mode.
        return AppConfigUtils.isTestMode();
    }

    /**
     * A null context counts as a skip, which is what lets formatPrefix and the detail code read c
     * without their own checks.
     */
    public static boolean shouldSkipLog(Transport2.LogContext c) {
        return c == null || LwpLogger.isDisabled();
    }

    public static void logAccountReg(Transport2.LogContext c) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, ACCOUNT_REG_KEY);
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logAccountRegRequest(Transport2.LogContext c, ApiRequest apiRequest) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, ACCOUNT_REG_REQ_KEY);
        if (apiRequest != null) {
            msg = StringBuilders.of(msg, " id = ").append(apiRequest.getId()).toString();
        }
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    /**
     * Prints status from getRouteType and then the id; logDeviceRegResult prints the same two
     * fields in the opposite order.
     */
    public static void logAccountRegResult(Transport2.LogContext c, ZipRequest response) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, ACCOUNT_REG_RESULT_KEY);
        if (response != null) {
            msg = StringBuilders.of(msg, " status = ").append(response.getRouteType()).append(",id = ").append(response.getId()).toString();
        }
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logAuthToken(Transport2.LogContext c) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, AUTH_TOKEN_KEY);
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    /**
     * The boolean is printed as true or false under the label "needSubscribe".
     */
    public static void logDeviceReg(Transport2.LogContext c, boolean isDeviceSubscribed) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, DEVICE_REG_KEY) + " needSubscribe = " + isDeviceSubscribed;
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logDeviceRegRequest(Transport2.LogContext c, ApiRequest apiRequest) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, DEVICE_REG_REQ_KEY);
        if (apiRequest != null) {
            msg = StringBuilders.of(msg, " id = ").append(apiRequest.getId()).toString();
        }
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logDeviceRegResult(Transport2.LogContext c, ZipRequest response) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, DEVICE_REG_RESULT_KEY);
        if (response != null) {
            msg = StringBuilders.of(msg, " id = ").append(response.getId()).append(",status = ").append(response.getRouteType()).toString();
        }
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logLwpHandshakeStr(Transport2.LogContext c, boolean isSupportProgressiveConnect, Connection.ConnectionState state) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, LWP_HS_STR_KEY) + " isSupportProgressiveConnect = " + isSupportProgressiveConnect + ",status = " + state;
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    /**
     * response must be non-null because its id is read before the logPacket branch. With logPacket
     * true, the full dump from buildPacketDump follows the id.
     */
    public static void logLocalResponse(Transport2.LogContext c, ZipRequest response, boolean logPacket) {
        if (shouldSkipLog(c)) {
            return;
        }
        String
            msg = formatPrefix(c, LOCAL_RESP_KEY) + " id = " + response.getId();
        if (logPacket) {
            msg = StringBuilders.of(msg, " ").append(buildPacketDump(null, response)).toString();
        }
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    /**
     * apiRequest must be non-null because its id is read unconditionally. isLoggedDump adds the
     * same header dump as logLocalResponse.
     */
    public static void logLwsControl(Transport2.LogContext c, ApiRequest apiRequest, boolean isLoggedDump) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, LWS_CONTROL_KEY) + " id = " + apiRequest.getId();
        if (isLoggedDump) {
            msg = StringBuilders.of(msg, " ").append(buildPacketDump(null, apiRequest)).toString();
        }
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    /**
     * A null message logs only the prefix. In that case logPacket is ignored, because the dump
     * branch sits inside the null check.
     */
    public static void logRead(Transport2.LogContext c, Message2 message, boolean logPacket) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, READ_KEY);
        if (message != null) {
            msg = StringBuilders.of(msg, " id = ").append(message.getId()).toString();
            if (logPacket) {
                msg = StringBuilders.of(msg, " ").append(buildPacketDump(null, message)).toString();
            }
        }
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logPingSuccess(Transport2.LogContext c) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, PING_SUC_KEY);
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logPingTimeout(Transport2.LogContext c) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, PING_TIMEOUT_KEY);
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logRefreshCacheHeaders(Transport2.LogContext c) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, REFRESH_CACHE_HEADERS_KEY);
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    /**
     * send must be non-null; only its id is logged, never its headers or body.
     */
    public static void logSend(Transport2.LogContext c, Message2 send) {
        if (shouldSkipLog(c)) {
            return;
        }

        String msg = formatPrefix(c, SEND_KEY) + " id = " + send.getId();

        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    public static void logStrKeepAlive(Transport2.LogContext c) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, STR_KEEP_ALIVE_KEY);
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg);
        }
        LwpLogger.logInfoIfEnabled(msg);
    }

    /**
     * Logcat gets the throwable itself, while LwpLogger gets the message with e.getMessage()
     * appended after a space. e must therefore be non-null once the skip check passes.
     */
    public static void logClose(Transport2.LogContext c, Throwable e) {
        if (shouldSkipLog(c)) {
            return;
        }
        String msg = formatPrefix(c, CLOSE_KEY);
        if (isLogEnabled()) {
            Log.e(LOG_TAG, msg, e);
        }
        LwpLogger.logInfoIfEnabled(StringUtils2.concat(msg, " ", e.getMessage()));
    }

    /**
     * Each key is the suffix that formatPrefix places after the connection id, so it is the token
     * that tells one event type from another in both outputs.
     */
    public static final String LWP_HS_STR_KEY = "lwpHStr";
    public static final String DEVICE_REG_KEY = "deviceReg";
    public static final String DEVICE_REG_REQ_KEY = "deviceRegReq";
    public static final String DEVICE_REG_RESULT_KEY = "deviceRegResult";
    public static final String ACCOUNT_REG_KEY = "accountReg";
    public static final String ACCOUNT_REG_REQ_KEY = "accountRegReq";
    public static final String ACCOUNT_REG_RESULT_KEY = "accountRegResult";
    public static final String AUTH_TOKEN_KEY = "authT";
    public static final String REFRESH_CACHE_HEADERS_KEY = "refreshCacheHeaders";
    public static final String LWS_CONTROL_KEY = "lwsControl";
    public static final String STR_KEEP_ALIVE_KEY = "strKeepAlive";
    /**
     * The logcat tag used for every test-mode line written by this class.
     */
    public static final String LOG_TAG = "LWP_CON";
    public static final String SEPARATOR = "_";
    public static final String PREFIX_OPEN = "[";
    public static final String PREFIX_CLOSE = "]";
    public static final String NEWLINE = "\n";
    public static final String CON_KEY = "con";
    public static final String CON_STR_KEY = "conStr";
    public static final String CON_SUC_KEY = "conSuc";
    public static final String CON_FAIL_KEY = "conFail";
    public static final String DIS_CON_KEY = "disCon";
    public static final String HB_TIMEOUT_KEY = "hbT";
    public static final String HS_STR_KEY = "hsStr";
    public static final String HS_TIMEOUT_KEY = "hsT";
    public static final String HS_DONE_KEY = "hsDone";
    public static final String CLOSE_KEY = "close";
    public static final String SERVER_PING_KEY = "serverPing";
    public static final String READ_FAIL_KEY = "readFail";
    public static final String RE_AUTH_KEY = "reAuth";
    public static final String PUB_KEY_INVALID_KEY = "pubKeyInvalid";
    public static final String PING_KEY = "ping";
    public static final String PING_TIMEOUT_KEY = "pingT";
    public static final String PING_SUC_KEY = "pingSuc";
    public static final String PONG_KEY = "PONG";
    public static final String SEND_KEY = "send";
    public static final String LOCAL_RESP_KEY = "localResp";
    public static final String READ_KEY = "read";

}
