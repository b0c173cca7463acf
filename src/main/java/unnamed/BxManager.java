/*
 * Wraps two components of a security SDK, one to produce signing factors for outgoing requests and
 * one to screen content. The singleton constructor obtains and sets up both; if a step throws, the
 * error is only traced and a field may stay null, so later methods check for null or catch errors.
 * verifyHeaders and getHeaders call requestSecurityFactors, which builds SDK parameters and calls
 * fetchSecurityFactors; the returned map fills a header builder together with cookies and the
 * plugin version. Each fetch times the SDK call and reports the cost, registering the metric
 * schema once per process.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.dingtalkbase.utils.TraceUtils;
import com.alibaba.android.dingtalkbase.utils.UserTrackTools;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.middletier.IUnifiedSecurityComponent;
import com.alibaba.wireless.security.open.middletier.fc.IFCActionCallback;
import com.alibaba.wireless.security.open.middletier.fc.IFCComponent;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BxManager {
    public static final String BLOCKED_BY_X5 = "GATEWAY_BLOCKED_BY_X5";
    public static final int FLAG_DISABLED = 0;
    public static final int FLAG_ENABLED = 1;
    public static final String KEY_COST = "cost";
    public static final String KEY_SECURITY_COST = "security_cost";
    public static final String KEY_URL = "url";
    public static final String KEY_USE_WUA = "useWua";
    public static final String LOG_TAG = "BxManager";
    /**
     * Guards registerStatistics so the metric schema is registered at most once per process,
     * whichever thread arrives first.
     */
    public static final AtomicBoolean statisticsRegistered = new AtomicBoolean(false);
    public IFCComponent fcComponent;
    public IUnifiedSecurityComponent unifiedComponent;

    /**
     * Holder-class idiom: the JVM creates the instance when this class is first used, so
     * construction is lazy and runs once without explicit locking.
     */
    public static class SingletonHolder {
        public static final BxManager instance = new BxManager();

        public static BxManager get() {
            return instance;
        }
    }

    public BxManager() {
        try {
            SecurityGuardManager instance = SecurityGuardManager.getInstance(AppContext2.getInstance().getContext());
            this.fcComponent = instance.getInterface(IFCComponent.class);
            // If setUp throws, control jumps to the catch and the unified component is never
            // obtained, leaving unifiedComponent null.
            this.fcComponent.setUp(AppContext2.getInstance().getContext(), new HashMap<String, Object>() {
                {
                    put("key_login_module", true);
                }
            });
            this.unifiedComponent = instance.getInterface(IUnifiedSecurityComponent.class);
            this.unifiedComponent.init(new HashMap<String, Object>() {
                {
                    put("authCode", "");
                }
            });
        } catch (SecException e) {
            TraceUtils.trace("baxia", "BxManager", "[BXManager] init fail: " + e.getErrorCode());
        } catch (Throwable t) {
            TraceUtils.trace("baxia", "BxManager", "[BXManager] init fail: " + t.getMessage());
        }
    }

    public static BxManager getInstance() {
        return SingletonHolder.get();
    }

    /**
     * compareAndSet lets only the first caller register; later calls, concurrent ones included, do
     * nothing. The dimension and measure names must match those set in reportSecurityFactorCost.
     */
    public static void registerStatistics(Statistics statistics) {
        if (statisticsRegistered.compareAndSet(false, true)) {
            DimensionSet dimensions = DimensionSet.create();
            dimensions.addDimension("url");
            dimensions.addDimension("useWua");
            MeasureSet measures = MeasureSet.create();
            measures.addMeasure("cost");
            statistics.register("baxia", "security_cost", dimensions, measures);
        }
    }

    /**
     * Reports only when the switch is on, a Doraemon context exists and a statistics instance is
     * available; useWua is sent as "1" or "0" and the cost as a double.
     */
    public static void reportSecurityFactorCost(String api, boolean useWua, long cost) {
        if (StatisticsSwitch.isEnabled() && Doraemon.getContext() != null) {
            Statistics v3Statistics = StatisticsHolder.getStatistics();
            if (v3Statistics == null) {
                return;
            }
            registerStatistics(v3Statistics);
            DimensionValueSet dimensionValues = DimensionValueSet.create();
            dimensionValues.setValue("url", api);
            dimensionValues.setValue("useWua", useWua ? "1" : "0");
            MeasureValueSet measureValues = MeasureValueSet.create();
            measureValues.setValue("cost", (double) cost);
            v3Statistics.commit("baxia", "security_cost", dimensionValues, measureValues);
            TraceUtils.trace("baxia", "BxManager", "reportGetSecurityFactorCost=" + api + ", useWua=" + useWua + ", cost = " + cost);
        }
    }

    public boolean isBlockedByX5(String code) {
        return TextUtils.equals(BLOCKED_BY_X5, code);
    }

    /**
     * Without WUA nothing is checked and true is returned; with WUA the full header set is built
     * and validated, at the same SDK cost as getHeaders.
     */
    public boolean verifyHeaders(String api, String content, boolean useWua, String extra) {
        if (useWua) {
            return LwpSecurityHeader.isValid(getHeaders(api, content, useWua, extra));
        }
        return true;
    }

    /**
     * If no factors come back (no unified component, or the SDK call threw), the builder still
     * gets cookies, extra and the plugin version, and the factor fields stay unset. The wua factor
     * is copied only when useWua is true.
     */
    public HashMap<String, String> getHeaders(String api, String content, boolean useWua, String extra) {
        HashMap<String, String> factors = requestSecurityFactors(api, content, useWua);
        LwpSecurityHeader.Builder builder = new LwpSecurityHeader.Builder();
        if (factors != null) {
            builder.sign = factors.get("x-sign");
            builder.miniWua = factors.get("x-mini-wua");
            builder.umt = factors.get("x-umt");
            builder.sgext = factors.get("x-sgext");
            builder.wua = useWua ? factors.get("wua") : null;
        }
        builder.cookie = BxCookieHelper.getX5Cookies(BaxiaHostConfig.getHost());
        builder.extra = extra;
        try {
            if (this.fcComponent != null) {
                builder.fcPluginVersion = this.fcComponent.getFCPluginVersion();
            }
        } catch (SecException e) {
            TraceUtils.trace("baxia", "BxManager", "[BXManager] getHeaders fail: " + e.getErrorCode());
        } catch (Throwable t) {
            TraceUtils.trace("baxia", "BxManager", "[BXManager] getHeaders fail:" + t.getMessage());
        }
        // The header is built twice from the same builder, once for this trace and once for the
        // return value.
        TraceUtils.trace("baxia", "BxManager", "[BXManager] lwpHeader: " + new LwpSecurityHeader(builder).toHeaderMap().toString());
        return new LwpSecurityHeader(builder).toHeaderMap();
    }

    /**
     * Returns null at once when the unified component was never obtained; otherwise packs api,
     * content, environment, app key, an empty extras map and the WUA flag into SDK parameters.
     */
    public final HashMap<String, String> requestSecurityFactors(String api, String content, boolean useWua) {
        if (this.unifiedComponent == null) {
            return null;
        }
        SecurityFactorRequest.Builder builder = new SecurityFactorRequest.Builder();
        builder.api = api;
        builder.content = content;
        builder.environment = BaxiaHostConfig.getEnvironment();
        builder.appKey = UserTrackTools.getAppkey(AppContext2.getInstance().getContext());
        builder.extras = new HashMap<>();
        builder.useWua = useWua;
        return fetchSecurityFactors(api, new SecurityFactorRequest(builder).toParams(), useWua);
    }

    @Nullable
    public final HashMap<String, String> fetchSecurityFactors(String api, HashMap<String, Object> params, boolean useWua) {
        // Running mode 4 suppresses only this start trace; the end trace below is written in every
        // mode.
        if (4 != Doraemon.getRunningMode()) {
            TraceUtils.trace("baxia", "BxManager", "[BXManager] getSecurityFactors, start, api = " + api);
        }
        HashMap<String, String> factors = null;
        // Only the SDK call is timed, and the cost is reported only when it returns; on failure
        // factors stays null and the stack trace is traced instead.
        try {
            long currentTimeMillis = System.currentTimeMillis();
            factors = this.unifiedComponent.getSecurityFactors(params);
            reportSecurityFactorCost(api, useWua, System.currentTimeMillis() - currentTimeMillis);
        } catch (Throwable t) {
            TraceUtils.trace("baxia", "BxManager", "[BXManager] getSecurityFactors fail: " + Log.getStackTraceString(t));
        }
        TraceUtils.trace("baxia", "BxManager", "[BXManager] getSecurityFactors, end, api = " + api + ", securityHeader: " + (factors != null ? factors.toString() : ""));
        return factors;
    }

    /**
     * Returns true only when the FC component says the content needs processing and processing has
     * been handed to the callback; a null component, a negative answer or any error gives false.
     */
    public boolean handleBxIntercept(String content, @NonNull IFCActionCallback callback) {
        try {
            if (this.fcComponent != null && this.fcComponent.needFCProcessOrNotV2(1, content)) {
                this.fcComponent.processFCContentV2(content, callback);
                return true;
            }
        } catch (SecException e) {
            TraceUtils.trace("baxia", "BxManager", "[BXManager] handleBxInterceptError fail: " + e.getErrorCode());
        } catch (Throwable t) {
            TraceUtils.trace("baxia", "BxManager", "[BXManager] handleBxInterceptError fail: " + t.getMessage());
        }
        return false;
    }
}
