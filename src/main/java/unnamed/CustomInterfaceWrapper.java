/*
 * Answers configuration queries such as app key, user agent, locale, platform and custom headers
 * from any process of the app. In the main process each query goes straight to the delegate, and
 * the constructor calls CustomInterfaceProvider.a with that delegate. In other processes the
 * constructor calls CustomInterfaceProvider.b and starts the IPC monitor. Each query then becomes
 * a ContentResolver.call against CustomInterfaceProvider.a, with the app's uid as the argument and
 * the answer read from the returned bundle under "res". Several queries cache non-failing answers,
 * fall back to the delegate or that cache when the call throws, and log each outcome.
 */
package unnamed;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.StringUtils;
import com.alibaba.wukong.ipc.CustomInterfaceProvider;

import java.util.Map;

public class CustomInterfaceWrapper extends BaseCustomInterface {

    /**
     * Used directly in the main process, and as a fallback after a failed cross-process call in
     * several methods.
     */
    public CustomInterface.ConfigProvider delegate;
    /**
     * The app's uid as a string, sent as the argument of every cross-process call.
     */
    public String appUid;
    public Context context;

    public CustomInterfaceWrapper(CustomInterface.ConfigProvider delegateProvider){
        this.delegate = delegateProvider;
        this.context = Doraemon.getContext();
        this.appUid = String.valueOf(CommonUtils.getApplicationUid(context));

        // The process check sets the wiring once here, and each query repeats the same check to
        // choose its path.
        if(Doraemon.isMainProcess()){
            CustomInterfaceProvider.a(delegateProvider);
        }else{
            CustomInterfaceProvider.b(context);
            BaseCustomInterface.IpcMonitor.init();
        }
    }

    @Override
    public String getAppKey() {
        if(Doraemon.isMainProcess()){
            return delegate != null ? delegate.getAppKey() : null;
        }

        String res = null;
        // The result code stays -1 until a completed call sets it to 100, or a failure sets it to
        // 102 after using the cache; the finally block logs and reports it in every case.
        String rc = "-1";
        try{
            // call() waits on the other process; any Throwable, including a failed cast of the
            // reply, goes to the catch.
            Object object = this.context.getContentResolver()
                    .call(CustomInterfaceProvider.a, "getAppKey", appUid, null);
            if(object != null){
                BaseBundle out = (BaseBundle) object;
                res = out.getString("res","");
            }
            // The answer is cached even when blank, unlike the user agent and locale paths.
            putCacheValue("ipc_cache_appkey", res);
            rc = "100";
        }catch (Throwable exp){
            TraceUploader.logTraceWithFlag("CustomInterfaceWrapper",
                    StringUtils.getAppendString("getAppKey exp ", exp.getMessage()), "base", true);
            // On failure the delegate is not consulted here; only the cached value is used.
            res = getCacheValue("ipc_cache_appkey", "");
            rc = "102";
        }finally {
            TraceUploader.logTraceWithFlag("CustomInterfaceWrapper",
                    StringUtils.getAppendString("getAppKey ", res), "base", true);
            BaseCustomInterface.IpcMonitor.reportCall("AppKey", rc, !StringUtils.isBlank(res));
        }
        return res;
    }

    /**
     * Outside the main process this asks for "getDeviceId". If there is no reply, or the call
     * throws, it reads the device id locally only when the feature switch is on, and otherwise
     * returns the empty string.
     */
    @Override
    public String getAppKey(Context context) {
        if(!Doraemon.isMainProcess()){
            try{
                Object object = this.context.getContentResolver()
                        .call(CustomInterfaceProvider.a, "getDeviceId", appUid, null);
                if(object != null){
                    BaseBundle out = (BaseBundle) object;
                    return out.getString("res", "");
                }
            }catch (Exception exp){
                // ignore
            }
            if (FeatureSwitches.isDidOptEnabled()) {
                return DeviceIdProvider.readDeviceId(context, true);
            } else {
                return "";
            }
        }else{
            return DeviceIdProvider.getDeviceId(context);
        }
    }

    @Override
    public String getUserAgent() {
        if(Doraemon.isMainProcess()){
            return delegate != null ? delegate.getUserAgent() : null;
        }

        String res = null;
        try{
            Object object = context.getContentResolver()
                    .call(CustomInterfaceProvider.a, "getUserAgent", appUid, null);
            if(object != null){
                BaseBundle out = (BaseBundle)object;
                res = out.getString("res", "");
            }
            // Only non-blank answers refresh the cache, so a blank reply never overwrites a stored
            // value.
            if(!StringUtils.isBlank(res)){
                putCacheValue("ipc_cache_user_agent", res);
            }
        }catch (Throwable exp){
            TraceUploader.logTraceWithFlag("CustomInterfaceWrapper",
                    StringUtils.getAppendString("getUserAgent exp ", exp.getMessage()), "base", true);
            // Fallback order on failure: first the delegate's own answer, then the cached value if
            // that is blank. Without a delegate, res keeps whatever value it had when the call
            // threw.
            if(null != delegate){
                res = delegate.getUserAgent();
                TraceUploader.logTraceWithFlag("CustomInterfaceWrapper",
                        StringUtils.getAppendString("getUserAgent local ", res), "base", true);
                if(StringUtils.isBlank(res)){
                    res = getCacheValue("ipc_cache_user_agent", "");
                }
            }
        }finally {
            TraceUploader.logTraceWithFlag("CustomInterfaceWrapper",
                    StringUtils.getAppendString("getUserAgent ", res), "base", true);
        }
        return res;
    }

    @Override
    public String getDeviceModel() {
        // There is no cross-process path here: in every process the delegate answers, or the
        // result is null.
        return delegate != null ? delegate.getDeviceModel() : null;
    }

    @Override
    public int getPlatform() {
        if(Doraemon.isMainProcess()){
            return delegate != null ? delegate.getPlatform() : 1;
        }
        // ipc only
        int res = 1;
        // The value comes from the "getLowPowerMode" call and is 1 when the bundle is null or
        // lacks the key; a failure falls back to the delegate, and no cache is used.
        try{
            Object object = this.context.getContentResolver()
                    .call(CustomInterfaceProvider.a, "getLowPowerMode", appUid, null);
            if(object != null){
                BaseBundle out = (BaseBundle) object;
                res = out.getInt("res", 1);
            }
        }catch (Throwable e){
            TraceUploader.logTraceWithFlag("CustomInterfaceWrapper",
                    StringUtils.getAppendString("getLowPowerMode exp ", e.getMessage()), "base", true);
            if(delegate != null){
                res = delegate.getPlatform();
            }
        }finally {
            TraceUploader.logTraceWithFlag("CustomInterfaceWrapper",
                    StringUtils.getAppendString("getLowPowerMode ", String.valueOf(res)), "base", true);
        }
        return res;
    }

    @Override
    public String getLocale() {
        if(Doraemon.isMainProcess()){
            return delegate != null ? delegate.getLocale() : "";
        }
        // This follows the getUserAgent pattern but starts from the empty string, so a failure
        // with no delegate returns the empty string.
        String res = "";
        try{
            Object object = this.context.getContentResolver()
                    .call(CustomInterfaceProvider.a, "getCustomLocale", appUid, null);
            if(object != null){
                BaseBundle out = (BaseBundle)object;
                res = out.getString("res","");
            }
            if(!StringUtils.isBlank(res)){
                putCacheValue("ipc_cache_locale", res);
            }
        }catch (Throwable e){
            TraceUploader.logTraceWithFlag("CustomInterfaceWrapper",
                    StringUtils.getAppendString("getCustomLocale exp ", e.getMessage()), "base", true);
            if(null != delegate){
                res = delegate.getLocale();
                TraceUploader.logTraceWithFlag("CustomInterfaceWrapper",
                        StringUtils.getAppendString("getCustomLocale local ua ", res), "base", true);
                if(StringUtils.isBlank(res)){
                    res = getCacheValue("ipc_cache_locale", "");
                }
            }
        }finally {
            TraceUploader.logTraceWithFlag("CustomInterfaceWrapper",
                    StringUtils.getAppendString("getCustomLocale ", res), "base", true);
        }
        return res;
    }

    @Override
    public Map<String, String> getCustomHeaders() {
        if(Doraemon.isMainProcess()){
            return delegate != null ? delegate.getCustomHeaders() : null;
        }
        Map<String, String> res = null;
        try{
            Object object = this.context.getContentResolver()
                    .call(CustomInterfaceProvider.a, "getCustomCacheHeaders", appUid, null);
            if(object != null){
                // Read as a full Bundle because the map arrives as a SerializableMap under "res";
                // its getMap() result is returned.
                Bundle out = (Bundle)object;
                SerializableMap inputParam = (SerializableMap) out.getSerializable("res");
                if(inputParam != null){
                    res = inputParam.getMap();
                }
            }
        }catch (Throwable exp){
            TraceUploader.logTraceWithFlag("CustomInterfaceWrapper",
                    StringUtils.getAppendString("getCustomCacheHeaders exp ", exp.getMessage()), "base", true);
            // After a failed call, the delegate is tried only in dev mode and any error from it is
            // swallowed; otherwise null is returned.
            boolean debug = MiscUtils2.isDevMode();
            if(debug){
                try {
                    if (null != delegate){
                        res = delegate.getCustomHeaders();
                    }
                }catch (Throwable throwableIgnore){
                    // ignore
                }
            }
        }finally {
            TraceUploader.logTraceWithFlag("CustomInterfaceWrapper",
                    StringUtils.getAppendString("getCustomCacheHeaders ", res != null ? res.toString() : ""),
                    "base", true);
        }
        return res;
    }

    @Override
    public String getCustomUserAgent() {
        if(Doraemon.isMainProcess()){
            return delegate != null ? delegate.getCustomUserAgent() : "";
        }
        String res = "";
        // Result codes: 100 for a completed call, 101 for a non-blank delegate answer and 102 for
        // the cached fallback; the code stays -1 when there is no delegate.
        String rc = "-1";
        // A trace span covers the call. The success path logs and ends it after the try, and the
        // failure path closes it in the inner finally.
        TraceLogger3 traceSpan = null;
        try{
            traceSpan = TraceUploader.startTraceWithId("[Base]", "base", 0L);
            Object object = this.context.getContentResolver()
                    .call(CustomInterfaceProvider.a, "getCustomUA", appUid, null);
            if(object != null){
                BaseBundle out = (BaseBundle)object;
                res = out.getString("res","");
            }
            if(!StringUtils.isBlank(res)){
                putCacheValue("ipc_cache_ua", res);
            }
            rc = "100";
        }catch (Throwable e){
            try {
                if(null != traceSpan){
                    traceSpan.logInfoForced(StringUtils.getAppendString("ua exp: ", e.getMessage()));
                }
                if(null != delegate){
                    try {
                        res = delegate.getCustomUserAgent();
                    }catch (Exception ignore){
                        // ignore
                    }
                    if(!StringUtils.isBlank(res)){
                        if(null != traceSpan){
                            traceSpan.logInfoForced(StringUtils.getAppendString("ua from current process: ", res));
                        }
                        String fullUA = getCacheValue("ipc_cache_ua", "");
                        if(!StringUtils.isBlank(fullUA)){
                            // Example: if the cached agent contains "Pad/APad" and the delegate
                            // returns X, the result is X, a space, then "Pad/APad", so the marker
                            // survives the fallback.
                            if(fullUA.contains("Pad/APad")){
                                if(null != traceSpan){
                                    traceSpan.logInfoForced("ua from current process and append pad info");
                                }
                                res = StringUtils.getAppendString(res, " ", "Pad/APad");
                            }
                        }
                        rc = "101";
                    }else {
                        res = getCacheValue("ipc_cache_ua", "");
                        if(null != traceSpan){
                            traceSpan.logInfoForced(StringUtils.getAppendString("ua from cache: ", res));
                        }
                        rc = "102";
                    }
                }
            }finally {
                if(null != traceSpan){
                    traceSpan.logInfoForced(StringUtils.getAppendString("Final ua ", res));
                }
                TraceUploader.closeTraceSession(traceSpan);
                BaseCustomInterface.IpcMonitor.reportCall("CustomUa", rc, !StringUtils.isBlank(res));
            }
            // Returning inside the catch keeps the success-only trace ending below from running
            // after a failure.
            return res;
        }
        traceSpan.logInfoForced(StringUtils.getAppendString("Final ua ", res));
        traceSpan.endTrace();
        BaseCustomInterface.IpcMonitor.reportCall("CustomUa", rc, !StringUtils.isBlank(res));
        return res;
    }

    @Override
    public boolean isFlagEnabled() {
        if(Doraemon.isMainProcess()){
            if(delegate != null){
                return delegate.isFlagEnabled();
            }
        }else{
            try{
                Object object = this.context.getContentResolver()
                        .call(CustomInterfaceProvider.a, "isBeta", appUid, null);
                if(object != null){
                    BaseBundle out = (BaseBundle) object;
                    return out.getBoolean("res", false);
                }
            }catch (Throwable e){
                TraceUploader.logTraceWithFlag("CustomInterfaceWrapper",
                        StringUtils.getAppendString("isBeta exp ", e.getMessage()), "base", true);
                if(delegate != null){
                    return delegate.isFlagEnabled();
                }
            }
        }
        // Every path without an answer ends here: no delegate in the main process, a null reply,
        // or a failure with no delegate.
        return false;
    }

    @Override
    public void updateHeaders(Map<String, String> inputMap) {
        // Outside the main process the map travels in a SerializableMap under "res" through the
        // "reportFlowAlarm" call. Only when that call throws is the local delegate updated.
        if(!Doraemon.isMainProcess()){
            try {
                Bundle bundle = new Bundle();
                SerializableMap param = new SerializableMap(inputMap);
                bundle.putSerializable("res", param);
                this.context.getContentResolver()
                        .call(CustomInterfaceProvider.a, "reportFlowAlarm", appUid, bundle);
            }catch (Exception exp){
                if(delegate != null){
                    delegate.updateHeaders(inputMap);
                }
            }
        }else{
            if(delegate != null){
                delegate.updateHeaders(inputMap);
            }
        }
    }
}
