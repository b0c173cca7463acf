/*
 * Supplies and stores the data for a long-connection registration and token exchange.
 * buildRegModel gathers the sync payload, request params and stored cookie from the session, and
 * records when it ran. saveRegInfo later receives the server's answer and uses that time to decide
 * whether the server timestamp is fresh enough to keep. refreshConnection and notifyAuthSuccess
 * share the disconnecting flag, so only one forced disconnect is pending until authentication
 * succeeds.
 */
package unnamed;

import android.os.SystemClock;
import android.text.TextUtils;

import com.dingtalk.gaea.jni.GaeaRegAuthInfo;
import com.dingtalk.gaea.jni.GaeaRegRpcModel;
import com.dingtalk.gaea.jni.GaeaTokenDelegate;
import com.selrovel.protocol.android.Foreground;
import com.selrovel.protocol.android.lwp.Transmission;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implementation of {@link GaeaTokenDelegate}.
 */

public class GaeaRegController implements GaeaTokenDelegate, Transport2 {
    /**
     * Source of headers, payload, params and tokens. getRegHeaders and buildRegModel call it
     * directly, so it must be non-null when they run.
     */
    public LwpExtension session;
    /**
     * May be null; getCacheHeaders then returns null.
     */
    public HeaderCache headerCache;
    public GaeaRegAuthInfo authInfo;
    public Transport2.LogContext logger;
    /**
     * Set by a forced refreshConnection and cleared by notifyAuthSuccess. While it is true,
     * further forced refreshes return without disconnecting.
     */
    public boolean disconnecting = false;
    /**
     * Stays 0 until the first buildRegModel, which makes saveRegInfo treat the round trip as too
     * long.
     */
    public long lastRegTime;// elapsed realtime when the reg model was last built

    public GaeaRegController(LwpExtension sess, HeaderCache hc) {
        session = sess;
        headerCache = hc;
    }

    @Override
    public LogContext getLogContext() {
        // Created on first use and reused, so every log line carries the same prefix.
        if (logger == null) {
            logger = new Transport2.LogContext("[GAEA-LWP] ");
        }
        return logger;
    }

    public HashMap<String, String> getCacheHeaders(int code) {
        HashMap<String, String> cache = null;
        if (headerCache != null) {
            // Only this copy is edited and returned, so a replaced "did" stays out of whatever map
            // headerCache handed back.
            cache = new HashMap<String, String>(headerCache.getCacheHeadersFor(code));
            if (!cache.isEmpty()) {
                String did = cache.get("did");
                // A placeholder device id is swapped for the current one and reported. An empty
                // cache map is returned as is.
                if (AppConfigUtils.isPlaceholderId(did)) {
                    cache.put("did", AppConfigUtils.getDeviceId());
                    LwpLogger.logInfoTaggedFormat(getLogContext(), "Did exp when get cache-header and set did=%s", cache.get("did"));
                    DeviceIdMonitor.report("final");
                }
            }
        }
        return cache;
    }

    public GaeaRegAuthInfo getAuthInfo() {
        return authInfo;
    }

    public HashMap<String, String> getRegHeaders() {
        Map<String, String> register = session.getExtraHeaders();
        if (register != null) {
            if (register.size() > 0) {
                // Entries with an invalid key or value are removed from the map returned by
                // getExtraHeaders itself. Using iterator.remove avoids a
                // ConcurrentModificationException.
                Iterator<Map.Entry<String, String>> iterator = register.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    if (!StringUtils2.isValid(next.getKey()) || !StringUtils2.isValid(next.getValue())) {
                        iterator.remove();
                    }
                }
            }
        } else {
            // With no extra headers, an empty map is returned without an "app-stat" entry.
            return new HashMap<String, String>();
        }
        //default
        if (!register.containsKey("app-stat")) {
            // "1" only when a Foreground instance exists and reports background; otherwise "0".
            String stat = Foreground.getInstance() != null && Foreground.getInstance().isInBackground() ? "1" : "0";
            register.put("app-stat", stat);
        }
        LwpLogger.logInfoTaggedFormat(getLogContext(), "Reg headers : %d", register.size());
        return new HashMap<String, String>(register);
    }

    public void saveRegInfo(GaeaRegAuthInfo regInfo) {
        // Stored even when null, which clears the auth info and skips the rest.
        authInfo = regInfo;

        if (regInfo != null) {
            if (!TextUtils.isEmpty(regInfo.regUid)) {
                AppConfigUtils.setLocationUrl(regInfo.regUid);
            }
            long localTime = System.currentTimeMillis();
            if (regInfo.timestamp > 0) {
                // Time since the last buildRegModel. For example, built at elapsed 10000 and
                // answered at 10800 gives a cost of 800. The server time is saved only if 800 is
                // below the sync interval. If no model was built, the cost is Long.MAX_VALUE, so
                // the timestamp is never saved.
                long cost = lastRegTime > 0 ? SystemClock.elapsedRealtime() - lastRegTime : Long.MAX_VALUE;
                if (cost < ServerTimeSync.getSyncIntervalMs()) {
                    ServerTimeSync.saveServerTime(regInfo.timestamp);
                } else {
                    LwpLogger.logInfoTaggedFormat(getLogContext(), "Ignore to save server stime %d ltime %d cause of cost %d", regInfo.timestamp, localTime, cost);
                }
            }
            ServerTimeSync.setFromChina(regInfo.fromChina);

            String presetUnit = AppConfigUtils.getDefaultPrefString("unit_name", null);
            // TextUtils.equals treats two nulls as equal, so the unit name is written only when it
            // differs from the stored one.
            if (!TextUtils.equals(regInfo.unitName, presetUnit)) {
                AppConfigUtils.saveValue("unit_name", regInfo.unitName);
            }

            // The cookie is stored under the location URL, which buildRegModel reads back to
            // attach it to the next registration.
            CookieUtils.saveCookie(AppConfigUtils.getLocationUrl(), regInfo.cookie);
            // only a hash of the cookie is logged
            LwpLogger.logInfoTaggedFormat(getLogContext(), "Uid %s reg info cookie %s , from-china %s, unit-name %s, stime %d (ltime %d), ip %s"
                    , regInfo.regUid, regInfo.cookie == null ? 0 : regInfo.cookie.hashCode(), regInfo.fromChina ? "1" : "0", regInfo.unitName, regInfo.timestamp, localTime, regInfo.realIp);
        }
    }

    public GaeaRegRpcModel buildRegModel() {
        GaeaRegRpcModel regRpc = new GaeaRegRpcModel();

        byte[] data = session.getSyncPayload();
        // A null or empty payload leaves syncContext unset.
        if (data != null && data.length > 0) {
            regRpc.syncContext = data;
        }
        regRpc.rv = 1;

        Map<String, String> extra = session.getRequestParams();
        if (extra == null) {
            extra = new HashMap<String, String>(4);
        } else {
            // Copied so that adding "xpnFlag" never changes the map the session returned.
            extra = new HashMap<String, String>(extra);
        }
        int xpnFlag = session.getXpnFlag();
        // The flag is sent only when positive.
        if (xpnFlag > 0) {
            extra.put("xpnFlag", String.valueOf(xpnFlag));
        }
        regRpc.extra = new HashMap<String, String>(extra);

        regRpc.cookie = CookieUtils.getCookie(AppConfigUtils.getLocationUrl());

        // only a hash of the cookie is logged
        LwpLogger.logInfoTaggedFormat(getLogContext(), "Reg model data sync %d rv %s %s %s"
                , data == null ? 0 : data.length, regRpc.rv, regRpc.extra, regRpc.cookie == null ? 0 : regRpc.cookie.hashCode());
        // Set last, after the model is complete; saveRegInfo measures the registration round trip
        // from here.
        lastRegTime = SystemClock.elapsedRealtime();
        return regRpc;
    }

    public void notifyAuthSuccess() {
        if (disconnecting) {
            LwpLogger.logInfoTagged(getLogContext(), "Disconnect all connections and get authed result");
        }
        // Cleared whether or not a disconnect was pending, so the next forced refresh can
        // disconnect again.
        disconnecting = false;

        // The link (LwpManager's Transmission), not the extension, holds the connection; its
        // connected flag is the one isConnected reads and onConnected sets.
        Transmission sess = LwpManager.getInstance().getLwpConnection();
        if (sess != null) {
            sess.stopped = true;
        }
    }

    public String getToken(final boolean force) {
        String token = null;
        if (session != null) {
            token = session.getAccessToken2();
        }
        // A null or empty token starts a sync (force) or a restore. The value returned is still
        // this null or empty token, because the token is not read again.
        if (TextUtils.isEmpty(token)) {
            if (force) {
                session.syncToken();
            } else {
                session.restoreToken();
            }

            if (LwpManager.getInstance().getLwpConnection() != null) {
                LwpManager.getInstance().getLwpConnection().postAccountRequired();
            }
        } else {
            // Only the token's hash is logged.
            LwpLogger.logInfoTaggedFormat(getLogContext(), "Token : %d", token.hashCode());
        }
        return token;
    }

    public void refreshConnection(boolean force) {
        if (force) {
            // A forced refresh does nothing unless the connection exists and reports connected.
            if (LwpManager.getInstance().getLwpConnection() == null || !LwpManager.getInstance().getLwpConnection().isConnected()) {
                LwpLogger.logInfoTagged(getLogContext(), "Lwp not authed when do token-refresh");
                return;
            }
            if (disconnecting) {
                LwpLogger.logInfoTagged(getLogContext(), "Cancel to disconnect all connections cause of disconnecting no result by now");
                return;
            }
            // Set before disconnecting, so repeated forced refreshes are rejected until
            // notifyAuthSuccess clears it.
            disconnecting = true;
            LwpLogger.logInfoTagged(getLogContext(), "Disconnect master connection cause of token-refresh");
            if (LwpManager2.getService() != null) {
                LwpManager2.service.disconnect();
            }
        } else {
            // Without force, the current connection is reset instead of disconnected.
            Transmission manager = LwpManager.getInstance().getLwpConnection();
            if(manager != null) {
                manager.reset();
            }
        }
    }
}
